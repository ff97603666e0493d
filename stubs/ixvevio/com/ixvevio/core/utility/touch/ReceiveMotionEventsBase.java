// Stand-in for the IxveVio charting library (outside code, not served by any registry): ReceiveMotionEventsBase.
package com.ixvevio.core.utility.touch;

public abstract class ReceiveMotionEventsBase implements IReceiveMotionEvents {
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
