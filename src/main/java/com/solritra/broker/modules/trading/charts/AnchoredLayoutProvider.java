/*
 * Places a spinner's dropdown just above the spinner, measuring the spinner's offset from an
 * anchor view, or from the dropdown's root view when the anchor is null. createLayoutParams
 * returns layout params at once, then posts a task that sets top and left margins through
 * applyMargins after the dropdown is laid out. The dropdown's params are cast to
 * FrameLayout.LayoutParams, so params of any other type throw.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.Spinner;

public class AnchoredLayoutProvider implements SpinnerLayoutProvider {
    private View anchorView;

    AnchoredLayoutProvider(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(final Spinner spinner, final View dropdown) {
        final int dropdownWidth = spinner.getRootMenuWidth();

        // compute spinner offset from chart's root view
        final int[] offset = ViewUtils.relativeOffset(spinner, anchorView == null ? dropdown.getRootView() : anchorView);

        // once the dropdown view is laid out fix the layout params
        dropdown.post(() -> {
            // If the posted task runs before the dropdown has a height, no margins are set and
            // nothing retries.
            final int height = dropdown.getHeight(); // was the dropdown already laid out?
            if (height > 0) {
                applyMargins(offset, dropdown, dropdownWidth, height);
            }
        });

        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dropdown.getLayoutParams();
        return lp == null
                ? new FrameLayout.LayoutParams(spinner.getRootMenuWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                : lp;
    }

    private static void applyMargins(int[] offset, View dropdown, int dropdownWidth, int height) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dropdown.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(dropdownWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // on-screen y-position of dropdown menu
        final int topMargin = offset[1] - height - (int) ViewUtils.dpToPx(5);

        // The dropdown's bottom edge lands 5dp above the spinner: with offset y 600, height 200
        // and dpToPx(5) giving 10, topMargin is 600 - 200 - 10 = 390.
        lp.topMargin = topMargin;
        lp.leftMargin = offset[0];
        dropdown.setLayoutParams(lp);
    }
}
