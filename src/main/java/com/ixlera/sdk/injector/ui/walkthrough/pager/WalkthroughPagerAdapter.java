/*
 * Serves walkthrough pages to a pager, one per PageItem, reading each page's fragment, index and
 * type from the item's wrapped object at the list position given.
 */
package com.ixlera.sdk.injector.ui.walkthrough.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

import java.util.List;

/**
 * Pager adapter for walkthrough pages.
 */
public class WalkthroughPagerAdapter extends InfinitePagerAdapter<PageItem> {

    private List<PageItem> items;

    public WalkthroughPagerAdapter(FragmentManager fm, List<PageItem> data, boolean lockSwipe) {
        super(fm, lockSwipe, data);
        // This list is read for count and lookups; the same reference also goes to the superclass.
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be from 0 to size minus one, or List.get throws IndexOutOfBoundsException.
        return items.get(position).getItem().getFragment();
    }

    public int getPageIndex(int position) {
        return items.get(position).getItem().getIndex();
    }

    public PageType getPageType(int position) {
        return items.get(position).getItem().getPageType();
    }

}
