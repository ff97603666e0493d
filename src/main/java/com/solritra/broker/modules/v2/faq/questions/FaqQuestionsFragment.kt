/*
 * Shows the questions of one chapter and expands or collapses answers in place. The chapter
 * arrives in the argument Bundle that newInstance sets. onViewCreated reads it, asks the presenter
 * to load its questions and shows its title. A tap toggles the fields of that question and redraws
 * only its row, and the back view pops the fragment back stack.
 */
package com.solritra.broker.modules.v2.faq.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.v2.faq.chapters.ChapterDividerDecoration
import com.solritra.broker.modules.v2.faq.chapters.FaqChapterVO
import com.solritra.broker.faq.view.FaqHolderFactory
import com.solritra.broker.faq.view.FaqItemBinder
import com.solritra.broker.menu.adapter.MenuAdapter
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_faq_questions.*

class FaqQuestionsFragment : BaseFragment<FaqQuestionsPresenter>(), FaqQuestionsView {
    private val adapter = MenuAdapter(FaqHolderFactory, FaqItemBinder, { onItemClick(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterFactory = FaqQuestionsPresenterFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment built without newInstance has no such argument, and casting null to the
        // non-null FaqChapterVO throws.
        val chapter = arguments?.getSerializable(FAQ_CHAPTER) as FaqChapterVO

        // Results come back through showQuestions from the presenter's whenReady block, not as a
        // return value.
        presenter.loadQuestions(chapter)
        faqQuestionsRecycler.adapter = adapter
        faqQuestionsRecycler.addItemDecoration(ChapterDividerDecoration(requireContext()))

        faqQuestionsBackView.setOnClickListener {
            requireFragmentManager().popBackStack()
        }

        faqChapterHeaderTextView.text = chapter.title
    }

    override fun showQuestions(questions: List<FaqQuestionVO>) {
        adapter.setItems(questions)
        adapter.notifyDataSetChanged()
    }

    private fun onItemClick(item: MenuItem) {
        toggleQuestion(item as FaqQuestionVO)
    }

    private fun toggleQuestion(question: FaqQuestionVO) {
        question.isShowAnswer = !question.isShowAnswer
        // Adding 180 modulo 360 swings the arrow between two angles: from the default 90 to 270,
        // then back to 90.
        question.arrowAngle = (question.arrowAngle + 180f) % 360f
        // Only this row is rebound. Its position is found with indexOf, which compares data-class
        // fields after they have changed.
        adapter.notifyItemChanged(adapter.getItems().indexOf(question))
    }

    companion object {
        /**
         * Key under which newInstance stores the chapter and onViewCreated reads it back.
         */
        private const val FAQ_CHAPTER = "faq_chapters"

        fun newInstance(chapter: FaqChapterVO): FaqQuestionsFragment {
            val fragment = FaqQuestionsFragment()
            val args = Bundle()
            args.putSerializable(FAQ_CHAPTER, chapter)
            fragment.arguments = args
            return fragment
        }
    }

    object FaqQuestionsPresenterFactory : nucleus.factory.PresenterFactory<FaqQuestionsPresenter> {
        override fun createPresenter(): FaqQuestionsPresenter {
            return MainApplication.getAppInstance().subcomponent.faqQuestionsPresenter()
        }
    }
}
