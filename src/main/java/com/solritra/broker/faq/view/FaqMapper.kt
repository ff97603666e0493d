/*
 * Turns loaded FAQ data into list items, with type 11 on chapters and 12 on questions, for
 * FaqHolderFactory to pick layouts by.
 */
package com.solritra.broker.faq.view

import com.solritra.broker.data.types.Faq
import com.solritra.broker.modules.v2.faq.chapters.FaqChapterVO as FaqChapter
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionVO as FaqQuestion

class FaqMapper {

    fun mapQuestions(faqQuestions: Faq): List<FaqQuestion> {
        return faqQuestions.questions.map {
            FaqQuestion(12, it.question, it.answer)
        }
    }

    fun mapChapters(faq: Map<Int, Faq>): List<FaqChapter> {
        // One chapter per map entry, in the map's iteration order, with the map key kept as the
        // chapter's id; an empty map gives an empty list.
        val items = ArrayList<FaqChapter>(faq.size)
        faq.forEach {
            val chapter = FaqChapter(11, it.key, it.value.name)
            items.add(chapter)
        }
        return items
    }
}
