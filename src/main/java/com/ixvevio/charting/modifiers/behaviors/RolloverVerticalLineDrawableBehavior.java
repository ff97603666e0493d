/*
 * Draws the rollover line through the last update point with the modifier's line paint. The line
 * is vertical across the full canvas height when the X axis is horizontal. Otherwise, including
 * when there is no X axis, it runs horizontally across the full width. Nothing is drawn while the
 * point is invalid or while the modifier's drawVerticalLine is false.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.charting.visuals.axes.IAxis;

public class RolloverVerticalLineDrawableBehavior<T extends RolloverModifier> extends DrawableBehavior<T> {
  public RolloverVerticalLineDrawableBehavior(Class<T> type) {
    super(type);
  }

  @Override
  protected void onDrawOverlay(Canvas canvas) {
    if (!isLastPointValid()) {
      return;
    }
    final IAxis xAxis = modifier.getXAxis();
    // A missing X axis counts as not horizontal, so the horizontal-line branch is used.
    final boolean isHorizontal = xAxis != null && xAxis.isHorizontalAxis();
    if (modifier.getDrawVerticalLine()) {
      if (isHorizontal) {
        canvas.drawLine(lastUpdatePoint.x, 0f, lastUpdatePoint.x, canvas.getHeight(), modifier.getVerticalLinePaint());
      } else {
        canvas.drawLine(0f, lastUpdatePoint.y, canvas.getWidth(), lastUpdatePoint.y, modifier.getVerticalLinePaint());
      }
    }
  }
}
