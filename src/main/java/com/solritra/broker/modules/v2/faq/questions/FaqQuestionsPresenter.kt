/*
 * Supplies the questions of one chapter to FaqQuestionsFragment by looking up the chapter's id in
 * the FAQ source and mapping that entry to rows.
 */
package com.solritra.broker.modules.v2.faq.questions

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.modules.v2.faq.chapters.FaqChapterVO
import com.solritra.broker.faq.view.FaqMapper
import com.solritra.broker.faq.view.FaqPresenter

class FaqQuestionsPresenter(private val faqRepository: FaqPresenter,
                            private val faqMapper: FaqMapper) : BasePresenter<FaqQuestionsView>() {
    fun loadQuestions(chapter: FaqChapterVO) {
        whenReady {
            // getValue throws NoSuchElementException when the id has no entry, rather than
            // returning null.
            val faq = faqRepository.getFaqs().getValue(chapter.id)
            it.showQuestions(faqMapper.mapQuestions(faq))
        }
    }
}
