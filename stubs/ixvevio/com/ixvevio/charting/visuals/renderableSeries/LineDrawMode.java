// Stand-in for the IxveVio charting library (outside code, not served by any registry): LineDrawMode.
package com.ixvevio.charting.visuals.renderableSeries;

public enum LineDrawMode {
    Gaps, ClosedLines
}
