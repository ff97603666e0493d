/*
 * Injects its dependencies when constructed and resumes the FAQ chapters fragment through the left
 * panel controller, using the view's tag.
 */
package com.solritra.broker.modules.trading.panel.components.faq

import com.solritra.broker.MainApplication
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter

class FaqPanelViewPresenter : BasePanelViewPresenter<FaqPanelView>() {
	init {
		MainApplication.getAppInstance().subcomponent.inject(this)
	}

	fun openFaqChapters() {
		leftPanelController.resumeFragment(FaqPanelView.F_FAQ_CHAPTERS)
	}
}
