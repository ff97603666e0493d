/*
 * Drives a pie chart tooltip together with a drawable behavior. Touches reach the tooltip base
 * class, and each master touch down, move and up is also forwarded to drawableBehavior as begin,
 * update and end. updateCurrentPoint computes the touch point from either a two-pointer position
 * or a single touch shifted by the configured offsets, then translates it to the modifier surface.
 * drawableBehavior is attached after the base attaches, detached before the base detaches, and
 * cleared whenever clearAll runs.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.R;
import com.ixvevio.charting.modifiers.behaviors.PieChartCrossDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartTooltipBehavior;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class PieChartTooltipModifier extends PieChartTooltipModifierBase {
    private final PieChartDrawableBehavior<?> drawableBehavior;

    private float offset;
    private PointF customPointOffset;
    private Placement markerPlacement;
    private TooltipPosition tooltipPosition;

    private final Paint tooltipPointMarkerPaint = new Paint();

    public PieChartTooltipModifier() {
        // Uses a cross drawable behavior and the default tooltip container layout.
        this(new PieChartCrossDrawableBehavior(PieChartTooltipModifier.class));
    }

    public PieChartTooltipModifier(PieChartDrawableBehavior<?> drawableBehavior) {
        this(drawableBehavior, R.layout.ixvevio_default_tooltip_modifier_tooltip_container);
    }

    public PieChartTooltipModifier(PieChartDrawableBehavior<?> drawableBehavior, int layoutId) {
        this(new PieChartTooltipBehavior(PieChartTooltipModifier.class, layoutId), drawableBehavior);
    }

    protected PieChartTooltipModifier(PieChartTooltipBehavior<?> behavior, PieChartDrawableBehavior<?> drawableBehavior) {
        super(behavior);

        // Defaults: an offset of 50 with Placement.Top, no custom offset, and
        // TooltipPosition.TopRight.
        this.offset = 50;
        this.customPointOffset = null;
        this.markerPlacement = Placement.Top;
        this.tooltipPosition = TooltipPosition.TopRight;

        this.drawableBehavior = drawableBehavior;
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        // The base is attached first, so this modifier is already attached when it is handed to
        // the drawable behavior.
        super.attachTo(services);

        PieChartModifierBehavior.attachTo(drawableBehavior, this, true);
    }

    @Override
    protected void clearAll() {
        super.clearAll();

        drawableBehavior.clear();
    }

    @Override
    public void detach() {
        // The drawable behavior is detached while this modifier is still attached, mirroring the
        // order in attachTo.
        drawableBehavior.detach();

        super.detach();
    }

    public PointF getCustomPointOffset() {
        return customPointOffset;
    }

    public Placement getMarkerPlacement() {
        return markerPlacement;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Returned by reference, so callers configure this Paint directly.
     */
    public final Paint getTooltipPointMarkerPaint() {
        return this.tooltipPointMarkerPaint;
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    @Override
    protected void handleMasterTouchDownEvent(final PointF currentPoint) {
        // On each master event the base handler runs before the drawable behavior is updated.
        super.handleMasterTouchDownEvent(currentPoint);

        drawableBehavior.onBeginUpdate(currentPoint, true);
    }

    @Override
    protected void handleMasterTouchMoveEvent(final PointF currentPoint) {
        super.handleMasterTouchMoveEvent(currentPoint);

        drawableBehavior.onUpdate(currentPoint, true);

    }

    @Override
    protected void handleMasterTouchUpEvent(final PointF currentPoint) {
        super.handleMasterTouchUpEvent(currentPoint);

        drawableBehavior.onEndUpdate(currentPoint, true);
    }

    public void setCustomPointOffset(final PointF pointOffset) {
        this.customPointOffset = pointOffset;
    }

    public void setMarkerPlacement(final Placement placement) {
        this.markerPlacement = placement;
    }

    public void setOffset(final float pixels) {
        this.offset = pixels;
    }

    public void setTooltipPosition(final TooltipPosition pos) {
        this.tooltipPosition = pos;
    }

    @Override
    protected void updateCurrentPoint(final PointF currentPoint, final ModifierTouchEventArgs event) {
        final PointF point;
        // With exactly two pointers, the point comes from getMidPoint over the first two pointers,
        // and offset, customPointOffset and markerPlacement are ignored. Any other pointer count
        // uses the primary pointer, adjusted by placeCursorPoint with the display metrics
        // transformer and those three settings.
        if (event.e.getPointerCount() == 2) {
            point = TooltipPlacementHelper.getMidPoint(event.e.getX(0), event.e.getY(0),
                    event.e.getX(1), event.e.getY(1));
        } else {
            point = new PointF(event.e.getX(), event.e.getY());

            final IDisplayMetricsTransformer transformer = this.getServices()
                    .getService(IDisplayMetricsTransformer.class);

            TooltipPlacementHelper.placeCursorPoint(point, transformer, customPointOffset, markerPlacement, offset);
        }

        // Copies into the shared point instead of replacing it, then translates it relative to the
        // modifier surface.
        currentPoint.set(point.x, point.y);
        getPointRelativeTo(currentPoint, getModifierSurface());
    }
}
