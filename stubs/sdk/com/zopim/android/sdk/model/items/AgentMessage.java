// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.items.AgentMessage (not
// served by the package registry): a message from a support agent.
package com.zopim.android.sdk.model.items;

public class AgentMessage extends RowItem<AgentMessage> {

    private String avatarUri;

    @Override
    public Type getType() {
        return Type.AGENT_MESSAGE;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvatarUri() {
        return avatarUri;
    }
}
