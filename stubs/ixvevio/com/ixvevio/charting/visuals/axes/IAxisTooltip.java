// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisTooltip.
package com.ixvevio.charting.visuals.axes;

import android.view.View;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IViewContainer;

public interface IAxisTooltip {
    IAxis getAxis();
    void update(Comparable dataValue);
    void updateTooltip(Action1<View> viewUpdater);
    void placeInto(IViewContainer container);
    void removeFrom(IViewContainer container);
}
