package com.solritra.broker.modules.trading.toolbar.components.tournaments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.tournaments.description.prize.UserPositionLeaderBoard
import com.solritra.broker.modules.trading.toolbar.UserPositionSpinnerController
import nucleus.factory.RequiresPresenter
import nucleus.view.NucleusLayout

/**
 * The toolbar's tournament block: the user's place in the tournament of the selected account, shown
 * in its tournament_spinner child. Hidden until the presenter shows a place.
 */
@RequiresPresenter(TournamentsToolbarViewPresenter::class)
class TournamentsToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : NucleusLayout<TournamentsToolbarViewPresenter>(context, attrs) {

    private var positionController: UserPositionSpinnerController? = null

    fun showPosition(position: UserPositionLeaderBoard) {
        positionController = UserPositionSpinnerController(findViewById(ViewIds.tournament_spinner), position)
        visibility = View.VISIBLE
    }

    fun updatePosition(position: UserPositionLeaderBoard) {
        positionController?.updateUserPosition(position)
    }

    fun hidePosition() {
        positionController = null
        visibility = View.GONE
    }
}
