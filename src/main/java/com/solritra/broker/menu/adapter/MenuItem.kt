/*
 * A menu row whose type serves as its RecyclerView view type.
 */
package com.solritra.broker.menu.adapter

interface MenuItem {
    val type: Int
}
