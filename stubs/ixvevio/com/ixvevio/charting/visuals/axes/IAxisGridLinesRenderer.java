// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisGridLinesRenderer.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface IAxisGridLinesRenderer extends IAttachable {
    void onLayout(IAssetManager2D assetManager, int width, int height);
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers operationLayer);
    void onRenderSurfaceChanged();
}
