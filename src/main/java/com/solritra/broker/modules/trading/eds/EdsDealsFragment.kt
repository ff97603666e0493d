/*
 * Shows the EDS deal panel, with its channel, investment and income rows, a block view and an
 * open-deal button, and sends taps on them to the EdsDealsPresenter that RequiresPresenter
 * attaches. The presenter updates the screen through the public setters, and each setter finds its
 * widget by ViewIds on the current view. Because requireView() throws outside the window from
 * onViewCreated to onDestroyView, the setters are only usable in that span. Setup loads the
 * backgrounds, hands the layouts to the presenter and then wires the clicks.
 */
package com.solritra.broker.modules.trading.eds

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.trading.TradingActivity
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(EdsDealsPresenter::class)
class EdsDealsFragment : BaseFragment<EdsDealsPresenter>() {

    companion object;

    /**
     * Both drawables are loaded in onViewCreated, and the highlight setters swap a row between
     * these shared instances.
     */
    private var defaultBackground: Drawable? = null
    private var highlightedBackground: Drawable? = null

    fun resetLayoutBackgrounds() {
        setInvestmentHighlighted(false)
        setChannelHighlighted(false)
    }

    /**
     * Both arguments are resource ids, since duration is resolved as a string resource and color
     * as a color resource, so a raw color value would not show the intended colour.
     */
    fun setChannelValue(duration: Int, color: Int) {
        requireView().findViewById<TextView>(ViewIds.edsChannelValue).text =
            requireContext().getString(duration)

        requireView().findViewById<TextView>(ViewIds.edsChannelValue)
            .setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    fun setChannelHighlighted(isHighlighted: Boolean) {
        requireView().findViewById<LinearLayout>(ViewIds.edsChannelLayout).background = if (isHighlighted) {
            highlightedBackground
        } else {
            defaultBackground
        }
    }

    fun setInvestmentHighlighted(isHighlighted: Boolean) {
        requireView().findViewById<LinearLayout>(ViewIds.edsInvestmentLayout).background = if (isHighlighted) {
            highlightedBackground
        } else {
            defaultBackground
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the block takes no layout space while it is hidden.
     */
    fun setBlockVisible(isVisible: Boolean) {
        requireView().findViewById<View>(ViewIds.edsBlockView).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The label and the value are toggled together, so neither is ever shown alone.
     */
    fun setIncomeVisible(isVisible: Boolean) {
        requireView().findViewById<TextView>(ViewIds.edsIncomeLabel).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<TextView>(ViewIds.edsIncomeValue).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Assumes the hosting activity is a TradingActivity, because any other host makes this cast
     * throw ClassCastException.
     */
    fun updateTradingActivity(isBlocked: Boolean) {
        (requireActivity() as TradingActivity).setChatBlocked(isBlocked)
    }

    fun setIncome(income: String) {
        requireView().findViewById<TextView>(ViewIds.edsIncomeValue).text = income
    }

    fun setInvestment(investment: String) {
        requireView().findViewById<TextView>(ViewIds.edsInvestmentValue).text = investment
    }

    fun showError(textError: String) {
        showSnackbar(textError)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deals_eds, container, false)
    }

    /**
     * The presenter's listeners are detached before the superclass tears the view down.
     */
    override fun onDestroyView() {
        notifyViewDestroyed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultBackground = ContextCompat.getDrawable(requireContext(), R.drawable.background_right_panel_item)
        highlightedBackground = ContextCompat.getDrawable(requireContext(), R.drawable.background_right_panel_with_opacity_item)
        // Controllers receive the inflated layouts before the click listeners that call into the
        // presenter are attached.
        setupControllers()
        setClickListeners()
    }

    private fun setupControllers() {
        val presenter = presenter
        val investment = requireView().findViewById<LinearLayout>(ViewIds.edsInvestmentLayout)
        val duration = requireView().findViewById<LinearLayout>(ViewIds.edsChannelLayout)
        presenter.setupControllers(this, investment, duration)
    }

    private fun setClickListeners() {
        // Taps are forwarded with no arguments, and the fragment changes nothing itself on click.
        requireView().findViewById<LinearLayout>(ViewIds.edsInvestmentLayout).setOnClickListener {
            presenter.refreshInvestment()
        }

        requireView().findViewById<LinearLayout>(ViewIds.edsChannelLayout).setOnClickListener {
            presenter.refreshChannelSelection()
        }

        requireView().findViewById<Button>(ViewIds.edsOpenDeal).setOnClickListener {
            presenter.submitDeal()
        }
    }

    private fun notifyViewDestroyed() {
        // Uses a safe call, so nothing happens when no presenter is present.
        presenter?.detachListeners()
    }
}
