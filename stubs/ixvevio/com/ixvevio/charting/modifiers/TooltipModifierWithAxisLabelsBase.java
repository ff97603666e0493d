// Stand-in for the IxveVio charting library (outside code, not served by any registry): TooltipModifierWithAxisLabelsBase.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehaviorBase;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehaviorBase;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.IServiceContainer;

/** A touch modifier that drives a tooltip behavior and an axis-tooltips behavior. */
public abstract class TooltipModifierWithAxisLabelsBase extends MasterSlaveTouchModifierBase {
    private final TooltipBehaviorBase<?> tooltipBehavior;
    private final AxisTooltipsBehaviorBase<?> axisTooltipsBehavior;

    protected TooltipModifierWithAxisLabelsBase(TooltipBehaviorBase<?> tooltipBehavior, AxisTooltipsBehaviorBase<?> axisTooltipsBehavior) {
        this.tooltipBehavior = tooltipBehavior;
        this.axisTooltipsBehavior = axisTooltipsBehavior;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        ModifierBehavior.attachTo(tooltipBehavior, this, true);
        ModifierBehavior.attachTo(axisTooltipsBehavior, this, true);
    }

    @Override
    public void detach() {
        tooltipBehavior.detach();
        axisTooltipsBehavior.detach();
        super.detach();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        tooltipBehavior.applyThemeProvider(themeProvider);
        axisTooltipsBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    protected void clearAll() {
        tooltipBehavior.clear();
        axisTooltipsBehavior.clear();
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        tooltipBehavior.onBeginUpdate(point, true);
        axisTooltipsBehavior.onBeginUpdate(point, true);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF point) {
        tooltipBehavior.onUpdate(point, true);
        axisTooltipsBehavior.onUpdate(point, true);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF point) {
        tooltipBehavior.onEndUpdate(point, true);
        axisTooltipsBehavior.onEndUpdate(point, true);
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
