/*
 * Rollover behavior with one vertical slice, whose xy coordinate follows the touch point, plus a
 * child drawable behavior that draws the rollover line. attachTo attaches the line behavior only
 * if the modifier's drawVerticalLine is true at attach time. Begin, update, end, clear and detach
 * are all passed on to the line behavior, and on detach the line behavior is detached before the
 * base class.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.core.IServiceContainer;

public class RolloverBehavior<T extends RolloverModifier> extends VerticalSliceBehaviorBase<T> {
  private final VerticalSliceBehaviorBase<T>.Slice slice;
  private final DrawableBehavior<?> verticalLineBehavior;

  public RolloverBehavior(final Class<T> type) {
    super(type);
    slice = new Slice();
    slices.add(slice);
    verticalLineBehavior = new RolloverVerticalLineDrawableBehavior<RolloverModifier>(RolloverModifier.class);
  }

  @Override
  public void attachTo(final IServiceContainer services) {
    super.attachTo(services);
    final boolean shouldAttach = modifier.getDrawVerticalLine();
    attachTo(verticalLineBehavior, modifier, shouldAttach);
  }

  @Override
  public void clear() {
    super.clear();
    verticalLineBehavior.clear();
  }

  @Override
  public void detach() {
    verticalLineBehavior.detach();
    super.detach();
  }

  @Override
  public void onBeginUpdate(PointF point, boolean valid) {
    // The slice coordinate is set before the base class runs, so the slice already sits at the new
    // point when it is processed; the line behavior then receives that same coordinate.
    final PointF coordinate = slice.getXyCoordinate();
    coordinate.set(point);
    super.onBeginUpdate(point, valid);
    verticalLineBehavior.onBeginUpdate(coordinate, valid);
  }

  @Override
  public void onEndUpdate(PointF point, boolean valid) {
    // On end the line behavior receives the raw point, and the slice coordinate is not changed.
    super.onEndUpdate(point, valid);
    verticalLineBehavior.onEndUpdate(point, valid);
  }

  @Override
  public void onUpdate(PointF point, boolean valid) {
    final PointF coordinate = slice.getXyCoordinate();
    coordinate.set(point);
    // The copied slice coordinate is passed to both the base class and the line behavior, so they
    // see the same values.
    super.onUpdate(coordinate, valid);
    verticalLineBehavior.onUpdate(coordinate, valid);
  }
}
