// Stand-in for the IxveVio charting library (outside code, not served by any registry): VisibleRangeChangeListener.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.data.model.IRange;

public interface VisibleRangeChangeListener {
    void onVisibleRangeChanged(IAxisCore axis, IRange oldRange, IRange newRange, boolean isAnimating);
}
