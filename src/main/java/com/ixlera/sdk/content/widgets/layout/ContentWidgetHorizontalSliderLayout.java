/*
 * Configures a widget as a left-to-right horizontal list with a gap between cards. createWidget
 * clamps card size and spacing to zero or more. getItemDecorator converts the spacing to pixels by
 * display density.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.decoration.SpaceHorizontalSliderItemDecoration;
import com.ixlera.sdk.core.Ixlera;

public class ContentWidgetHorizontalSliderLayout extends ContentWidgetBaseLayout {

    private void checkLayoutParameters() {
        cardViewSize.height = Math.max(0, cardViewSize.height);
        cardViewSize.width = Math.max(0, cardViewSize.width);
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        checkLayoutParameters();
        return new LinearLayoutManager(Ixlera.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int preferredWidth) {
        // Clamped here as well, because the decorator can be requested without createWidget having
        // run first.
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
        // For example, a spacing of 8 at density 2.0 becomes a 16-pixel gap.
        return new SpaceHorizontalSliderItemDecoration((int) (cardViewHorizontalSpacing * factor));
    }

    /**
     * Prepare scrollable size for horizontal or grid widget layout
     *
     * @return Scrollable size
     */
    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        // Width is card width times item count, so the decorator's gaps are not counted. Height is
        // one card.
        return new ViewGroup.LayoutParams(cardViewSize.width * dataLength, cardViewSize.height);
    }
}
