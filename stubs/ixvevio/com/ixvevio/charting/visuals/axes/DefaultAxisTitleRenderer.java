// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultAxisTitleRenderer.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/** Draws the axis title; the stand-in draws nothing. */
class DefaultAxisTitleRenderer extends AxisProviderBase<IAxis> implements IAxisTitleRenderer {
    DefaultAxisTitleRenderer() {
        super(IAxis.class);
    }

    @Override
    public void onAxisLayoutChanged() {
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
    }

    @Override
    public void onRenderSurfaceChanged() {
    }
}
