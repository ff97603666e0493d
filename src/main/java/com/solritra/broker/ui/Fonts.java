/*
 * Loads font files from the assets fonts folder by weight and caches each Typeface in a static
 * map, so a weight's file is read once per process. weightsByValue maps each weight's stored
 * integer back to the enum constant.
 */
package com.solritra.broker.ui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class Fonts {
    public static final HashMap<Integer, FontWeight> weightsByValue = new HashMap<Integer, FontWeight>() {
        {
            put(FontWeight.LIGHT.intValue, FontWeight.LIGHT);
            put(FontWeight.REGULAR.intValue, FontWeight.REGULAR);
            put(FontWeight.THIN.intValue, FontWeight.THIN);
        }
    };
    private static HashMap<FontWeight, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getTypeface(AssetManager assets, FontWeight weight) {
        // The first call for a weight loads the file through the AssetManager passed in. Later
        // calls ignore that argument and return the cached Typeface.
        if (!typefaceCache.containsKey(weight)) {
            Typeface tf = Typeface.createFromAsset(assets, "fonts/" + weight.filename);
            typefaceCache.put(weight, tf);
        }
        return typefaceCache.get(weight);
    }

    public enum FontWeight {
        LIGHT(0, "RobotoLight.ttf"),
        REGULAR(1, "RobotoRegular.ttf"),
        THIN(2, "RobotoThin.ttf");

        /**
         * File name inside the assets fonts/ folder.
         */
        final String filename;
        /**
         * Integer key used in weightsByValue; for example, 2 maps to THIN.
         */
        public final int intValue;

        FontWeight(int intValue, String filename) {
            this.filename = filename;
            this.intValue = intValue;
        }
    }
}
