// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.items.RowItem (not served
// by the package registry): one row of a chat log, with its kind, time and text.
package com.zopim.android.sdk.model.items;

public abstract class RowItem<T extends RowItem> {

    public enum Type {
        VISITOR_MESSAGE, AGENT_MESSAGE, CHAT_EVENT, MEMBER_EVENT
    }

    protected Long timestamp;
    protected String message;

    public abstract Type getType();

    public Long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }
}
