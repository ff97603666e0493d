/*
 * Cursor tooltip behavior that passes begin, update and end calls to the base class only when the
 * point is valid, so an invalid point leaves the current tooltip as it was. Series are hit-tested
 * with a vertical slice at the touch point. func supplies each series' tooltip for this modifier
 * type, taken from the series' info provider.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.PointF;

import com.ixvevio.charting.modifiers.CursorModifier;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Action2;

public class CursorTooltipBehavior<T extends CursorModifier> extends TooltipBehavior<T> {
  public CursorTooltipBehavior(final Class<T> modifierType, final int layoutId) {
    super(modifierType, layoutId);
  }

  @Override
  protected TooltipLayout createTooltipLayout(Context context) {
    return new TooltipLayout(context);
  }

  @Override
  public void onBeginUpdate(PointF point, boolean valid) {
    if (valid) {
      super.onBeginUpdate(point, valid);
    }
  }

  @Override
  public void onEndUpdate(PointF point, boolean valid) {
    // After a valid end, the stored last point is reset, so the next gesture does not start from a
    // stale point.
    if (valid) {
      super.onEndUpdate(point, valid);
      resetLastUpdatePoint();
    }
  }

  @Override
  public void onUpdate(PointF point, boolean valid) {
    if (valid) {
      super.onUpdate(point, valid);
    }
  }

  @Override
  protected void updateTooltip(float x, float y) {
    // The action captures the touch coordinates and runs a vertical-slice hit test of each series
    // into the HitTestInfo that the base class passes in.
    updateTooltip(new Action2<IRenderableSeries, HitTestInfo>() {
      @Override public void execute(IRenderableSeries series, HitTestInfo hitTestInfo) {
        series.verticalSliceHitTest(hitTestInfo, x, y);
      }
    });
  }

  @Override
  public ISeriesTooltip func(IRenderableSeries series) {
    return series.getSeriesInfoProvider().getSeriesTooltip(modifierType);
  }
}
