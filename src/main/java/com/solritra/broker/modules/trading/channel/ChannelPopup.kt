/*
 * Shows a popup list of three preset channel widths to the left of an anchor view, and keeps the
 * chosen channel in step with stored preferences and the range tracker. Construction injects the
 * dependencies, binds the adapter, builds the window, wires the listeners and then restores the
 * stored choice. Injection must come first because initSelection reads preferences. A row click
 * dismisses the popup, then calls selectChannel, which stores the type, recomputes the range and
 * calls onChannelSelected.
 */
package com.solritra.broker.modules.trading.channel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.solritra.broker.MainApplication
import com.solritra.broker.h.channels.ChannelRangeTracker
import com.solritra.broker.modules.trading.eds.EdsChannelStorage
import com.solritra.broker.views.MarginPopupWindow
import com.solritra.tournaments.R
import javax.inject.Inject

class ChannelPopup(context: Context, channelView: View, private val anchorView: View) {

    companion object {
        /**
         * This order fixes the adapter positions: WIDE is 0, AVERAGE is 1 and NARROW is 2.
         */
        private val presetChannels = listOf(ChannelType.WIDE, ChannelType.AVERAGE, ChannelType.NARROW)
    }

    @Inject lateinit var preferences : EdsChannelStorage
    @Inject lateinit var channelRangeController: ChannelRangeTracker
    var selectedChannel: ChannelType? = null
        private set
    /**
     * This is still null while init runs, so restoring the stored channel at construction never
     * fires the callback.
     */
    var onChannelSelected: ((ChannelType) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    private val adapter = ChannelAdapter(context)
    private val listView: ListView
    private val popupWindow: MarginPopupWindow
    /**
     * The popup has a fixed width from a dimension resource, and its height wraps the list.
     */
    private val listWidth = context.resources.getDimensionPixelOffset(R.dimen.deals_fragment_width)

    val isShowing: Boolean get() = popupWindow.isShowing

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
        listView = channelView.findViewById(R.id.menuMultiplierList)
        listView.adapter = adapter
        popupWindow = MarginPopupWindow(channelView, listWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        setupListeners()
        initSelection()
    }

    fun show() {
        popupWindow.showLeftOf(anchorView)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * A null channel clears selectedChannel but leaves the stored preference and the tracker
     * untouched, and fires no callback.
     */
    fun selectChannel(channel: ChannelType?) {
        selectedChannel = channel
        channel?.let {
            preferences.selectedChannel = it.type
            channelRangeController.computeRange(channel = it)
            onChannelSelected?.invoke(it)
        }
    }

    fun initSelection() {
        adapter.addAll(presetChannels)
        // If no type matches the stored value, the result is null and nothing is stored or
        // computed.
        selectChannel(ChannelType.values().firstOrNull { it.type == preferences.selectedChannel })
        // indexOf gives -1 for a null selection, which the adapter treats as no highlighted row.
        adapter.setSelectedPosition(ChannelType.values().indexOf(selectedChannel))
    }

    private fun setupListeners() {
        listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // The position indexes the adapter's list, that is, the three presets added in
            // initSelection.
            selectChannel(adapter.getItem(position))
            adapter.setSelectedPosition(position)
        }
        // This fires on every dismissal, including the one a row click triggers.
        popupWindow.setOnDismissListener { onDismissCallback?.invoke() }
    }
}
