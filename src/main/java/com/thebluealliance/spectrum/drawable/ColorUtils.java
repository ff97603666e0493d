/*
 * Static colour helpers: one halves HSV brightness, one tests darkness by weighted luminance.
 */
package com.thebluealliance.spectrum.drawable;

import android.graphics.Color;

public final class ColorUtils {
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.5f;
        return Color.HSVToColor(hsv);
    }

    public static boolean isDark(int value) {
        // With weights 0.299, 0.587 and 0.114, pure red scores 76.2, below 160, so it counts as
        // dark.
        double redGreen = (0.299d * ((double) Color.red(value))) + (((double) Color.green(value)) * 0.587d);
        return redGreen + (Color.blue(value) * 0.114d) < 160.0d;
    }
}
