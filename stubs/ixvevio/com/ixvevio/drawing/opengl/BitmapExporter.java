// Stand-in for the IxveVio charting library (outside code, not served by any registry): BitmapExporter.
package com.ixvevio.drawing.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import com.ixvevio.drawing.common.IDrawable;

/** Exports a drawable into a bitmap. The stand-in draws nothing, so the bitmap is left as it is. */
final class BitmapExporter {
    private BitmapExporter() {
    }

    static void exportToBitmap(Bitmap bitmap, Context context, IDrawable drawable) {
    }
}
