// Stand-in for the IxveVio charting library (outside code, not served by any registry): CartesianAnnotationPlacementStrategyBase.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;

/** Places an annotation by its points on X/Y axes. */
public abstract class CartesianAnnotationPlacementStrategyBase<T extends AnnotationBase> implements IAnnotationPlacementStrategy {
    protected final T annotation;
    protected final boolean waitToParentLayout;

    protected CartesianAnnotationPlacementStrategyBase(T annotation, boolean waitToParentLayout) {
        this.annotation = annotation;
        this.waitToParentLayout = waitToParentLayout;
    }

    protected static boolean isCoordinateValid(float coordinate, int dimension) {
        return !Float.isNaN(coordinate) && coordinate >= 0 && coordinate < dimension;
    }

    @Override
    public boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface) {
        return isCoordinateValid(coordinates.pt1.x, surface.getLayoutWidth()) && isCoordinateValid(coordinates.pt1.y, surface.getLayoutHeight());
    }

    @Override
    public final void moveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface) {
        internalMoveAnnotationTo(coordinates, dx, dy, surface);
    }

    @Override
    public final void drawOverlay(Canvas canvas, AnnotationCoordinates coordinates) {
        drawResizingGrips(canvas, coordinates);
    }

    protected int getResizingGripHitIndex(float x, float y, AnnotationCoordinates coordinates) {
        return -1;
    }

    protected abstract void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface);

    protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates) {
    }
}
