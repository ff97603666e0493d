// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.utils.ViewUtils (not served by any registry).
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ixlera.sdk.injector.net.model.inject.model.Image;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * View helpers shared by the injector pages, notifications and Synalter.
 */
public class ViewUtils {

    public static void loadImage(ImageView imageView, Image image) {
        if (image != null) {
            loadImage(imageView, image.getUrl());
        }
    }

    /**
     * Loads the picture at url into the view in the background; a null or empty url leaves the
     * view as it is.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        Picasso.get().load(url).into(imageView);
    }

    /**
     * Blocking load, so call it off the main thread. An http(s) or file url is downloaded; any
     * other value is taken as the name of a drawable of the app.
     */
    public static Bitmap getBitmap(Context context, String iconUrl) throws IOException {
        if (iconUrl.startsWith("http://") || iconUrl.startsWith("https://") || iconUrl.startsWith("file:")) {
            InputStream stream = new URL(iconUrl).openStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + iconUrl);
                }
                return bitmap;
            } finally {
                stream.close();
            }
        }
        int id = context.getResources().getIdentifier(iconUrl, "drawable", context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(iconUrl);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (bitmap == null) {
            throw new Resources.NotFoundException(iconUrl);
        }
        return bitmap;
    }

    /**
     * Puts an alpha of 0..1 in front of a "#RRGGBB" colour, e.g. ("#00ff00", 0.5f) gives
     * "#8000ff00". Values outside 0..1 are clamped.
     */
    public static String addAlpha(String color, float alpha) {
        int value = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return "#" + String.format(Locale.US, "%02X", value) + color.substring(1);
    }

    public static float dp2px(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
