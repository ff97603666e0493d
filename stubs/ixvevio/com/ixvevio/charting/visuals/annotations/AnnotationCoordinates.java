// Stand-in for the IxveVio charting library (outside code, not served by any registry): AnnotationCoordinates.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.PointF;
import android.graphics.Rect;

/** An annotation's points in pixels on its surface, and the surface's bounds. */
public final class AnnotationCoordinates {
    public final PointF pt1 = new PointF();
    public final PointF pt2 = new PointF();
    public final Rect annotationsSurfaceBounds = new Rect();
}
