/*
 * Creates holders for FAQ menu rows, picking the inflated layout and holder class from the view
 * type that the adapter passes in.
 */
package com.solritra.broker.faq.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solritra.broker.menu.adapter.DealViewHolderFactory
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionViewHolder
import com.solritra.tournaments.R

object FaqHolderFactory : DealViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup, viewType: Int, onItemClick: (Int) -> Unit): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 11 is for chapters and 12 for questions, the same numbers FaqMapper puts on its
        // items; any other type throws IllegalStateException, so each new item type needs a case
        // here.
        return when (viewType) {
            11 -> FaqChapterHolder(inflater.inflate(R.layout.adapter_item_menu_next, parent, false), onItemClick)
            12 -> FaqQuestionViewHolder(inflater.inflate(R.layout.adapter_item_betty_faq_question, parent, false), onItemClick)
            else -> error("Unsupported menu item type: $viewType.")
        }
    }
}
