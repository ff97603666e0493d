package com.ixlera.sdk.content.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceHorizontalSliderItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;

    public SpaceHorizontalSliderItemDecoration(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Every item except the last gets a right gap, so space appears only between items. This
        // needs an adapter attached to the parent.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = horizontalSpace;
        }
    }
}
