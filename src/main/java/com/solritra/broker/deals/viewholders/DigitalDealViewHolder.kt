/*
 * Binds an active digital deal row, which has a timer, a progress bar and two actions that are
 * never shown together: a close button carrying the close-deal income, and a take-money
 * confirmation with yes and no buttons. The mode lives in the buttonState of the
 * ActiveDoDealItemState last given to setState. The close and no buttons switch that mode between
 * CLOSABLE and NORMAL and run the matching SlideTransition, while yes asks TradesController to
 * close the deal at this row's adapter position. setState applies visibility only for a state that
 * differs from the stored one, and setActionsVisible later toggles only the action of the stored
 * mode.
 */
package com.solritra.broker.deals.viewholders

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solritra.broker.ViewIds
import com.solritra.broker.dealitem.ActiveDoDealItemState
import com.solritra.broker.dealitem.DealMode
import com.solritra.broker.modules.v2.trades.experimental.TradesController
import com.solritra.broker.transition.SlideTransition
import com.squareup.picasso.Picasso

class DigitalDealViewHolder(itemView: View, private val tradesController: TradesController) :
    TimedDealViewHolder(itemView) {

    /**
     * Held by reference, so mode changes made by the click handlers land in the caller's state
     * object; until the first setState it is null and the handlers only run the transition.
     */
    private var currentState: ActiveDoDealItemState? = null
    /**
     * Animates between the close button and the take-money view inside the digital container;
     * assigned once in init.
     */
    private val controls: SlideTransition

    init {
        controls = SlideTransition(
            itemView.findViewById<ConstraintLayout>(ViewIds.digitalDealContainer),
            itemView.findViewById<Button>(ViewIds.digitalCloseButton),
            itemView.findViewById<View>(ViewIds.digitalTimerView),
            itemView.findViewById<View>(ViewIds.digitalTakeMoneyView)
        )

        // Listeners are set once per holder, not per bind, so they act on whatever currentState
        // and adapter position the holder has at click time.
        itemView.findViewById<Button>(ViewIds.digitalCloseButton).setOnClickListener { requestClose() }
        itemView.findViewById<Button>(ViewIds.takeMoneyNoButton).setOnClickListener { cancelTakeMoney() }
        itemView.findViewById<Button>(ViewIds.takeMoneyYesButton).setOnClickListener { takeMoney() }
    }

    private fun takeMoney() {
        // The position is read when clicked, so it follows the row if it moved after binding.
        tradesController.closeDeal(adapterPosition)
    }

    private fun cancelTakeMoney() {
        // The mode is written before animating so that a later setActionsVisible drives the close
        // button rather than the take-money view.
        currentState?.buttonState = DealMode.NORMAL
        controls.showClose()
    }

    private fun requestClose() {
        // From here on, setActionsVisible toggles the take-money view instead of the close button.
        currentState?.buttonState = DealMode.CLOSABLE
        controls.showTakeMoney()
    }

    override fun loadIcon(iconUrl: String?) {
        Picasso.get().load(iconUrl).into(itemView.findViewById<ImageView>(ViewIds.digitalDealIcon))
    }

    override fun setAssetName(assetName: String) {
        itemView.findViewById<TextView>(ViewIds.dealAssetName).text = assetName
    }

    override fun setTimer(time: String) {
        itemView.findViewById<TextView>(ViewIds.dealTimer).text = time
    }

    override fun setCloseDealIncome(closeDealIncome: String) {
        itemView.findViewById<Button>(ViewIds.digitalCloseButton).text = closeDealIncome
    }

    /**
     * The same text goes to dealIncome and to incomeValue, keeping both views in step.
     */
    override fun setIncome(income: String) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).text = income
        itemView.findViewById<TextView>(ViewIds.incomeValue).text = income
    }

    override fun setInvestment(investment: String) {
        itemView.findViewById<TextView>(ViewIds.dealInvestment).text = investment
        itemView.findViewById<TextView>(ViewIds.investmentValue).text = investment
    }

    override fun setRate(rate: String) {
        itemView.findViewById<TextView>(ViewIds.dealRate).text = rate
    }

    override fun setTimerProgress(progress: Int) {
        itemView.findViewById<ProgressBar>(ViewIds.digitalProgressTimer).progress = progress
    }

    override fun setTrendColor(color: Int) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).setColorFilter(color)
    }

    override fun setTrendRotation(trendRotation: Float) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).rotation = trendRotation
    }

    /**
     * Tints all four income-related views with one colour; SRC_ATOP keeps the check icon's shape
     * while replacing its drawn colour.
     */
    override fun setIncomeColor(incomeColor: Int) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).setTextColor(incomeColor)
        itemView.findViewById<TextView>(ViewIds.label).setTextColor(incomeColor)
        itemView.findViewById<TextView>(ViewIds.incomeValue).setTextColor(incomeColor)
        itemView.findViewById<ImageView>(ViewIds.iconCheck).setColorFilter(incomeColor, PorterDuff.Mode.SRC_ATOP)
    }

    private fun setCloseButtonVisible(visible: Boolean) {
        itemView.findViewById<Button>(ViewIds.digitalCloseButton).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setTakeMoneyVisible(visible: Boolean) {
        itemView.findViewById<View>(ViewIds.digitalTakeMoneyView).visibility =
            (if (visible) View.VISIBLE else View.GONE)
        // Hiding the take-money view also resets the mode to NORMAL and animates back to the close
        // button, so hiding it in CLOSABLE mode leaves the row in NORMAL mode.
        if (!visible) {
            cancelTakeMoney()
        }
    }

    /**
     * Example: NORMAL shows the close button and hides take-money, which through cancelTakeMoney
     * also runs showClose; CLOSABLE hides the close button and shows take-money. It runs before
     * currentState is replaced, so that reset writes NORMAL into the previous state object, not
     * the new one.
     */
    private fun applyState(state: ActiveDoDealItemState) {
        setCloseButtonVisible(state.buttonState == DealMode.NORMAL)
        setTakeMoneyVisible(state.buttonState == DealMode.CLOSABLE)
    }

    fun setState(state: ActiveDoDealItemState) {
        // Compared with equals; an equal state, including the object already stored, is neither
        // reapplied nor stored.
        if (currentState != state) {
            applyState(state)
            currentState = state
        }
    }

    // Toggles only the action that belongs to the current mode
    override fun setActionsVisible(visible: Boolean) {
        // With no state yet, or a mode other than these two, nothing changes; in CLOSABLE mode
        // hiding also falls back to NORMAL through setTakeMoneyVisible.
        if (currentState?.buttonState == DealMode.NORMAL) {
            setCloseButtonVisible(visible)
        } else if (currentState?.buttonState == DealMode.CLOSABLE) {
            setTakeMoneyVisible(visible)
        }
    }

}
