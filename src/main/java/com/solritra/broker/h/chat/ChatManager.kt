package com.solritra.broker.h.chat

import android.content.Context
import com.solritra.broker.trading.AgentMessageStore
import com.zopim.android.sdk.api.ChatApi
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the support chat session and the unread agent message count. The count is kept in
 * AgentMessageStore, so the menu badge survives restarts; row item listeners get it through
 * onIndexChanged, at once when added and on every change.
 */
class ChatManager(
    private val context: Context,
    private val agentMessageStore: AgentMessageStore
) {
    private var chatApi: ChatApi? = null
    private val connectionListeners = CopyOnWriteArraySet<ConnectionStatusListener>()
    private val rowItemListeners = CopyOnWriteArraySet<RowItemListener>()

    /**
     * True while the chat screen is shown (between registerTimeouts and unregisterTimeouts).
     */
    var timeoutsRegistered = false
        private set

    fun getChatApi(): ChatApi? = chatApi

    fun setChatApi(chatApi: ChatApi) {
        this.chatApi = chatApi
    }

    fun addListener(listener: ConnectionStatusListener) {
        connectionListeners.add(listener)
    }

    fun removeListener(listener: ConnectionStatusListener) {
        connectionListeners.remove(listener)
    }

    fun addListener(listener: RowItemListener) {
        if (rowItemListeners.add(listener)) {
            listener.onIndexChanged(agentMessageStore.agentMessages)
        }
    }

    fun removeListener(listener: RowItemListener) {
        rowItemListeners.remove(listener)
    }

    /**
     * Without a started session the message is dropped.
     */
    fun sendMessage(message: String) {
        chatApi?.send(message)
    }

    fun setUnreadCount(count: Int) {
        agentMessageStore.setAgentMessages(count)
        for (listener in rowItemListeners) {
            listener.onIndexChanged(count)
        }
    }

    fun registerTimeouts() {
        timeoutsRegistered = true
    }

    fun unregisterTimeouts() {
        timeoutsRegistered = false
    }
}
