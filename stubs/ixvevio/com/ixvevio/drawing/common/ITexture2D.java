// Stand-in for the IxveVio charting library (outside code, not served by any registry): ITexture2D.
package com.ixvevio.drawing.common;

public interface ITexture2D {
    int getWidth();
    int getHeight();
}
