// Stand-in for the IxveVio charting library (outside code, not served by any registry): IReceiveMotionEventGroup.
package com.ixvevio.core.utility.touch;

import android.graphics.PointF;
import com.ixvevio.core.framework.IHitTestable;

public interface IReceiveMotionEventGroup extends IReceiveMotionEvents {
    String getMotionEventGroup();
    IHitTestable getEventsSource();
    boolean getPointRelativeTo(PointF point, IHitTestable target);
}
