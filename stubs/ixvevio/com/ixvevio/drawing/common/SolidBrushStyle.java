// Stand-in for the IxveVio charting library (outside code, not served by any registry): SolidBrushStyle.
package com.ixvevio.drawing.common;

import android.graphics.Color;
import android.graphics.Paint;

public class SolidBrushStyle extends BrushStyle {
    public final int color;

    public SolidBrushStyle(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public boolean isVisible() {
        return Color.alpha(color) != 0;
    }

    @Override
    public void initPaint(Paint paint, float left, float top, float right, float bottom) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }
}
