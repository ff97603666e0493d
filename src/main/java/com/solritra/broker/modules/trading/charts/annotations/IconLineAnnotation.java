/*
 * Draws a horizontal line between two dates at a fixed value, with an icon bitmap centered on its
 * end point. The stroke and icon tint switch between a selected and a default style. Each style
 * change tints the shared drawable, renders it into a new bitmap and posts a redraw.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.solritra.broker.ui.BitmapUtils;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.drawing.common.PenStyle;

import java.util.Date;

@SuppressLint("ViewConstructor")
public class IconLineAnnotation extends HorizontalLineAnnotation {

    /**
     * Stroke and icon tint used when applyStyle(true) is called; defaultStroke covers false.
     */
    private PenStyle selectedStroke;

    private PenStyle defaultStroke;
    private Drawable iconDrawable;
    private Bitmap icon;
    private Paint paint;

    public IconLineAnnotation(Context context, Date startDate, Date endDate, double value, PenStyle selectedStroke, PenStyle defaultStroke, Drawable icon) {
        super(context);

        this.selectedStroke = selectedStroke;
        this.defaultStroke = defaultStroke;
        this.iconDrawable = icon;
        // mutate gives this drawable its own state, so tinting it does not recolor other users of
        // the same resource.
        this.iconDrawable.mutate();

        paint = new Paint();

        setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        setX1(startDate);
        setX2(endDate);
        setY1(value);
        setY2(value);
        // Starts in the unselected style, which also creates the first icon bitmap.
        applyStyle(false);
    }

    public void applyStyle(boolean isSelectedStyle) {
        if (isSelectedStyle) {
            setStroke(selectedStroke);
            androidx.core.graphics.drawable.DrawableCompat.setTint(iconDrawable, selectedStroke.getColor());
        } else {
            setStroke(defaultStroke);
            androidx.core.graphics.drawable.DrawableCompat.setTint(iconDrawable, defaultStroke.getColor());
        }
        iconDrawable.invalidateSelf();
        // A new bitmap is rendered on each style change, because the bitmap reflects the tint at
        // the moment of conversion.
        setIcon(BitmapUtils.drawableToBitmap(iconDrawable));
    }


    public Bitmap getIcon() {
        return icon;
    }

    @Override
    protected void internalDraw(Canvas canvas, PointF pt1, PointF pt2) {
        super.internalDraw(canvas, pt1, pt2);
        // Centers the icon on pt2, the line's second end point.
        canvas.drawBitmap(icon, pt2.x - icon.getWidth() / 2, pt2.y - icon.getHeight() / 2, paint);
    }

    public void setIcon(Bitmap icon) {
        setIconAndRedraw(icon, true);
    }

    /**
     * Passing false only stores the bitmap, leaving the redraw to the caller.
     */
    public void setIconAndRedraw(Bitmap icon, boolean redraw) {
        this.icon = icon;
        if (redraw) {
            // TODO: should we even use post
            post(this::invalidate);
        }
    }
}
