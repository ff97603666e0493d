// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.api.ZopimChat, which is not
// served by the package registry. It only keeps the account key; no chat service is reached.
package com.zopim.android.sdk.api;

public final class ZopimChat {

    private static String accountKey;

    private ZopimChat() {
    }

    public static void init(String key) {
        accountKey = key;
    }
}
