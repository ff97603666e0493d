/*
 * Holds a header row and sets its label from a string resource id, not from literal text.
 */
package com.solritra.broker.modules.tournaments.menu.viewholder

import android.view.View

import androidx.annotation.StringRes

import kotlinx.android.synthetic.main.item_tournaments_label.*

class LabelViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun setLabel(@StringRes label: Int) {
        labelTournaments.setText(label)
    }
}
