/*
 * Assembles the settings menu in a fixed order. Profile and status always come first, then
 * notifications if isInviteAccepted passes, then rate-app if its feature toggle is on, which gives
 * two to four items.
 */
package com.solritra.broker.modules.v2.settings

import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.experiment.InviteConfigLoader

class SettingsItemsProvider(private val featureToggle: FeatureToggle, private val bettySettingsMapper: SettingsItemMapper, private val pushSettingsScreensFeaturesToggle: InviteConfigLoader) {
    fun getMenuItems(): List<MenuItem> {
        // A new list is built on every call, so the presenter gets current profile data each time
        // it asks.
        val menuItems: MutableList<MenuItem> = ArrayList()
        menuItems.add(bettySettingsMapper.getProfileItem())
        menuItems.add(bettySettingsMapper.getStatusItem())
        if (pushSettingsScreensFeaturesToggle.isInviteAccepted()) {
            menuItems.add(bettySettingsMapper.getNotificationsItem())
        }
        if (featureToggle.isRateAppEnabled()) {
            menuItems.add(bettySettingsMapper.getRateAppItem())
        }
        return menuItems
    }
}
