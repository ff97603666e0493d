// Stand-in for the IxveVio charting library (outside code, not served by any registry): DisplayMetricsTransformer.
package com.ixvevio.charting.utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayMetricsTransformer implements IDisplayMetricsTransformer {
    private final DisplayMetrics displayMetrics;

    public DisplayMetricsTransformer(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public float transformFromDeviceIndependentPixels(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }
}
