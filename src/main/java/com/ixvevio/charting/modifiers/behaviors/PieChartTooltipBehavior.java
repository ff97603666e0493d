/*
 * Shows a single tooltip container for pie charts near the touch point. Series tooltips are
 * projected from the observable series, and an observer attaches and places new tooltips and
 * detaches and removes old ones. attachTo adds a full-size PieChartTooltipLayout to the modifier
 * surface and registers an inflated container as the ITooltipContainer service; detach undoes
 * both. On each update every pie series is hit-tested, the hits fill the container, and the
 * container view is shown only if some tooltip hit. The view is then positioned relative to the
 * point according to tooltipPosition. On end, every tooltip is cleared and the view removed.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.Guard;

import java.util.Iterator;

public class PieChartTooltipBehavior<T extends IPieChartModifier> extends PieChartTooltipBehaviorBase<T> {
  /**
   * Places each child 6 pixels beside its given position and keeps it inside the layout's bounds.
   */
  protected static class PieChartTooltipLayout extends CanvasViewContainer {

    public PieChartTooltipLayout(Context context) {
      super(context);
    }

    @Override
    protected void layoutChildAt(View child, int left, int top, int right, int bottom) {
      final int childWidth = child.getMeasuredWidth();
      final float offset = 6.0F;
      // The float offset is added to the int bounds through compound assignment, which casts the
      // result back, so left 100 becomes 106.
      left += offset;
      right += offset;
      // flip to the other side of the point when the tooltip would leave the layout
      if (right > getWidth()) {
        // For a child whose right minus left equals its width: in a layout 300 wide, an 80-wide
        // child at 230 first moves to 236–316, which overflows, and then moves left by 92 to
        // 144–224, ending 6 pixels before the point.
        left -= childWidth + offset * 2;
        right -= childWidth + offset * 2;
      }
      final int height = getHeight();
      // A bottom overflow shifts the child up; for example, with height 200, a child at 150–230
      // moves to 120–200. The top check runs afterwards, so a child taller than the layout ends up
      // aligned to the top.
      if (bottom > height) {
        final int delta = bottom - height;
        top -= delta;
        bottom -= delta;
      }
      if (top < 0) {
        final int delta = -top;
        top += delta;
        bottom += delta;
      }
      super.layoutChildAt(child, left, top, right, bottom);
    }
  }

  private final PieHitTestInfo hitTestInfo = new PieHitTestInfo();
  private PieChartTooltipLayout tooltipLayout;
  private ITooltipContainer tooltipContainer;
  private final int layoutId;
  private CanvasLayout.LayoutParams positionParams = new CanvasLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
  private CanvasLayout.LayoutParams containerParams = new CanvasLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
  /**
   * The tooltips are built from the observable series by this behavior's projection. The source
   * collection is replaced whenever the series change drastically.
   */
  private final ProjectionCollection<IPieSeriesTooltip, IPieRenderableSeries> tooltips
      = new ProjectionCollection<IPieSeriesTooltip, IPieRenderableSeries>(this);
  private TooltipPosition tooltipPosition = TooltipPosition.TopRight;

  /**
   * postInvalidate schedules a redraw of the layout, so the removal shows on screen.
   */
  private void removeTooltipView() {
    tooltipLayout.safeRemove(tooltipContainer.getView());
    tooltipLayout.postInvalidate();
  }

  private void clearTooltips() {
    final Iterator<IPieSeriesTooltip> iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      final IPieSeriesTooltip tooltip = iterator.next();
      tooltip.clear();
    }
    removeTooltipView();
  }

  public PieChartTooltipBehavior(
      final Class<T> modifierType,
      final int layoutId) {
    super(modifierType);
    this.layoutId = layoutId;
    // Keeps the container's content in sync with the projected tooltips. The observer uses
    // tooltipContainer and services, which are set only while the behavior is attached.
    this.tooltips.addObserver(new ICollectionObserver<IPieSeriesTooltip>() {
      @Override
      public void onCollectionChanged(
          ObservableCollection<IPieSeriesTooltip> collection,
          CollectionChangedEventArgs<IPieSeriesTooltip> e) throws Exception {
        for (final IPieSeriesTooltip tooltip : e.getOldItems()) {
          tooltip.removeFrom(tooltipContainer);
          tooltip.detach();
        }
        for (final IPieSeriesTooltip tooltip : e.getNewItems()) {
          tooltip.attachTo(services);
          tooltip.placeInto(tooltipContainer);
        }
        tooltipContainer.requestLayout();
        tooltipContainer.invalidate();
      }
    });
  }

  @Override
  public void attachTo(final IServiceContainer services) {
    super.attachTo(services);
    final Context context = parentSurface.getContext();
    final IViewContainer layer = parentSurface.getModifierSurface();
    tooltipLayout = createTooltipLayout(context);
    tooltipContainer = createTooltip(context);
    // Registered so other components can look the container up; detach deregisters it.
    services.registerService(ITooltipContainer.class, tooltipContainer);
    // The layout fills the modifier surface so the container can be placed anywhere on it. The
    // container itself uses the shared positionParams, which positionTooltip edits on every
    // update.
    layer.safeAdd(tooltipLayout, containerParams);
    tooltipContainer.setLayoutParams(positionParams);
  }

  @Override
  public void clear() {
    super.clear();
    clearTooltips();
  }

  protected ITooltipContainer createTooltip(final Context context) {
    final LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(layoutId, null);
    return Guard.instanceOf(view, ITooltipContainer.class);
  }

  protected PieChartTooltipLayout createTooltipLayout(final Context context) {
    return new PieChartTooltipLayout(context);
  }

  @Override
  public void detach() {
    // Teardown runs in reverse of attachTo and removes the views while the layout and container
    // fields are still set; the fields are nulled only after the base class detaches.
    removeTooltipView();
    services.deregisterService(ITooltipContainer.class);
    modifier.getModifierSurface().safeRemove(tooltipLayout);
    super.detach();
    tooltipLayout = null;
    tooltipContainer = null;
  }

  public TooltipPosition getTooltipPosition() {
    return tooltipPosition;
  }

  @Override
  public void onBeginUpdate(final PointF point, final boolean valid) {
    super.onBeginUpdate(point, valid);
    // Running an update on begin makes the tooltip appear at the first touch, not at the first
    // move.
    onUpdate(point, valid);
  }

  @Override
  public void onEndUpdate(final PointF point, final boolean valid) {
    super.onEndUpdate(point, valid);
    clearTooltips();
  }

  @Override
  protected void onObservableSeriesDrasticallyChanged() {
    tooltips.setSourceCollection(getObservableSeries());
  }

  @Override
  public void onUpdate(final PointF point, final boolean valid) {
    super.onUpdate(point, valid);
    // Skipped when the behavior is not attached or not enabled, because the container and layout
    // exist only while attached.
    if (isAttached() && getIsEnabled()) {
      updateTooltip(point.x, point.y);
      positionTooltip(point);
      tooltipContainer.requestLayout();
      tooltipContainer.invalidate();
    }
  }

  public void setTooltipPosition(final TooltipPosition tooltipPosition) {
    this.tooltipPosition = tooltipPosition;
  }


  protected void updateTooltip(final float x, final float y) {
    updateTooltip(new Action2<IPieRenderableSeries, PieHitTestInfo>() {
      @Override public void execute(IPieRenderableSeries series, PieHitTestInfo pieHitTestInfo) {
        series.hitTest(pieHitTestInfo, x, y);
      }
    });
  }

  private void addTooltipView() {
    tooltipLayout.safeAdd(tooltipContainer.getView());
  }

  /**
   * Rebuilds the container's contents. With no tooltips, the view is just removed. Each tooltip
   * whose series is valid and whose hit result is valid is updated and placed into the container;
   * every other tooltip is removed and cleared. The one hitTestInfo is reused for every series, so
   * each hit test overwrites the previous result.
   */
  protected final void updateTooltip(Action2<IPieRenderableSeries, PieHitTestInfo> action) {
    if (tooltips.isEmpty()) {
      removeTooltipView();
      return;
    }
    tooltipContainer.clear();
    final int length = tooltips.size();
    boolean hasTooltips = false;
    for (int i = 0; i < length; i++) {
      final IPieSeriesTooltip tooltip = tooltips.get(i);
      final IPieRenderableSeries series = tooltip.getRenderableSeries();
      if (isSeriesValid(series)) {
        action.execute(series, hitTestInfo);
        if (isHitPointValid(hitTestInfo)) {
          tooltip.update(hitTestInfo);
          tooltip.placeInto(tooltipContainer);
          tooltip.requestLayout();
          tooltip.invalidate();
          hasTooltips = true;
          continue;
        }
      }
      tooltip.removeFrom(tooltipContainer);
      tooltip.clear();
    }
    // The container view stays in the layout only while at least one series was hit.
    if (hasTooltips) {
      addTooltipView();
    } else {
      removeTooltipView();
    }
  }

  private void positionTooltip(final PointF point) {
    // Alignment codes by position: TopRight gives 0 and 8, BottomRight 0 and 0 through the
    // fall-through, BottomLeft 2 and 0, and any other position keeps the defaults 2 and 8.
    int xAlignment = 2;
    int yAlignment = 8;
    switch (tooltipPosition) {
    case BottomRight:
      yAlignment = 0;
      // falls through
    case TopRight:
      xAlignment = 0;
      break;
    case BottomLeft:
      yAlignment = 0;
      break;
    default:
      break;
    }
    positionParams.setLeftWithAlignment((int) point.x, xAlignment);
    positionParams.setTopWithAlignment((int) point.y, yAlignment);
  }
}
