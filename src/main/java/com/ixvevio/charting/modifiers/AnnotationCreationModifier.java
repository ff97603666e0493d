/*
 * Creates a chart annotation from a touch gesture. A touch down asks the factory for an annotation
 * of the configured type, adds it to the parent surface and puts its first point at the touch.
 * Move events then drag the second point, and touch up fixes the second point, notifies the
 * listener and ends the gesture. Each touch position is first translated into modifier-surface
 * coordinates and then turned into data values through the annotation's own x and y axes. The
 * currentAnnotation field carries the gesture from one event handler to the next.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnchorPointAnnotation;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * An {@link IChartModifier} which allows user to create annotations
 * on the Chart by holding and dragging the finger
 */
public class AnnotationCreationModifier extends TouchModifierBase {

    /**
     * Reused buffer for the latest touch position, overwritten on down, move and up, so no point
     * is allocated per event.
     */
    private final PointF touchPoint = new PointF();
    
    private OnAnnotationCreatedListener annotationCreatedListener;
    
    private String xAxisId = "DefaultAxisId";
    private String yAxisId = "DefaultAxisId";
    
    private IAnnotationFactory annotationFactory = new DefaultAnnotationFactory();
    /**
     * Passed unchanged to the factory; what each value creates is decided by the factory in use.
     */
    private int annotationType = 1;
    
    /**
     * Non-null only between a touch down that created a two-point annotation and the next touch
     * up. Move and up ignore the event while it is null.
     */
    private IAnnotation currentAnnotation = null;

    /**
     * Axis ids come from this modifier's current settings. The annotation is added to the
     * surface's collection before it is returned, so callers position an annotation that is
     * already on the chart.
     */
    protected IAnnotation createAnnotation(IIxveVioSurface parentSurface, IAnnotationFactory factory, int type) {
        IAnnotation newAnnotation = factory.createAnnotation(parentSurface, type);
        newAnnotation.setXAxisId(this.xAxisId);
        newAnnotation.setYAxisId(this.yAxisId);
        parentSurface.getAnnotations().add(newAnnotation);
        
        return newAnnotation;
    }
    
    public final IAnnotationFactory getAnnotationFactory() {
        return this.annotationFactory;
    }
    
    public final int getAnnotationType() {
        return this.annotationType;
    }
    
    public final String getXAxisId() {
        return this.xAxisId;
    }

    public final String getYAxisId() {
        return this.yAxisId;
    }

    /**
     * The listener is optional; with none set, creation finishes without notification.
     */
    protected final void onAnnotationCreated(IAnnotation newAnnotation) {
        if (this.annotationCreatedListener != null) {
            this.annotationCreatedListener.onAnnotationCreated(newAnnotation);
        }
    }
    
    /**
     * Both values are converted from pixels through the annotation's axes while updates are
     * suspended, so x1 and y1 change as one update. The finally block releases the suspension even
     * if a conversion throws.
     */
    private static void setFirstPoint(IAnnotation annotation, PointF touchPoint) {
        IDisposable suspender = annotation.suspendUpdates();
        try {
            final Comparable x1 = annotation.getXAxis().getDataValue(touchPoint.x);
            final Comparable y1 = annotation.getYAxis().getDataValue(touchPoint.y);
    
            annotation.setX1(x1);
            annotation.setY1(y1);
        } finally {
            suspender.dispose();
        }
    }
    
    /**
     * Mirrors setFirstPoint but writes x2 and y2; it is used on down, every move and up.
     */
    private static void setSecondPoint(IAnnotation annotation, PointF touchPoint) {
        IDisposable suspender = annotation.suspendUpdates();
        try {
            final Comparable x2 = annotation.getXAxis().getDataValue(touchPoint.x);
            final Comparable y2 = annotation.getYAxis().getDataValue(touchPoint.y);
    
            annotation.setX2(x2);
            annotation.setY2(y2);
        } finally {
            suspender.dispose();
        }
    }

    @Override
    protected boolean onTouchDown(ModifierTouchEventArgs e) {
        touchPoint.set(e.e.getX(), e.e.getY());
        // The raw event coordinates are translated in place into the modifier surface's space
        // before any data conversion.
        getPointRelativeTo(touchPoint, getModifierSurface());
        
        // The factory and type are read at touch time, so changing them affects only the next
        // gesture.
        currentAnnotation = createAnnotation(getParentSurface(), this.annotationFactory, this.annotationType);

        setFirstPoint(this.currentAnnotation, touchPoint);

        // an anchor point annotation needs only one point, so creation finishes here
        if (this.currentAnnotation instanceof AnchorPointAnnotation) {
            onAnnotationCreated(currentAnnotation);
            currentAnnotation = null;
        } else {
            //set second point to the same value as first
            setSecondPoint(this.currentAnnotation, touchPoint);
        }

        return true;
    }

    @Override
    protected boolean onTouchMove(ModifierTouchEventArgs e) {
        if (currentAnnotation != null) {
            touchPoint.set(e.e.getX(), e.e.getY());
            getPointRelativeTo(touchPoint, getModifierSurface());

            setSecondPoint(currentAnnotation, touchPoint);
        }
        
        return true;
    }

    @Override
    protected boolean onTouchUp(ModifierTouchEventArgs e) {
        if (currentAnnotation != null) {
            touchPoint.set(e.e.getX(), e.e.getY());
            getPointRelativeTo(touchPoint, getModifierSurface());

            // The end point is taken from the lift position, so a tap with no moves yields an
            // annotation whose two points are equal.
            setSecondPoint(currentAnnotation, touchPoint);
            
            onAnnotationCreated(currentAnnotation);
            // Clearing the field ends the gesture, and later moves are ignored until the next
            // touch down.
            currentAnnotation = null;
        }

        return true;
    }
    
    public final void setAnnotationCreationListener(OnAnnotationCreatedListener annotationCreatedListener) {
        this.annotationCreatedListener = annotationCreatedListener;
    }
    
    /**
     * Takes effect on the next touch down; an annotation already being dragged is kept.
     */
    public final void setAnnotationFactory(IAnnotationFactory annotationFactory) {
        this.annotationFactory = annotationFactory;
    }
    
    public final void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
    }
    
    public final void setXAxisId(String xAxisId) {
        this.xAxisId = xAxisId;
    }
    
    public final void setYAxisId(String yAxisId) {
        this.yAxisId = yAxisId;
    }
}
