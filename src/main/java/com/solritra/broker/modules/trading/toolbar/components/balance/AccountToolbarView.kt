/*
 * Shows an account name and balance in a toolbar view inflated from a layout, and acts as a
 * checkable view whose drawable state includes state_checked when checked. The presenter pushes
 * text in through showBalance and showAccountName. For a balance change on the same account it
 * calls showBalanceRange, whose animator feeds interpolated amounts back to
 * presenter.updateBalance, which formats each one and calls showBalance again. Only one animator
 * is kept, and a new range cancels the running one.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.TextView

import com.solritra.broker.ViewIds
import com.solritra.tournaments.R

import nucleus.view.NucleusLayout

import java.util.concurrent.TimeUnit

class AccountToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NucleusLayout<CurrentAccountPresenter>(context, attributeSet, defStyle), Checkable,
    BalanceToolbarView {

    /**
     * Backing value for the Checkable contract, read in onCreateDrawableState.
     */
    private var checked: Boolean = false
    private var balanceAnimator: ValueAnimator? = null

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * This is 1000 milliseconds.
         */
        private val ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(1)
    }

    init {
        setPresenterFactory(PresenterFactory)
        val view = View.inflate(
        context,
            R.layout.adapter_item_account_view, null
        )
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun showBalance(balance: String) {
        findViewById<TextView>(ViewIds.balance).text = balance
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Drawable state is refreshed only on an actual change, so repeated sets do no extra work.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun showAccountName(name: String) {
        findViewById<TextView>(ViewIds.accountName).text = name
    }

    // Animates the shown balance from one value to the other over one second
    override fun showBalanceRange(from: Long, to: Long) {
        // This runs before the equal-value check, so an unchanged balance still stops an older
        // animation.
        balanceAnimator?.cancel()
        if (from == to) return
        balanceAnimator = ValueAnimator().also {
            it.setFloatValues(0f, 1f)
            it.duration = ANIMATION_DURATION
            it.interpolator = AccelerateDecelerateInterpolator()
            val delta = to - from
            it.addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                // For example, from 100 to 300 gives a delta of 200, and an animated value of 0.5
                // passes 200; toLong truncates the fractional product.
                presenter.updateBalance(from + (value * delta).toLong())
            }
            it.start()
        }
    }
}
