/*
 * Draws a vertical chart marker made of an icon, a line below it and a caption turned on its side.
 * The constructor sets up the text paint, the line stroke and a 5dp padding. internalDraw then
 * uses iconAnchor to start the line just under the icon, draws the bitmap, and writes the caption
 * on a canvas rotated by -90 degrees. applyStyle and updateIcon change the colour or bitmap later,
 * and post an invalidate when asked to.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.TypedValue;

import com.solritra.broker.ui.Fonts;
import com.solritra.broker.ui.ViewUtils;
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation;
import com.ixvevio.drawing.common.PenStyle;

/**
 * Vertical line annotation that draws an icon and a rotated text next to the line.
 */
@SuppressLint("ViewConstructor")
public class IconVerticalLineAnnotation extends VerticalLineAnnotation {
    private final Paint textPaint;
    protected final int padding;
    private String text;
    private Bitmap icon;
    private Paint iconPaint;

    public IconVerticalLineAnnotation(Context context, PenStyle color, String text, Bitmap ico) {
        super(context);
        this.text = text;
        icon = ico;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(color.getColor());
        // The 12sp caption size is turned into pixels once here, so changes to the system font
        // scale after construction do not resize it.
        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        textPaint.setTypeface(Fonts.getTypeface(context.getAssets(), Fonts.FontWeight.REGULAR));

        iconPaint = new Paint();

        setStroke(color);
        // One padding unit sets every offset in internalDraw: six units push the icon down from
        // start, and ten set the text position.
        padding = (int) ViewUtils.dpToPx(5F);
    }

    public void applyStyle(PenStyle color, boolean invalidate) {
        textPaint.setColor(color.getColor());
        setStroke(color);
        if (invalidate) {
            post(this::invalidate);
        }
    }

    public Bitmap getIcon() {
        return icon;
    }

    @Override
    protected void internalDraw(Canvas canvas, PointF start, PointF end) {
        // draw the line
        super.internalDraw(canvas, iconAnchor(start), end);
        // The bitmap is centred on the line horizontally and drawn six paddings below start, which
        // is the same offset iconAnchor uses, so the line begins right at the icon's bottom edge.
        canvas.drawBitmap(icon, start.x - (icon.getWidth() / 2), start.y + padding * 6, iconPaint);
        // draw the text
        canvas.rotate(-90f, 0.0f, 0.0f);
        // After the -90 degree rotation, a point (x, y) lands on screen at (y, -x). The caption
        // therefore reads bottom to top, with its baseline one padding left of the line. Being
        // right-aligned, it ends at a screen height of icon height plus ten paddings, measured
        // from the canvas top rather than from start.y. With a 24px icon and a 10px padding, it
        // ends at y = 124.
        canvas.drawText(text, (icon.getHeight() + padding * 10) * -1, start.x - padding, textPaint);
        // Rotating back restores the canvas matrix, so drawing that runs after this method is not
        // turned.
        canvas.rotate(90f, 0.0f, 0.0f);
    }

    public void setColor(PenStyle color) {
        applyStyle(color, true);
    }

    public void setIcon(Bitmap ico) {
        updateIcon(ico, true);
    }

    public void updateIcon(Bitmap ico, boolean invalidate) {
        icon = ico;
        if (invalidate) {
            post(this::invalidate);
        }
    }

    /**
     * Moves the line's start point below the icon: start.y plus the bitmap height plus six
     * paddings. Because icon is read here, it must not be null when drawing.
     */
    protected final PointF iconAnchor(PointF start) {
        return new PointF(start.x, start.y + icon.getHeight() + (padding * 6));
    }

}
