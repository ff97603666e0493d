/*
 * Holds a header row whose item view must be a TextView that shows the title.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views.holders

import android.view.View
import android.widget.TextView

class HeaderViewHolder(itemView: View) : ContainerViewHolder(itemView) {

  fun setTitle(title: String) {
    (itemView as TextView).text = title
  }
}
