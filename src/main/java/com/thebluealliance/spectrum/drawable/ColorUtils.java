package com.thebluealliance.spectrum.drawable;

import android.graphics.Color;

public final class ColorUtils {
    public static int darken(int i) {
        float[] fArr = new float[3];
        Color.colorToHSV(i, fArr);
        // Halves the HSV value, keeping hue and saturation.
        fArr[2] = fArr[2] * 0.5f;
        return Color.HSVToColor(fArr);
    }

    public static boolean isDark(int value) {
        // Weighted brightness on a 0–255 scale, where below 160 counts as dark. Pure red gives 76,
        // so it is dark.
        double d = (0.299d * ((double) Color.red(value))) + (((double) Color.green(value)) * 0.587d);
        double blue = (double) Color.blue(value);
        return d + (blue * 0.114d) < 160.0d;
    }
}
