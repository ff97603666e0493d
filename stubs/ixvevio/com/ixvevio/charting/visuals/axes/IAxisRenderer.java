// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisRenderer.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface IAxisRenderer extends IAttachable {
    void onAxisLayoutChanged();
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);
    void onRenderSurfaceChanged();
}
