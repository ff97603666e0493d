/*
 * Base holder type that the menu adapter creates and binds, each subclass drawing one menu item
 * and its selected state.
 */
package com.solritra.broker.modules.v2.trading.menu.masterdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class BaseMenuViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bind(menuItem: MasterDetailMenuItem, selected: Boolean)
}
