// Stand-in for the IxveVio charting library (outside code, not served by any registry): CanvasTexture2D.
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IPixelTexture2D;

final class CanvasTexture2D implements ICanvasTexture2D, IPixelTexture2D {
    final Bitmap bitmap;
    final Rect sourceRect;

    CanvasTexture2D(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sourceRect = new Rect(0, 0, width, height);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
