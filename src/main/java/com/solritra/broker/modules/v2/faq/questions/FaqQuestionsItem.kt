/*
 * Wraps one FAQ chapter as a fragment spec tagged "faq_questions", whose createFragment builds a
 * fresh FaqQuestionsFragment for that chapter on each call.
 */
package com.solritra.broker.modules.v2.faq.questions

import com.solritra.broker.commands.FragmentSpec
import com.solritra.broker.modules.v2.faq.chapters.FaqChapterVO as FaqChapter

class FaqQuestionsItem(private val faqChapterVO: FaqChapter) : FragmentSpec() {
    override fun getTag() = "faq_questions"
    override fun createFragment(): FaqQuestionsFragment {
        return FaqQuestionsFragment.newInstance(faqChapterVO)
    }
}
