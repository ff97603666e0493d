// Stand-in for the IxveVio charting library (outside code, not served by any registry): LineAnnotationBase.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

/** An annotation drawn as a line with a pen from pt1 to pt2. */
public abstract class LineAnnotationBase extends AnnotationBase {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PenStyle stroke = SolidPenStyle.DEFAULT_PEN_STYLE;

    protected LineAnnotationBase(Context context) {
        super(context);
    }

    public final PenStyle getStroke() {
        return stroke;
    }

    public final void setStroke(PenStyle stroke) {
        this.stroke = stroke;
        invalidateElement();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final AnnotationCoordinates coordinates = getAnnotationCoordinates();
        internalDraw(canvas, coordinates.pt1, coordinates.pt2);
    }

    protected void internalDraw(Canvas canvas, PointF pt1, PointF pt2) {
        if (stroke == null || Float.isNaN(pt1.x) || Float.isNaN(pt1.y) || Float.isNaN(pt2.x) || Float.isNaN(pt2.y)) return;
        paint.reset();
        stroke.initPaint(paint);
        canvas.drawLine(pt1.x, pt1.y, pt2.x, pt2.y, paint);
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem) {
        return new CartesianAnnotationPlacementStrategyBase<LineAnnotationBase>(this, false) {
            @Override
            public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams) {
                layoutParams.setLeft(0);
                layoutParams.setTop(0);
            }

            @Override
            protected void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface) {
                annotation.moveBasePointTo(coordinates.pt1.x + dx, coordinates.pt1.y + dy, 0, annotation.getXAxis(), annotation.getYAxis());
                annotation.moveBasePointTo(coordinates.pt2.x + dx, coordinates.pt2.y + dy, 1, annotation.getXAxis(), annotation.getYAxis());
            }
        };
    }
}
