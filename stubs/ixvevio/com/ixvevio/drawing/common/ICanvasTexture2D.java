// Stand-in for the IxveVio charting library (outside code, not served by any registry): ICanvasTexture2D.
package com.ixvevio.drawing.common;

public interface ICanvasTexture2D extends ITexture2D {
}
