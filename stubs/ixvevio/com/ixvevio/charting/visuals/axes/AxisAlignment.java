// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisAlignment.
package com.ixvevio.charting.visuals.axes;

public enum AxisAlignment {
    Auto, Left, Right, Top, Bottom
}
