/*
 * Toolbar view whose two buttons share one place. The deposit button opens the cashier and the
 * rebuy button opens the rebuy modal, both through the presenter. The presenter reaches the view
 * through DepositToolbarView2 and decides which button is visible and whether rebuy is enabled.
 */
package com.solritra.broker.modules.trading.toolbar.components.deposit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import nucleus.view.NucleusLayout

@RequiresPresenter(DepositToolbarViewPresenter::class)
class DepositToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NucleusLayout<DepositToolbarViewPresenter>(context, attrs, defStyleAttr), DepositToolbarView2 {
    init {
        View.inflate(context, R.layout.deposit_toolbar_view, this)
        // Puts a plus sign before the inflated label. An empty label becomes "+", and a label
        // "Deposit" becomes "+ Deposit".
        findViewById<Button>(ViewIds.makeDepositButton).text =
                if (findViewById<Button>(ViewIds.makeDepositButton).text.isEmpty()) "+" else "+ ${findViewById<Button>(ViewIds.makeDepositButton).text}"
        findViewById<Button>(ViewIds.makeDepositButton).setOnClickListener {
            presenter?.openCashier()
        }
        findViewById<Button>(ViewIds.rebuyButton).text =
                if (findViewById<Button>(ViewIds.rebuyButton).text.isEmpty()) "+" else "+ ${findViewById<Button>(ViewIds.rebuyButton).text}"
        findViewById<Button>(ViewIds.rebuyButton).setOnClickListener {
            presenter?.openRebuy()
        }
    }

    /**
     * Each of these calls shows one button and sets the other to GONE, which also frees its layout
     * space.
     */
    override fun showRebuyButton() {
        findViewById<Button>(ViewIds.rebuyButton).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.makeDepositButton).visibility = View.GONE
    }

    override fun showDepositButton() {
        findViewById<Button>(ViewIds.makeDepositButton).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.rebuyButton).visibility = View.GONE
    }

    /**
     * Changes only whether rebuy can be pressed, not whether it is visible.
     */
    override fun setRebuyEnabled(rebuyEnabled: Boolean) {
        findViewById<Button>(ViewIds.rebuyButton).isEnabled = rebuyEnabled
    }
}
