/*
 * Common base for the menu holders; it exposes the root view as containerView so synthetic view
 * lookups can work.
 */
package com.solritra.broker.modules.tournaments.menu.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
