/*
 * Positions a spinner's dropdown inside a FrameLayout using the spinner's offset from the
 * dropdown's root view. The dropdown gets the spinner's width, its left margin is the x offset,
 * and its top margin is the y offset plus 5dp.
 */
package com.solritra.broker.modules.cashier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solritra.broker.modules.trading.charts.SpinnerLayoutProvider;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.Spinner;

class SpinnerDropdownLayout implements SpinnerLayoutProvider {

    /**
     * The existing layout params are cast to FrameLayout.LayoutParams, so the dropdown must
     * already use that type or have none. Otherwise the cast throws.
     */
    private void applyMargins(int[] margins, View dropdownView, int width) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dropdownView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.leftMargin = margins[0];
        // For example, with an offset of {40, 200} and a density of 2, the top margin is 200 + 10
        // = 210. The dp value is truncated to an int.
        params.topMargin = margins[1] + (int) ViewUtils.dpToPx(5f);
        dropdownView.setLayoutParams(params);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Spinner spinner, View dropdownView) {
        int width = spinner.getWidth();
        int[] margins = ViewUtils.relativeOffset(spinner, dropdownView.getRootView());
        applyMargins(margins, dropdownView, width);
        // This reads back the params that applyMargins has just set on the view, so the margins
        // come with them.
        ViewGroup.LayoutParams params = (FrameLayout.LayoutParams) dropdownView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    spinner.getRootMenuWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        return params;
    }
}
