/*
 * Shows one floating tooltip box for the series under a touch point. A projection collection maps
 * each observed series to its series tooltip, and its observer moves tooltips in and out of the
 * container inflated in attachTo. On each touch update every tooltip's series is hit-tested under
 * its read locks, and each hit is written into the container. The container is shown only when at
 * least one series is hit, and it is then placed at the touch point according to the chosen
 * corner. The TooltipLayout keeps the box inside the surface, and the container and layout exist
 * only between attachTo and detach.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.Guard;

public class TooltipBehavior<T extends IChartModifier> extends TooltipBehaviorBase<T> {

    /**
     * Layout resource inflated by createTooltip; its root view must implement ITooltipContainer.
     */
    private final int layoutResId;
    /**
     * Reused for every hit test, so each series overwrites the previous result before it is read.
     */
    private final HitTestInfo hitTestInfo = new HitTestInfo();
    /**
     * Mirrors the observed series: each series is mapped through the base class's func to its
     * tooltip.
     */
    private final ProjectionCollection<ISeriesTooltip, IRenderableSeries> tooltips;

    /**
     * tooltipParams is changed by positionTooltip on every update; surfaceParams makes the
     * TooltipLayout fill the modifier surface.
     */
    private CanvasLayout.LayoutParams tooltipParams, surfaceParams;
    private ITooltipContainer tooltipContainer;
    private TooltipLayout tooltipLayout;
    private TooltipPosition tooltipPosition;

    public TooltipBehavior(Class<T> modifierType, int tooltipLayoutId) {
        super(modifierType);

        this.layoutResId = tooltipLayoutId;

        tooltipParams = new CanvasLayout.LayoutParams(CanvasLayout.LayoutParams.WRAP_CONTENT, CanvasLayout.LayoutParams.WRAP_CONTENT);
        surfaceParams = new CanvasLayout.LayoutParams(CanvasLayout.LayoutParams.MATCH_PARENT, CanvasLayout.LayoutParams.MATCH_PARENT);

        tooltips = new ProjectionCollection<>(this);
        tooltipPosition = TooltipPosition.TopRight;

        // Keeps container membership in step with the series list; it uses tooltipContainer, which
        // is created only in attachTo, and removes old tooltips from the container before
        // detaching them.
        tooltips.addObserver(new ICollectionObserver<ISeriesTooltip>() {
            @Override
            public void onCollectionChanged(ObservableCollection<ISeriesTooltip> sender, CollectionChangedEventArgs<ISeriesTooltip> args) throws Exception {
                for (ISeriesTooltip oldItem : args.getOldItems()) {
                    oldItem.removeFrom(tooltipContainer);
                    oldItem.detach();
                }

                for (ISeriesTooltip newItem : args.getNewItems()) {
                    newItem.attachTo(services);
                    newItem.placeInto(tooltipContainer);
                }

                tooltipContainer.requestLayout();
                tooltipContainer.invalidate();
            }
        });
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    public void setTooltipPosition(TooltipPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    @Override
    public void onBeginUpdate(PointF point, boolean inDragMode) {
        super.onBeginUpdate(point, inDragMode);
        // Runs a full update straight away, so the tooltip appears on the first touch and not only
        // after the pointer moves.
        onUpdate(point, inDragMode);
    }

    @Override
    public void onUpdate(PointF point, boolean inDragMode) {
        super.onUpdate(point, inDragMode);

        // The container and layout exist only while attached, so updates are ignored when detached
        // or disabled.
        if ((!isAttached()) || (!getIsEnabled())) {
            return;
        }

        // Hit testing decides which tooltips are shown first; positioning then changes the params
        // the container already holds, which is why layout is requested afterwards.
        updateTooltip(point.x, point.y);
        positionTooltip(point);

        tooltipContainer.requestLayout();
        tooltipContainer.invalidate();
    }

    @Override
    public void onEndUpdate(PointF point, boolean inDragMode) {
        super.onEndUpdate(point, inDragMode);
        // Clears every series tooltip and removes the container from the layout when the touch
        // ends.
        clearTooltips();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // The container only exists between attachTo and detach.
        if (isAttached()) {
            tooltipContainer.applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // parentSurface is available only after super.attachTo, so these reads must follow it.
        final Context context = parentSurface.getContext();
        final IViewContainer modifierLayer = parentSurface.getModifierSurface();

        tooltipLayout = createTooltipLayout(context);
        tooltipContainer = createTooltip(context);

        // Registered so other components can look the container up through the service container;
        // detach deregisters it.
        services.registerService(ITooltipContainer.class, tooltipContainer);

        // The layout fills the modifier layer; the container itself is added into it only by
        // showTooltip.
        modifierLayer.safeAdd(tooltipLayout, surfaceParams);
        tooltipContainer.setLayoutParams(tooltipParams);
    }

    @Override
    public void detach() {
        // Order matters: the container is removed while tooltipLayout and tooltipContainer are
        // still set, before both fields are nulled below.
        hideTooltip();

        services.deregisterService(ITooltipContainer.class);

        modifier.getModifierSurface().safeRemove(tooltipLayout);
        super.detach();

        tooltipLayout = null;
        tooltipContainer = null;
    }

    @Override
    public void clear() {
        super.clear();
        clearTooltips();
    }

    /**
     * Default hit test: each series tests the exact touch coordinates.
     */
    protected void updateTooltip(float x, float y) {
        updateTooltip(new Action2<IRenderableSeries, HitTestInfo>() {
            @Override
            public void execute(IRenderableSeries series, HitTestInfo info) {
                series.hitTest(info, x, y);
            }
        });
    }

    @Override
    protected void onObservableSeriesDrasticallyChanged() {
        // Re-sourcing the projection fires the observer above, so tooltips of old series are
        // removed and detached and the new ones attached.
        tooltips.setSourceCollection(getObservableSeries());
    }

    protected ITooltipContainer createTooltip(Context context) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View inflatedTooltipView = inflater.inflate(layoutResId, null);
        // The inflated root is returned as ITooltipContainer through Guard.instanceOf, so the
        // layout's root view must implement that interface.
        return Guard.instanceOf(inflatedTooltipView, ITooltipContainer.class);
    }

    protected TooltipLayout createTooltipLayout(Context context) {
        return new TooltipLayout(context);
    }

    private void hideTooltip() {
        tooltipLayout.safeRemove(tooltipContainer.getView());
        tooltipLayout.postInvalidate();
    }

    private void showTooltip() {
        tooltipLayout.safeAdd(tooltipContainer.getView());
    }

    /**
     * Clears each series tooltip's content, then takes the container off screen.
     */
    private void clearTooltips() {
        for (ISeriesTooltip seriesTooltip : tooltips) {
            seriesTooltip.clear();
        }

        hideTooltip();
    }

    /**
     * Shared pass for any hit-test strategy. With no tooltips the container is hidden. Otherwise
     * the container is emptied, and each tooltip is either placed again with fresh hit data or
     * removed and cleared. The box is shown only if some series was hit; with three series where
     * only the second is hit, one tooltip is placed and the box is shown.
     */
    protected final void updateTooltip(Action2<IRenderableSeries, HitTestInfo> hitTest) {
        if (tooltips.isEmpty()) {
            hideTooltip();
            return;
        }

        tooltipContainer.clear();

        boolean atTooltipActive = false;
        final int size = tooltips.size();

        for (int i = 0; i < size; i++) {
            final ISeriesTooltip tooltip = tooltips.get(i);
            final IRenderableSeries series = tooltip.getRenderableSeries();

            // Series that are null, outside the source mode or without data drop their tooltip
            // without taking any lock.
            if (!isSeriesValid(series)) {
                tooltip.removeFrom(tooltipContainer);
                tooltip.clear();
                continue;
            }

            final IReadWriteLock dataSeriesLock = series.getDataSeriesLock();
            final IReadWriteLock renderPassDataLock =  series.getRenderPassDataLock();

            // Both read locks are held through the hit test and the tooltip update so the data
            // cannot change between them; they are released in reverse order in finally, even if
            // the hit test throws.
            dataSeriesLock.readLock();
            renderPassDataLock.readLock();

            final boolean isHit;
            try {
                hitTest.execute(series, hitTestInfo);
                isHit = isHitPointValid(hitTestInfo);
                if (isHit) {
                    tooltip.update(hitTestInfo, getUseInterpolation());
                    tooltip.placeInto(tooltipContainer);
                    tooltip.requestLayout();
                    tooltip.invalidate();
                }
            } finally {

                renderPassDataLock.readUnlock();
                dataSeriesLock.readUnlock();
            }

            if (isHit) {
                atTooltipActive = true;
            } else {
                // Misses are removed and cleared only after the locks are released.
                tooltip.removeFrom(tooltipContainer);
                tooltip.clear();
            }
        }

        if (atTooltipActive) {
            showTooltip();
        } else {
            hideTooltip();
        }
    }

    private void positionTooltip(PointF point) {
        // These starting alignment values apply to any position not listed below. TopRight zeroes
        // only xAlign, BottomLeft only yAlign, and BottomRight zeroes both.
        int xAlign = 2, yAlign = 8;

        switch (tooltipPosition) {
            case BottomRight:
                xAlign = 0;
                yAlign = 0;
                break;

            case BottomLeft:
                yAlign = 0;
                break;

            case TopRight:
                xAlign = 0;
                break;

            default:
                break;
        }

        // The touch point is truncated to whole pixels and handed to the params with the
        // alignment; TooltipLayout then adds the offset and clamping.
        tooltipParams.setLeftWithAlignment((int)point.x, xAlign);
        tooltipParams.setTopWithAlignment((int)point.y, yAlign);
    }

    /**
     * Host view filling the modifier surface that keeps the tooltip box beside the cursor and
     * inside its bounds.
     */
    protected static class TooltipLayout extends CanvasViewContainer {
        public TooltipLayout(Context context) {
            super(context);
        }

        @Override
        protected void layoutChildAt(View view, int l, int t, int r, int b) {
            final int width = view.getMeasuredWidth();

            // The box starts CURSOR_XY_OFFSET to the right of the given left edge; the vertical
            // position starts unchanged.
            float newL = l + CURSOR_XY_OFFSET;
            float newR = r + CURSOR_XY_OFFSET;
            float newT = t;
            float newB = b;

            // X
            if (newR > getWidth()) {
                // Flips the box left when it would overflow on the right. For example, l=100,
                // r=180, width 80 and container width 170 give newR=186, so both edges shift by
                // 80+12=92 to 14..94, which ends 6 pixels left of the original left edge.
                newL -= width + 2 * CURSOR_XY_OFFSET;
                newR -= width + 2 * CURSOR_XY_OFFSET;
            }

            // Y
            final int h = getHeight();

            // Shifts up by the overflow past the bottom, keeping the height.
            if (newB > h) {
                final float offsetY = newB - h;

                newT -= offsetY;
                newB -= offsetY;
            }

            // Checked after the bottom shift, so a box taller than the container ends with its top
            // at 0 and overflows at the bottom.
            if (newT < 0) {
                final float offsetY = -newT;

                newT += offsetY;
                newB += offsetY;
            }

            super.layoutChildAt(view, (int)newL, (int)newT, (int)newR, (int)newB);
        }
    }
}
