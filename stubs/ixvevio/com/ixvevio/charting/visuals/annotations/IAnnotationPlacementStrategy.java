// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAnnotationPlacementStrategy.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

public interface IAnnotationPlacementStrategy {
    void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams);
    boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface);
    void moveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface);
    void drawOverlay(Canvas canvas, AnnotationCoordinates coordinates);
}
