/*
 * Fills FAQ rows by dispatching on the holder's class and copying the fields of the matching
 * chapter or question item into that holder.
 */
package com.solritra.broker.faq.view

import com.solritra.broker.menu.adapter.DealBinder
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.broker.modules.v2.faq.chapters.FaqChapterVO as FaqChapter
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionVO as FaqQuestion
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionViewHolder

object FaqItemBinder : DealBinder {

    override fun bind(holder: MenuViewHolder, item: MenuItem) {
        // Holders of other classes are left unbound, and an item whose class does not match its
        // holder makes the cast throw ClassCastException, so the factory and mapper type numbers
        // must stay paired.
        when (holder) {
            is FaqChapterHolder -> bindChapter(holder, item as FaqChapter)
            is FaqQuestionViewHolder -> bindQuestion(holder, item as FaqQuestion)
        }
    }

    private fun bindChapter(holder: FaqChapterHolder, item: FaqChapter) {
        holder.setTitle(item.title)
    }

    private fun bindQuestion(holder: FaqQuestionViewHolder, item: FaqQuestion) {
        holder.setQuestionText(item.question)
        holder.setAnswerText(item.answer)
        // Arrow angle and answer visibility are read from the item on each bind, so a recycled row
        // shows the expanded state held by the item it now displays.
        holder.setArrowRotation(item.arrowAngle)
        holder.setAnswerVisible(item.isShowAnswer)
    }
}
