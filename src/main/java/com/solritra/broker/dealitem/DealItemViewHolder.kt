/*
 * Base RecyclerView row holder that exposes its root view as the LayoutContainer for view lookup.
 */
package com.solritra.broker.dealitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class DealItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
