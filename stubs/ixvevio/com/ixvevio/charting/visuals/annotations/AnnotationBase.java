// Stand-in for the IxveVio charting library (outside code, not served by any registry): AnnotationBase.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.ComparableUtil;

/**
 * An annotation: a view placed on the chart at data coordinates (x1, y1[, x2, y2]) on the axes
 * with the given ids. It attaches to the surface when added to the surface's annotation
 * collection; update() works out its pixel coordinates with the axes' calculators and places it
 * through its placement strategy.
 */
public abstract class AnnotationBase extends FrameLayout implements IAnnotation {
    private final AnnotationCoordinates annotationCoordinates = new AnnotationCoordinates();
    private final IResizingGrip resizingGrip;
    private IAnnotationPlacementStrategy placementStrategy;
    private IIxveVioSurface parentSurface;
    private IServiceContainer services;
    private Comparable x1, y1, x2, y2;
    private String xAxisId = AxisBase.DEFAULT_AXIS_ID;
    private String yAxisId = AxisBase.DEFAULT_AXIS_ID;
    private AnnotationSurfaceEnum annotationSurface = AnnotationSurfaceEnum.AboveChart;
    private int zIndex;

    protected AnnotationBase(Context context) {
        this(context, null);
    }

    protected AnnotationBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected AnnotationBase(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    protected AnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutParams(new CanvasLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        resizingGrip = new DefaultResizingGrip(context.getResources().getDisplayMetrics().density * 5);
        setWillNotDraw(false);
    }

    /** The strategy that places this annotation; created on first use for Cartesian coordinates. */
    protected abstract IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem);

    protected final IAnnotationPlacementStrategy getPlacementStrategy() {
        if (placementStrategy == null) placementStrategy = initPlacementStrategy(CoordinateSystem.Absolute);
        return placementStrategy;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.services = services;
        this.parentSurface = services.getService(IIxveVioSurface.class);
    }

    @Override
    public void detach() {
        parentSurface = null;
        services = null;
    }

    @Override
    public final boolean isAttached() {
        return services != null;
    }

    protected final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final Comparable getX1() {
        return x1;
    }

    @Override
    public final void setX1(Comparable value) {
        x1 = value;
        invalidateElement();
    }

    @Override
    public final Comparable getY1() {
        return y1;
    }

    @Override
    public final void setY1(Comparable value) {
        y1 = value;
        invalidateElement();
    }

    @Override
    public final Comparable getX2() {
        return x2;
    }

    @Override
    public final void setX2(Comparable value) {
        x2 = value;
        invalidateElement();
    }

    @Override
    public final Comparable getY2() {
        return y2;
    }

    @Override
    public final void setY2(Comparable value) {
        y2 = value;
        invalidateElement();
    }

    @Override
    public final String getXAxisId() {
        return xAxisId;
    }

    @Override
    public final void setXAxisId(String xAxisId) {
        this.xAxisId = xAxisId;
        invalidateElement();
    }

    @Override
    public final String getYAxisId() {
        return yAxisId;
    }

    @Override
    public final void setYAxisId(String yAxisId) {
        this.yAxisId = yAxisId;
        invalidateElement();
    }

    @Override
    public final IAxis getXAxis() {
        final IIxveVioSurface surface = parentSurface;
        return surface != null ? surface.getXAxes().getAxisById(xAxisId) : null;
    }

    @Override
    public final IAxis getYAxis() {
        final IIxveVioSurface surface = parentSurface;
        return surface != null ? surface.getYAxes().getAxisById(yAxisId) : null;
    }

    @Override
    public final AnnotationSurfaceEnum getAnnotationSurface() {
        return annotationSurface;
    }

    @Override
    public final void setAnnotationSurface(AnnotationSurfaceEnum annotationSurface) {
        this.annotationSurface = annotationSurface;
        invalidateElement();
    }

    public final void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        invalidateElement();
    }

    @Override
    public void hide() {
        makeInvisible();
    }

    @Override
    public void show() {
        makeVisible();
    }

    public final void makeVisible() {
        setVisibility(VISIBLE);
    }

    public final void makeInvisible() {
        setVisibility(INVISIBLE);
    }

    public final IResizingGrip getResizingGrip() {
        return resizingGrip;
    }

    public final AnnotationCoordinates getAnnotationCoordinates() {
        return annotationCoordinates;
    }

    protected boolean isCoordinateValid(float coordinate, int dimension) {
        return !Float.isNaN(coordinate) && coordinate >= 0 && coordinate < dimension;
    }

    /** The data value on the axis at a pixel coordinate. */
    public Comparable fromCoordinate(float coordinate, IAxis axis) {
        return axis != null ? axis.getDataValue(coordinate) : null;
    }

    /** Moves the annotation's base point (pt1 when index is 0, else pt2) to the given pixel coordinates. */
    public void moveBasePointTo(float x, float y, int index, IAxis xAxis, IAxis yAxis) {
        final IUpdateSuspender suspender = suspendUpdates();
        try {
            if (index == 0) {
                if (xAxis != null) setX1(fromCoordinate(x, xAxis));
                if (yAxis != null) setY1(fromCoordinate(y, yAxis));
            } else {
                if (xAxis != null) setX2(fromCoordinate(x, xAxis));
                if (yAxis != null) setY2(fromCoordinate(y, yAxis));
            }
        } finally {
            suspender.dispose();
        }
    }

    /** Updates the annotation's placement with the current calculators of its axes. */
    public final void updateAnnotationPlacement() {
        final IAxis xAxis = getXAxis(), yAxis = getYAxis();
        tryUpdate(xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null, yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null);
    }

    /** Lays out and redraws the annotation's view. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    protected void tryUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        if (xCalculator != null && yCalculator != null) update(xCalculator, yCalculator);
    }

    @Override
    public void update(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        final AnnotationCoordinates coordinates = annotationCoordinates;
        coordinates.pt1.set(coordinate(x1, xCalculator), coordinate(y1, yCalculator));
        coordinates.pt2.set(coordinate(x2, xCalculator), coordinate(y2, yCalculator));
        if (parentSurface != null) coordinates.annotationsSurfaceBounds.set(parentSurface.getRenderableSeriesArea().getLayoutRect());
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof CanvasLayout.LayoutParams) {
            getPlacementStrategy().placeAnnotation(coordinates, (CanvasLayout.LayoutParams) params);
            requestLayout();
        }
    }

    private static float coordinate(Comparable value, ICoordinateCalculator calculator) {
        return value != null && calculator != null ? calculator.getCoordinate(ComparableUtil.toDouble(value)) : Float.NaN;
    }

    @Override
    public void invalidateElement() {
        if (getIsSuspended()) return;
        postInvalidate();
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        invalidateElement();
    }
}
