// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.api.ZopimChatApi, which is not
// served by the package registry. start() gives a session that reaches no chat service: what is
// sent goes nowhere and no agent answers, so rows and connection changes arrive only from callers.
package com.zopim.android.sdk.api;

import androidx.fragment.app.FragmentActivity;

import com.zopim.android.sdk.model.VisitorInfo;

public final class ZopimChatApi {

    private static VisitorInfo visitorInfo;

    private ZopimChatApi() {
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static ChatApi start(FragmentActivity activity) {
        return message -> {
        };
    }
}
