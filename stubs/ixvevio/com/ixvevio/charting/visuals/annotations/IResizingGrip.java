// Stand-in for the IxveVio charting library (outside code, not served by any registry): IResizingGrip.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;

public interface IResizingGrip {
    void onDraw(Canvas canvas, float x, float y);
    boolean isHit(float x, float y, float gripX, float gripY);
}
