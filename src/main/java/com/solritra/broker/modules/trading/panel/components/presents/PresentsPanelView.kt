/*
 * Panel view for presents that gives the "Presents" fragment tag, tints its icon and shows a count
 * badge for new presents.
 */
package com.solritra.broker.modules.trading.panel.components.presents

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.panel.BasePanelView
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PresentsPanelViewPresenter::class)
class PresentsPanelView protected constructor() : BasePanelView<PresentsPanelViewPresenter>(null, null, 0) {

	override val fragmentTag: String
		get() = "Presents"

	override fun setIconColor(colorId: Int) = tintIcon(colorId, findViewById<ImageView>(ViewIds.presentsIcon))

	fun setCount(count: Int, showNotice: Boolean) {
		findViewById<TextView>(ViewIds.presentsCountView).text = count.toString()
		// The text is always written, but the badge shows only for a nonzero count with notices
		// on; for example count 3 with showNotice false stays GONE.
		findViewById<TextView>(ViewIds.presentsCountView).visibility = if (count != 0 && showNotice) View.VISIBLE
		else View.GONE
	}

}
