/*
 * Draws an X-shaped marker at the last update point of a tooltip modifier, using the modifier's
 * point-marker paint. The arm half-length is 5 device-independent pixels, converted to pixels in
 * attachTo, so nothing is drawn at a correct size before attach. No marker is drawn while the last
 * point is invalid.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.charting.modifiers.TooltipModifier;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;

public class CrossDrawableBehavior<T extends TooltipModifier> extends DrawableBehavior<T> {
  private float crossSize;

  public CrossDrawableBehavior(final Class<T> type) {
    super(type);
  }

  @Override
  public void attachTo(final IServiceContainer services) {
    super.attachTo(services);
    final IDisplayMetricsTransformer transformer = services.getService(IDisplayMetricsTransformer.class);
    crossSize = transformer.transformFromDeviceIndependentPixels(5);
  }

  @Override
  protected void onDrawOverlay(Canvas canvas) {
    if (!isLastPointValid()) {
      return;
    }
    float x = lastUpdatePoint.x;
    float y = lastUpdatePoint.y;
    final Paint paint = modifier.getTooltipPointMarkerPaint();
    // Two diagonals cross at the point; for example, with crossSize 10 at (50, 40), the lines run
    // from (40, 30) to (60, 50) and from (40, 50) to (60, 30).
    canvas.drawLine(x - crossSize, y - crossSize, x + crossSize, y + crossSize, paint);
    canvas.drawLine(x - crossSize, y + crossSize, x + crossSize, y - crossSize, paint);
  }
}
