// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPixelTexture2D.
package com.ixvevio.drawing.common;

public interface IPixelTexture2D extends ITexture2D {
}
