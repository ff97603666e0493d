package com.solritra.broker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps for chart icons and avatars.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Renders a drawable resource (vector or bitmap) at its intrinsic size.
     */
    public static Bitmap loadBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            throw new IllegalArgumentException("No drawable for resource " + drawableRes);
        }
        return drawableToBitmap(drawable);
    }

    public static Bitmap getBitmap(Context context, int drawableRes) {
        return loadBitmap(context, drawableRes);
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new ARGB bitmap of
     * its intrinsic size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A new bitmap whose longer side is maxSize, keeping the aspect ratio; the source is left as
     * it is.
     */
    public static Bitmap scale(Bitmap source, int maxSize) {
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = (float) maxSize / Math.max(width, height);
        int newWidth = Math.max(Math.round(width * ratio), 1);
        int newHeight = Math.max(Math.round(height * ratio), 1);
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }
}
