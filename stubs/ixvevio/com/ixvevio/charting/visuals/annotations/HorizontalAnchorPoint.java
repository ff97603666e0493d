// Stand-in for the IxveVio charting library (outside code, not served by any registry): HorizontalAnchorPoint.
package com.ixvevio.charting.visuals.annotations;

public enum HorizontalAnchorPoint {
    Left, Center, Right
}
