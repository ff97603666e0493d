/*
 * Base holder for these rows that exposes its item view as the LayoutContainer containerView used
 * for child lookups.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

open class ContainerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
  LayoutContainer
