// Stand-in for the IxveVio charting library (outside code, not served by any registry): FontRenderer2D.
package com.ixvevio.drawing.canvas;

import android.graphics.Paint;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IFont;

final class FontRenderer2D implements IFont {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    FontRenderer2D(FontStyle style) {
        style.initPaint(paint);
    }
}
