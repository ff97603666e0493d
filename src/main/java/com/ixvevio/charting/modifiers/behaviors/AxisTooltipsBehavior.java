/*
 * Shows tooltips on the axes at the touch point. For each X or Y axis tooltip, placeTooltip
 * translates the point into that axis's coordinates and takes the x or y part, according to the
 * calculator's orientation. If that pixel lies within the axis layout, the tooltip shows the
 * matching data value and its view is positioned along the axis; otherwise the tooltip is removed
 * from the axis surface. Positioning goes through one shared AxisTooltipViewUpdater, which is
 * given the axis and pixel value, handed to the tooltip as an Action1 callback, then disposed to
 * drop the axis reference.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.Guard;

public class AxisTooltipsBehavior<T extends IChartModifier> extends AxisTooltipsBehaviorBase<T> implements
		Func1<IAxis, IAxisTooltip> {
  
  /**
   * Reused for every tooltip update; setTarget must be called before execute, because applyLayout
   * reads the axis and value it stores.
   */
  private static final class AxisTooltipViewUpdater extends DisposableBase implements Action1 {
    private IAxis axis;
    private float value;

    public void setTarget(final IAxis axis, final float value) {
      this.axis = axis;
      this.value = value;
    }

    @Override
    public void dispose() {
      axis = null;
    }

    @Override
    public void execute(Object view) {
      updateView((View) view);
    }

    /**
     * A view without CanvasLayout params gets new wrap-content params, and setting them triggers a
     * layout pass. Existing params are edited in place, which the view does not notice by itself,
     * so a layout and redraw are requested explicitly.
     */
    public void updateView(final View view) {
      final CanvasLayout.LayoutParams params = Guard.as(
          view.getLayoutParams(),
          CanvasLayout.LayoutParams.class);
      if (params == null) {
        final CanvasLayout.LayoutParams newParams = new CanvasLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        applyLayout(newParams);
        view.setLayoutParams(newParams);
      } else {
        applyLayout(params);
        view.requestLayout();
        view.invalidate();
      }
    }

    private void applyLayout(final CanvasLayout.LayoutParams params) {
      layoutHorizontally(axis, params, value);
      layoutVertically(axis, params, value);
    }
  }

  private final PointF tooltipPoint = new PointF();
  private final AxisTooltipViewUpdater updater = new AxisTooltipViewUpdater();

  public AxisTooltipsBehavior(final Class<T> type) {
    super(type);
  }

  /**
   * On a horizontal axis the tooltip is pinned to the top edge for Auto or Bottom alignment, and
   * to the bottom edge otherwise. On a vertical axis its top follows the pixel value, with
   * alignment code 4.
   */
  private static void layoutVertically(final IAxis axis, final CanvasLayout.LayoutParams params, final float value) {
    if (axis.isHorizontalAxis()) {
      final AxisAlignment alignment = axis.getAxisAlignment();
      if (alignment == AxisAlignment.Auto || alignment == AxisAlignment.Bottom) {
        params.setTop(0);
      } else {
        params.setBottom(0);
      }
    } else {
      params.setTopWithAlignment((int) value, 4);
    }
  }

  /**
   * On a horizontal axis the tooltip's left follows the pixel value, with alignment code 1. On a
   * vertical axis it is pinned to the left edge for Auto or Right alignment, and to the right edge
   * otherwise.
   */
  private static void layoutHorizontally(final IAxis axis, final CanvasLayout.LayoutParams params, final float value) {
    if (axis.isHorizontalAxis()) {
      params.setLeftWithAlignment((int) value, 1);
    } else {
      final AxisAlignment alignment = axis.getAxisAlignment();
      if (alignment == AxisAlignment.Auto || alignment == AxisAlignment.Right) {
        params.setLeft(0);
      } else {
        params.setRight(0);
      }
    }
  }

  @Override
  protected void updateXAxisTooltip(final IAxisTooltip tooltip, final PointF point) {
    placeTooltip(tooltip, point);
  }

  @Override
  protected void updateYAxisTooltip(final IAxisTooltip tooltip, final PointF point) {
    placeTooltip(tooltip, point);
  }

  private void placeTooltip(final IAxisTooltip tooltip, final PointF point) {
    final IAxis axis = tooltip.getAxis();
    // The point is copied into the reusable tooltipPoint, so translatePoint never alters the
    // caller's point.
    tooltipPoint.set(point);
    modifier.getModifierSurface().translatePoint(tooltipPoint, axis);
    final ICoordinateCalculator calculator = axis.getCurrentCoordinateCalculator();
    final float value = calculator.isHorizontalAxisCalculator() ? tooltipPoint.x : tooltipPoint.y;
    // The pixel must lie in 0 to the axis layout length inclusive; for example, a value of 320 on
    // a horizontal axis 300 wide removes the tooltip.
    if (isWithinAxis(axis, value)) {
      tooltip.update(calculator.getDataValue(value));
      tryAddTooltip(tooltip);
      // The finally block clears the shared updater's axis reference even if the tooltip update
      // throws.
      try {
        updater.setTarget(axis, value);
        tooltip.updateTooltip(updater);
      } finally {
        updater.dispose();
      }
    } else {
      tooltip.removeFrom(axis.getAxisModifierSurface());
    }
  }

  /**
   * The range is inclusive at both ends, so a value exactly equal to the width or height still
   * counts as inside.
   */
  private static boolean isWithinAxis(final IAxis axis, final float value) {
    return axis.isHorizontalAxis()
        ? value <= axis.getLayoutWidth() && value >= 0
        : value <= axis.getLayoutHeight() && value >= 0;
  }
}
