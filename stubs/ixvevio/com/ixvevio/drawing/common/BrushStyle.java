// Stand-in for the IxveVio charting library (outside code, not served by any registry): BrushStyle.
package com.ixvevio.drawing.common;

import android.graphics.Paint;

public abstract class BrushStyle {
    public abstract int getColor();

    public boolean isVisible() {
        return true;
    }

    public abstract void initPaint(Paint paint, float left, float top, float right, float bottom);
}
