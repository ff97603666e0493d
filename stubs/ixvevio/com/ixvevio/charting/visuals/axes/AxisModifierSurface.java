// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisModifierSurface.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;

/** The view layer of an axis (tooltips go here). */
public class AxisModifierSurface extends CanvasViewContainer implements IAxisModifierSurface {
    private IAxis axis;

    public AxisModifierSurface(Context context) {
        super(context);
    }

    @Override
    public void init(IAxis axis) {
        this.axis = axis;
    }

    @Override
    public void layoutArea(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }
}
