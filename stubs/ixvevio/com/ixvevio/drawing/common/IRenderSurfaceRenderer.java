// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderSurfaceRenderer.
package com.ixvevio.drawing.common;

public interface IRenderSurfaceRenderer extends IDrawable {
    void onSurfaceAttached(IRenderSurface surface);
    void onSurfaceDetached(IRenderSurface surface);
    void onSurfaceSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
