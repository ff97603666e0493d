// Stand-in for the IxveVio charting library (outside code, not served by any registry): IIxveVioSurface.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.model.ChartModifierCollection;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.axes.IAxisModifierSurface;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;
import com.ixvevio.drawing.common.IRenderSurface;

public interface IIxveVioSurface extends IIxveVioSurfaceBase, ISuspendable, IThemeable, IViewContainer, IPublishMotionEvents {
    AxisCollection getXAxes();
    AxisCollection getYAxes();
    RenderableSeriesCollection getRenderableSeries();
    AnnotationCollection getAnnotations();
    ChartModifierCollection getChartModifiers();
    IRenderableSeriesArea getRenderableSeriesArea();
    IRenderSurface getRenderSurface();
    ILayoutManager getLayoutManager();
    void addAxisModifierSurface(IAxisModifierSurface axisModifierSurface);
    void removeAxisModifierSurface(IAxisModifierSurface axisModifierSurface);
    int getTheme();
    void setTheme(int themeId);
    void zoomExtents();
    void zoomExtentsX();
    void zoomExtentsY();
}
