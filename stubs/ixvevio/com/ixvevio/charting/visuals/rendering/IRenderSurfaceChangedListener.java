// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderSurfaceChangedListener.
package com.ixvevio.charting.visuals.rendering;

public interface IRenderSurfaceChangedListener {
    void onRenderSurfaceChanged();
}
