// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateMessage.
package com.ixvevio.charting.utility;

public class InvalidateMessage {
    public final Object sender;

    public InvalidateMessage(Object sender) {
        this.sender = sender;
    }
}
