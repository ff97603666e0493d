// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDrawable.
package com.ixvevio.drawing.common;

public interface IDrawable {
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);
}
