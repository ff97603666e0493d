// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultGridLinesRenderer.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/** Draws grid lines and bands; the stand-in draws nothing. */
class DefaultGridLinesRenderer extends AxisProviderBase<IAxis> implements IAxisGridLinesRenderer {
    DefaultGridLinesRenderer() {
        super(IAxis.class);
    }

    @Override
    public void onLayout(IAssetManager2D assetManager, int width, int height) {
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers operationLayer) {
    }

    @Override
    public void onRenderSurfaceChanged() {
    }
}
