/*
 * On each global layout pass, smoothly scrolls the selector's list to the row whose frame matches
 * the selected item; with no selected item it scrolls to row 0. The listener holds only the
 * selector and reads its adapter, list view and selected item at the moment layout completes.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.ViewTreeObserver;

class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TimeFrameSelector selector;

    ScrollToSelectedListener(TimeFrameSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onGlobalLayout() {
        int position = 0;
        if (selector.selectedItem != null) {
            // without a match the last item is used
            for (; position < selector.adapter.getCount() - 1; position++) {
                TimeFrameSelector.TimeFrameItem item = (TimeFrameSelector.TimeFrameItem) selector.adapter.getItem(position);
                if (item != null) {
                    // Frames are compared with ==, so the match depends on the item and the
                    // selection holding the same frame reference.
                    if (item.frame == selector.selectedItem.frame) {
                        break;
                    }
                }
            }
        }
        selector.listView.smoothScrollToPosition(position);
    }
}
