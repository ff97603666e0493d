// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.items.ChatMemberEvent (not served by
// the package registry): a member joined/left row.
package com.zopim.android.sdk.model.items;

public class ChatMemberEvent extends RowItem<ChatMemberEvent> {

    @Override
    public Type getType() {
        return Type.MEMBER_EVENT;
    }
}
