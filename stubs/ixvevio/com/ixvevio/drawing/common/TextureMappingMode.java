// Stand-in for the IxveVio charting library (outside code, not served by any registry): TextureMappingMode.
package com.ixvevio.drawing.common;

public enum TextureMappingMode {
    PerPrimitive, PerScreen
}
