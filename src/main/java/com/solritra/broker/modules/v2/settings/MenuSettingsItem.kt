/*
 * Menu item that carries a type, a drawable id and two ready-made strings, with value equality
 * over all four fields.
 */
package com.solritra.broker.modules.v2.settings

import com.solritra.broker.menu.adapter.MenuItem

class MenuSettingsItem(private val itemType: Int, val icon: Int, val title: String, val label: String) : MenuItem {
    override val type: Int get() {
        return itemType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, an instance of a subclass never equals a
        // MenuSettingsItem.
        if (javaClass != other?.javaClass) return false

        other as MenuSettingsItem

        if (itemType != other.itemType) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with 31 as ((itemType*31 + icon)*31 + title.hashCode())*31 +
        // label.hashCode(), so equal items always give equal hashes.
        var result = itemType
        result = 31 * result + icon
        result = 31 * result + title.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "BettyMenuSettingsItem(itemType=$itemType, icon=$icon, title=$title, label=$label)"
    }
}
