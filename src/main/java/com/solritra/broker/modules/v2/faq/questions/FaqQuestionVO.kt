/*
 * Question row with mutable display state: arrowAngle starts at 90 and isShowAnswer at false, and
 * FaqQuestionsFragment flips both in place on each tap.
 */
package com.solritra.broker.modules.v2.faq.questions

import com.solritra.broker.menu.adapter.MenuItem

data class FaqQuestionVO(private val itemType: Int,
                         val question: String,
                         val answer: String,
                         var arrowAngle: Float = 90f,
                         var isShowAnswer: Boolean = false) : MenuItem {
    override val type: Int
        get() = itemType
}
