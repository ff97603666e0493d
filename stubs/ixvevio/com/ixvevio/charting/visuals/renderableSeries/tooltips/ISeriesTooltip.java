// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesTooltip.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.graphics.Canvas;
import android.graphics.PointF;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IViewContainer;

public interface ISeriesTooltip extends IThemeable, IAttachable {
    void clear();
    boolean containsHitRenderableSeries(IRenderableSeries renderableSeries);
    IRenderableSeries getRenderableSeries();
    SeriesInfo getSeriesInfo();
    void update(HitTestInfo hitTestInfo, boolean interpolate);
    void placeInto(IViewContainer container);
    void removeFrom(IViewContainer container);
    void requestLayout();
    void invalidate();
    void updateTooltip(Action2 positioner, PointF point);
    void onDrawTooltipOverlay(Canvas canvas);
}
