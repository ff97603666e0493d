/*
 * Holds a list row whose item view is a Button; clicks on it are forwarded to the given callback,
 * and its label is set from a string resource.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views.holders

import android.view.View
import android.widget.Button

class ButtonViewHolder(itemView: View, onClickListener: () -> Unit) : ContainerViewHolder(itemView) {
  init {
    itemView.setOnClickListener(ItemClickListener(onClickListener))
  }

  fun setButtonText(textRes: Int) {
    (itemView as Button).setText(textRes)
  }

  private class ItemClickListener(private val listener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
      listener.invoke()
    }
  }
}
