// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPen2D.
package com.ixvevio.drawing.common;

public interface IPen2D extends IPathColor {
}
