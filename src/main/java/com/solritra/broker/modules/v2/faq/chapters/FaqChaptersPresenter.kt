/*
 * Builds chapter rows for FaqChaptersFragment and sends a chosen chapter to the fullscreen
 * navigator. Taking a view registers a listener on the FAQ source. Each time that listener fires,
 * the current FAQs are mapped to chapters and passed to the view if one is attached.
 */
package com.solritra.broker.modules.v2.faq.chapters

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionsItem
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.faq.view.FaqMapper
import com.solritra.broker.faq.view.FaqPresenter
import com.solritra.broker.menu.adapter.MenuItem

class FaqChaptersPresenter(private val faqMapper: FaqMapper,
                           private val faqRepository: FaqPresenter,
                           private val fullscreenController: FullscreenNavigator) : BasePresenter<FaqChaptersView>() {

    private fun faqLoaded() {
        val chapters = faqMapper.mapChapters(faqRepository.getFaqs())
        // When no view is attached, view is null and this update is dropped.
        view?.showChapters(chapters)
    }

    override fun onDestroy() {
        faqRepository.clearListener()
        super.onDestroy()
    }

    override fun onTakeView(view: FaqChaptersView) {
        super.onTakeView(view)
        // Chapters are shown only when the repository listener fires; onDestroy clears it.
        faqRepository.setListener { faqLoaded() }
    }

    /**
     * Items come from showChapters, so this cast holds for them; any other MenuItem would throw
     * ClassCastException.
     */
    fun openChapter(item: MenuItem) = fullscreenController.showScreen(FaqQuestionsItem(item as FaqChapterVO))
}
