// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPathDrawingContext.
package com.ixvevio.drawing.common;

public interface IPathDrawingContext {
    IPathDrawingContext begin(IPathColor pathColor, float startX, float startY);
    IPathDrawingContext moveTo(float x, float y);
    IPathDrawingContext moveToPoints(float[] points, int offset, int length);
    void end();
}
