/*
 * Connects ChatManager to the chat view for as long as a view is attached. onTakeView registers
 * the connection and message listeners and the timeouts, and onDropView removes them. Each
 * connection status maps to a view state. Loaded items reset the unread count and go to the view.
 * If no ChatApi exists on attach, it sets the visitor name from SupportTitleProvider and asks the
 * view to start a session. The view hands the ChatApi back through setChatApi, which stores it in
 * ChatManager.
 */
package com.solritra.broker.modules.support

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.h.chat.ChatManager
import com.solritra.broker.h.chat.RowItemListener
import com.solritra.tournaments.R
import com.zopim.android.sdk.api.ChatApi
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.model.Connection
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.model.items.RowItem

class ZendeskChatViewPresenter(
    private val chatManager: ChatManager,
    private val toolbarController: TitleView,
    private val chatUserIdProvider: SupportTitleProvider
) : BasePresenter<ZendeskChatView>() {

    /**
     * Not held here; each call reads whatever ChatManager currently holds, so onTakeView sees a
     * session stored on an earlier attach.
     */
    private fun getChatApi() = chatManager.getChatApi()
    private val connectionListener = ConnectionStatusListener()
    private val messageListener = MessageListener()

    inner class ConnectionStatusListener : com.solritra.broker.h.chat.ConnectionStatusListener {
        override fun onStatusChanged(status: Connection.Status) {
            // NO_CONNECTION and DISCONNECTED both show the error layout, UNKNOWN is treated as
            // connecting, and CLOSED clears the list by passing null items.
            whenReady { view ->
                when (status) {
                    Connection.Status.CONNECTED -> view.showConnected()
                    Connection.Status.CONNECTING -> view.showConnecting()
                    Connection.Status.NO_CONNECTION -> view.showConnectionError()
                    Connection.Status.CLOSED -> view.showItems(null)
                    Connection.Status.DISCONNECTED -> view.showConnectionError()
                    Connection.Status.UNKNOWN -> view.showConnecting()
                }
            }
        }
    }

    inner class MessageListener : RowItemListener {
        override fun onItemsLoaded(messages: List<RowItem<RowItem<*>>>) {
            whenReady { view ->
                chatManager.setUnreadCount(0)
                view.showItems(messages)
            }
        }

        /**
         * Index changes are ignored; the list updates only through onItemsLoaded.
         */
        override fun onIndexChanged(index: Int) {
        }
    }

    override fun onDropView() {
        // Listeners and timeouts are removed before super.onDropView, so nothing reaches the
        // detaching view. onTakeView adds them again.
        chatManager.removeListener(connectionListener)
        chatManager.removeListener(messageListener)
        chatManager.unregisterTimeouts()
        super.onDropView()
    }

    override fun onTakeView(view: ZendeskChatView) {
        super.onTakeView(view)
        toolbarController.setTitle(R.string.chat)
        // No chat session yet: identify the visitor and let the view start one
        if (getChatApi() == null) {
            // The visitor name is set before startChatSession starts the session, so it is in place
            // when ZopimChatApi.start runs.
            ZopimChatApi.setVisitorInfo(
                VisitorInfo.Builder().name(chatUserIdProvider.getTitle())
                    .build()
            )
            view.startChatSession()
        }
        // Registered on every attach, after any session start, to pair with the removals in
        // onDropView.
        chatManager.addListener(connectionListener)
        chatManager.addListener(messageListener)
        chatManager.registerTimeouts()
    }

    fun sendMessage(message: String) {
        chatManager.sendMessage(message)
    }

    /**
     * Returns whatever ChatManager.setChatApi returns.
     */
    fun setChatApi(chatApi: ChatApi) = chatManager.setChatApi(chatApi)

}
