// Stand-in for the IxveVio charting library (outside code, not served by any registry): IMotionEventManager.
package com.ixvevio.core.utility.touch;

public interface IMotionEventManager {
    void subscribe(IPublishMotionEvents source, IReceiveMotionEvents target);
    void unsubscribe(IPublishMotionEvents source);
    void unsubscribe(IReceiveMotionEvents target);
}
