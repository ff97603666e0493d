// Stand-in for the IxveVio charting library (outside code, not served by any registry): VerticalLineAnnotation.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.view.Gravity;

/** A vertical line at x1, from y1 to y2 or along the chart as its gravity says. */
public class VerticalLineAnnotation extends LineAnnotation {
    private int verticalGravity = Gravity.FILL_VERTICAL;

    public VerticalLineAnnotation(Context context) {
        super(context);
    }

    public final int getVerticalGravity() {
        return verticalGravity;
    }

    public final void setVerticalGravity(int gravity) {
        verticalGravity = gravity;
        invalidateElement();
    }
}
