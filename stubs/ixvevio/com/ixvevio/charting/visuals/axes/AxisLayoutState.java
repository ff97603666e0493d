// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisLayoutState.
package com.ixvevio.charting.visuals.axes;

public final class AxisLayoutState {
    public int axisSize;
    public int labelsSize;
    public int titleSize;

    public void clear() {
        axisSize = labelsSize = titleSize = 0;
    }
}
