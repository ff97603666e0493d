// Stand-in for the IxveVio charting library (outside code, not served by any registry): AutoRange.
package com.ixvevio.charting.visuals.axes;

public enum AutoRange {
    Once, Always, Never
}
