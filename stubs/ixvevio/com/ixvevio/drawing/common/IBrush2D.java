// Stand-in for the IxveVio charting library (outside code, not served by any registry): IBrush2D.
package com.ixvevio.drawing.common;

public interface IBrush2D extends IPathColor {
}
