/*
 * Holds the views of one tournament row and reports clicks with the row's adapter position. Each
 * text and colour setter compares the new value with what the view already shows and writes only
 * on a difference, which keeps repeated rebinds cheap. The status icon setter always sets the
 * resource.
 */
package com.solritra.broker.modules.tournaments.menu.viewholder

import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.solritra.broker.image.ImageViewLoader

import kotlinx.android.synthetic.main.item_tournament.*

class TournamentViewHolder(itemView: View, onClickItem: (Int) -> Unit) : BaseViewHolder(itemView) {

    init {
        // The position is read at click time, so it follows moves; RecyclerView returns
        // NO_POSITION (-1) while the holder is being removed.
        itemView.setOnClickListener { onClickItem(adapterPosition) }
    }

    fun loadIcon(request: ImageViewLoader) {
        // If the synthetic lookup returns null, the request is not run.
        tournamentIcon?.let { request.load(it) }
    }

    // Each setter only touches the view when the value actually changes.
    fun setAdditionalLabel(label: String) {
        // TextView.text is a CharSequence; the comparison matches only when it equals the plain
        // String set here.
        if (tournamentAdditionalLabel.text != label) tournamentAdditionalLabel.text = label
    }

    fun setPrize(prize: String) {
        if (tournamentPrize.text != prize) tournamentPrize.text = prize
    }

    fun setAdditionalContentColor(@ColorInt color: Int) {
        if (tournamentAdditionalContent.currentTextColor != color) tournamentAdditionalContent.setTextColor(color)
    }

    fun setName(name: String) {
        if (tournamentName.text != name) tournamentName.text = name
    }

    fun setStatusIcon(@DrawableRes statusIcon: Int) {
        tournamentStatusIcon.setImageResource(statusIcon)
    }

    fun setAdditionalContent(content: String) {
        if (tournamentAdditionalContent.text != content) tournamentAdditionalContent.text = content
    }

    fun setStatus(status: String) {
        if (tournamentStatus.text != status) tournamentStatus.text = status
    }

    fun setStatusColor(@ColorInt color: Int) {
        if (tournamentStatus.currentTextColor != color) tournamentStatus.setTextColor(color)
    }
}
