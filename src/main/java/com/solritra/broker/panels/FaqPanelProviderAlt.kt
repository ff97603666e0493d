/*
 * Builds a one-item mutable list holding an FAQ panel view, whose layout parameters come from the
 * base factory's createLayoutParams before it is returned.
 */
package com.solritra.broker.panels

import android.content.Context
import com.solritra.broker.modules.trading.panel.BasePanelView
import com.solritra.broker.modules.trading.panel.components.faq.FaqPanelView

class FaqPanelProviderAlt : BasePanelFactory() {
    override fun createPanels(context: Context): MutableList<BasePanelView<*>> {
        return mutableListOf(
            FaqPanelView(context).also {
                it.layoutParams = createLayoutParams()
            }
        )
    }
}
