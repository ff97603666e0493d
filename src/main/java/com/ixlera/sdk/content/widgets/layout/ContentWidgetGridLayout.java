/*
 * Configures a grid widget. createWidget clamps sizes and spacings to zero or more and builds a
 * GridLayoutManager whose column count WidgetUtils derives from card width, preferred width and
 * horizontal spacing. getItemDecorator recomputes that count from the width it receives and stores
 * it in itemsPerRow. getScrollableSize sizes the whole grid from itemsPerRow and dataLength, so it
 * reflects the decorator's column count only after getItemDecorator has run.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.decoration.SpaceGridItemDecoration;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.WidgetUtils;

public class ContentWidgetGridLayout extends ContentWidgetBaseLayout {

    public int itemsPerRow = 1;

    public int cardViewVerticalSpacing = 0;
    public boolean includeEdgeSpacing = false;

    public ContentWidgetGridLayout(float preferredWidth) {
        super();
        this.preferredWidth = preferredWidth;
    }

    /**
     * Ceiling division, for example 7 items with 3 per row: 7/3=2, and the remainder bumps this to
     * 3 rows.
     */
    private int calculateNumberOfRows(int dataLength, int cellsPerRow) {
        int numberOfRows = dataLength / cellsPerRow;
        if (dataLength % cellsPerRow != 0)
            numberOfRows++;

        return numberOfRows;
    }

    private void checkLayoutParameters() {
        cardViewSize.height = Math.max(0, cardViewSize.height);
        cardViewSize.width = Math.max(0, cardViewSize.width);
        cardViewVerticalSpacing = Math.max(0, cardViewVerticalSpacing);
        cardViewHorizontalSpacing = Math.max(0, cardViewHorizontalSpacing);
    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        checkLayoutParameters();
        return new GridLayoutManager(Ixlera.getApplicationContext(), WidgetUtils.calculateNumberOfColumns(cardViewSize.width, preferredWidth, cardViewHorizontalSpacing));
    }

    /**
     * Prepare decorator for RecyclerView object (recycler creates itself)
     * @param preferredWidth width of recycler container
     * @return RecyclerView.ItemDecoration
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int preferredWidth) {
        // Uses the int argument rather than the float field, so this count can differ from the one
        // createWidget used.
        itemsPerRow = WidgetUtils.calculateNumberOfColumns(cardViewSize.width, preferredWidth, cardViewHorizontalSpacing);
        return new SpaceGridItemDecoration(itemsPerRow, cardViewHorizontalSpacing, cardViewVerticalSpacing, includeEdgeSpacing);
    }

    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        int numberOfRows = calculateNumberOfRows(dataLength, itemsPerRow);
        // For example, 3 rows of 260-pixel cards with a spacing of 8 give 780+16=796. With zero
        // rows, Math.max stops a negative spacing term.
        int height = (cardViewSize.height * numberOfRows) + (cardViewVerticalSpacing * Math.max(0, numberOfRows - 1));
        // For example, 2 columns of 160 with a spacing of 8 give 328. The spacing is used as
        // given, without density scaling.
        int width = (cardViewSize.width * itemsPerRow) + (cardViewHorizontalSpacing * (itemsPerRow - 1));

        return new ViewGroup.LayoutParams(width, height);
    }
}
