// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.items.VisitorMessage (not served by
// the package registry): a message the visitor sent.
package com.zopim.android.sdk.model.items;

public class VisitorMessage extends RowItem<VisitorMessage> {

    @Override
    public Type getType() {
        return Type.VISITOR_MESSAGE;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
