// Stand-in for the IxveVio charting library (outside code, not served by any registry): VerticalAnchorPoint.
package com.ixvevio.charting.visuals.annotations;

public enum VerticalAnchorPoint {
    Top, Center, Bottom
}
