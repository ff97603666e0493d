/*
 * Wraps one account row and exposes the setters that AccountViewBinder calls to fill it. Each
 * setter looks up its child view by id on every call. setRefreshVisible and animateRefresh both
 * act on the same refresh button, and the adapter starts the animation when that button is
 * clicked.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import kotlinx.android.extensions.LayoutContainer

class AccountViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun setBalance(balance: String) {
        containerView.findViewById<TextView>(ViewIds.balance).text = balance
    }

    fun setAccountName(name: String) {
        containerView.findViewById<TextView>(ViewIds.accountName).text = name
    }

    fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            // Both branches set a background, so a recycled holder never keeps the previous row's
            // highlight.
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.selectable_rectangle_space_light)
        } else {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.selectable_rectangle_space)
        }
    }

    fun setRefreshVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        containerView.findViewById<ImageButton>(ViewIds.balanceRefresh).visibility = visibility
        (containerView.findViewById<ImageButton>(ViewIds.balanceRefresh).parent as View).visibility = visibility // with its word
    }

    fun animateRefresh() {
        val refreshView = containerView.findViewById<ImageButton>(ViewIds.balanceRefresh)
        ViewCompat.animate(refreshView)
            .rotation(180f).setDuration(1000)
            .withEndAction {
                // The rotation is reset after the turn because rotation(180f) animates to an
                // absolute angle; left at 180, the next click would have nothing to turn.
                containerView.findViewById<ImageButton>(ViewIds.balanceRefresh).rotation = 0f
            }.start()
    }
}
