// Stand-in for the IxveVio charting library (outside code, not served by any registry): CanvasViewContainer.
package com.ixvevio.charting.visuals.layout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.utility.ViewUtil;

public class CanvasViewContainer extends CanvasLayout implements IViewContainer, IHitTestable {
    public CanvasViewContainer(Context context) {
        super(context);
    }

    public CanvasViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void safeAdd(View view) {
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    @Override
    public void safeAdd(View view, ViewGroup.LayoutParams layoutParams) {
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view, layoutParams);
        }
    }

    @Override
    public void safeRemove(View view) {
        if (view != null && view.getParent() == this) removeView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean getBoundsRelativeTo(Rect rectOut, IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, rectOut);
    }

    @Override
    public boolean getBoundsRelativeTo(RectF rectOut, IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, rectOut);
    }

    @Override
    public boolean isPointWithinBounds(float x, float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo) {
        return ViewUtil.isPointWithinBounds(this, x, y, relativeTo);
    }

    @Override
    public boolean translatePoint(PointF point, IHitTestable relativeTo) {
        return ViewUtil.translatePoint(this, point, relativeTo);
    }
}
