// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.api.ChatApi: a started chat
// session. Not served by the package registry.
package com.zopim.android.sdk.api;

public interface ChatApi {

    void send(String message);

    /** The observer gets the session's connection state and chat log at once, and again on every change. */
    void observe(ChatObserver observer);
}
