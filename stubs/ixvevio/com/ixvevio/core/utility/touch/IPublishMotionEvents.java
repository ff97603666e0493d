// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPublishMotionEvents.
package com.ixvevio.core.utility.touch;

public interface IPublishMotionEvents {
    void addMotionEventDispatcher(IMotionEventDispatcher dispatcher);
    void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher);
}
