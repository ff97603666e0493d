// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.items.ChatEvent (not served by
// the package registry): a chat event row.
package com.zopim.android.sdk.model.items;

public class ChatEvent extends RowItem<ChatEvent> {

    @Override
    public Type getType() {
        return Type.CHAT_EVENT;
    }
}
