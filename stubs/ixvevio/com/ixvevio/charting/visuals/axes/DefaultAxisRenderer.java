// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultAxisRenderer.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/** Draws tick labels; the stand-in draws nothing. */
class DefaultAxisRenderer extends AxisProviderBase<IAxis> implements IAxisRenderer {
    DefaultAxisRenderer() {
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
