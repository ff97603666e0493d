// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.api.ZopimChatApi, which is not
// served by the package registry. start() gives a session that reaches no chat service: it keeps the
// visitor it was started for and what was sent, no agent answers, so rows and connection changes
// arrive only from callers.
package com.zopim.android.sdk.api;

import androidx.fragment.app.FragmentActivity;

import com.zopim.android.sdk.model.VisitorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ZopimChatApi {

    private static VisitorInfo visitorInfo;
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    private ZopimChatApi() {
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    /** The visitor the next (or current) chat session is held for. */
    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    /** The messages sent through the sessions started in this process, oldest first. */
    public static List<String> getSentMessages() {
        return sent;
    }

    public static ChatApi start(FragmentActivity activity) {
        return sent::add;
    }
}
