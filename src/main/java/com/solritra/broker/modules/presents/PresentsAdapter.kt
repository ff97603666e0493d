package com.solritra.broker.modules.presents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.tournaments.R

class PresentsAdapter(private val moneyFormatter: CurrencyFormatter, private val onPresentSelected: (Long, Boolean) -> Unit) : RecyclerView.Adapter<PresentsAdapter.PresentViewHolder>() {
    /**
     * presents and declineStates share indices; every insert, remove and clear must touch both.
     */
    private val presents = ArrayList<TournamentPresent>()
    // Per-item state kept in parallel with presents
    private val declineStates = ArrayList<Int>()
    companion object {
        private val STATE_ACCEPT = 0
        private val STATE_DECLINE = 1
    }

    override fun getItemCount(): Int {
        return presents.size
    }

    override fun onBindViewHolder(viewHolder: PresentViewHolder, position: Int) {
        viewHolder.bind(presents[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PresentViewHolder {
        return PresentViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_item_presents, viewGroup, false))
    }

    /**
     * Replacing the list resets every card to the accept state.
     */
    fun setPresents(list: List<TournamentPresent>) {
        this.presents.clear()
        this.declineStates.clear()
        this.presents.addAll(list)
        for (present in this.presents) {
            this.declineStates.add(STATE_ACCEPT)
        }
        notifyDataSetChanged()
    }

    fun addPresent(tournamentPresent: TournamentPresent) {
        this.presents.add(0, tournamentPresent)
        this.declineStates.add(0, STATE_ACCEPT)
        notifyDataSetChanged() // every card moves down: rebinding gives their handlers current positions
    }

    /**
     * Only the first present with a matching id is removed; an unknown id changes nothing. A full
     * refresh rebinds every card, so click handlers get current positions.
     */
    fun removePresent(presentId: Long) {
        val size = this.presents.size
        var i = 0
        while (i < size) {
            if (presentId == this.presents[i].id) {
                this.declineStates.removeAt(i)
                this.presents.removeAt(i)
                notifyDataSetChanged()
                return
            } else {
                i++
            }
        }
    }

    fun isEmpty(): Boolean {
        return this.presents.isEmpty()
    }

    inner class PresentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(tournamentPresent: TournamentPresent) {
            // data must hold "amount" (getValue throws otherwise) as a Number; fractions are cut,
            // so 12.9 shows as 12.
            val amount = (tournamentPresent.data.getValue("amount") as Number).toLong()
            itemView.findViewById<TextView>(ViewIds.amountValue).setText(this@PresentsAdapter.moneyFormatter.formatCurrency(amount))
            val adapterPosition = adapterPosition
            // A card at RecyclerView.NO_POSITION gets no click handlers.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                setDeclineVisible(this@PresentsAdapter.declineStates[adapterPosition] == PresentsAdapter.STATE_ACCEPT)
                itemView.findViewById<View>(ViewIds.declineLayout).visibility = View.GONE
                // true means accept and false means delete in the fragment's callback.
                itemView.findViewById<TextView>(ViewIds.acceptButton).setOnClickListener { this@PresentsAdapter.onPresentSelected.invoke(presents[adapterPosition].id, true) }
                itemView.findViewById<TextView>(ViewIds.declineButton).setOnClickListener {
                    // Decline only opens the confirmation layer; nothing is sent until delete is
                    // pressed.
                    this@PresentsAdapter.declineStates[adapterPosition] = PresentsAdapter.STATE_DECLINE
                    this@PresentViewHolder.animateDecline(true)
                }
                itemView.findViewById<TextView>(ViewIds.deleteButton).setOnClickListener { this@PresentsAdapter.onPresentSelected.invoke(this@PresentsAdapter.presents[adapterPosition].id, false) }
                itemView.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
                    this@PresentsAdapter.declineStates[adapterPosition] = PresentsAdapter.STATE_ACCEPT
                    this@PresentViewHolder.animateDecline(false)
                }
            }
        }

        /**
         * 500 ms fade, decelerating in and accelerating out. Visibility is set at once, so the
         * fade-out runs on a view already marked GONE.
         */
        private fun animateDecline(visible: Boolean) {
            val alphaAnimationAppearance = AlphaAnimation(0.0f, 1.0f)
            alphaAnimationAppearance.interpolator = DecelerateInterpolator()
            alphaAnimationAppearance.duration = 500
            val alphaAnimationDisappearance = AlphaAnimation(1.0f, 0.0f)
            alphaAnimationDisappearance.interpolator = AccelerateInterpolator()
            alphaAnimationDisappearance.duration = 500
            itemView.findViewById<View>(ViewIds.declineLayout).startAnimation(if (visible) alphaAnimationAppearance else alphaAnimationDisappearance)
            setDeclineVisible(visible)
        }

        private fun setDeclineVisible(visible: Boolean) {
            itemView.findViewById<View>(ViewIds.declineLayout).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
