package com.ixlera.sdk.content.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceHorizontalSliderItemDecoration extends RecyclerView.k_2 {
    private final int horizontalSpace;

    public SpaceHorizontalSliderItemDecoration(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.w state) {

        // Every card but the last gets right space, so no gap trails the slider. The parent must
        // have an adapter.
        if (parent.e(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = horizontalSpace;
        }
    }
}
