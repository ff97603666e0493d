// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAssetManager2D.
package com.ixvevio.drawing.common;

import android.graphics.Bitmap;

public interface IAssetManager2D {
    IPen2D createPen(PenStyle penStyle);
    IBrush2D createBrush(BrushStyle brushStyle);
    IBrush2D createBrush(BrushStyle brushStyle, TextureMappingMode mappingMode);
    ITexture2D createTexture(Bitmap bitmap);
}
