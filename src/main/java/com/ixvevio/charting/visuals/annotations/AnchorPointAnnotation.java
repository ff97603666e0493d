/*
 * An annotation positioned by one base point, pt1, with horizontal and vertical anchor settings
 * that decide how its view is aligned to that point. Both anchors are SmartProperty values, and a
 * change to either invalidates the element. The nested placement strategy uses only pt1 to move
 * the annotation, draw and hit-test its single resizing grip, and set its layout position.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.SmartProperty;

public abstract class AnchorPointAnnotation extends AnnotationBase
{
    /**
     * An anchor point change invalidates the annotation, so it is placed again by the new anchor.
     */
    private final SmartProperty.IPropertyChangeListener invalidateElementListener = new SmartProperty.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            invalidateElement();
        }
    };

    /**
     * Defaults are Left and Top, which placeAnnotation maps to plain setLeft and setTop.
     */
    protected final SmartProperty<HorizontalAnchorPoint> horizontalAnchorPointProperty = new SmartProperty<HorizontalAnchorPoint>(invalidateElementListener, HorizontalAnchorPoint.Left);
    protected final SmartProperty<VerticalAnchorPoint> verticalAnchorPointProperty = new SmartProperty<VerticalAnchorPoint>(invalidateElementListener, VerticalAnchorPoint.Top);

    protected AnchorPointAnnotation(Context context)
    {
        super(context);
    }

    protected AnchorPointAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    protected AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Placement strategy for anchor-point annotations. waitToParentLayout is handed to the base
     * class unchanged.
     */
    public abstract static class CartesianAnchorPointAnnotationPlacementStrategyBase<T extends AnchorPointAnnotation> extends CartesianAnnotationPlacementStrategyBase<T>
    {
        protected CartesianAnchorPointAnnotationPlacementStrategyBase(T annotation, boolean waitToParentLayout)
        {
            super(annotation, waitToParentLayout);
        }

        @Override
        protected void internalMoveAnnotationTo(AnnotationCoordinates coords, float dx, float dy, IAnnotationSurface surface)
        {
            float leftX = coords.pt1.x;
            float topY = coords.pt1.y;

            // Drag target: the base point plus the requested offsets, checked against the surface
            // bounds below.
            float rightX = leftX + dx;
            float bottomY = topY + dy;

            int surfaceHeight = surface.getLayoutHeight();
            int surfaceWidth = surface.getLayoutWidth();

            // keep the moved point inside the surface
            if (!isCoordinateValid(rightX, surfaceWidth) || !isCoordinateValid(bottomY, surfaceHeight))
            {
                // A NaN target is treated as 0 so the comparisons below have a number to test.
                rightX = Float.isNaN(rightX) ? 0 : rightX;
                bottomY = Float.isNaN(bottomY) ? 0 : bottomY;

                // Pulls dx back so the target lands on 0 or surfaceWidth - 1: width 500, leftX 480
                // and dx 40 give rightX 520, so dx becomes 40 - 21 = 19 and the point moves to
                // 499.
                dx = rightX < 0 ? dx - rightX : dx;
                dx = rightX > surfaceWidth ? dx - (rightX - (surfaceWidth - 1)) : dx;

                // The same clamping runs vertically, against 0 and surfaceHeight - 1.
                dy = bottomY < 0 ? dy - bottomY : dy;
                dy = bottomY > surfaceHeight ? dy - (bottomY - (surfaceHeight - 1)) : dy;
            }

            float dstPoint1X = leftX + dx;
            float dstPoint1Y = topY + dy;

            IAxis xAxis = annotation.getXAxis();
            IAxis yAxis = annotation.getYAxis();

            // Only the base point is moved, using the clamped pixel position and the annotation's
            // own x and y axes.
            annotation.moveBasePointTo(dstPoint1X, dstPoint1Y, 0, xAxis, yAxis);
        }

        @Override
        protected void drawResizingGrips(Canvas canvas, AnnotationCoordinates coords)
        {
            // pt1 is relative to the annotation surface, so the surface bounds' left and top shift
            // it into canvas space for the grip.
            float leftX = coords.pt1.x + coords.annotationsSurfaceBounds.left;
            float topY = coords.pt1.y + coords.annotationsSurfaceBounds.top;
            annotation.getResizingGrip().onDraw(canvas, leftX, topY);
        }

        @Override
        protected int getResizingGripHitIndex(float hitX, float hitY, AnnotationCoordinates annotationCoordinates)
        {
            // The grip is tested at pt1. A hit returns grip index 0 and a miss returns -1.
            float annotationCenterX = annotationCoordinates.pt1.x; // left
            float annotationCenterY = annotationCoordinates.pt1.y; // top

            boolean isHit = annotation.getResizingGrip().isHit(hitX, hitY, annotationCenterX, annotationCenterY);
            return isHit ? 0 : -1;
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams layoutParams)
        {
            // Coordinates are truncated to whole pixels for layout.
            int left = (int) coords.pt1.x;
            int top = (int) coords.pt1.y;

            HorizontalAnchorPoint horizontalAnchorPoint = annotation.getHorizontalAnchorPoint();
            // Left sets the left edge directly, and Center and Right pass the point with alignment
            // codes 1 and 2. Any other value leaves the horizontal layout unchanged.
            switch (horizontalAnchorPoint)
            {
                case Left:
                    layoutParams.setLeft(left);
                    break;
                case Center:
                    layoutParams.setLeftWithAlignment(left, 1);
                    break;
                case Right:
                    layoutParams.setLeftWithAlignment(left, 2);
                    break;
                default:
                    break;
            }

            VerticalAnchorPoint verticalAnchorPoint = annotation.getVerticalAnchorPoint();
            // Top sets the top directly, and Center and Bottom pass alignment codes 4 and 8. Any
            // other value leaves the vertical layout unchanged.
            switch (verticalAnchorPoint)
            {
                case Top:
                    layoutParams.setTop(top);
                    break;
                case Center:
                    layoutParams.setTopWithAlignment(top, 4);
                    break;
                case Bottom:
                    layoutParams.setTopWithAlignment(top, 8);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * placeAnnotation reads this on each layout.
     */
    public final HorizontalAnchorPoint getHorizontalAnchorPoint()
    {
        return horizontalAnchorPointProperty.getValue();
    }

    public final VerticalAnchorPoint getVerticalAnchorPoint()
    {
        return verticalAnchorPointProperty.getValue();
    }

    /**
     * Sets the current {@link HorizontalAnchorPoint anchor point} for this annotation, used to position it
     * relative to its first point. Default is {@link HorizontalAnchorPoint#Left}
     */
    public final void setHorizontalAnchorPoint(HorizontalAnchorPoint anchorPoint)
    {
        horizontalAnchorPointProperty.setStrongValue(anchorPoint);
    }

    /**
     * Sets the current {@link VerticalAnchorPoint anchor point} for this annotation, used to position it
     * relative to its first point. Default is {@link VerticalAnchorPoint#Top}
     */
    public final void setVerticalAnchorPoint(VerticalAnchorPoint anchorPoint)
    {
        verticalAnchorPointProperty.setStrongValue(anchorPoint);
    }

}
