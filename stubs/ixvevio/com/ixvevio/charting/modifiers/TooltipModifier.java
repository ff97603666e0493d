// Stand-in for the IxveVio charting library (outside code, not served by any registry): TooltipModifier.
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import com.ixvevio.charting.R;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehavior;

public class TooltipModifier extends TooltipModifierWithAxisLabelsBase {
    private final Paint tooltipPointMarkerPaint = new Paint();

    public TooltipModifier() {
        super(new TooltipBehavior<TooltipModifier>(TooltipModifier.class, R.layout.ixvevio_default_tooltip_modifier_tooltip_container),
                new AxisTooltipsBehavior<TooltipModifier>(TooltipModifier.class));
    }

    public final Paint getTooltipPointMarkerPaint() {
        return tooltipPointMarkerPaint;
    }
}
