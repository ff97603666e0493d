/*
 * Immutable chapter row whose type comes from itemType; it is Serializable so it can travel in a
 * fragment argument Bundle.
 */
package com.solritra.broker.modules.v2.faq.chapters

import com.solritra.broker.menu.adapter.MenuItem
import java.io.Serializable

data class FaqChapterVO(private val itemType: Int,
                        val id: Int,
                        val title: String) : MenuItem, Serializable {
    override val type: Int
        get() = itemType
}
