// Stand-in for the IxveVio charting library (outside code, not served by any registry): LineAnnotation.
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;

public class LineAnnotation extends LineAnnotationBase {
    public LineAnnotation(Context context) {
        super(context);
    }
}
