// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisParams.
package com.ixvevio.charting.visuals.axes;

public final class AxisParams {
    public boolean flipCoordinates;
    public boolean isXAxis;
    public boolean isHorizontalAxis;
    public int viewportDimension;
    public int offset;
}
