/*
 * Serializable value describing one master-detail menu entry: resource ids for its label and icon,
 * tags for its fragment and view, whether it can be selected, and a notification flag that the
 * adapter can change.
 */
package com.solritra.broker.modules.v2.trading.menu.masterdetail

import java.io.Serializable

/**
 * name and icon are resource ids, which MenuItemViewHolder resolves through getString and
 * getDrawable.
 */
class MasterDetailMenuItem(private val name: Int,
                           private val icon: Int,
                           private val fragmentTag: String,
                           private val uiTag: String,
                           private val selectable: Boolean = true,
                           private var hasNotification: Boolean = false) : Serializable {

    fun getFragmentTag() = fragmentTag
    fun hasNotification() = hasNotification

    fun getIcon() = icon

    fun getName() = name

    fun isSelectable() = selectable

    fun getUiTag() = uiTag

    fun setHasNotification(hasNotification: Boolean) {
        this.hasNotification = hasNotification
    }

    /**
     * All six fields count, including the changeable notification flag, so two items match only
     * while both carry the same flag; MenuAdapter finds items by this equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is MasterDetailMenuItem) {
            return this.name == other.name && this.icon == other.icon && this.fragmentTag == other.fragmentTag && this.uiTag == other.uiTag && this.selectable == other.selectable && this.hasNotification == other.hasNotification
        } else return false
    }

    /**
     * Uses the same fields as equals, multiplying by 31 before each is added; the booleans add 1
     * for true and 0 for false.
     */
    override fun hashCode(): Int {
        var result = this.name
        result = 31 * result + this.icon
        result = 31 * result + this.fragmentTag.hashCode()
        result = 31 * result + this.uiTag.hashCode()
        result = 31 * result + if (this.selectable) 1 else 0
        result = 31 * result + if (this.hasNotification) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MasterDetailMenuItem(name=" + this.name + ", icon=" + this.icon + ", fragmentTag=" + this.fragmentTag + ", uiTag=" + this.uiTag + ", selectable=" + this.selectable + ", hasNotification=" + this.hasNotification + ")"
    }
}
