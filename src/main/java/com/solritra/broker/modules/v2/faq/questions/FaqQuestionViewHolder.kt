/*
 * Binds the views of a question row. Each setter looks up its view by id inside containerView on
 * every call.
 */
package com.solritra.broker.modules.v2.faq.questions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.menu.adapter.MenuViewHolder

class FaqQuestionViewHolder(view: View, onItemClick: (Int) -> Unit) : MenuViewHolder(view, onItemClick) {

    fun setAnswerText(answer: String) {
        containerView.findViewById<TextView>(ViewIds.itemAnswerView).text = answer
    }

    fun setQuestionText(title: String) {
        containerView.findViewById<TextView>(ViewIds.itemQuestionView).text = title
    }

    fun setArrowRotation(angle: Float) {
        containerView.findViewById<ImageView>(ViewIds.arrowImageView).rotation = angle
    }

    fun setAnswerVisible(isVisible: Boolean) {
        // The answer is set to GONE rather than INVISIBLE, so a hidden answer takes no space and
        // the row shrinks to the question line.
        containerView.findViewById<TextView>(ViewIds.itemAnswerView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
