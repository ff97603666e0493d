// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieSeriesTooltip.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IViewContainer;

public interface IPieSeriesTooltip extends IThemeable, IAttachable {
    void clear();
    IPieRenderableSeries getRenderableSeries();
    void update(PieHitTestInfo hitTestInfo);
    void placeInto(IViewContainer container);
    void removeFrom(IViewContainer container);
    void requestLayout();
    void invalidate();
}
