/*
 * Base class for a chart series that turns an attached data series into cached render pass data
 * and draws it onto its parent surface. The surface calls updateRenderPassData first. It rebuilds
 * the cache under a write lock, only when the data, viewport size or axis coordinate calculators
 * have changed, and then notifies the axes of range changes. Next comes update, and then onDraw,
 * which reads the cache under a read lock, applies the transformations and calls the subclass
 * drawing code. Property setters, data series notifications and swapped providers all end in
 * invalidateElement, which asks the parent surface to redraw unless updates are suspended. Hit
 * tests read both the data series lock and the render pass data lock.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;
import android.graphics.Rect;

import com.ixvevio.charting.model.RenderPassDataTransformationCollection;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IDataSeriesObserver;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.animations.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider;
import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.NativePointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseRenderableSeries implements
        IIxveVioSurfaceProvider, IRenderableSeries {

    protected static final String TAG = "RenderableSeries";

    /**
     * Shared by the smart properties built in the constructor, so a change to any of them
     * invalidates this series.
     */
    protected final InvalidateElementCallback invalidateElementCallback;

    /**
     * Visible by default. A change notifies the visibility listeners and then invalidates, because
     * hidden series fail isValidForUpdate and are cleared on the next update pass.
     */
    protected final SmartPropertyBoolean isVisibleProperty = new SmartPropertyBoolean(
            new SmartPropertyBoolean.IPropertyChangeListener() {
                @Override
                public void onPropertyChanged(boolean oldValue, boolean newValue) {
                    BaseRenderableSeries.this.notifyListeners(isVisibleListeners);
                    invalidateElement();
                }
            }, true);

    /**
     * Not selected by default. Selecting applies the selected style and deselecting discards it.
     * The redraw happens only when such a style exists, but selection listeners are notified
     * either way.
     */
    protected final SmartPropertyBoolean isSelectedProperty = new SmartPropertyBoolean(
            new SmartPropertyBoolean.IPropertyChangeListener() {

                @Override
                public void onPropertyChanged(boolean oldValue, boolean newValue) {
                    final IStyle selectedSeriesStyle = getSelectedSeriesStyle();
                    if (selectedSeriesStyle != null) {
                        if (newValue) {
                            selectedSeriesStyle.applyStyle(BaseRenderableSeries.this);
                        } else {
                            selectedSeriesStyle.discardStyle(BaseRenderableSeries.this);
                        }

                        invalidateElement();
                    }

                    BaseRenderableSeries.this.notifyListeners(isSelectedListeners);
                }
            }, false);

    protected final SmartProperty<ResamplingMode> resamplingModeProperty;

    protected final SmartProperty<LineDrawMode> drawNaNAsProperty;

    protected final SmartPropertyDouble zeroLineYProperty;

    protected final SmartProperty<PenStyle> strokeStyleProperty;

    protected final SmartProperty<String> xAxisIdProperty;

    protected final SmartProperty<String> yAxisIdProperty;

    protected final SmartPropertyBoolean clipToBoundsProperty;

    /**
     * Reused on every clipped draw; setClipRect fills it from the current coordinate calculators.
     */
    private final Rect clipRect = new Rect();

    private final ISeriesRenderPassData renderPassData;
    private final IHitProvider hitProvider;
    private final INearestPointProvider nearestPointProvider;

    /**
     * Container that attachTo links to the surface's services. Transformations and
     * drawPointMarkers resolve services from it, and it also answers isAttached.
     */
    private final AttachableServiceContainer services = new AttachableServiceContainer();

    private IIxveVioSurface parentSurface;

    /**
     * Guarded by this object's monitor, which the add, remove and notify methods all lock.
     */
    private final ArrayList<RenderableSeriesChangeListener> isVisibleListeners = new ArrayList<>();
    private final ArrayList<RenderableSeriesChangeListener> isSelectedListeners = new ArrayList<>();

    /**
     * Set by LicenseValidator in the constructor and again on every attachTo; canDraw refuses to
     * draw while it is false.
     */
    private boolean isLicensed;

    /**
     * Any change in the data series marks the cache stale and asks for a redraw; the next
     * updateRenderPassData sees the flag and rebuilds.
     */
    private final IDataSeriesObserver dataSeriesObserver = new IDataSeriesObserver() {
        @Override
        public void onDataSeriesChanged(IDataSeries<?, ?> dataSeries, int index) {
            dataChanged = true;
            invalidateElement();
        }
    };

    /**
     * Volatile so that a write made on whichever thread notifies the observer is seen by the
     * update pass. Only updateAxes clears it, after the axes have been told the data range
     * changed.
     */
    private volatile boolean dataChanged;

    private IDataSeries dataSeries;
    private IPaletteProvider paletteProvider;
    private IPointMarker pointMarker;
    private ISeriesInfoProvider seriesInfoProvider;

    private ISeriesStyle selectedSeriesStyle;

    private RenderPassDataTransformationCollection transformationCollection;

    private IAxis xAxis;
    private IAxis yAxis;

    /**
     * Keeps the collection's items attached to this series' services as items come and go: removed
     * items are detached and added ones attached.
     */
    private final ICollectionObserver<IRenderPassDataTransformation> transformationsObserver =
            new ICollectionObserver<IRenderPassDataTransformation>() {
                @Override
                public void onCollectionChanged(ObservableCollection<IRenderPassDataTransformation> sender, CollectionChangedEventArgs<IRenderPassDataTransformation> data) throws Exception {

                    final List<IRenderPassDataTransformation> oldItems = data.getOldItems();
                    final List<IRenderPassDataTransformation> newItems = data.getNewItems();

                    for (int i = 0, size = oldItems.size(); i < size; i++) {
                        oldItems.get(i).detach();
                    }

                    for (int i = 0, size = newItems.size(); i < size; i++) {
                        newItems.get(i).attachTo(services);
                    }
                }
            };

    protected BaseRenderableSeries(ISeriesRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        // Must be created before the smart properties below, because each one takes it as its
        // change callback.
        this.invalidateElementCallback = new InvalidateElementCallback(this);
        this.resamplingModeProperty = new SmartProperty<>(invalidateElementCallback, ResamplingMode.Auto);
        this.drawNaNAsProperty = new SmartProperty<>(invalidateElementCallback, LineDrawMode.Gaps);
        this.zeroLineYProperty = new SmartPropertyDouble(invalidateElementCallback, 0d);
        this.strokeStyleProperty = new SmartProperty<>(invalidateElementCallback, SolidPenStyle.DEFAULT_PEN_STYLE);
        this.xAxisIdProperty = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");
        this.yAxisIdProperty = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");
        this.clipToBoundsProperty = new SmartPropertyBoolean(invalidateElementCallback, false);

        this.renderPassData = renderPassData;
        this.hitProvider = hitProvider;
        this.nearestPointProvider = nearestPointProvider;

        // Runs through the setter so that the collection observer is registered. The new
        // collection is empty, so nothing is attached yet, and the invalidate reaches no surface
        // because parentSurface is still null.
        this.setTransformationCollection(new RenderPassDataTransformationCollection());

        this.services.registerService(IRenderableSeries.class, this);

        // Licence state is known from construction, so canDraw works before the first attach.
        new LicenseValidator().validate(this);
    }

    @Override
    public final void addIsSelectedChangeListener(RenderableSeriesChangeListener listener) {
        // Adding a listener that is already registered does nothing, so each listener is called at
        // most once per change.
        Guard.notNull(listener, "listener");

        synchronized (this) {
            if (!isSelectedListeners.contains(listener)) {
                isSelectedListeners.add(listener);
            }
        }
    }

    @Override
    public final void addIsVisibleChangeListener(RenderableSeriesChangeListener listener) {
        Guard.notNull(listener, "listener");

        synchronized (this) {
            if (!isVisibleListeners.contains(listener)) {
                isVisibleListeners.add(listener);
            }
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // The services container is attached first, because the surface is looked up from it and
        // the helpers attached below may resolve services through this series.
        this.services.attachTo(services);
        this.parentSurface = services.getService(IIxveVioSurface.class);

        new LicenseValidator().validate(this);

        // Needs a surface registered in the given container; the theme's provider is applied only
        // when ThemeManager returns one.
        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        if (themeProvider != null) applyThemeProvider(themeProvider);

        RenderableSeriesInfoHelper.attach(this, hitProvider);
        RenderableSeriesInfoHelper.attach(this, nearestPointProvider);
        RenderableSeriesInfoHelper.attach(this, paletteProvider);
        RenderableSeriesInfoHelper.attach(this, pointMarker);
        RenderableSeriesInfoHelper.attach(this, seriesInfoProvider);

        // Releases the render pass data held from any earlier attachment.
        disposeCachedData();
    }

    @Override
    public void detach() {
        // Providers are detached before parentSurface and services are cleared, so they can still
        // reach them while detaching.
        RenderableSeriesInfoHelper.detach(this, paletteProvider);
        RenderableSeriesInfoHelper.detach(this, pointMarker);
        RenderableSeriesInfoHelper.detach(this, seriesInfoProvider);
        RenderableSeriesInfoHelper.detach(this, nearestPointProvider);
        RenderableSeriesInfoHelper.detach(this, hitProvider);

        parentSurface = null;
        services.detach();
        disposeCachedData();
    }

    @Override
    public void decrementSuspend() {
    }

    protected void disposeCachedData() {
        renderPassData.dispose();
    }

    /**
     * Draws one marker per transformed point, doing nothing when no point marker is set. It
     * requires an ISeriesDrawingManager available through the attached services. beginDraw, the
     * point iteration and endDraw must run in that order.
     */
    protected final void drawPointMarkers(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final FloatValues transformedX, final FloatValues transformedY) {

        final IPointMarker pointMarker = getPointMarker();

        if (pointMarker != null) {

            final IPaletteProvider paletteProvider = getPaletteProvider();
            final IDrawingContext markerDrawingContext = DrawingContextFactory.createContext(assetManager, pointMarker);
            final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
            final PenStyle strokeStyle = pointMarker.getStrokeStyle();
            final BrushStyle fillStyle = pointMarker.getFillStyle();
            final PointMarkerStyle pointMarkerStyle = new PointMarkerStyle(fillStyle, strokeStyle);

            drawingManager.beginDraw(renderContext, renderPassData);

            // A palette provider that also colours point markers gets the style wrapped in an
            // adapter and is passed along; otherwise every point uses the marker's own fill and
            // stroke.
            if (paletteProvider instanceof IPointMarkerPaletteProvider) {
                IPointMarkerPaletteProvider pointMarkerPaletteProvider =
                        (IPointMarkerPaletteProvider) paletteProvider;

                drawingManager.iteratePoints(markerDrawingContext, new PointMarkerAdapter(pointMarkerStyle), transformedX, transformedY, pointMarkerPaletteProvider);
            } else {
                drawingManager.iteratePoints(markerDrawingContext, pointMarkerStyle, transformedX, transformedY);
            }

            drawingManager.endDraw();
        }
    }

    public final boolean getClipToBounds() {
        return this.clipToBoundsProperty.getValue();
    }

    @Override
    public final Context getContext() {
        // Null until attachTo, and again after detach.
        return parentSurface != null ? parentSurface.getContext() : null;
    }

    @Override
    public final ISeriesRenderPassData getCurrentRenderPassData() {
        return renderPassData;
    }

    @Override
    public final IDataSeries getDataSeries() {
        return dataSeries;
    }

    /**
     * Reads the lock from the current data series, so a data series must be set.
     */
    @Override
    public final IReadWriteLock getDataSeriesLock() {
        return this.dataSeries.getLock();
    }

    public final LineDrawMode getDrawNaNAs() {
        return this.drawNaNAsProperty.getValue();
    }

    @Override
    public final boolean getIsSelected() {
        return isSelectedProperty.getValue();
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final boolean getIsVisible() {
        return isVisibleProperty.getValue();
    }

    @Override
    public final IPaletteProvider getPaletteProvider() {
        return paletteProvider;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final IPointMarker getPointMarker() {
        return pointMarker;
    }

    @Override
    public final IReadWriteLock getRenderPassDataLock() {
        return renderPassData.getLock();
    }

    @Override
    public final ResamplingMode getResamplingMode() {
        return resamplingModeProperty.getValue();
    }

    @Override
    public final ISeriesStyle getSelectedSeriesStyle() {
        return selectedSeriesStyle;
    }

    @Override
    public int getSeriesColor() {
        final PenStyle strokeStyle = getStrokeStyle();
        if (strokeStyle != null) {
            return strokeStyle.getColor();
        } else {
            // Value returned when the stroke style is null.
            return -1;
        }
    }

    @Override
    public final ISeriesInfoProvider getSeriesInfoProvider() {
        return seriesInfoProvider;
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final PenStyle getStrokeStyle() {
        return this.strokeStyleProperty.getValue();
    }

    @Override
    public RenderPassDataTransformationCollection getTransformationCollection() {
        return transformationCollection;
    }

    @Override
    public final IAxis getXAxis() {
        return this.xAxis;
    }

    @Override
    public final String getXAxisId() {
        return xAxisIdProperty.getValue();
    }

    @Override
    public IRange getXRange() {
        IDataSeries dataSeries = getDataSeries();
        // Delegates to the data series, so one must be set.
        return dataSeries.getXRange();
    }

    @Override
    public final IAxis getYAxis() {
        return this.yAxis;
    }

    @Override
    public final String getYAxisId() {
        return yAxisIdProperty.getValue();
    }

    @Override
    public IRange getYRange(final ICoordinateCalculator xCoordinateCalculator, boolean localRange) {
        IDataSeries dataSeries = getDataSeries();
        return dataSeries.getWindowedYRange(xCoordinateCalculator, localRange);
    }

    /**
     * Converts the zero line value to a pixel coordinate. For example, with zeroLineY 0 the result
     * is wherever the given Y calculator places the value 0.
     */
    protected float getYZeroCoord(final ICoordinateCalculator yCoordinateCalculator) {
        double zeroY = this.getZeroLineY();
        return yCoordinateCalculator.getCoordinate(zeroY);
    }

    public final double getZeroLineY() {
        return this.zeroLineYProperty.getValue();
    }

    @Override
    public final boolean hasDataSeries() {
        return this.dataSeries != null;
    }

    @Override
    public final void hitTest(
            HitTestInfo outInfo,
            float hitTestX,
            float hitTestY) {
        // Uses a default hit radius of 10 pixels.
        hitTest(outInfo, hitTestX, hitTestY, 10f);
    }

    /**
     * Runs only when the render pass data is valid (see update). Subclasses that override it
     * should keep the palette update, because it happens here before drawing.
     */
    protected void internalUpdate(final IAssetManager2D assetManager, RenderPassState renderPassState) {
        if (paletteProvider != null) {
            this.paletteProvider.update();
        }
    }

    @Override
    public void invalidateElement() {
        // Calls made while suspended are dropped; resumeUpdates invalidates once so the dropped
        // calls are caught up.
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine("RenderableSeries",
                    "IsSuspended=true. Ignoring InvalidateElement() call");
            return;
        }

        final IInvalidatableElement invalidatableElementWrapper = this.parentSurface;
        if (invalidatableElementWrapper != null) {
            invalidatableElementWrapper.invalidateElement();
        }
    }

    @Override
    public final boolean isAttached() {
        return services.isAttached();
    }

    /**
     * The calculators are compared by reference, so an axis that hands out a new calculator
     * instance forces a rebuild even when its mapping is unchanged. The viewport size is compared
     * with equals. For example, resizing from 800x600 to 800x400 triggers a rebuild.
     */
    protected boolean isUpdateOfRenderPassDataRequired(ICoordinateCalculator currentXCoordinateCalculator, ICoordinateCalculator currentYCoordinateCalculator, Size viewportSize) {
        return dataChanged ||
                !Objects.equals(renderPassData.getViewportSize(), viewportSize) ||
                renderPassData.getXCoordinateCalculator() != currentXCoordinateCalculator ||
                renderPassData.getYCoordinateCalculator() != currentYCoordinateCalculator;
    }

    @Override
    public boolean isValidForDrawing() {
        // Drawing needs both a built cache and a visible series whose data series holds values.
        return this.renderPassData.isValid() && isValidForUpdate();
    }

    @Override
    public boolean isValidForUpdate() {
        final boolean hasDataSeries = dataSeries != null && dataSeries.getHasValues();
        final boolean isVisible = getIsVisible();
        return (hasDataSeries && isVisible);
    }

    @Override
    public final void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        // A read lock lets several readers proceed while updateRenderPassData, which takes the
        // write lock, waits. Without it a draw could see half-rebuilt data.
        final IReadWriteLock renderPassDataLocker = this.renderPassData.getLock();

        renderPassDataLocker.readLock();

        try {
            if (isValidForDrawing() && canDraw()) {
                // Transformations run before every draw, so animated changes show up without
                // rebuilding the cache.
                transformAll();

                if (getClipToBounds()) {
                    // Saving the canvas state and restoring it in finally removes the clip even
                    // when internalDraw throws, so later series are not clipped.
                    renderContext.save();
                    try {
                        setClipRect(clipRect);
                        renderContext.setClipRect(
                                clipRect.left,
                                clipRect.top,
                                clipRect.right,
                                clipRect.bottom);

                        internalDraw(renderContext, assetManager, renderPassData);
                    } finally {
                        renderContext.restore();
                    }
                } else {
                    internalDraw(renderContext, assetManager, renderPassData);
                }
            }
        } finally {
            renderPassDataLocker.readUnlock();
        }
    }

    @Override
    public void onRenderSurfaceChanged() {
        if (this.pointMarker instanceof IRenderSurfaceChangedListener) {
            ((IRenderSurfaceChangedListener) pointMarker).onRenderSurfaceChanged();
        }
    }

    @Override
    public final synchronized void removeIsSelectedChangeListener(RenderableSeriesChangeListener listener) {
        isSelectedListeners.remove(listener);
    }

    @Override
    public final synchronized void removeIsVisibleChangeListener(RenderableSeriesChangeListener listener) {
        isVisibleListeners.remove(listener);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender sender) {
        invalidateElement();
    }

    /**
     * Builds the plot area from each calculator's offset and viewport size. On a horizontal chart
     * with an X offset of 10 and size of 200, and a Y offset of 5 and size of 100, the result is
     * left 10, right 210, top 5, bottom 105. On a vertical chart the Y calculator gives the
     * horizontal extent instead.
     */
    protected void setClipRect(Rect outRect) {
        final ICoordinateCalculator currentXCoordinateCalculator = renderPassData.getXCoordinateCalculator();
        final ICoordinateCalculator currentYCoordinateCalculator = renderPassData.getYCoordinateCalculator();

        if (renderPassData.isVerticalChart()) {
            outRect.left = currentYCoordinateCalculator.getCoordinatesOffset();
            outRect.right = outRect.left + currentYCoordinateCalculator.getViewportDimension();
            outRect.top = currentXCoordinateCalculator.getCoordinatesOffset();
            outRect.bottom = outRect.top + currentXCoordinateCalculator.getViewportDimension();
        } else {
            outRect.left = currentXCoordinateCalculator.getCoordinatesOffset();
            outRect.right = outRect.left + currentXCoordinateCalculator.getViewportDimension();
            outRect.top = currentYCoordinateCalculator.getCoordinatesOffset();
            outRect.bottom = outRect.top + currentYCoordinateCalculator.getViewportDimension();
        }
    }

    @Override
    public void setResamplingMode(ResamplingMode resamplingMode) {
        this.resamplingModeProperty.setStrongValue(resamplingMode);
    }

    public final void setClipToBounds(boolean value) {
        this.clipToBoundsProperty.setStrongValue(value);
    }

    @Override
    public final void setDataSeries(IDataSeries value) {
        // Setting the same series again does nothing: no observer churn and no forced rebuild.
        if (dataSeries == value) {
            return;
        }

        // Null is always accepted, to clear the series. A series the subclass rejects throws
        // before any state changes.
        final boolean isDataTypeValid = value == null || isOfValidType(value);

        if (!isDataTypeValid) {
            throw new UnsupportedOperationException(
                    String.format("%s is not valid DataSeries type", value.getClass().getSimpleName()));
        }

        if (dataSeries != null) {
            dataSeries.removeObserver(dataSeriesObserver);
        }

        dataSeries = value;

        // Forces the next update pass to rebuild and to notify both axes of the new data range.
        dataChanged = true;

        if (dataSeries != null) {
            dataSeries.addObserver(dataSeriesObserver);
        }

        invalidateElement();
    }

    public final void setDrawNaNAs(LineDrawMode value) {
        this.drawNaNAsProperty.setStrongValue(value);
    }

    @Override
    public final void setIsSelected(boolean value) {
        isSelectedProperty.setStrongValue(value);
    }

    @Override
    public final void setIsVisible(boolean value) {
        this.isVisibleProperty.setStrongValue(value);
    }

    @Override
    public final void setPaletteProvider(IPaletteProvider paletteProvider) {
        // Swapping providers detaches the old one and attaches the new, so only the current
        // provider stays bound to this series.
        if (this.paletteProvider == paletteProvider) return;

        RenderableSeriesInfoHelper.detach(this, this.paletteProvider);
        this.paletteProvider = paletteProvider;
        RenderableSeriesInfoHelper.attach(this, this.paletteProvider);

        invalidateElement();
    }

    @Override
    public final void setPointMarker(IPointMarker pointMarker) {
        // Same detach, attach and invalidate sequence as setPaletteProvider.
        if (this.pointMarker == pointMarker) return;

        RenderableSeriesInfoHelper.detach(this, this.pointMarker);
        this.pointMarker = pointMarker;
        RenderableSeriesInfoHelper.attach(this, this.pointMarker);

        invalidateElement();
    }

    @Override
    public final void setSelectedSeriesStyle(ISeriesStyle seriesStyle) {
        if (this.selectedSeriesStyle == seriesStyle) {
            return;
        }
        // Only a selected series has a style in effect. The old style is discarded before the new
        // one is applied, so their effects never stack.
        final boolean isSelected = isSelectedProperty.getValue();
        if (this.selectedSeriesStyle != null && isSelected) {
            this.selectedSeriesStyle.discardStyle(this);
        }
        this.selectedSeriesStyle = seriesStyle;
        if (this.selectedSeriesStyle != null && isSelected) {
            this.selectedSeriesStyle.applyStyle(this);
        }
        invalidateElement();
    }

    @Override
    public final void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider) {
        // Same detach, attach and invalidate sequence as setPaletteProvider.
        if (this.seriesInfoProvider == seriesInfoProvider) return;

        RenderableSeriesInfoHelper.detach(this, this.seriesInfoProvider);
        this.seriesInfoProvider = seriesInfoProvider;
        RenderableSeriesInfoHelper.attach(this, this.seriesInfoProvider);

        invalidateElement();
    }

    @Override
    public final void setStrokeStyle(PenStyle value) {
        this.strokeStyleProperty.setStrongValue(value);
    }

    @Override
    public void setTransformationCollection(RenderPassDataTransformationCollection value) {

        // When the collection is replaced, the old items are detached and its observer removed.
        // Otherwise it would keep attaching items to this series.
        if (transformationCollection == value) {
            return;
        }

        if (transformationCollection != null) {
            for (int i = 0, size = transformationCollection.size(); i < size; i++) {
                transformationCollection.get(i).detach();
            }

            transformationCollection.removeObserver(transformationsObserver);
        }

        transformationCollection = value;

        if (transformationCollection != null) {
            transformationCollection.addObserver(transformationsObserver);

            // Items already in the new collection are attached here; items added later are
            // attached by transformationsObserver.
            for (int i = 0, size = transformationCollection.size(); i < size; i++) {
                transformationCollection.get(i).attachTo(services);
            }
        }

        invalidateElement();
    }

    @Override
    public final void setXAxisId(String value) {
        this.xAxisIdProperty.setStrongValue(value);
    }

    @Override
    public final void setYAxisId(String value) {
        this.yAxisIdProperty.setStrongValue(value);
    }

    public final void setZeroLineY(double zeroLineY) {
        this.zeroLineYProperty.setStrongValue(zeroLineY);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public final void update(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // The palette is updated only once a cache has been built.
        if (renderPassData.isValid()) {
            internalUpdate(assetManager, renderPassState);
        }
    }

    @Override
    public final void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState) {
        final Size viewportSize = renderPassState.getViewportSize();
        final ICoordinateCalculator currentXCoordinateCalculator = xAxis.getCurrentCoordinateCalculator();
        final ICoordinateCalculator currentYCoordinateCalculator = yAxis.getCurrentCoordinateCalculator();

        // Cheap check done before locking; when nothing changed, the cache and the axes are left
        // alone.
        final boolean update = isUpdateOfRenderPassDataRequired(currentXCoordinateCalculator, currentYCoordinateCalculator, viewportSize);

        if (!update) {
            return;
        }

        final IDataSeries dataSeries = getDataSeries();
        final IReadWriteLock renderPassDataLocker = renderPassData.getLock();

        renderPassDataLocker.writeLock();

        try {
            // Each condition fails into the else branch, which clears the cache. Examples are a
            // hidden series, an empty data series, a calculator whose viewport is 1 pixel or less,
            // or an empty or 1x1 viewport.
            if (isValidForUpdate()
                    && isValidCalculator(currentXCoordinateCalculator)
                    && isValidCalculator(currentYCoordinateCalculator)
                    && isValidSize(viewportSize)
                    && renderPassData.isValidForUpdate(dataSeries, currentXCoordinateCalculator, currentYCoordinateCalculator)) {

                // Begin, fill and end must be called in this order; end receives the sort and
                // spacing flags the series reports for its data.
                try {
                    renderPassData.onBeginDataUpdate(
                            currentXCoordinateCalculator,
                            currentYCoordinateCalculator,
                            viewportSize);

                    internalUpdateRenderPassData(
                            renderPassData,
                            dataSeries,
                            getResamplingMode(),
                            NativePointResamplerFactory.instance());

                    renderPassData.onEndDataUpdate(
                            dataSeries.isDataSortedAscending(),
                            dataSeries.isDataEvenlySpaced());
                } catch (Exception e) {
                    // A failure is logged and leaves an empty cache rather than partial data; the
                    // transformations are still notified below.
                    IxveVioDebugLogger.instance().handleException(e);
                    renderPassData.clear();
                }

                notifyRenderPassDataChanged();
            } else {
                renderPassData.clear();
            }
        } finally {
            renderPassDataLocker.writeUnlock();
        }

        // Called after releasing the write lock. It also runs when the cache was cleared, so
        // dataChanged is reset in every case that reaches here.
        updateAxes(xAxis, yAxis, renderPassState);
    }

    @Override
    public final void verticalSliceHitTest(HitTestInfo outInfo, float hitTestX, float hitTestY) {
        Guard.notNull(outInfo, "hitTestResult");
        // Cleared first, so a series with no data returns an empty result rather than a stale one.
        outInfo.clear();

        if (dataSeries == null) {
            return;
        }

        final IReadWriteLock dataLocker = dataSeries.getLock();
        final IReadWriteLock renderPassDataLocker = renderPassData.getLock();

        // Locks are taken data first and released in reverse order; hitTest uses the same order.
        dataLocker.readLock();
        renderPassDataLocker.readLock();

        try {
            if (renderPassData.isValid()) {
                if (renderPassData.isVerticalChart()) {
                    // On vertical charts the touch axes are swapped, so the providers always
                    // receive the coordinate along the data axis first.
                    final float tempX = hitTestX;
                    hitTestX = hitTestY;
                    hitTestY = tempX;
                }

                nearestPointProvider.setNearestHorizontalPointResult(outInfo, hitTestX, hitTestY);

                if (!outInfo.isEmpty()) {
                    hitProvider.updateVertical(outInfo);
                }

                // The hit series is recorded only when a point was actually hit.
                outInfo.hitRenderableSeries = outInfo.isHit ? this : null;
            }

        } finally {
            renderPassDataLocker.readUnlock();
            dataLocker.readUnlock();
        }
    }

    /**
     * Called under the render pass data read lock, and inside the clip when clipping is on.
     */
    protected abstract void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData values);

    /**
     * Called under the render pass data write lock. Anything it throws is caught and clears the
     * cache.
     */
    protected abstract void internalUpdateRenderPassData(
        ISeriesRenderPassData renderPassData,
        IDataSeries<?, ?> dataSeries, ResamplingMode resamplingMode,
        IPointResamplerFactory pointResamplerFactory) throws Exception;

    /**
     * Decides which data series types setDataSeries accepts.
     */
    protected abstract boolean isOfValidType(IDataSeries dataSeries);

    /**
     * The read lock on the collection keeps it from changing while each transformation is told the
     * cache was rebuilt.
     */
    private void notifyRenderPassDataChanged() {
        final IReadWriteLock transformationsLock = this.transformationCollection.getLock();

        transformationsLock.readLock();
        try {
            for (int i = 0, size = transformationCollection.size(); i < size; i++) {
                transformationCollection.get(i).onRenderPassDataChanged();
            }
        } finally {
            transformationsLock.readUnlock();
        }
    }

    @Override
    public final void hitTest(HitTestInfo outInfo, float hitTestX, float hitTestY, float hitTestRadius) {
        Guard.notNull(outInfo, "hitTestResult");
        // Same locking and axis swapping as verticalSliceHitTest, but it finds the nearest point
        // in two dimensions within hitTestRadius.
        outInfo.clear();

        if (dataSeries == null) {
            return;
        }

        final IReadWriteLock dataLocker = dataSeries.getLock();
        final IReadWriteLock renderPassDataLocker = renderPassData.getLock();

        dataLocker.readLock();
        renderPassDataLocker.readLock();

        try {

            if (renderPassData.isValid()) {
                if (renderPassData.isVerticalChart()) {
                    final float tempX = hitTestX;
                    hitTestX = hitTestY;
                    hitTestY = tempX;
                }

                nearestPointProvider.setNearestPoint2D(outInfo, hitTestX, hitTestY, hitTestRadius);

                if (!outInfo.isEmpty()) {
                    hitProvider.update2D(outInfo);
                }

                outInfo.hitRenderableSeries = outInfo.isHit ? this : null;
            }

        } finally {
            renderPassDataLocker.readUnlock();
            dataLocker.readUnlock();
        }
    }

    private boolean canDraw() {
        // Drawing is skipped while updates are suspended or the licence check failed.
        return !getIsSuspended() && isLicensed;
    }

    private void transformAll() {
        final IReadWriteLock transformationsLock = this.transformationCollection.getLock();

        transformationsLock.readLock();
        try {
            for (int i = 0, size = transformationCollection.size(); i < size; i++) {
                transformationCollection.get(i).transform();
            }
        } finally {
            transformationsLock.readUnlock();
        }
    }

    private static boolean isValidSize(Size viewportSize) {
        // Rejects viewports that are empty or a single pixel; both fail the check in
        // updateRenderPassData.
        return !viewportSize.isEmpty() && !viewportSize.isOnePixelSize();
    }

    private static boolean isValidCalculator(ICoordinateCalculator calculator) {
        // A dimension of 0 or 1 is rejected along with a null calculator.
        return calculator != null && calculator.getViewportDimension() > 1;
    }

    private void updateAxes(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState) {
        // When an axis is replaced, both the old and the new axis get notified
        if (xAxis != this.xAxis) {
            renderPassState.notifyDataRangeChanged(this.xAxis);
            this.xAxis = xAxis;
            renderPassState.notifyDataRangeChanged(this.xAxis);
        }

        if (yAxis != this.yAxis) {
            renderPassState.notifyDataRangeChanged(this.yAxis);
            this.yAxis = yAxis;
            renderPassState.notifyDataRangeChanged(this.yAxis);
        }


        // In case data was changed - update ranges.
        if (dataChanged) {
            // The finally block clears the flag even if a notification throws, so the same change
            // is not reported again on every pass.
            try {
                renderPassState.notifyDataRangeChanged(this.xAxis);
                renderPassState.notifyDataRangeChanged(this.yAxis);
            } finally {
                dataChanged = false;
            }
        }
    }

    /**
     * Listeners run while this object's monitor is held, so adding or removing listeners from
     * another thread waits until notification ends.
     */
    private synchronized void notifyListeners(final ArrayList<RenderableSeriesChangeListener> listeners) {
        for (int i = 0, size = listeners.size(); i < size; i++) {
            listeners.get(i).onRenderableSeriesChanged(this);
        }
    }

    /**
     * Stores the Credentials check result on the series it validates; any other object passed in
     * is left alone.
     */
    private static final class LicenseValidator extends Credentials implements ILicenseProvider {

        @Override
        public void validate(final Object provider) {
            if (provider instanceof BaseRenderableSeries) {
                ((BaseRenderableSeries) provider).isLicensed = isLicenseValid();
            }
        }
    }
}
