// Stand-in for the IxveVio charting library (outside code, not served by any registry): ITextDrawingContext.
package com.ixvevio.drawing.common;

public interface ITextDrawingContext {
    ITextDrawingContext begin(IFont font, int color);
    ITextDrawingContext drawText(float x, float y, String text);
    void end();
}
