// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisTitleOrientation.
package com.ixvevio.charting.visuals.axes;

public enum AxisTitleOrientation {
    Auto, Horizontal, VerticalFlipped, Vertical
}
