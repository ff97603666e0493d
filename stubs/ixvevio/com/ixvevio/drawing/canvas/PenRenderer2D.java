// Stand-in for the IxveVio charting library (outside code, not served by any registry): PenRenderer2D.
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.TextureBrushStyle;

abstract class PenRenderer2D<TStyle extends PenStyle> implements IPen2D {
    protected final Paint paint = new Paint();
    protected final TStyle style;

    protected PenRenderer2D(TStyle style, float opacity) {
        this.style = style;
        style.initPaint(paint);
        paint.setAlpha((int) (Color.alpha(style.color) * opacity));
    }

    protected void applyStyle(Canvas canvas) {
    }

    protected final void applyTexture(Paint paint, Canvas canvas, TextureBrushStyle brushStyle) {
        brushStyle.initPaint(paint, 0, 0, canvas.getWidth(), canvas.getHeight());
    }

    public void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        applyStyle(canvas);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawLines(Canvas canvas, float[] points, int startIndex, int length) {
        applyStyle(canvas);
        canvas.drawLines(points, startIndex, length, paint);
    }

    public void drawLinesStrip(Canvas canvas, float[] points, int startIndex, int length) {
        applyStyle(canvas);
        for (int i = startIndex + 2; i + 1 < startIndex + length; i += 2)
            canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint);
    }

    public void drawRect(Canvas canvas, float left, float top, float right, float bottom) {
        applyStyle(canvas);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public void drawEllipse(Canvas canvas, RectF rect) {
        applyStyle(canvas);
        canvas.drawOval(rect, paint);
    }
}
