// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartTooltipModifierBase.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import com.ixvevio.charting.modifiers.behaviors.PieChartModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartTooltipBehavior;
import com.ixvevio.core.IServiceContainer;

public abstract class PieChartTooltipModifierBase extends PieChartMasterSlaveTouchModifierBase {
    private final PieChartTooltipBehavior<?> tooltipBehavior;

    protected PieChartTooltipModifierBase(PieChartTooltipBehavior<?> tooltipBehavior) {
        this.tooltipBehavior = tooltipBehavior;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        PieChartModifierBehavior.attachTo(tooltipBehavior, this, true);
    }

    @Override
    public void detach() {
        tooltipBehavior.detach();
        super.detach();
    }

    @Override
    protected void clearAll() {
        tooltipBehavior.clear();
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        tooltipBehavior.onBeginUpdate(point, true);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF point) {
        tooltipBehavior.onUpdate(point, true);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF point) {
        tooltipBehavior.onEndUpdate(point, true);
    }

    @Override
    protected void handleSlaveTouchDownEvent(PointF point) {
        tooltipBehavior.onBeginUpdate(point, false);
    }

    @Override
    protected void handleSlaveTouchMoveEvent(PointF point) {
        tooltipBehavior.onUpdate(point, false);
    }

    @Override
    protected void handleSlaveTouchUpEvent(PointF point) {
        tooltipBehavior.onEndUpdate(point, false);
    }
}
