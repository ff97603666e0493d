// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.model.Connection (not served by
// the package registry): the chat connection states.
package com.zopim.android.sdk.model;

public class Connection {

    public enum Status {
        UNKNOWN, NO_CONNECTION, CONNECTING, CONNECTED, DISCONNECTED, CLOSED
    }
}
