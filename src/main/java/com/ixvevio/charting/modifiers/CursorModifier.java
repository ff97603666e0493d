/*
 * Adds a crosshair to the tooltip and axis-label handling of its base class. Each master and slave
 * touch handler first calls the base and then forwards the point to the crosshair behaviour, with
 * a flag that is true for master events and false for slave ones. The public constructors chain to
 * the protected one, so the default tooltip layout leads to default behaviours typed for
 * CursorModifier. updateCurrentPoint computes the cursor point, and theme, attach, clear and
 * detach also reach the crosshair behaviour.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.R;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehaviorBase;
import com.ixvevio.charting.modifiers.behaviors.CursorCrosshairDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.CursorTooltipBehavior;
import com.ixvevio.charting.modifiers.behaviors.DrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * A ChartModifier that illustrates the position of a cursor on the chart using
 * a cross hair (horizontal and vertical lines) and tooltips. This modifier
 * supports nesting into other chart modifiers via ModifierGroup.
 *
 */
public class CursorModifier extends TooltipModifierWithAxisLabelsBase {

    /**
     * Receives begin, update and end calls for each gesture. It is attached after the base in
     * attachTo and detached before the base in detach.
     */
    private final DrawableBehavior<?> crosshairBehavior;
    /**
     * Initialised from the theme's cursor line style in applyThemeProvider. getCrosshairPaint
     * returns this instance itself, not a copy.
     */
    private final Paint crosshairPaint = new Paint();
    /**
     * Passed to TooltipPlacementHelper.placeCursorPoint for single-pointer touches, together with
     * the display metrics transformer from the services; the helper decides its units.
     */
    private float offset = 50f;
    /**
     * Null unless set; passed through unchanged to placeCursorPoint.
     */
    private PointF customPointOffset = null;
    private Placement markerPlacement = Placement.Top;
    private TooltipPosition tooltipPosition = TooltipPosition.TopRight;
    
    public CursorModifier() {
        this(R.layout.ixvevio_default_cursor_modifier_tooltip_container);
    }
    
    public CursorModifier(int tooltipContainerLayoutId) {
        this(new CursorTooltipBehavior<CursorModifier>(CursorModifier.class, tooltipContainerLayoutId),
                new AxisTooltipsBehavior<CursorModifier>(CursorModifier.class),
                new CursorCrosshairDrawableBehavior<CursorModifier>(CursorModifier.class));
    }
    
    protected CursorModifier(final CursorTooltipBehavior<?> tooltipBehavior, final AxisTooltipsBehaviorBase<?> axisTooltipsBehavior,
            final CursorCrosshairDrawableBehavior<?> crosshairDrawableBehavior) {
        super(tooltipBehavior, axisTooltipsBehavior);
        this.crosshairBehavior = crosshairDrawableBehavior;
    }
    
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // The base applies its theme first, then the paint and the crosshair behaviour take their
        // styles from the same provider.
        themeProvider.getCursorLineStyle().initPaint(crosshairPaint);
        
        crosshairBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        // Runs after super.attachTo, so the parent surface and services are already in place when
        // the crosshair behaviour attaches.
        ModifierBehavior.attachTo(crosshairBehavior, this, true);
    }

    @Override
    protected void clearAll() {
        // Base state is cleared first and the crosshair second, the same order as the touch
        // handlers use.
        super.clearAll();

        crosshairBehavior.clear();
    }

    @Override
    public void detach() {
        //super.detach will setParentSurface to null so it should be invoked after all behaviors
        crosshairBehavior.detach();
        super.detach();
    }

    public final Paint getCrosshairPaint() {
        return crosshairPaint;
    }
    
    public final PointF getCustomPointOffset() {
        return customPointOffset;
    }
    
    public final Placement getMarkerPlacement() {
        return markerPlacement;
    }

    public final float getOffset() {
        return offset;
    }
    
    public final TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }
    
    @Override
    protected void handleMasterTouchDownEvent(PointF touchPoint) {
        super.handleMasterTouchDownEvent(touchPoint);
        
        // The crosshair begins only after the base has handled the same point.
        crosshairBehavior.onBeginUpdate(touchPoint, true);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF touchPoint) {
        super.handleMasterTouchMoveEvent(touchPoint);

        crosshairBehavior.onUpdate(touchPoint, true);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF touchPoint) {
        super.handleMasterTouchUpEvent(touchPoint);
        
        crosshairBehavior.onEndUpdate(touchPoint, true);
    }
    
    @Override
    protected void handleSlaveTouchDownEvent(PointF touchPoint) {        
        super.handleSlaveTouchDownEvent(touchPoint);

        // The slave point is shifted down by the modifier surface height after super has used it.
        // For example, with a height of 400 the point (120, 30) reaches the crosshair as (120,
        // 430). The caller's PointF is changed in place.
        touchPoint.offset(0, getModifierSurface().getHeight());
        crosshairBehavior.onBeginUpdate(touchPoint, false);
    }

    @Override
    protected void handleSlaveTouchMoveEvent(PointF touchPoint) {
        super.handleSlaveTouchMoveEvent(touchPoint);
        
        touchPoint.offset(0, getModifierSurface().getHeight());
        // Same downward shift as on slave touch down, so a slave gesture's updates stay in line
        // with where it began.
        crosshairBehavior.onUpdate(touchPoint, false);
    }

    @Override
    protected void handleSlaveTouchUpEvent(PointF touchPoint) {
        super.handleSlaveTouchUpEvent(touchPoint);

        touchPoint.offset(0, getModifierSurface().getHeight());
        // The shift is applied again on slave touch up, so the end point is in the same space as
        // the begin and updates.
        crosshairBehavior.onEndUpdate(touchPoint, false);
    }
    
    public final void setCustomPointOffset(PointF customPointOffset) {
        this.customPointOffset = customPointOffset;
    }
    
    /**
     * {@link Placement#Top} - set cursor marker placed just above cursor position,
     * {@link Placement#Bottom} - set cursor marker placed just under cursor position
     * 
     * @param markerPlacement cursor placement
     */
    public void setMarkerPlacement(Placement markerPlacement) {
        this.markerPlacement = markerPlacement;
    }
    
    public final void setOffset(float offset) {
        this.offset = offset;
    }
    
    public final void setTooltipPosition(TooltipPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    @Override
    protected void updateCurrentPoint(PointF pointF, ModifierTouchEventArgs e) {
        final PointF point;
        // Exactly two pointers give a point built from both by getMidPoint, without offset
        // adjustments. Any other count uses the primary pointer, adjusted by customPointOffset,
        // markerPlacement and offset.
        if (e.e.getPointerCount() == 2) {
            point = TooltipPlacementHelper.getMidPoint(e.e.getX(0), e.e.getY(0), e.e.getX(1), e.e.getY(1));
        } else {
            point = new PointF(e.e.getX(), e.e.getY());
            TooltipPlacementHelper.placeCursorPoint(point, getServices().getService(IDisplayMetricsTransformer.class),
                    customPointOffset, markerPlacement, offset);
        }

        // The result is copied into the caller's PointF and then translated in place to
        // modifier-surface coordinates, so it is returned through the argument.
        pointF.set(point.x, point.y);

        getPointRelativeTo(pointF, getModifierSurface());
    }
}
