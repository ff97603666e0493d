// Stand-in for the Zopim (Zendesk) Chat SDK's observers of a chat session (not served by the package
// registry): told of the connection state and of the whole chat log, oldest row first.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.List;

public interface ChatObserver {

    void onConnection(Connection.Status status);

    void onChatLog(List<RowItem<?>> log);
}
