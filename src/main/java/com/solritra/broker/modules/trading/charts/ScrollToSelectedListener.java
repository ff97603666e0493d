package com.solritra.broker.modules.trading.charts;

import android.view.ViewTreeObserver;

/**
 * Scrolls the time-frame list to the selected frame on every global layout pass, not just the
 * first.
 */
class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TimeFrameSelector presenter;

    ScrollToSelectedListener(TimeFrameSelector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        // With nothing selected, the list scrolls to the top.
        int position = 0;
        if (presenter.selectedItem != null) {
            // without a match the last item is used
            for (; position < presenter.adapter.getCount() - 1; position++) {
                TimeFrameSelector.TimeFrameItem item = (TimeFrameSelector.TimeFrameItem) presenter.adapter.getItem(position);
                if (item != null) {
                    // Frames are compared by identity.
                    if (item.frame == presenter.selectedItem.frame) {
                        break;
                    }
                }
            }
        }
        presenter.listView.smoothScrollToPosition(position);
    }
}
