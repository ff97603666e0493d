/*
 * Saves the selected assets tab in preferences and broadcasts each change to flow observers. Tab
 * ids 0, 1 and 2 map to the all, recent and favourites string resources.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import com.solritra.tournaments.R
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow

class AssetsTabsController(
    private val assetsMetaGroupsPreferenceHelper: MetaGroupPreferences
) {
    companion object {
        private val tabTitles = mapOf(
            0 to R.string.all,
            1 to R.string.recent,
            2 to R.string.favourites
        )
    }

    val savedTab: Int
        get() = assetsMetaGroupsPreferenceHelper.getMetaGroup(0)

    /**
     * The channel is conflated, so a new collector receives only the latest tab.
     */
    private val selectionChannel = BroadcastChannel<Int>(Channel.CONFLATED)
        .apply {
            // Seeds the channel with the stored tab, so the first collector gets a value before
            // any selectTab call.
            offer(savedTab)
        }

    fun selectTab(tab: Int) {
        // Saves the tab before broadcasting it, so the stored value matches what observers
        // receive.
        assetsMetaGroupsPreferenceHelper.setMetaGroup(tab)
        selectionChannel.offer(tab)
    }

    fun observe() = selectionChannel.asFlow()

    fun tabs(): Map<Int, Int> = tabTitles
}
