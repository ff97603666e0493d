// Stand-in for the IxveVio charting library (outside code, not served by any registry): Direction2D.
package com.ixvevio.charting;

public enum Direction2D {
    XDirection, YDirection, XyDirection
}
