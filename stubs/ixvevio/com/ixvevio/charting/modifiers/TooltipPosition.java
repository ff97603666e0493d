// Stand-in for the IxveVio charting library (outside code, not served by any registry): TooltipPosition.
package com.ixvevio.charting.modifiers;

public enum TooltipPosition {
    TopLeft, TopRight, BottomLeft, BottomRight
}
