// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisTickLabelStyle.
package com.ixvevio.charting.visuals.axes;

public final class AxisTickLabelStyle {
    public final int gravity;
    public final int marginLeft, marginTop, marginRight, marginBottom;

    public AxisTickLabelStyle(int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.gravity = gravity;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
