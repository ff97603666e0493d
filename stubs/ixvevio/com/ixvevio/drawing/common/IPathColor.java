// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPathColor.
package com.ixvevio.drawing.common;

public interface IPathColor {
}
