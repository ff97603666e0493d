/*
 * Common holder type that each popup model casts to its concrete holder.
 */
package com.solritra.broker.modules.trading.popups.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
