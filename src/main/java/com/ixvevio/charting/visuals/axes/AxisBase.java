/*
 * Provides the shared behaviour of a chart axis. It holds placement, orientation, title margins
 * and visibility, and owns pluggable collaborators: an axis renderer, grid-lines renderer, title
 * renderer, layout manager, info provider and range calculation helper, which it attaches and
 * detaches along with itself. Setting changes mark renderers and providers dirty and, unless
 * updates are suspended, ask the parent surface to redraw. A pass runs updateAxisMeasurements to
 * refresh providers and measure, then update to lay out renderers, then the onDraw overloads.
 * Layout changes rebuild axisParams under a write lock and derive a new coordinate calculator and
 * interactivity helper, which scroll and zoom use on a cloned visible range before animating to
 * it.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.IRangeCalculationHelper;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

import java.util.Map;
import java.util.Objects;

/**
 * The type parameter is the coordinate value type of the axis range; the range calculation helper
 * shares it, so its data, maximum and windowed ranges come back in that type.
 */
public abstract class AxisBase<TCoordinateType extends Comparable<TCoordinateType>>
        extends AxisCore<TCoordinateType>
        implements IIxveVioSurfaceProvider, IAxis {
    /**
     * Id every axis carries until setAxisId changes it. setAxisId compares with Objects.equals, so
     * setting an equal id again does nothing.
     */
    public static final String DEFAULT_AXIS_ID = "DefaultAxisId";
    /**
     * Default tick label style: gravity centred on both axes, with the four integer arguments
     * passed unchanged to AxisTickLabelStyle.
     */
    public static final AxisTickLabelStyle DEFAULT_AXIS_TICK_LABEL_STYLE = new AxisTickLabelStyle(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 5, 0, 5, 0);
    private final static boolean IS_LABEL_CULLING_ENABLED_DEFAULT_VALUE = true;
    /**
     * These properties share propertyChangeListener, so a change to any of them goes through the
     * same notification path.
     */
    protected final SmartPropertyBoolean isLabelCullingEnabledProperty = new SmartPropertyBoolean(propertyChangeListener, IS_LABEL_CULLING_ENABLED_DEFAULT_VALUE);
    protected final SmartPropertyBoolean autoFitMarginLabelsProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartProperty<AxisTickLabelStyle> axisTickLabelStyleProperty = new SmartProperty<AxisTickLabelStyle>(propertyChangeListener, DEFAULT_AXIS_TICK_LABEL_STYLE);
    protected final SmartProperty<AxisTitlePlacement> axisTitlePlacementProperty = new SmartProperty<AxisTitlePlacement>(propertyChangeListener, AxisTitlePlacement.Auto);
    protected final SmartProperty<AxisTitleOrientation> axisTitleOrientationProperty = new SmartProperty<AxisTitleOrientation>(propertyChangeListener, AxisTitleOrientation.Auto);
    protected final SmartPropertyInteger axisTitleGravityProperty = new SmartPropertyInteger(propertyChangeListener, Gravity.CENTER);

    /**
     * Unlike the other properties, the primary flag has its own listener. When the flag changes,
     * minor and major grid lines and major bands follow the new value. The invalidation runs
     * between suspendUpdates and dispose, and dispose sits in finally so the suspension token is
     * released even if applying grid visibility throws.
     */
    protected final SmartPropertyBoolean isPrimaryAxisProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            final IDisposable disposable = suspendUpdates();

            try {
                applyGridVisibility(newValue);
                invalidateElement(true);
            } finally {
                disposable.dispose();
            }
        }
    });

    /**
     * Inputs the coordinate calculator is built from. recreateCalculator writes them under
     * axisParamsLock's write lock, and the lock is exposed through getAxisParamsLock for other
     * readers.
     */
    private final AxisParams axisParams = new AxisParams();
    private final IReadWriteLock axisParamsLock = new ReadWriteLock();

    /**
     * Result of the last measure. updateAxisMeasurements fills it through the layout manager, or
     * clears it when the axis is GONE. getAxisLayoutState returns this live instance.
     */
    private final AxisLayoutState axisLayoutState = new AxisLayoutState();

    private String axisId = DEFAULT_AXIS_ID;

    private AxisAlignment axisAlignment = AxisAlignment.Auto;

    private boolean centerAxis = false;

    // 0 is the horizontal orientation
    private int orientation = 0;

    /**
     * Independent of orientation: getIsAxisFlipped is true exactly when the two disagree.
     */
    private boolean isXAxis;

    /**
     * Holds a View visibility constant. The default 0 equals View.VISIBLE, so a new axis draws its
     * labels and title.
     */
    private int visibility;

    /**
     * Set in attachTo from the service container and cleared in detach, so it is null whenever the
     * axis is not attached.
     */
    private IIxveVioSurface parentSurface;
    private final IAxisModifierSurface axisModifierSurface;

    private IAxisRenderer axisRenderer;
    private IAxisGridLinesRenderer gridLinesRenderer;
    private IAxisTitleRenderer axisTitleRenderer;
    private IAxisLayoutManager axisLayoutManager;
    protected ICoordinateCalculator currentCoordinateCalculator;
    protected IAxisInteractivityHelper currentInteractivityHelper;
    private IRangeCalculationHelper<TCoordinateType> rangeCalculationHelper;
    private IAxisInfoProvider axisInfoProvider;

    /**
     * Renderers dirty means update must lay out the renderers again. Providers dirty means
     * updateAxisMeasurements must refresh providers and measure. Only those two methods clear the
     * flags, and updateAxisMeasurements also sets the renderers flag after measuring.
     */
    protected volatile boolean isRenderersDirty = false;
    protected volatile boolean isProvidersDirty = false;

    /**
     * Current axis bounds. layoutArea mutates this instance in place and getLayoutRect hands out
     * the same object, so writes made through it bypass layoutArea's change detection and
     * onSizeChanged.
     */
    private final Rect layoutRect = new Rect();

    private int axisTitleMarginLeft;
    private int axisTitleMarginTop;
    private int axisTitleMarginRight;
    private int axisTitleMarginBottom;

    /**
     * No range calculation helper is installed here. getDataRange, getMaximumRange,
     * getWindowedYRange and onDataRangeChanged dereference it, so setRangeCalculationHelper must
     * have been called before they are used.
     */
    protected AxisBase(IRange<TCoordinateType> range, IAxisModifierSurface axisModifierSurface) {
        super(range);

        getServices().registerService(IAxis.class, this);

        Guard.notNull(axisModifierSurface, "axisModifierSurface");
        this.axisModifierSurface = axisModifierSurface;
        // The modifier surface is checked and initialised with this axis before any renderer
        // exists.
        this.axisModifierSurface.init(this);

        // The primary-flag listener handles later changes. This call applies the starting value so
        // grid visibility matches it from the start.
        applyGridVisibility(getIsPrimaryAxis());

        // Each setter calls invalidateElement. parentSurface is still null here, so these calls
        // only set the dirty flags and ask no surface to redraw.
        setAxisRenderer(new DefaultAxisRenderer());
        setGridLinesRenderer(new DefaultGridLinesRenderer());
        setAxisTitleRenderer(new DefaultAxisTitleRenderer());
        setAxisLayoutManager(new DefaultAxisLayoutManager());
        setAxisInfoProvider(new DefaultAxisInfoProvider());
    }

    /**
     * Only the layout manager, axis renderer and title renderer hear about geometry changes; the
     * grid-lines renderer is not told.
     */
    private void notifyLayoutChanged() {
        axisLayoutManager.onAxisLayoutChanged();
        axisRenderer.onAxisLayoutChanged();
        axisTitleRenderer.onAxisLayoutChanged();
    }

    /**
     * The field is copied to a local once, so the null check and the call see the same reference
     * even if detach clears the field in between.
     */
    private void invalidateParentSurface() {
        final IInvalidatableElement surface = parentSurface;
        if (surface != null) {
            surface.invalidateElement();
        }
    }

    /**
     * Drawing needs both conditions: no suspension, and drawing enabled in the base type.
     */
    private boolean isDrawable() {
        return !getIsSuspended() && isDrawingEnabled();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // The container must provide an IIxveVioSurface, because it is dereferenced at once.
        parentSurface = services.getService(IIxveVioSurface.class);

        parentSurface.addAxisModifierSurface(axisModifierSurface);

        // The theme is applied before the collaborators are attached. If the surface's theme has
        // no provider, the current styling is left as it is.
        final IThemeProvider provider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        if (provider != null) {
            applyThemeProvider(provider);
        }

        // Collaborators are attached only after the base attach and the parentSurface assignment
        // are done. detach reverses this: collaborators first, then the surface link, then the
        // base.
        AxisCore.tryAttachTo(this, rangeCalculationHelper);
        AxisCore.tryAttachTo(this, axisInfoProvider);
        AxisCore.tryAttachTo(this, axisRenderer);
        AxisCore.tryAttachTo(this, axisTitleRenderer);
        AxisCore.tryAttachTo(this, gridLinesRenderer);
        AxisCore.tryAttachTo(this, axisLayoutManager);
    }

    /**
     * Distance from the series area's edge to the axis's edge, measured along the axis direction.
     * Example: a horizontal axis with left 120 in a series area with left 100 gives 20. The result
     * is 0 when not attached or when there is no series area.
     */
    protected int calculateAxisOffset() {
        if (isAttached()) {
            final ILayoutable surfaceLayoutable = parentSurface.getRenderableSeriesArea();
            if (surfaceLayoutable != null) {
                final Rect surfaceLayoutRect = surfaceLayoutable.getLayoutRect();
                final Rect axisRect = layoutRect;
                return (isHorizontalAxis() ? axisRect.left - surfaceLayoutRect.left : axisRect.top - surfaceLayoutRect.top);
            }
        }
        return 0;
    }

    /**
     * Uses the axis's own length. If that is 0, for example before the first layout, it falls back
     * to the series area's width or height. Example: a vertical axis of height 0 over a series
     * area 600 high gives 600. The result stays 0 if neither exists.
     */
    protected int calculateAxisViewportDimension() {
        final boolean horizontalAxis = isHorizontalAxis();
        int viewportDimension = (horizontalAxis ? getLayoutWidth() : getLayoutHeight());

        if (viewportDimension == 0 && parentSurface != null) {
            final ILayoutable surfaceLayoutable = parentSurface.getRenderableSeriesArea();
            if (surfaceLayoutable != null) {
                viewportDimension = (horizontalAxis ? surfaceLayoutable.getLayoutWidth() : surfaceLayoutable.getLayoutHeight());
            }
        }

        return viewportDimension;
    }

    /**
     * Overridable factory. Both recreateCalculator and createCoordinateCalculatorFrom build their
     * calculators through it.
     */
    protected ICoordinateCalculator createCoordinateCalculator(AxisParams params, double visibleRangeMin, double visibleRangeMax) {
        return CoordinateCalculatorFactory.create(params, visibleRangeMin, visibleRangeMax);
    }

    /**
     * Builds a calculator for any valid range from the current axisParams without replacing
     * currentCoordinateCalculator. Guard rejects ranges that isValidVisibleRange refuses.
     */
    @Override
    public final ICoordinateCalculator createCoordinateCalculatorFrom(IRange visibleRange) {
        Guard.isTrue(isValidVisibleRange(visibleRange), "VisibleRange is not valid for this axis");
        return createCoordinateCalculator(axisParams, visibleRange.getMinAsDouble(), visibleRange.getMaxAsDouble());
    }

    /**
     * Overridable factory. recreateCalculator calls it with each new calculator, so the helper
     * always wraps the latest one.
     */
    protected IAxisInteractivityHelper createInteractivityHelper(ICoordinateCalculator coordinateCalculator) {
        return new CoordinateInteractivityHelper<>(coordinateCalculator);
    }

    /**
     * Dereferences parentSurface, so it must only follow a successful attachTo.
     */
    @Override
    public void detach() {
        AxisCore.tryDetachFrom(this, rangeCalculationHelper);
        AxisCore.tryDetachFrom(this, axisInfoProvider);
        AxisCore.tryDetachFrom(this, axisRenderer);
        AxisCore.tryDetachFrom(this, axisTitleRenderer);
        AxisCore.tryDetachFrom(this, gridLinesRenderer);
        AxisCore.tryDetachFrom(this, axisLayoutManager);

        parentSurface.removeAxisModifierSurface(axisModifierSurface);
        parentSurface = null;

        super.detach();
    }

    @Override
    public CharSequence formatCursorText(Comparable dataValue) {
        return getLabelProvider().formatCursorLabel(dataValue);
    }

    @Override
    public CharSequence formatText(Comparable dataValue) {
        return getLabelProvider().formatLabel(dataValue);
    }

    @Override
    public final boolean getAutoFitMarginalLabels() {
        return autoFitMarginLabelsProperty.getValue();
    }

    @Override
    public final AxisAlignment getAxisAlignment() {
        return axisAlignment;
    }

    @Override
    public final String getAxisId() {
        return axisId;
    }

    @Override
    public IAxisInfoProvider getAxisInfoProvider() {
        return axisInfoProvider;
    }

    @Override
    public final AxisLayoutState getAxisLayoutState() {
        return axisLayoutState;
    }

    @Override
    public final IAxisModifierSurface getAxisModifierSurface() {
        return axisModifierSurface;
    }

    /**
     * Offset and viewport dimension are the values captured by the last recreateCalculator, not
     * recalculated from the current layout.
     */
    @Override
    public final int getAxisOffset() {
        return axisParams.offset;
    }

    @Override
    public final IReadWriteLock getAxisParamsLock() {
        return axisParamsLock;
    }

    @Override
    public final AxisTickLabelStyle getAxisTickLabelStyle() {
        return axisTickLabelStyleProperty.getValue();
    }

    @Override
    public final int getAxisTitleGravity() {
        return axisTitleGravityProperty.getValue();
    }

    @Override
    public final int getAxisTitleMarginBottom() {
        return axisTitleMarginBottom;
    }

    @Override
    public final int getAxisTitleMarginLeft() {
        return axisTitleMarginLeft;
    }

    @Override
    public final int getAxisTitleMarginRight() {
        return axisTitleMarginRight;
    }

    @Override
    public final int getAxisTitleMarginTop() {
        return axisTitleMarginTop;
    }

    @Override
    public final AxisTitleOrientation getAxisTitleOrientation() {
        return axisTitleOrientationProperty.getValue();
    }

    @Override
    public final AxisTitlePlacement getAxisTitlePlacement() {
        return axisTitlePlacementProperty.getValue();
    }

    @Override
    public final int getAxisViewportDimension() {
        return axisParams.viewportDimension;
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect rectOut, IHitTestable relativeTo) {
        return axisModifierSurface.getBoundsRelativeTo(rectOut, relativeTo);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF rectOut, IHitTestable relativeTo) {
        return axisModifierSurface.getBoundsRelativeTo(rectOut, relativeTo);
    }

    @Override
    public final Context getContext() {
        return axisModifierSurface.getContext();
    }

    @Override
    public final ICoordinateCalculator getCurrentCoordinateCalculator() {
        return currentCoordinateCalculator;
    }

    @Override
    public final IAxisInteractivityHelper getCurrentInteractivityHelper() {
        return currentInteractivityHelper;
    }

    /**
     * Delegates to the range calculation helper. verifyCategories is passed through unchanged.
     */
    @Override
    public IRange<TCoordinateType> getDataRange(boolean verifyCategories) {
        return rangeCalculationHelper.getDataRange(verifyCategories);
    }

    @Override
    public final IRange<TCoordinateType> getDataRange() {
        return getDataRange(false);
    }

    /**
     * Example: orientation 0 (horizontal) with isXAxis false gives true, a horizontal Y axis. A
     * vertical X axis is flipped too.
     */
    @Override
    public final boolean getIsAxisFlipped() {
        final boolean isHorizontal = isHorizontalAxis();
        return isHorizontal != isXAxis;
    }

    @Override
    public final boolean getIsLabelCullingEnabled() {
        return isLabelCullingEnabledProperty.getValue();
    }

    @Override
    public final boolean getIsPrimaryAxis() {
        return isPrimaryAxisProperty.getValue();
    }

    @Override
    public final int getLayoutHeight() {
        return layoutRect.height();
    }

    @Override
    public final Rect getLayoutRect() {
        return layoutRect;
    }

    @Override
    public final int getLayoutWidth() {
        return layoutRect.width();
    }

    @Override
    public final IRange<TCoordinateType> getMaximumRange() {
        return getMaximumRange(false);
    }

    /**
     * The helper's range has tryApplyVisibleRangeLimitTo applied to it in place before it is
     * returned.
     */
    @Override
    public final IRange<TCoordinateType> getMaximumRange(boolean verifyCategories) {
        final IRange<TCoordinateType> range = rangeCalculationHelper.getMaximumRange(verifyCategories);
        tryApplyVisibleRangeLimitTo(range);
        return range;
    }

    @Override
    public final int getOrientation() {
        return orientation;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final android.view.View getView() {
        return axisModifierSurface.getView();
    }

    @Override
    public final int getVisibility() {
        return visibility;
    }

    /**
     * As with the maximum range, the visible range limit is applied to the helper's result in
     * place.
     */
    @Override
    public final IRange<TCoordinateType> getWindowedYRange(Map<String, ICoordinateCalculator> calculatorMap) {
        final IRange<TCoordinateType> range = rangeCalculationHelper.getWindowedYRange(calculatorMap);
        tryApplyVisibleRangeLimitTo(range);
        return range;
    }

    /**
     * Builds the AxisInfo for the given value through AxisInfo.obtain, passing this axis along
     * with the value.
     */
    @Override
    public AxisInfo hitTest(Comparable dataValue) {
        return AxisInfo.obtain(this, dataValue);
    }

    /**
     * The flags are OR-ed in before the suspension check, so a request made while suspended is
     * still remembered and handled by the next update. Passing false never clears an earlier true;
     * it only asks for a redraw.
     */
    @Override
    public void invalidateElement(boolean refreshMeasurements) {
        isRenderersDirty |= refreshMeasurements;
        isProvidersDirty |= refreshMeasurements;

        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine("Axis", "IsSuspended=true. Ignoring InvalidateElement() call");
            return;
        }

        invalidateParentSurface();
    }

    @Override
    public final boolean isCenterAxis() {
        return centerAxis;
    }

    @Override
    public boolean isCategoryAxis() {
        return false;
    }

    @Override
    public final boolean isHorizontalAxis() {
        return orientation == 0;
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y) {
        return axisModifierSurface.isPointWithinBounds(x, y);
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo) {
        return axisModifierSurface.isPointWithinBounds(x, y, relativeTo);
    }

    @Override
    public final boolean isXAxis() {
        return isXAxis;
    }

    /**
     * Acts only when some edge differs, so laying out the same rect again does not rebuild the
     * calculator. A pure move with the same size still calls onSizeChanged, which matters because
     * the axis offset depends on position. The old size is read before set overwrites it.
     */
    @Override
    public void layoutArea(int left, int top, int right, int bottom) {
        if (layoutRect.left != left
                || layoutRect.top != top
                || layoutRect.right != right
                || layoutRect.bottom != bottom) {
            final int lastLayoutWidth = layoutRect.width();
            final int lastLayoutHeight = layoutRect.height();

            layoutRect.set(left, top, right, bottom);

            axisModifierSurface.layoutArea(left, top, right, bottom);

            onSizeChanged(layoutRect.width(), layoutRect.height(), lastLayoutWidth, lastLayoutHeight);
        }
    }

    /**
     * The base type handles the change first, then the range calculation helper is told.
     */
    @Override
    public void onDataRangeChanged() {
        super.onDataRangeChanged();

        rangeCalculationHelper.onDataRangeChanged();
    }

    /**
     * The axis line, labels and title draw only when VISIBLE; INVISIBLE and GONE both skip them.
     */
    @Override
    public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
        if (isDrawable()) {
            if (visibility == View.VISIBLE) {
                axisRenderer.onDraw(renderContext, assetManager);
                axisTitleRenderer.onDraw(renderContext, assetManager);
            }
        }
    }

    /**
     * Grid lines draw for each layer whatever the visibility is, and are held back only by
     * suspension or disabled drawing.
     */
    @Override
    public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers operationLayer) {
        if (isDrawable()) {
            gridLinesRenderer.onDraw(renderContext, assetManager, operationLayer);
        }
    }

    /**
     * All three renderers are told before a full invalidation asks for new measurements and
     * layout.
     */
    @Override
    public void onRenderSurfaceChanged() {
        axisRenderer.onRenderSurfaceChanged();
        axisTitleRenderer.onRenderSurfaceChanged();
        gridLinesRenderer.onRenderSurfaceChanged();

        invalidateElement(true);
    }

    /**
     * The calculator is rebuilt because viewport dimension and offset both come from layoutRect.
     */
    protected void onSizeChanged(int width, int height, int lastWidth, int lastHeight) {
        recreateCalculator();

        invalidateElement(true);
    }

    /**
     * Runs from updateAxisMeasurements only while providers are dirty. Subclasses that override it
     * decide whether the tick and label providers are still updated.
     */
    protected void onUpdateMeasure() {
        getTickProvider().update();
        getLabelProvider().update();
    }

    /**
     * The params are rebuilt under the write lock. The calculator and interactivity helper are
     * then built from the visible range after unlocking, and both fields are replaced together so
     * they stay paired.
     */
    @Override
    protected final void recreateCalculator() {
        axisParamsLock.writeLock();
        try {
            updateAxisParams(axisParams);
        } finally {
            axisParamsLock.writeUnlock();
        }

        final IRange visibleRange = getVisibleRange();
        currentCoordinateCalculator = createCoordinateCalculator(axisParams, visibleRange.getMinAsDouble(), visibleRange.getMaxAsDouble());
        currentInteractivityHelper = createInteractivityHelper(currentCoordinateCalculator);
    }

    /**
     * Scrolls with no animation by passing a duration of 0.
     */
    @Override
    public final void scroll(float deltaPixels, ClipMode clipMode) {
        scroll(deltaPixels, clipMode, 0);
    }

    /**
     * Works on a clone, so the live visible range stays unchanged until animateVisibleRangeTo.
     * Clipping to the maximum range happens only when clipMode is not None. The visible range
     * limit is applied last, so it has the final say over clipping.
     */
    @Override
    public final void scroll(float deltaPixels, ClipMode clipMode, long animationDuration) {
        final IAxisInteractivityHelper interactivityHelper = getCurrentInteractivityHelper();

        final IRange<TCoordinateType> newFullVisibleRange = RangeFactory.clone(getVisibleRange());
        interactivityHelper.scroll(newFullVisibleRange, deltaPixels);
        if (clipMode != ClipMode.None) {
            interactivityHelper.clipRange(newFullVisibleRange, getMaximumRange(), clipMode);
        }

        tryApplyVisibleRangeLimitTo(newFullVisibleRange);

        animateVisibleRangeTo(newFullVisibleRange, animationDuration);
    }

    @Override
    public final void setAutoFitMarginalLabels(boolean autoFitMarginalLabels) {
        autoFitMarginLabelsProperty.setStrongValue(autoFitMarginalLabels);
    }

    /**
     * The alignment is compared by identity. The centre flag has not changed, so it is passed as
     * both old and new.
     */
    @Override
    public final void setAxisAlignment(AxisAlignment axisAlignment) {
        final AxisAlignment oldAxisAlignment = this.axisAlignment;
        if (oldAxisAlignment == axisAlignment) {
            return;
        }

        this.axisAlignment = axisAlignment;

        updatePlacement(oldAxisAlignment, centerAxis, axisAlignment, centerAxis);
    }

    @Override
    public final void setAxisId(String axisId) {
        if (Objects.equals(this.axisId, axisId)) {
            return;
        }

        this.axisId = axisId;

        invalidateElement(true);
    }

    /**
     * Unlike the renderer and layout manager setters, this one has no null guard, and it calls the
     * no-argument invalidateElement.
     */
    @Override
    public void setAxisInfoProvider(IAxisInfoProvider value) {
        final IAxisInfoProvider oldValue = axisInfoProvider;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        axisInfoProvider = value;

        AxisCore.tryAttachTo(this, axisInfoProvider);

        invalidateElement();
    }

    /**
     * Same pattern as the other collaborator setters: a repeat of the same instance does nothing,
     * the old value is detached before the new one is stored and attached, and measurements are
     * then requested.
     */
    protected final void setAxisLayoutManager(IAxisLayoutManager value) {
        Guard.notNull(value, "AxisLayoutManager should be not null");

        final IAxisLayoutManager oldValue = axisLayoutManager;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        axisLayoutManager = value;

        AxisCore.tryAttachTo(this, axisLayoutManager);

        invalidateElement(true);
    }

    protected final void setAxisRenderer(IAxisRenderer value) {
        Guard.notNull(value, "AxisRenderer should be not null");

        final IAxisRenderer oldValue = axisRenderer;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        axisRenderer = value;

        AxisCore.tryAttachTo(this, axisRenderer);

        invalidateElement(true);
    }

    @Override
    public final void setAxisTickLabelStyle(AxisTickLabelStyle value) {
        axisTickLabelStyleProperty.setStrongValue(value);
    }

    @Override
    public final void setAxisTitleGravity(int value) {
        axisTitleGravityProperty.setStrongValue(value);
    }

    /**
     * Deprecated alias that sets all four axis title margins to one value.
     */
    @Override
    @Deprecated
    public final void setMargins(int margin) {
        setAxisTitleMargins(margin, margin, margin, margin);
    }

    @Override
    public final void setAxisTitleMargins(int margin) {
        setAxisTitleMargins(margin, margin, margin, margin);
    }

    /**
     * There is no equality check, so every call notifies layout and invalidates, even when the
     * margins are unchanged.
     */
    @Override
    public final void setAxisTitleMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        axisTitleMarginLeft = marginLeft;
        axisTitleMarginTop = marginTop;
        axisTitleMarginRight = marginRight;
        axisTitleMarginBottom = marginBottom;

        notifyLayoutChanged();

        invalidateElement(true);
    }

    @Override
    public final void setAxisTitleOrientation(AxisTitleOrientation value) {
        axisTitleOrientationProperty.setStrongValue(value);
    }

    @Override
    public final void setAxisTitlePlacement(AxisTitlePlacement value) {
        axisTitlePlacementProperty.setStrongValue(value);
    }

    protected final void setAxisTitleRenderer(IAxisTitleRenderer value) {
        Guard.notNull(value, "AxisTitleRenderer should be not null");

        final IAxisTitleRenderer oldValue = axisTitleRenderer;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        axisTitleRenderer = value;

        AxisCore.tryAttachTo(this, axisTitleRenderer);

        invalidateElement(true);
    }

    protected final void setGridLinesRenderer(IAxisGridLinesRenderer value) {
        Guard.notNull(value, "GridLinesRenderer should be not null");

        final IAxisGridLinesRenderer oldValue = gridLinesRenderer;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        gridLinesRenderer = value;

        AxisCore.tryAttachTo(this, gridLinesRenderer);

        invalidateElement(true);
    }

    /**
     * This runs only when the flag really changes, so the old centre state is always the negation
     * of the new one.
     */
    @Override
    public final void setIsCenterAxis(boolean value) {
        if (centerAxis == value) {
            return;
        }

        centerAxis = value;

        updatePlacement(axisAlignment, !value, axisAlignment, value);
    }

    @Override
    public final void setIsLabelCullingEnabled(boolean value) {
        isLabelCullingEnabledProperty.setStrongValue(value);
    }

    @Override
    public final void setIsPrimaryAxis(boolean value) {
        isPrimaryAxisProperty.setStrongValue(value);
    }

    /**
     * Unlike setOrientation, this has no early return, so setting the same value still relays out
     * and rebuilds the calculator. The field is written before recreateCalculator copies it into
     * axisParams.
     */
    @Override
    public final void setIsXAxis(boolean value) {
        isXAxis = value;

        notifyLayoutChanged();
        recreateCalculator();

        invalidateElement(true);
    }

    @Override
    @Deprecated
    public final void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        setAxisTitleMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Collaborators are notified before the calculator is rebuilt, and the rebuild reads the new
     * orientation through isHorizontalAxis.
     */
    @Override
    public final void setOrientation(int value) {
        if (orientation == value) {
            return;
        }

        orientation = value;

        notifyLayoutChanged();
        recreateCalculator();

        invalidateElement(true);
    }

    /**
     * Installs the helper behind the data, maximum and windowed range queries, with the same
     * detach, store, attach and invalidate sequence as the other collaborator setters.
     */
    protected final void setRangeCalculationHelper(IRangeCalculationHelper<TCoordinateType> value) {
        Guard.notNull(value, "RangeCalculationHelper should be not null");

        final IRangeCalculationHelper<TCoordinateType> oldValue = rangeCalculationHelper;
        if (oldValue == value) {
            return;
        }

        AxisCore.tryDetachFrom(this, oldValue);

        rangeCalculationHelper = value;

        AxisCore.tryAttachTo(this, rangeCalculationHelper);

        invalidateElement(true);
    }

    @Override
    public final void setVisibility(int value) {
        if (visibility == value) {
            return;
        }

        visibility = value;

        // This forwards to the modifier surface and requests a new measurement. The new value
        // takes effect in the next measure, update and draw passes, which all read this field.
        axisModifierSurface.setVisibility(value);

        invalidateElement(true);
    }

    @Override
    public final boolean translatePoint(PointF point, IHitTestable relativeTo) {
        return axisModifierSurface.translatePoint(point, relativeTo);
    }

    /**
     * Does nothing unless the renderers are dirty. Axis and title layout is skipped for GONE, but
     * grid lines are still laid out against the pass's viewport size. The flag is cleared in
     * finally, so a layout that throws is not retried until the next invalidation.
     */
    @Override
    public final void update(IAssetManager2D assetManager, RenderPassState renderPassState) {
        if (isRenderersDirty) {
            try {
                if (visibility != View.GONE) {
                    axisLayoutManager.onLayout(assetManager, axisRenderer, axisTitleRenderer);
                }

                final Size viewportSize = renderPassState.getViewportSize();
                gridLinesRenderer.onLayout(assetManager, viewportSize.width, viewportSize.height);
            } finally {
                isRenderersDirty = false;
            }
        }
    }

    /**
     * The providers flag is cleared even if the refresh throws. After a measure the renderers are
     * marked dirty so the next update lays them out. A GONE axis instead has its layout state
     * cleared and leaves the renderers flag as it was.
     */
    @Override
    public final void updateAxisMeasurements() {
        if (isProvidersDirty) {
            try {
                onUpdateMeasure();
            } finally {
                isProvidersDirty = false;
            }

            if (visibility != View.GONE) {
                try {
                    axisLayoutManager.measure(axisRenderer, axisTitleRenderer, axisLayoutState);
                } finally {
                    isRenderersDirty = true;
                }
            } else {
                axisLayoutState.clear();
            }
        }
    }

    /**
     * Overridable. recreateCalculator calls it while holding the write lock. The viewport
     * dimension and offset read layoutRect and parentSurface, so they reflect the layout at call
     * time.
     */
    protected void updateAxisParams(AxisParams axisParams) {
        axisParams.flipCoordinates = getFlipCoordinates();
        axisParams.isXAxis = isXAxis();
        axisParams.isHorizontalAxis = isHorizontalAxis();
        axisParams.viewportDimension = calculateAxisViewportDimension();
        axisParams.offset = calculateAxisOffset();
    }

    /**
     * Only the tick coordinates provider is refreshed here; the tick and label providers are
     * refreshed in onUpdateMeasure.
     */
    @Override
    public void updateCore(RenderPassState renderPassState) {
        getTickCoordinatesProvider().update();
    }

    @Override
    public final void zoom(float zoomDeltaFactor, float pivotPoint) {
        zoom(zoomDeltaFactor, pivotPoint, 0);
    }

    /**
     * Same clone, limit and animate sequence as scroll, but with no clipping against the maximum
     * range.
     */
    @Override
    public final void zoom(float zoomDeltaFactor, float pivotPoint, long animationDuration) {
        final IAxisInteractivityHelper interactivityHelper = getCurrentInteractivityHelper();

        final IRange<TCoordinateType> newFullVisibleRange = RangeFactory.clone(getVisibleRange());
        interactivityHelper.zoom(newFullVisibleRange, zoomDeltaFactor, pivotPoint);

        tryApplyVisibleRangeLimitTo(newFullVisibleRange);

        animateVisibleRangeTo(newFullVisibleRange, animationDuration);
    }

    @Override
    public final void zoomBy(double minPercentage, double maxPercentage) {
        zoomBy(minPercentage, maxPercentage, 0);
    }

    /**
     * Same sequence as zoom. The interactivity helper receives the two percentages unchanged and
     * adjusts the cloned range.
     */
    @Override
    public final void zoomBy(double minPercentage, double maxPercentage, long animationDuration) {
        final IAxisInteractivityHelper interactivityHelper = getCurrentInteractivityHelper();

        final IRange<TCoordinateType> newFullVisibleRange = RangeFactory.clone(getVisibleRange());
        interactivityHelper.zoomBy(newFullVisibleRange, minPercentage, maxPercentage);

        tryApplyVisibleRangeLimitTo(newFullVisibleRange);

        animateVisibleRangeTo(newFullVisibleRange, animationDuration);
    }

    /**
     * One flag drives three properties at once: minor grid lines, major grid lines and major
     * bands.
     */
    private void applyGridVisibility(boolean value) {
        drawMinorGridLinesProperty.setWeakValue(value);
        drawMajorGridLinesProperty.setWeakValue(value);
        drawMajorBandsProperty.setWeakValue(value);
    }

    /**
     * The layout manager is notified and the calculator rebuilt only when attached and the surface
     * has a layout manager. Collaborator notification and invalidation happen in every case,
     * including before attachment.
     */
    private void updatePlacement(AxisAlignment oldAlignment, boolean oldIsCenterAxis, AxisAlignment newAlignment, boolean newIsCenterAxis) {
        final IIxveVioSurface surface = parentSurface;
        if (surface != null) {
            final ILayoutManager layoutManager = surface.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onAxisPlacementChanged(this, oldAlignment, oldIsCenterAxis, newAlignment, newIsCenterAxis);
                recreateCalculator();
            }
        }

        notifyLayoutChanged();

        invalidateElement(true);
    }
}
