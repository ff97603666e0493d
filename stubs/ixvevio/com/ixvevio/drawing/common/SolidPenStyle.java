// Stand-in for the IxveVio charting library (outside code, not served by any registry): SolidPenStyle.
package com.ixvevio.drawing.common;

import android.graphics.Color;

public class SolidPenStyle extends PenStyle {
    public static final SolidPenStyle DEFAULT_PEN_STYLE = new SolidPenStyle(Color.WHITE, true, 1f, null);

    public SolidPenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        super(color, antiAliasing, thickness, strokeDashArray);
    }
}
