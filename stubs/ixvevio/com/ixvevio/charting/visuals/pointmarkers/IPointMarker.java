// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPointMarker.
package com.ixvevio.charting.visuals.pointmarkers;

import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public interface IPointMarker extends IAttachable, IInvalidatableElement {
    PenStyle getStrokeStyle();
    void setStrokeStyle(PenStyle strokeStyle);
    BrushStyle getFillStyle();
    void setFillStyle(BrushStyle fillStyle);
    int getWidth();
    void setWidth(int width);
    int getHeight();
    void setHeight(int height);
    void setSize(int width, int height);
    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, PenStyle strokeStyle, BrushStyle fillStyle, float[] points, int startIndex, int endIndex);
}
