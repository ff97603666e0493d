// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.ui.walkthrough.pager.InfinitePagerAdapter (not served by any registry).
package com.ixlera.sdk.injector.ui.walkthrough.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter over a list of pages. Looping itself is done by InfiniteLoopViewPager,
 * which wraps positions; the adapter keeps plain positions 0..getCount()-1.
 */
public abstract class InfinitePagerAdapter<T> extends FragmentPagerAdapter {

    public InfinitePagerAdapter(FragmentManager fm, boolean isLoopEnabled, List<T> data) {
        super(fm);
    }

    /**
     * Position of the last page, -1 when there are none.
     */
    public int getLastPagePosition() {
        return getCount() - 1;
    }
}
