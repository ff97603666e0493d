// Stand-in for the IxveVio charting library (outside code, not served by any registry): PinchZoomModifier.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/** Zooms the axes with a two-finger pinch around the pinch's focus. */
public class PinchZoomModifier extends ChartModifierBase implements ScaleGestureDetector.OnScaleGestureListener {
    private ScaleGestureDetector scaleGestureDetector;
    private Direction2D direction = Direction2D.XyDirection;
    private final PointF pivotPoint = new PointF();

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
    }

    @Override
    public void detach() {
        scaleGestureDetector = null;
        super.detach();
    }

    public final Direction2D getDirection() {
        return direction;
    }

    public final void setDirection(Direction2D direction) {
        this.direction = direction;
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);
        if (scaleGestureDetector != null) args.isHandled |= scaleGestureDetector.onTouchEvent(args.e) && scaleGestureDetector.isInProgress();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float scaleX = detector.getPreviousSpanX() > 0 ? detector.getPreviousSpanX() / Math.max(1f, detector.getCurrentSpanX()) : 1f;
        final float scaleY = detector.getPreviousSpanY() > 0 ? detector.getPreviousSpanY() / Math.max(1f, detector.getCurrentSpanY()) : 1f;
        pivotPoint.set(detector.getFocusX(), detector.getFocusY());
        final IChartModifierSurface surface = getModifierSurface();
        if (surface != null) getPointRelativeTo(pivotPoint, surface);
        performZoom(pivotPoint, scaleX - 1d, scaleY - 1d);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Zooms by the given fractions (positive zooms out) around the pivot point. */
    protected void performZoom(PointF pivotPoint, double xDelta, double yDelta) {
        final IIxveVioSurface surface = getParentSurface();
        if (surface == null) return;
        final IUpdateSuspender suspender = surface.suspendUpdates();
        try {
            if (direction != Direction2D.YDirection) {
                for (IAxis axis : getXAxes()) axis.zoom((float) xDelta, axis.isHorizontalAxis() ? pivotPoint.x : pivotPoint.y);
            }
            if (direction != Direction2D.XDirection) {
                for (IAxis axis : getYAxes()) axis.zoom((float) yDelta, axis.isHorizontalAxis() ? pivotPoint.x : pivotPoint.y);
            } else {
                surface.zoomExtentsY();
            }
        } finally {
            suspender.dispose();
        }
    }
}
