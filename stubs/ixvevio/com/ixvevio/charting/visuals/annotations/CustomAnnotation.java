// Stand-in for the IxveVio charting library (outside code, not served by any registry): CustomAnnotation.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.ixvevio.charting.strategyManager.CoordinateSystem;

/** An annotation showing any view at its anchor point. */
public class CustomAnnotation extends AnchorPointAnnotation {
    private View contentView;

    public CustomAnnotation(Context context) {
        super(context);
    }

    public CustomAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final View getContentView() {
        return contentView;
    }

    public final void setContentView(View view) {
        if (contentView != null) removeView(contentView);
        contentView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem) {
        return new CartesianAnchorPointAnnotationPlacementStrategyBase<CustomAnnotation>(this, false) {
        };
    }
}
