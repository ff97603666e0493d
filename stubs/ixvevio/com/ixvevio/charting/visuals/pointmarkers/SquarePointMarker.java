// Stand-in for the IxveVio charting library (outside code, not served by any registry): SquarePointMarker.
package com.ixvevio.charting.visuals.pointmarkers;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class SquarePointMarker extends BasePointMarker {
    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, PenStyle strokeStyle, BrushStyle fillStyle, float[] points, int startIndex, int endIndex) {
        final float halfWidth = getWidth() / 2f, halfHeight = getHeight() / 2f;
        final IBrush2D brush = fillStyle != null ? assetManager.createBrush(fillStyle) : null;
        final IPen2D pen = strokeStyle != null ? assetManager.createPen(strokeStyle) : null;
        for (int i = startIndex; i + 1 < endIndex; i += 2) {
            final float x = points[i], y = points[i + 1];
            if (brush != null) renderContext.fillRect(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight, brush);
            if (pen != null) renderContext.drawRect(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight, pen);
        }
    }
}
