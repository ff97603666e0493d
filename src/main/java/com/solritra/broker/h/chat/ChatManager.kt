package com.solritra.broker.h.chat

import android.content.Context
import com.solritra.broker.trading.AgentMessageStore
import com.zopim.android.sdk.api.ChatApi
import com.zopim.android.sdk.api.ChatObserver
import com.zopim.android.sdk.model.Connection
import com.zopim.android.sdk.model.items.RowItem
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the support chat session and the unread agent message count. The count is kept in
 * AgentMessageStore, so the menu badge survives restarts; row item listeners get it through
 * onIndexChanged, at once when added and on every change. The session's connection state and chat
 * log reach the listeners the same way: at once when added, then on every change.
 */
class ChatManager(
    private val context: Context,
    private val agentMessageStore: AgentMessageStore
) {
    private var chatApi: ChatApi? = null
    private val connectionListeners = CopyOnWriteArraySet<ConnectionStatusListener>()
    private val rowItemListeners = CopyOnWriteArraySet<RowItemListener>()
    private var status: Connection.Status? = null
    private var chatLog: List<RowItem<RowItem<*>>>? = null

    /**
     * True while the chat screen is shown (between registerTimeouts and unregisterTimeouts).
     */
    var timeoutsRegistered = false
        private set

    fun getChatApi(): ChatApi? = chatApi

    fun setChatApi(chatApi: ChatApi) {
        this.chatApi = chatApi
        chatApi.observe(object : ChatObserver {
            override fun onConnection(status: Connection.Status) {
                this@ChatManager.status = status
                connectionListeners.forEach { it.onStatusChanged(status) }
            }

            @Suppress("UNCHECKED_CAST")
            override fun onChatLog(log: List<RowItem<*>>) {
                val items = log as List<RowItem<RowItem<*>>>
                chatLog = items
                rowItemListeners.forEach { it.onItemsLoaded(items) }
            }
        })
    }

    fun addListener(listener: ConnectionStatusListener) {
        if (connectionListeners.add(listener)) {
            status?.let { listener.onStatusChanged(it) }
        }
    }

    fun removeListener(listener: ConnectionStatusListener) {
        connectionListeners.remove(listener)
    }

    fun addListener(listener: RowItemListener) {
        if (rowItemListeners.add(listener)) {
            listener.onIndexChanged(agentMessageStore.agentMessages)
            chatLog?.let { listener.onItemsLoaded(it) }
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
