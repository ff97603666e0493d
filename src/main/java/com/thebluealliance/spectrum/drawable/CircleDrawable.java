/*
 * Drawable that paints a filled circle centred in its bounds, optionally with a contrasting ring.
 * The radius is recomputed only in onBoundsChange, so draw relies on the bounds having been set.
 * The setters update the two paints and request a redraw.
 */
package com.thebluealliance.spectrum.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 0;
    private final Paint strokePaint;
    private int strokeWidth = 0;

    public CircleDrawable(int colour) {
        this.fillPaint.setColor(colour);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // White ring on dark fills and black on light ones.
        this.strokePaint.setColor(ColorUtils.isDark(colour) ? Color.WHITE : Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int colour) {
        this.fillPaint.setColor(colour);
        this.strokePaint.setColor(ColorUtils.isDark(colour) ? Color.WHITE : Color.BLACK);
        invalidateSelf();
    }

    public void setStrokeAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setStrokeColor(int colour) {
        // Overrides the automatic contrast colour until the next setColor call.
        this.strokePaint.setColor(colour);
        invalidateSelf();
    }

    public void setStrokeWidth(int widthPx) {
        // Negative widths clamp to 0, which draws a plain fill with no ring.
        if (widthPx < 0) {
            widthPx = 0;
        }
        this.strokeWidth = widthPx;
        this.strokePaint.setStrokeWidth((float) widthPx);
        invalidateSelf();
    }

    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.strokeWidth != 0) {
            // Example: 100x60 bounds give radius 30. A 4 px stroke centres both circles at 26, so
            // the ring spans 24 to 28 and stays inside the bounds.
            float innerRadius = (float) (this.radius - this.strokeWidth);
            canvas.drawCircle((float) bounds.centerX(), (float) bounds.centerY(), innerRadius, this.fillPaint);
            canvas.drawCircle((float) bounds.centerX(), (float) bounds.centerY(), innerRadius, this.strokePaint);
            return;
        }
        canvas.drawCircle((float) bounds.centerX(), (float) bounds.centerY(), (float) this.radius, this.fillPaint);
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the shorter side, rounded down by integer division, so the circle fits non-square
        // bounds.
        this.radius = Math.min(bounds.width(), bounds.height()) / 2;
    }

    public void setAlpha(int alpha) {
        // Alpha and the colour filter touch only the fill. The ring keeps its own alpha, set
        // through setStrokeAlpha.
        this.fillPaint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
