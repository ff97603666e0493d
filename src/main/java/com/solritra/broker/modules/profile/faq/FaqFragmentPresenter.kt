/*
 * Loads FAQs through the injected FaqManager and pushes them to the attached FaqFragment. It keeps
 * the left panel open under the key "Faq" while a view is attached. Dependencies are injected in
 * onCreate, so they are ready before onTakeView. The listener is registered before loadFaqs, so a
 * result delivered during that call still reaches it. onDropView closes the panel and removes the
 * listener.
 */
package com.solritra.broker.modules.profile.faq

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Faq
import com.solritra.broker.managers.faq.FaqManager
import com.solritra.broker.modules.navigation.screens.support.SupportScreen
import com.solritra.broker.modules.trading.LeftPanelController
import com.solritra.broker.modules.trading.toolbar.ToolbarRouter
import javax.inject.Inject

class FaqFragmentPresenter : nucleus.presenter.Presenter<FaqFragment>() {

    @Inject
    lateinit var faqManager: FaqManager

    @Inject
    lateinit var toolbarRouter: ToolbarRouter

    @Inject
    lateinit var leftPanelController: LeftPanelController

    private val faqListener = object : FaqManager.FaqManagerListener {
        override fun onFaqsLoaded(faqs: Collection<Faq>) {
            // getView() is null while no view is attached, and FAQs arriving then are not shown.
            getView()?.apply {
                showFaqs(faqs)
            }
        }

        override fun onFaqsCleared() {

        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        MainApplication.getInstance().component.inject(this)
    }

    override fun onTakeView(view: FaqFragment?) {
        super.onTakeView(view)
        faqManager.addListener(faqListener)

        faqManager.loadFaqs()
        leftPanelController.open("Faq")
    }

    override fun onDropView() {
        leftPanelController.close("Faq")
        faqManager.removeListener(faqListener)
        super.onDropView()
    }

    fun hideLeftPanel() {
        leftPanelController.hide("Faq")
    }

    fun openToolbarDestination() {
        toolbarRouter.open(SupportScreen.create())
    }
}
