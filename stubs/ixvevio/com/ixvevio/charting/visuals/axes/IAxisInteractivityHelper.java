// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisInteractivityHelper.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.data.model.IRange;

public interface IAxisInteractivityHelper {
    void scroll(IRange range, float pixels);
    void zoom(IRange range, float zoomFactor, float pivotPoint);
    void zoomBy(IRange range, double minFraction, double maxFraction);
    void clipRange(IRange range, IRange maximumRange, ClipMode clipMode);
}
