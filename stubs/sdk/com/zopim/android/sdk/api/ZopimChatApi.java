// Stand-in for the Zopim (Zendesk) Chat SDK's com.zopim.android.sdk.api.ZopimChatApi, which is not
// served by the package registry. start() gives a session that reaches no chat service: it keeps the
// visitor it was started for, counts as connected from its start, and puts each message sent in its
// chat log in order; no agent answers.
package com.zopim.android.sdk.api;

import androidx.fragment.app.FragmentActivity;

import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.model.items.VisitorMessage;

import java.util.ArrayList;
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
        return new Session();
    }

    private static final class Session implements ChatApi {
        private final List<RowItem<?>> log = new ArrayList<>();
        private final List<ChatObserver> observers = new CopyOnWriteArrayList<>();

        @Override
        public void send(String message) {
            sent.add(message);
            VisitorMessage row = new VisitorMessage();
            row.setMessage(message);
            row.setTimestamp(System.currentTimeMillis());
            log.add(row);
            for (ChatObserver observer : observers) {
                observer.onChatLog(new ArrayList<>(log));
            }
        }

        @Override
        public void observe(ChatObserver observer) {
            observers.add(observer);
            observer.onConnection(Connection.Status.CONNECTED);
            observer.onChatLog(new ArrayList<>(log));
        }
    }
}
