/*
 * Binds one leaderboard result row. The place, name, prize and balance strings go into four
 * TextViews, which are found by id through a per-holder cache, and one color can be applied to all
 * four at once.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views.holders

import android.view.View
import android.widget.TextView
import com.solritra.broker.ViewIds

class ResultRowViewHolder(itemView: View) : ContainerViewHolder(itemView) {

  /**
   * Keyed by view id and kept for the life of the holder, so a recycled row reuses its earlier
   * lookups.
   */
  private val viewCache = hashMapOf<Int, View?>()

  fun setBalance(balance: String) {
    (findCachedView(ViewIds.balanceText) as TextView).setText(balance)
  }

  fun setName(name: String) {
    (findCachedView(ViewIds.nameText) as TextView).setText(name)
  }

  fun setPlace(place: String) {
    (findCachedView(ViewIds.placeText) as TextView).setText(place)
  }

  fun setPrize(prize: String) {
    (findCachedView(ViewIds.prizeText) as TextView).setText(prize)
  }

  fun setTextColor(color: Int) {
    (findCachedView(ViewIds.placeText) as TextView).setTextColor(color)
    (findCachedView(ViewIds.nameText) as TextView).setTextColor(color)
    (findCachedView(ViewIds.prizeText) as TextView).setTextColor(color)
    (findCachedView(ViewIds.balanceText) as TextView).setTextColor(color)
  }

  // Looks a child view up once and remembers it for later calls
  fun findCachedView(id: Int): View? {
    var view: View? = viewCache[id]
    // A null entry counts as a miss, so an id that is absent from the layout is searched again on
    // every call.
    if (view == null) {
      view = containerView.findViewById(id)
      viewCache[id] = view
    }
    return view
  }
}
