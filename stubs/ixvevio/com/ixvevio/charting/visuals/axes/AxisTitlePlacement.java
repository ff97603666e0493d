// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisTitlePlacement.
package com.ixvevio.charting.visuals.axes;

public enum AxisTitlePlacement {
    Auto, Left, Right, Top, Bottom
}
