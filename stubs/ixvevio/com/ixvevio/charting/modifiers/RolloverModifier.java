// Stand-in for the IxveVio charting library (outside code, not served by any registry): RolloverModifier.
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.RolloverBehavior;

public class RolloverModifier extends TooltipModifierWithAxisLabelsBase {
    private final Paint verticalLinePaint = new Paint();
    private final boolean drawVerticalLine = true;

    public RolloverModifier() {
        super(new RolloverBehavior<RolloverModifier>(RolloverModifier.class), new AxisTooltipsBehavior<RolloverModifier>(RolloverModifier.class));
    }

    public final boolean getDrawVerticalLine() {
        return drawVerticalLine;
    }

    public final Paint getVerticalLinePaint() {
        return verticalLinePaint;
    }
}
