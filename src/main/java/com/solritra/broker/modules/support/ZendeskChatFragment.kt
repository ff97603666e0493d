/*
 * Draws the support chat and relays the user's input to ZendeskChatViewPresenter. That presenter
 * comes from the application's subcomponent through PresenterFactory, which is installed in
 * onCreate. onViewCreated sets up a RecyclerView that stacks from the bottom, the adapter, the
 * send button and an input watcher. The presenter then calls the ZendeskChatView methods to push
 * items and to switch between the connecting, connected and error layouts. startChatSession starts
 * the session and hands its ChatApi back to the presenter. Every view lookup goes through
 * requireView, so these callbacks must arrive while the fragment's view exists.
 */
package com.solritra.broker.modules.support

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.model.items.RowItem

class ZendeskChatFragment : BaseFragment<ZendeskChatViewPresenter>(), ZendeskChatView {

    /**
     * Assigned in onViewCreated; calling showItems before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zendeskChatAdapter: ZendeskChatAdapter

    private val textWatcher: InputTextWatcher = InputTextWatcher()

    /**
     * Inner so it can reach the fragment's requireView.
     */
    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

        // The send button is only usable while the input holds text
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            requireView().findViewById<ImageButton>(ViewIds.sendMessageBtn).isEnabled =
                    s != null && s.isNotEmpty()
            // The icon follows the enabled state: null or empty text gets the plain icon, and any
            // character gets the enabled icon.
            requireView().findViewById<ImageButton>(ViewIds.sendMessageBtn)
                .setImageResource(
                    if (s == null || s.isEmpty()) R.drawable.ic_send_chat_24dp
                    else R.drawable.ic_send_chat_enabled_24p
                )
        }
    }

    companion object {

        /**
         * Asks the application's dependency subcomponent for the presenter instead of constructing
         * one here.
         */
        private object PresenterFactory : nucleus.factory.PresenterFactory<ZendeskChatViewPresenter> {
            override fun createPresenter(): ZendeskChatViewPresenter {
                return MainApplication.getAppInstance().getSubcomponent().zendeskChatViewPresenter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, so the factory is in place before any view callback calls getPresenter.
        setPresenterFactory(PresenterFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_zendesk_chat, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.hideKeyboardForView(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // Items fill from the bottom, so a short conversation sits just above the input row.
        linearLayoutManager.setStackFromEnd(true)
        requireView().findViewById<RecyclerView>(ViewIds.chatView).layoutManager =
            linearLayoutManager
        zendeskChatAdapter = ZendeskChatAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.chatView).adapter = zendeskChatAdapter

        requireView().findViewById<ImageButton>(ViewIds.sendMessageBtn).setOnClickListener {
            sendMessage()
        }
        requireView().findViewById<EditText>(ViewIds.inputMessage).addTextChangedListener(textWatcher)
    }

    override fun startChatSession() {
        // The returned ChatApi ends up in ChatManager through the presenter, so later attaches
        // find a session and do not start another.
        val chatApi = ZopimChatApi.start(requireActivity())
        getPresenter().setChatApi(chatApi)
    }

    /**
     * Null items are passed straight to replaceItems; the presenter sends null when the connection
     * closes.
     */
    override fun showItems(items: List<RowItem<*>>?) {
        zendeskChatAdapter.replaceItems(items)
        // Scrolls to the last index, so with 5 items it shows position 4, the newest message.
        requireView().findViewById<RecyclerView>(ViewIds.chatView)
            .scrollToPosition(requireView().findViewById<RecyclerView>(ViewIds.chatView).adapter!!.itemCount - 1)
    }

    /**
     * Shows the list and input row and hides the error text and progress bar, then keeps the
     * newest message in sight.
     */
    override fun showConnected() {
        requireView().findViewById<RecyclerView>(ViewIds.chatView)
            .scrollToPosition(requireView().findViewById<RecyclerView>(ViewIds.chatView).adapter!!.itemCount - 1)
        requireView().findViewById<RecyclerView>(ViewIds.chatView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.messageLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.connectionErrorTv).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ViewIds.waitingBar).visibility = View.GONE
    }

    /**
     * Hides the input row along with the list, so nothing can be sent while disconnected.
     */
    override fun showConnectionError() {
        requireView().findViewById<TextView>(ViewIds.connectionErrorTv).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.messageLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.chatView).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ViewIds.waitingBar).visibility = View.GONE
    }

    /**
     * Leaves the chat list's visibility as it was; only the spinner, input row and error text
     * change.
     */
    override fun showConnecting() {
        requireView().findViewById<ProgressBar>(ViewIds.waitingBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.messageLayout).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.connectionErrorTv).visibility = View.GONE
    }

    /**
     * Empty input sends nothing. After sending, clearing the field fires the watcher, which
     * disables the send button again.
     */
    private fun sendMessage() {
        if (requireView().findViewById<EditText>(ViewIds.inputMessage).text.isNotEmpty()
        ) {
            val text =
                requireView().findViewById<EditText>(ViewIds.inputMessage).text.toString()
            getPresenter().sendMessage(text)
            ViewUtils.hideKeyboardForActivity(requireActivity())
            requireView().findViewById<EditText>(ViewIds.inputMessage).setText(null)
        }
    }
}
