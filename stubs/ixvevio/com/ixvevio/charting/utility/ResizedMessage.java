// Stand-in for the IxveVio charting library (outside code, not served by any registry): ResizedMessage.
package com.ixvevio.charting.utility;

public class ResizedMessage {
    public final Object sender;

    public ResizedMessage(Object sender) {
        this.sender = sender;
    }
}
