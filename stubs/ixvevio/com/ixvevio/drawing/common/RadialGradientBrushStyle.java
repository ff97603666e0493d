// Stand-in for the IxveVio charting library (outside code, not served by any registry): RadialGradientBrushStyle.
package com.ixvevio.drawing.common;

import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class RadialGradientBrushStyle extends TextureBrushStyle {
    private final float centerX, centerY, radiusX, radiusY;

    public RadialGradientBrushStyle(float centerX, float centerY, float radiusX, float radiusY, int startColor, int endColor) {
        super(startColor, endColor);
        this.centerX = centerX;
        this.centerY = centerY;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public void initPaint(Paint paint, float left, float top, float right, float bottom) {
        final float w = right - left, h = bottom - top;
        final float radius = Math.max(1f, Math.max(radiusX * w, radiusY * h));
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new RadialGradient(left + centerX * w, top + centerY * h, radius, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
