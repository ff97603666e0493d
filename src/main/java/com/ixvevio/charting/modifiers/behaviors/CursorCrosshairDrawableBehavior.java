/*
 * Draws a crosshair through the cursor modifier's last update point, using its crosshair paint: a
 * vertical line at x spanning the whole canvas height and a horizontal line at y spanning the
 * whole width. Nothing is drawn while the last point is invalid.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.charting.modifiers.CursorModifier;

public class CursorCrosshairDrawableBehavior<T extends CursorModifier> extends DrawableBehavior<T> {
  public CursorCrosshairDrawableBehavior(final Class<T> type) {
    super(type);
  }

  @Override
  protected void onDrawOverlay(Canvas canvas) {
    if (!isLastPointValid()) {
      return;
    }
    float x = lastUpdatePoint.x;
    float y = lastUpdatePoint.y;
    final Paint paint = modifier.getCrosshairPaint();
    canvas.drawLine(x, 0, x, canvas.getHeight(), paint);
    canvas.drawLine(0, y, canvas.getWidth(), y, paint);
  }
}
