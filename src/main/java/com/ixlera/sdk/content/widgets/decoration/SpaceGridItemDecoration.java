/*
 * Spaces out grid cells by splitting each horizontal gap between neighbouring columns, so every
 * column gets the same total inset. It adds vertical gaps between rows and, when includeEdge is
 * set, on the outer edges as well.
 */
package com.ixlera.sdk.content.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacingHorizontal;
    private int spacingVertical;
    private boolean includeEdge;

    public SpaceGridItemDecoration(int spanCount, int spacingHorizontal, int spacingVertical, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingHorizontal = spacingHorizontal;
        this.spacingVertical = spacingVertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right offsets of 30/10, 20/20 and
            // 10/30. Every cell then has a 40 inset, and each inner gap is 10+20=30. Multiplying
            // before dividing keeps the integer truncation small.
            outRect.left = spacingHorizontal - column * spacingHorizontal / spanCount; // spacingHorizontal - column * ((1f / spanCount) * spacingHorizontal)
            outRect.right = (column + 1) * spacingHorizontal / spanCount; // (column + 1) * ((1f / spanCount) * spacingHorizontal)

            if (position < spanCount) { // top edge
                outRect.top = spacingVertical;
            }
            outRect.bottom = spacingVertical; // item bottom
        } else {
            // Without edges, the same 3 and 30 give 0/20, 10/10 and 20/0, so inner gaps are still
            // 30 and the outer sides stay flush.
            outRect.left = column * spacingHorizontal / spanCount; // column * ((1f / spanCount) * spacingHorizontal)
            outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount; // spacingHorizontal - (column + 1) * ((1f /    spanCount) * spacingHorizontal)
            // Only rows after the first get a top offset, so the first row touches the top edge.
            if (position >= spanCount) {
                outRect.top = spacingVertical; // item top
            }
        }
    }

}
