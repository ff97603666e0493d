// Stand-in for the IxveVio charting library (outside code, not served by any registry): IVisibleRangeAnimator.
package com.ixvevio.charting.visuals.axes.rangeAnimators;

import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.IRange;

public interface IVisibleRangeAnimator extends IAttachable {
    void animate(IRange toRange, long durationMillis);
    boolean isAnimating();
    void cancelAnimation();
}
