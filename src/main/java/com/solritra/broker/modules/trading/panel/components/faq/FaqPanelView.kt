/*
 * Inflates the FAQ panel layout and wires its icon so a tap asks the presenter to open the FAQ
 * chapters. It also gives the base panel its fragment tag and icon tinting. The tag in the
 * companion is the same value the presenter passes to the left panel controller, so the view and
 * the fragment it opens stay matched.
 */
package com.solritra.broker.modules.trading.panel.components.faq

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.panel.BasePanelView
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(FaqPanelViewPresenter::class)
class FaqPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePanelView<FaqPanelViewPresenter>(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.view_faq, this)
        findViewById<ImageView>(ViewIds.faqIcon).setOnClickListener {
            presenter.openFaqChapters()
        }
    }

    override val fragmentTag: String
        get() = F_FAQ_CHAPTERS

    override fun setIconColor(colorId: Int) = tintIcon(colorId, findViewById(ViewIds.faqIcon))

    companion object {
        // Internal so the presenter in this module can resume the fragment under exactly this tag;
        // changing it changes which fragment is resumed.
        internal const val F_FAQ_CHAPTERS = "faq_chapters_fragment"
    }
}
