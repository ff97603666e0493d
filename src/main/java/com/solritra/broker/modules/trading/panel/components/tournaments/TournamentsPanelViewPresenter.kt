/*
 * Presenter for the tournaments panel: injection fills its dependencies at construction, and
 * openTournamentList asks the inherited leftPanelController to resume the fragment named
 * TournamentList.
 */
package com.solritra.broker.modules.trading.panel.components.tournaments

import com.solritra.broker.MainApplication
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter

class TournamentsPanelViewPresenter: BasePanelViewPresenter<TournamentsPanelView>() {

	init {
		MainApplication.getInstance().component.inject(this)
	}

    fun openTournamentList() {
        leftPanelController.resumeFragment("TournamentList")
    }

}
