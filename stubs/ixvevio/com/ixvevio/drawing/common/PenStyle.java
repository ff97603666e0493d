// Stand-in for the IxveVio charting library (outside code, not served by any registry): PenStyle.
package com.ixvevio.drawing.common;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public abstract class PenStyle {
    public final int color;
    public final boolean antiAliasing;
    public final float thickness;
    public final float[] strokeDashArray;

    protected PenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        this.color = color;
        this.antiAliasing = antiAliasing;
        this.thickness = thickness;
        this.strokeDashArray = strokeDashArray;
    }

    public final int getColor() {
        return color;
    }

    public boolean isVisible() {
        return thickness > 0 && Color.alpha(color) != 0;
    }

    public void initPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(antiAliasing);
        paint.setStrokeWidth(thickness);
        if (strokeDashArray != null && strokeDashArray.length >= 2) paint.setPathEffect(new DashPathEffect(strokeDashArray, 0));
    }
}
