// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.ui.walkthrough.InfiniteLoopViewPager (not served by any registry).
package com.ixlera.sdk.injector.ui.walkthrough;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose page moves wrap around while looping is on: moving past the last page goes to
 * the first and before the first to the last.
 */
public class InfiniteLoopViewPager extends ViewPager {

    private boolean isLoopEnabled;

    public InfiniteLoopViewPager(Context context) {
        super(context);
    }

    public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLoopEnabled(boolean isLoopEnabled) {
        this.isLoopEnabled = isLoopEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(wrap(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(wrap(item), smoothScroll);
    }

    private int wrap(int item) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (!isLoopEnabled || count == 0) {
            return item;
        }
        return ((item % count) + count) % count;
    }
}
