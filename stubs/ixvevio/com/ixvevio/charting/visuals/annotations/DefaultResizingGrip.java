// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultResizingGrip.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A round grip drawn where an annotation can be dragged. */
public class DefaultResizingGrip implements IResizingGrip {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public DefaultResizingGrip(float radius) {
        this.radius = radius;
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean isHit(float x, float y, float gripX, float gripY) {
        final float dx = x - gripX, dy = y - gripY;
        return dx * dx + dy * dy <= radius * radius * 4;
    }
}
