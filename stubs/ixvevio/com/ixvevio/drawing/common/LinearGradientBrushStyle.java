// Stand-in for the IxveVio charting library (outside code, not served by any registry): LinearGradientBrushStyle.
package com.ixvevio.drawing.common;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradientBrushStyle extends TextureBrushStyle {
    private final float x0, y0, x1, y1;

    public LinearGradientBrushStyle(float x0, float y0, float x1, float y1, int startColor, int endColor) {
        super(startColor, endColor);
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    @Override
    public void initPaint(Paint paint, float left, float top, float right, float bottom) {
        final float w = right - left, h = bottom - top;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(left + x0 * w, top + y0 * h, left + x1 * w, top + y1 * h, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
