/*
 * Draws tooltips for several vertical slices at once; each slice holds a touch coordinate and its
 * own projection of tooltips, one per observed series. On each touch update every slice takes the
 * touch point and runs a vertical-slice hit test on each valid series under its read locks. Hits
 * are placed into a shared overlay view and positioned at the slice coordinate, and misses are
 * removed. The overlay clamps tooltip boxes to its bounds and draws the in-bounds tooltip overlays
 * of every slice. It exists only between attachTo and detach, and slices are emptied when the
 * touch ends or the behavior is cleared.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.Guard;

import java.util.ArrayList;

public abstract class VerticalSliceBehaviorBase<T extends IChartModifier> extends TooltipBehaviorBase<T> implements Func1<IRenderableSeries, ISeriesTooltip> {

    /**
     * Public so callers can add or remove slices; the behavior walks this list on every update,
     * theme change and draw.
     */
    public final ObservableCollection<Slice> slices = new ObservableCollection<>();

    private CanvasLayout.LayoutParams overlayParams;
    /**
     * Holds no state, so one instance positions the tooltips of every slice.
     */
    private final SlicePositioner slicePositioner = new SlicePositioner();

    private SliceOverlay overlay;

    protected VerticalSliceBehaviorBase(Class<T> modifierType) {
        super(modifierType);
        overlayParams = new CanvasLayout.LayoutParams(CanvasLayout.LayoutParams.MATCH_PARENT, CanvasLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBeginUpdate(PointF point, boolean inDragMode) {
        super.onBeginUpdate(point, inDragMode);
        updateSlices(point);
    }

    @Override
    public void onUpdate(PointF point, boolean inDragMode) {
        super.onUpdate(point, inDragMode);
        updateSlices(point);
    }

    @Override
    public void onEndUpdate(PointF point, boolean inDragMode) {
        super.onEndUpdate(point, inDragMode);
        // Removes each slice's tooltips from the overlay when the touch ends; the slice
        // coordinates are kept.
        removeSlices();
    }

    @Override
    protected boolean isHitPointValid(HitTestInfo info) {
        return !info.isEmpty() && info.isHit && info.isWithinDataBounds;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // parentSurface is available only after super.attachTo, so the overlay is created
        // afterwards.
        overlay = new SliceOverlay(parentSurface.getContext());
        parentSurface.getModifierSurface().safeAdd(overlay, overlayParams);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        for (Slice slice : slices) {
            slice.applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void clear() {
        super.clear();
        removeSlices();
    }

    @Override
    public void detach() {
        modifier.getModifierSurface().safeRemove(overlay);
        super.detach();

        overlay = null;
    }

    @Override
    public ISeriesTooltip func(IRenderableSeries series) {
        // Unlike the base mapping, this passes the modifier type to the info provider when asking
        // for the tooltip.
        return series.getSeriesInfoProvider().getSeriesTooltip(modifierType);
    }

    @Override
    protected void onObservableSeriesDrasticallyChanged() {
        final ObservableCollection<IRenderableSeries> observableSeries = getObservableSeries();

        // Each slice re-sources its own projection, so every slice keeps one tooltip per observed
        // series.
        for (Slice slice : slices) {
            slice.tooltips.setSourceCollection(observableSeries);
        }
    }

    private void updateSlices(PointF point) {
        // The overlay exists only while attached; nothing is updated when detached or disabled.
        if ((!isAttached()) || (!getIsEnabled())) {
            return;
        }

        for (Slice slice : slices) {
            slice.updateSlice(point.x, point.y);
        }

        // Redraws the overlay so onDraw repaints each tooltip's overlay at the new position.
        overlay.invalidate();
    }

    private void removeSlices() {
        for (Slice slice : slices) {
            slice.remove();
        }
    }

    /**
     * Full-surface view holding the tooltip boxes of all slices and drawing their overlays.
     */
    private final class SliceOverlay extends CanvasViewContainer {
        public SliceOverlay(Context context) {
            super(context);
            // ViewGroups skip onDraw by default; this turns drawing on so the tooltip overlays are
            // painted.
            setWillNotDraw(false);
        }

        @Override
        protected void layoutChildAt(View view, int l, int t, int r, int b) {
            final int width = view.getMeasuredWidth();

            // Unlike TooltipLayout, the box is offset by CURSOR_XY_OFFSET on both axes, so it sits
            // below and to the right of the point.
            float newL = l + CURSOR_XY_OFFSET;
            float newR = r + CURSOR_XY_OFFSET;
            float newT = t + CURSOR_XY_OFFSET;
            float newB = b + CURSOR_XY_OFFSET;

            // X
            if (newR > getWidth()) {
                // Flips the box left on right overflow. For example, l=300, r=400 (width 100) in a
                // 380-wide overlay give newR=406, so both edges shift by 112 to 194..294, which is
                // 6 pixels left of the point.
                newL -= width + 2 * CURSOR_XY_OFFSET;
                newR -= width + 2 * CURSOR_XY_OFFSET;
            }

            // Y
            final int h = getHeight();

            // A bottom overflow shifts the box up; the top check after it wins when the box is
            // taller than the overlay.
            if (newB > h) {
                final float offsetY = newB - h;

                newT -= offsetY;
                newB -= offsetY;
            }

            if (newT < 0) {
                final float offsetY = -newT;

                newT += offsetY;
                newB += offsetY;
            }

            super.layoutChildAt(view, (int)newL, (int)newT, (int)newR, (int)newB);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (!VerticalSliceBehaviorBase.this.isAttached()) {
                return;
            }

            for (Slice slice : slices) {
                final ArrayList<ISeriesTooltip> tooltips = slice.tooltips;
                for (int i = 0; i < tooltips.size(); i++) {
                    final ISeriesTooltip tooltip = tooltips.get(i);
                    // Tooltips whose series info lies outside the data bounds draw no overlay.
                    if (!tooltip.getSeriesInfo().isWithinDataBounds) {
                        continue;
                    }

                    tooltip.onDrawTooltipOverlay(canvas);
                }
            }
        }
    }

    /**
     * One vertical slice: a coordinate plus tooltips projected from the observed series, whose
     * source is set in onObservableSeriesDrasticallyChanged.
     */
    public class Slice implements IThemeable {

        public final PointF xyCoordinate;
        /**
         * Reused for each series; every hit test overwrites it before it is read.
         */
        private final HitTestInfo hitTestInfo;
        private final ProjectionCollection<ISeriesTooltip, IRenderableSeries> tooltips;

        public Slice() {
            tooltips = new ProjectionCollection<>(VerticalSliceBehaviorBase.this);
            hitTestInfo = new HitTestInfo();
            xyCoordinate = new PointF();
        }

        public PointF getXyCoordinate() {
            return xyCoordinate;
        }

        /**
         * Removes and clears every tooltip but leaves the projection and the coordinate in place.
         */
        public void remove() {
            for (ISeriesTooltip tooltip : tooltips) {
                tooltip.removeFrom(overlay);
                tooltip.clear();
            }
        }

        public final void updateSlice(float x, float y) {
            // Stored first because the positioner reads this point for each tooltip that is hit.
            xyCoordinate.set(x, y);
            for (ISeriesTooltip tooltip : tooltips) {
                final IRenderableSeries series = tooltip.getRenderableSeries();

                // Series that are null, outside the source mode or without data drop their tooltip
                // without taking any lock.
                if (!isSeriesValid(series)) {
                    tooltip.removeFrom(overlay);
                    tooltip.clear();
                    continue;
                }

                final IReadWriteLock dataSeriesLock = series.getDataSeriesLock();
                final IReadWriteLock renderPassDataLock =  series.getRenderPassDataLock();

                // Both read locks guard the hit test, update and placement; they are released in
                // reverse order in finally, even if something throws.
                dataSeriesLock.readLock();
                renderPassDataLock.readLock();

                final boolean isHit;
                try {
                    series.verticalSliceHitTest(hitTestInfo, x, y);

                    isHit = isHitPointValid(hitTestInfo);
                    if (isHit) {
                        tooltip.update(hitTestInfo, getUseInterpolation());
                        tooltip.placeInto(overlay);
                        // Puts the tooltip at the slice coordinate; the overlay's layout then adds
                        // the offset and clamping.
                        tooltip.updateTooltip(slicePositioner, xyCoordinate);
                    }
                } finally {
                    renderPassDataLock.readUnlock();
                    dataSeriesLock.readUnlock();
                }

                // Misses are removed and cleared only after the locks are released.
                if (!isHit) {
                    tooltip.removeFrom(overlay);
                    tooltip.clear();
                }
            }
        }

        @Override
        public void applyThemeProvider(IThemeProvider themeProvider) {
            for (ISeriesTooltip seriesTooltip : tooltips) {
                seriesTooltip.applyThemeProvider(themeProvider);
            }
        }
    }

    /**
     * Raw Action2 taking a view and a point; execute casts both, so any other argument types fail
     * with a ClassCastException.
     */
    private static final class SlicePositioner implements Action2 {

        @Override
        public void execute(Object view, Object point) {
            positionView((View) view, (PointF) point);
        }

        public void positionView(View view, PointF point) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final CanvasLayout.LayoutParams layoutParams = Guard.as(params, CanvasLayout.LayoutParams.class);

            // When the cast yields null, fresh wrap-content params replace the old ones;
            // setLayoutParams requests a new layout itself, so the early return skips the explicit
            // request.
            if (layoutParams == null) {
                final CanvasLayout.LayoutParams newParams = new CanvasLayout.LayoutParams(CanvasLayout.LayoutParams.WRAP_CONTENT, CanvasLayout.LayoutParams.WRAP_CONTENT);
                applyPosition(point, newParams);
                view.setLayoutParams(newParams);

                return;
            }

            applyPosition(point, layoutParams);

            // Changing the params in place does not trigger layout, so it is requested here.
            view.requestLayout();
            view.invalidate();
        }

        protected void applyPosition(PointF point, CanvasLayout.LayoutParams layoutParams) {
            // The point is truncated to whole pixels.
            layoutParams.setLeft((int) point.x);
            layoutParams.setTop((int) point.y);
        }
    }
}
