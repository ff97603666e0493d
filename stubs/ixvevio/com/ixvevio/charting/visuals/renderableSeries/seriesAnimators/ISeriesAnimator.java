// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesAnimator.
package com.ixvevio.charting.visuals.renderableSeries.seriesAnimators;

import android.animation.TimeInterpolator;
import com.ixvevio.core.framework.IAttachable;

public interface ISeriesAnimator extends IAttachable {
    void animate(long duration, TimeInterpolator interpolator);
    void cancelAnimation();
}
