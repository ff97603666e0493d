/*
 * A menu row holder for FAQ chapters; setTitle writes the given text into the layout's title view.
 */
package com.solritra.broker.faq.view

import android.view.View
import com.solritra.broker.menu.adapter.MenuViewHolder
import kotlinx.android.synthetic.main.adapter_item_menu_next.*

class FaqChapterHolder(view: View, onItemClick: (Int) -> Unit) : MenuViewHolder(view, onItemClick) {

    fun setTitle(title: String) {
        itemTitleView.text = title
    }

}
