// Stand-in for the IxveVio charting library (outside code, not served by any registry): Placement.
package com.ixvevio.charting.modifiers;

public enum Placement {
    Top, Bottom, Left, Right, TopLeft, TopRight, BottomLeft, BottomRight
}
