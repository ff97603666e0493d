// Stand-in for the IxveVio charting library (outside code, not served by any registry): BoxAnnotation.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

/** A rectangle from (x1, y1) to (x2, y2), filled by its background. */
public class BoxAnnotation extends AnnotationBase {
    public BoxAnnotation(Context context) {
        super(context);
    }

    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem) {
        return new CartesianAnnotationPlacementStrategyBase<BoxAnnotation>(this, false) {
            @Override
            public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams) {
                layoutParams.setLeft((int) Math.min(coordinates.pt1.x, coordinates.pt2.x));
                layoutParams.setTop((int) Math.min(coordinates.pt1.y, coordinates.pt2.y));
                layoutParams.width = (int) Math.abs(coordinates.pt2.x - coordinates.pt1.x);
                layoutParams.height = (int) Math.abs(coordinates.pt2.y - coordinates.pt1.y);
            }

            @Override
            protected void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface) {
                annotation.moveBasePointTo(coordinates.pt1.x + dx, coordinates.pt1.y + dy, 0, annotation.getXAxis(), annotation.getYAxis());
                annotation.moveBasePointTo(coordinates.pt2.x + dx, coordinates.pt2.y + dy, 1, annotation.getXAxis(), annotation.getYAxis());
            }
        };
    }
}
