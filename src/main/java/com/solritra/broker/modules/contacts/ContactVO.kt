/*
 * Holds one contact row. Its MenuItem type is just contactType, which selects the view holder and
 * the kind of intent opened on click.
 */
package com.solritra.broker.modules.contacts

import com.solritra.broker.menu.adapter.MenuItem

data class ContactVO(
    val contactType: Int,
    val icon: Int,
    val title: String,
    val body: String,
    val target: String
) : MenuItem {
    override val type: Int
        get() = contactType
}
