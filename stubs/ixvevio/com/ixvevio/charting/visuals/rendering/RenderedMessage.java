// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderedMessage.
package com.ixvevio.charting.visuals.rendering;

public class RenderedMessage {
    public final Object sender;

    public RenderedMessage(Object sender) {
        this.sender = sender;
    }
}
