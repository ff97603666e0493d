/*
 * Shows the FAQ chapter list and forwards taps to its presenter. The presenter pushes chapters in
 * through showChapters, which refills the MenuAdapter. A tapped row goes through onItemClick to
 * openChapter, which opens the questions screen.
 */
package com.solritra.broker.modules.v2.faq.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.faq.view.FaqHolderFactory
import com.solritra.broker.faq.view.FaqItemBinder
import com.solritra.broker.menu.adapter.MenuAdapter
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_faq_chapters.*

class FaqChaptersFragment : BaseFragment<FaqChaptersPresenter>(), FaqChaptersView {
    // The adapter is built with the fragment, before any view exists, so the same instance is
    // attached in onViewCreated each time the view is rebuilt.
    private val adapter = MenuAdapter(FaqHolderFactory, FaqItemBinder, { onItemClick(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter comes from FaqChaptersPresenterFactory, which takes it from the
        // application's subcomponent.
        presenterFactory = FaqChaptersPresenterFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_chapters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faqChaptersRecycler.adapter = adapter
        faqChaptersRecycler.addItemDecoration(ChapterDividerDecoration(requireContext()))
    }

    override fun showChapters(chapters: List<FaqChapterVO>) {
        adapter.setItems(chapters)
        // The whole list is replaced, so every visible row is rebound.
        adapter.notifyDataSetChanged()
    }

    private fun onItemClick(item: MenuItem) {
        presenter.openChapter(item)
    }

    object FaqChaptersPresenterFactory : nucleus.factory.PresenterFactory<FaqChaptersPresenter> {
        override fun createPresenter(): FaqChaptersPresenter {
            return MainApplication.getAppInstance().subcomponent.faqChaptersPresenter()
        }
    }
}
