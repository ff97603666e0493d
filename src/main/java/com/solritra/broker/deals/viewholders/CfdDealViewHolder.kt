/*
 * Binds one CFD deal row and runs its close, take-money and TP/SL editing flow. The init block
 * wires buttons to private handlers that set the DealMode on the bound ActiveCfdDealItemState,
 * pass the row's adapterPosition to TradesController and start a SlideTransition or
 * TpSlTransitions change. setControlsState binds a state: it first sets panel visibility through
 * ViewStateSwitcher from the stored mode, then keeps the state so later clicks and TP/SL edits
 * write into it. Plus and minus buttons hand the current field value to a TpSlStepper that holds
 * this holder as its DealViewCallback.
 */
package com.solritra.broker.deals.viewholders

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trades.experimental.TradesController
import com.solritra.broker.dealitem.ActiveCfdDealItemState
import com.solritra.broker.dealitem.DealMode
import com.solritra.broker.tpsl.DealViewCallback
import com.solritra.broker.tpsl.TpSlInputField
import com.solritra.broker.tpsl.TpSlStepper
import com.solritra.broker.transition.SlideTransition
import com.solritra.broker.transition.TpSlTransitions
import com.solritra.broker.transition.ViewStateSwitcher
import com.solritra.broker.views.BlinkProgressBar
import com.squareup.picasso.Picasso

/**
 * itemParentView is used only by the TP/SL edit transition, and tradesController receives every
 * row action together with the row's position.
 */
class CfdDealViewHolder(
    itemView: View,
    itemParentView: ViewGroup,
    private val tradesController: TradesController
) : AbstractDealViewHolder(itemView), DealViewCallback {

    /**
     * closePanel, editPanel and stateViews all receive the same close button and cfdTPSLView, so
     * all three act on the same close-side views.
     */
    private val closePanel: SlideTransition
    private val editPanel: TpSlTransitions
    private val stateViews: ViewStateSwitcher
    /**
     * Both input fields get the same base amount from setTpSlAmounts and differ only in their
     * TpSlType and their views.
     */
    private val takeProfitControl: TpSlInputField
    private val stopLossControl: TpSlInputField
    private val adjuster: TpSlStepper

    /**
     * This block runs after the base constructor has already looked up the closed view, and every
     * cast here throws during construction if a layout id is missing or names another widget type.
     */
    init {
        closePanel = SlideTransition(
                findCachedViewById(ViewIds.cfdDealContainer) as ConstraintLayout,
                findCachedViewById(ViewIds.cfdCloseButton) as Button,
                findCachedViewById(ViewIds.cfdTPSLView)!!,
                findCachedViewById(ViewIds.cfdTakeMoneyView)!!
        )
        editPanel = TpSlTransitions(
                containerView = findCachedViewById(ViewIds.cfdDealContainer) as ConstraintLayout,
                containerParentView = itemParentView,
                closeButton = findCachedViewById(ViewIds.cfdCloseButton) as Button,
                closeView = findCachedViewById(ViewIds.cfdTPSLView)!!,
                tpSlEditView = findCachedViewById(ViewIds.cfdTpSlEditView)!!
        )
        stateViews = ViewStateSwitcher(
                closeButton = findCachedViewById(ViewIds.cfdCloseButton) as Button,
                closeView = findCachedViewById(ViewIds.cfdTPSLView)!!,
                takeMoneyView = findCachedViewById(ViewIds.cfdTakeMoneyView)!!,
                tpSlEditView = findCachedViewById(ViewIds.cfdTpSlEditView)!!
        )
        takeProfitControl = TpSlInputField(
                tpSlType = TpSlInputField.TpSlType.TP,
                editText = findCachedViewById(ViewIds.tpPercent) as EditText,
                label = findCachedViewById(ViewIds.tpValue) as TextView
        )
        stopLossControl = TpSlInputField(
                tpSlType = TpSlInputField.TpSlType.SL,
                editText = findCachedViewById(ViewIds.slPercent) as EditText,
                label = findCachedViewById(ViewIds.slValue) as TextView
        )

        // The TP and SL plus and minus buttons all feed this one stepper, which gets this holder
        // as its DealViewCallback.
        adjuster = TpSlStepper(this@CfdDealViewHolder)
        (findCachedViewById(ViewIds.cfdCloseButton) as Button)
                .setOnClickListener { enterClosableMode() }
        (findCachedViewById(ViewIds.takeMoneyNoButton) as Button)
                .setOnClickListener { dismissTakeMoney() }
        (findCachedViewById(ViewIds.takeMoneyYesButton) as Button)
                .setOnClickListener { confirmTakeMoney() }
        (findCachedViewById(ViewIds.dealTPButton) as Button)
                .setOnClickListener { enterEditMode() }
        (findCachedViewById(ViewIds.dealSLButton) as Button)
                .setOnClickListener { enterEditMode() }
        (findCachedViewById(ViewIds.cancelButton) as Button)
                .setOnClickListener { cancelEdit() }
        (findCachedViewById(ViewIds.saveButton) as Button)
                .setOnClickListener { submitTpSl() }

        // Value changes from either field are written into the bound state, or dropped while no
        // state is bound.
        takeProfitControl.setOnValueChangedListener(TakeProfitListener())
        stopLossControl
                .setOnValueChangedListener(StopLossListener())
        (findCachedViewById(ViewIds.tpPlusButton) as ImageButton)
                .setOnClickListener { adjuster.incrementTp(takeProfitControl.getValue()) }
        (findCachedViewById(ViewIds.tpMinusButton) as ImageButton)
                .setOnClickListener { adjuster.decrementTp(takeProfitControl.getValue()) }
        (findCachedViewById(ViewIds.slPlusButton) as ImageButton)
                .setOnClickListener { adjuster.incrementSl(stopLossControl.getValue()) }
        (findCachedViewById(ViewIds.slMinusButton) as ImageButton)
                .setOnClickListener { adjuster.decrementSl(stopLossControl.getValue()) }
    }

    /**
     * Being inner, it reads the holder's current listener on each call, not the one bound when the
     * listener object was created.
     */
    private inner class TakeProfitListener : (Int) -> Unit {
        override fun invoke(value: Int) {
            listener?.takeProfit = value
        }
    }

    private inner class StopLossListener : (Int) -> Unit {
        override fun invoke(value: Int) {
            listener?.stopLoss = value
        }
    }

    /**
     * Restores the bound state's default TP and SL into the fields, then returns to normal mode;
     * with no bound state the fields keep their edited values, but the panels still reset.
     */
    private fun cancelEdit() {
        listener?.let {
            stopLossControl.setValue(it.defaultStopLoss)
            takeProfitControl.setValue(it.defaultTakeProfit)
        }
        resetToNormal()
    }

    /**
     * Sends the fields' current values, not the state's, to the controller, then leaves edit mode
     * right away.
     */
    private fun submitTpSl() {
        tradesController.updateTpSl(
                adapterPosition,
                takeProfitControl.getValue(),
                stopLossControl.getValue()
        )
        resetToNormal()
    }

    /**
     * Records CLOSABLE before sliding in the take-money confirmation, so a later setControlsState
     * with this state shows the same panel.
     */
    private fun enterClosableMode() {
        listener?.buttonState = (DealMode.CLOSABLE)
        closePanel.showTakeMoney()
    }

    private fun dismissTakeMoney() {
        listener?.buttonState = (DealMode.NORMAL)
        closePanel.showClose()
    }

    /**
     * Marks the state EDITABLE, tells the controller which row is being edited, then brings in the
     * TP/SL editor in place of the close view.
     */
    private fun enterEditMode() {
        listener?.buttonState = (DealMode.EDITABLE)
        tradesController.editDeal(adapterPosition)
        editPanel.showTpSlHideClose()
    }

    /**
     * Only notifies the controller; the mode and panels stay as they are until a new state is
     * bound.
     */
    private fun confirmTakeMoney() {
        tradesController.takeMoney(adapterPosition)
    }

    /**
     * Shared exit path for cancel and save: it sets NORMAL and swaps the TP/SL editor back for the
     * close controls.
     */
    private fun resetToNormal() {
        listener?.buttonState = (DealMode.NORMAL)
        editPanel.showCloseHideTpSl()
    }

    /**
     * DealViewCallback entry that writes the value into the take-profit field.
     */
    override fun onDealChanged(value: Int) {
        takeProfitControl.setValue(value)
    }

    /**
     * DealViewCallback entry that writes the value into the stop-loss field.
     */
    override fun onDealRemoved(value: Int) {
        stopLossControl.setValue(value)
    }

    /**
     * Null until the first setControlsState; while null, clicks still move the panels but no mode
     * or TP/SL value is recorded.
     */
    private var listener: ActiveCfdDealItemState? = null

    /**
     * Panel visibility comes from state.buttonState alone, and storing the state afterwards makes
     * it the target of all later clicks and field changes.
     */
    fun setControlsState(state: ActiveCfdDealItemState) {
        applyControlsState(state)
        listener = state
    }

    private fun applyControlsState(state: ActiveCfdDealItemState) {
        // Each branch makes one call for the TP/SL side and one for the take-money side; for
        // example, EDITABLE hides take-money and shows the editor, so no view keeps a visibility
        // left from the previously bound deal.
        when (state.buttonState) {
            DealMode.CLOSABLE -> {
                stateViews.showCloseHideTpSl()
                stateViews.showTakeMoneyHideClose()
            }
            DealMode.EDITABLE -> {
                stateViews.showCloseHideTakeMoney()
                stateViews.showTpSlHideClose()
            }
            DealMode.NORMAL -> {
                stateViews.showCloseHideTpSl()
                stateViews.showCloseHideTakeMoney()
            }
        }
    }

    fun loadDealIcon(url: String?) {
        Picasso.get()
            .load(url)
            .into(findCachedViewById(ViewIds.cfdDealIcon) as ImageView)
    }

    fun setAssetName(assetName: String) {
        (findCachedViewById(ViewIds.dealAssetName) as TextView)
            .setText(assetName)
    }

    fun setIncome(income: String) {
        (findCachedViewById(ViewIds.dealIncome) as TextView).text = (income)
        (findCachedViewById(ViewIds.incomeValue) as TextView).text = (income)
    }

    fun setRate(rate: String) {
        (findCachedViewById(ViewIds.dealRate) as TextView).text = (rate)
    }

    fun setProgressStopLoss(progress: Int) {
        (findCachedViewById(ViewIds.dealSLProgress) as BlinkProgressBar)
            .progress = progress
    }

    fun setProgressTakeProfit(progress: Int) {
        (findCachedViewById(ViewIds.dealTPProgress) as BlinkProgressBar)
            .progress = progress
    }

    /**
     * One color is shared by four views, and SRC_ATOP tints only the check icon's drawn pixels.
     */
    fun setIncomeColor(color: Int) {
        (findCachedViewById(ViewIds.dealIncome) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.label) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.incomeValue) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.iconCheck) as ImageView)
            .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setTrendRotation(rotation: Float) {
        (findCachedViewById(ViewIds.dealTrend) as ImageView).rotation = rotation
    }

    /**
     * The TP and SL buttons show these strings and also open the editor when tapped.
     */
    fun setStopLoss(stopLoss: String) {
        (findCachedViewById(ViewIds.dealSLButton) as Button).text = stopLoss
    }

    fun setTakeProfit(takeProfit: String) {
        (findCachedViewById(ViewIds.dealTPButton) as Button).text = takeProfit
    }

    fun setInvestment(investment: String) {
        (findCachedViewById(ViewIds.dealInvestment) as TextView)
            .text = investment
        (findCachedViewById(ViewIds.investmentValue) as TextView)
            .text = investment
    }

    fun setTrendColor(color: Int) {
        (findCachedViewById(ViewIds.dealTrend) as ImageView)
            .setColorFilter(color)
    }

    /**
     * The same amount goes to both fields, stop loss first.
     */
    fun setTpSlAmounts(amount: Long) {
        stopLossControl.setBaseAmount(amount)
        takeProfitControl.setBaseAmount(amount)
    }

    /**
     * Declared below the init block, so this null initializer runs after the init block and the
     * base constructor have filled the map, and those views are looked up again on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks views up in the container view once and caches them by id.
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null cannot be told apart from a miss, so missing ids are searched again each
        // time.
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
