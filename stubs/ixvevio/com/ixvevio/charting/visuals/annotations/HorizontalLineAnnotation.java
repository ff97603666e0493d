// Stand-in for the IxveVio charting library (outside code, not served by any registry): HorizontalLineAnnotation.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.view.Gravity;

/** A horizontal line at y1, from x1 to x2 or across the chart as its gravity says. */
public class HorizontalLineAnnotation extends LineAnnotation {
    private int horizontalGravity = Gravity.FILL_HORIZONTAL;

    public HorizontalLineAnnotation(Context context) {
        super(context);
    }

    public final int getHorizontalGravity() {
        return horizontalGravity;
    }

    public final void setHorizontalGravity(int gravity) {
        horizontalGravity = gravity;
        invalidateElement();
    }
}
