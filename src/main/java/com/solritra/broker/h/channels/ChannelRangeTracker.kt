package com.solritra.broker.h.channels

import com.solritra.broker.data.types.Channels
import com.solritra.broker.modules.trading.channel.ChannelType

/**
 * Reports the price range of the selected channel width for the subscribed asset: once when a
 * width is chosen (computeRange), and again whenever new channels arrive for that asset.
 */
class ChannelRangeTracker(private val channelsDataManager: ChannelsDataManager) {

    var rangeListener: ((Double) -> Unit)? = null

    private var selectedChannel: ChannelType? = null

    private val channelsListener = object : ChannelsDataManager.ChannelsListener {
        override fun onChannelsChanged(ric: String, channels: Channels) {
            if (ric == channelsDataManager.subscribedRic) {
                selectedChannel?.let { computeRange(it) }
            }
        }
    }

    init {
        channelsDataManager.addChannelsListener(channelsListener)
    }

    fun computeRange(channel: ChannelType) {
        selectedChannel = channel
        val ric = channelsDataManager.subscribedRic ?: return
        val range = channelsDataManager.getChannel(ric, channel)?.range ?: return
        rangeListener?.invoke(range)
    }
}
