package com.solritra.broker.h.channels

import com.solritra.broker.data.types.Channel
import com.solritra.broker.data.types.Channels
import com.solritra.broker.data.types.ChannelsNetwork
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.State
import com.solritra.broker.modules.trading.channel.ChannelType
import com.solritra.broker.network.socket.DataListener
import com.solritra.broker.oracle.OracleChannelsClient
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the latest EDS channels (profit and range per channel width) and trading state of each
 * asset the oracle socket reports, for the one asset subscribed at a time.
 */
class ChannelsDataManager(private val oracleChannelsClient: OracleChannelsClient) : DataListener<ChannelsNetwork> {

    interface ChannelsListener {
        fun onChannelsChanged(ric: String, channels: Channels)
    }

    interface StateListener {
        fun onStateChanged(ric: String, state: State)
    }

    private val channelsByRic = HashMap<String, Channels>()
    private val channelsListeners = CopyOnWriteArraySet<ChannelsListener>()
    private val stateListeners = CopyOnWriteArraySet<StateListener>()

    /**
     * The asset currently subscribed to, or null.
     */
    var subscribedRic: String? = null
        private set

    init {
        // The client holds its data listeners weakly; this manager lives as long as its users.
        oracleChannelsClient.addChannelListener(this)
    }

    fun addChannelsListener(listener: ChannelsListener) {
        channelsListeners.add(listener)
    }

    fun removeChannelsListener(listener: ChannelsListener) {
        channelsListeners.remove(listener)
    }

    fun addStateListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Switches the subscription to ric; the previous asset, if another, is unsubscribed first.
     */
    fun subscribe(ric: String) {
        val previous = subscribedRic
        if (previous == ric) return
        if (previous != null) oracleChannelsClient.unsubscribe(previous)
        subscribedRic = ric
        oracleChannelsClient.subscribe(ric)
    }

    fun unsubscribe() {
        subscribedRic?.let { oracleChannelsClient.unsubscribe(it) }
        subscribedRic = null
    }

    fun getChannels(ric: String): Channels? = channelsByRic[ric]

    /**
     * The channel of the given width for ric, or null before the first data for it arrived.
     */
    fun getChannel(ric: String, channelType: ChannelType): Channel? {
        val channels = channelsByRic[ric] ?: return null
        return when (channelType) {
            ChannelType.NARROW -> channels.channelNarrow
            ChannelType.AVERAGE -> channels.channelAverage
            ChannelType.WIDE -> channels.channelWide
        }
    }

    override fun onSubscribed(type: String) {
    }

    override fun onData(data: ChannelsNetwork) {
        data.channels?.let { channels ->
            channelsByRic[data.ric] = channels
            for (listener in channelsListeners) {
                listener.onChannelsChanged(data.ric, channels)
            }
        }
        // A state the client does not know arrives as null and is not passed on.
        val state: State? = data.state
        if (state != null) {
            for (listener in stateListeners) {
                listener.onStateChanged(data.ric, state)
            }
        }
    }

    override fun onErrors(errors: List<Error>) {
    }
}
