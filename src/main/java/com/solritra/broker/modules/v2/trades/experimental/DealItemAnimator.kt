/*
 * Sets how rows in the deals list animate, on top of BaseDealItemAnimator. Added rows fade to full
 * opacity over 200 ms after a delay chosen per holder. Removed binary, digital and CFD deal rows
 * fade out while shrinking to 90% with an accelerating curve, and their close view is reset when
 * the animation ends. Any other removed row only fades out. Each animation gets a listener built
 * around its holder.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.deals.viewholders.BinaryDealViewHolder
import com.solritra.broker.deals.viewholders.CfdDealViewHolder
import com.solritra.broker.deals.viewholders.DigitalDealViewHolder

class DealItemAnimator : BaseDealItemAnimator(){

    init {
        // Durations are in milliseconds; removeDuration is not set here and keeps the base value.
        addDuration = 200
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        ViewCompat.animate(view).apply {
            alpha(1f)
            setDuration(addDuration)
            setStartDelay(getAddDelay(holder))
            setListener(HolderAnimatorListener(holder))
        }.start()

    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        if (holder is BinaryDealViewHolder
            || holder is DigitalDealViewHolder
            || holder is CfdDealViewHolder
        ) animateRemoveClose(holder) else animateRemoveDefault(holder)
    }

    private fun animateRemoveDefault(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        ViewCompat.animate(view).apply {
            setDuration(removeDuration)
            alpha(0f)
            setStartDelay(getRemoveDelay(holder))
            setListener(HolderAnimatorListener(holder))
        }.start()
    }

    private fun buildRemoveCloseAnimation(holder: RecyclerView.ViewHolder): ViewPropertyAnimatorCompat {
        val view = holder.itemView
        // The close view is looked up inside the row so the end action can reset it after the row
        // is gone.
        val closeView = view.findViewById<View>(ViewIds.closedView)
        return ViewCompat.animate(holder.itemView).apply {
            alpha(0f)
            scaleX(0.9f)
            scaleY(0.9f)
            withEndAction(HideCloseViewAction(closeView))
            setDuration(removeDuration)
            setStartDelay(500)
            setInterpolator(AccelerateInterpolator(1.1f))
            setListener(RemoveVpaListener(holder))
        }

    }

    private fun animateRemoveClose(holder: RecyclerView.ViewHolder) {
        // This delay replaces the fixed 500 ms set in buildRemoveCloseAnimation, so the row waits
        // only as long as getRemoveDelay returns.
        buildRemoveCloseAnimation(holder)
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }

    /**
     * Leaves the close view gone, with alpha and scale back at 1, so a holder bound again starts
     * from default values.
     */
    private class HideCloseViewAction(private val closeView: View) : Runnable {
        override fun run() {
            closeView.visibility = View.GONE
            closeView.alpha = 1f
            closeView.scaleX = 1f
            closeView.scaleY = 1f
        }
    }
}
