// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISuspendable.
package com.ixvevio.core.framework;

public interface ISuspendable {
    IUpdateSuspender suspendUpdates();
    boolean getIsSuspended();
    void decrementSuspend();
    void resumeUpdates(IUpdateSuspender suspender);
}
