/*
 * Status card that shows a pulsing skeleton until the presenter sends a CardStatusVO, then shows
 * the data view. canUpgradeStatus decides whether the amount-left text and the deposit button
 * appear. On attach it inflates its layout, starts the skeleton, asks the presenter to observe
 * statuses and links the deposit button to the cashier payment screen. The presenter comes from
 * the factory set in init.
 */
package com.solritra.broker.modules.statuses.description.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solritra.broker.MainApplication
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.tournaments.R
import nucleus.view.NucleusLayout
import kotlinx.android.synthetic.main.view_your_status.view.*

class CardStatusView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  deffStyle: Int = 0
) : NucleusLayout<CardStatusPresenter>(context, attrs, deffStyle), StatusCardView {

  override fun setStatus(cardStatus: CardStatusVO) {
    // Runs for every emission, so the first status ends the loading state.
    showStatusData()
    setStatus(cardStatus.type)
    if (cardStatus.canUpgradeStatus) {
      showMoneyUntilStatus()
      setMoneyUntilStatus(cardStatus.moneyUntilStatus)
      setDepositButtonText(cardStatus.depositButtonText)
    } else {
      hideMoneyUntilStatus()
    }
  }

  // This String overload writes the status text view and differs from the interface method that
  // takes a CardStatusVO.
  private fun setStatus(status: String) = this.status.setText(status)

  private fun showStatusData() {
    yourStatusDataView.visibility = View.VISIBLE
    skeleton.visibility = View.GONE
    // Relies on showSkeleton having run at attach, which starts the skeleton's animator and so
    // sets it.
    skeleton.stopAnimation()
  }

  private fun hideMoneyUntilStatus() {
    moneyUntilStatus.visibility = View.GONE
    deposit.visibility = View.GONE
  }

  private fun showSkeleton() {
    yourStatusDataView.visibility = View.GONE
    skeleton.visibility = View.VISIBLE
    skeleton.startAnimation()
  }

  private fun showMoneyUntilStatus() {
    moneyUntilStatus.visibility = View.VISIBLE
    deposit.visibility = View.VISIBLE
  }

  private fun setDepositButtonText(text: String) = deposit.setText(text)

  private fun setMoneyUntilStatus(text: String) = moneyUntilStatus.setText(text)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    inflate(context, R.layout.view_your_status, this)
    crystal
        .setBackgroundColorProgress(ContextCompat.getColor(context, R.color.colorSpaceLighter))
    // The skeleton must be shown before observing starts, or an immediate emission would be hidden
    // again by showSkeleton.
    showSkeleton()
    presenter.observeStatus()
    deposit.setOnClickListener { CashierActivity.openPayment(context, "status_table") }
  }

  init {
    setPresenterFactory { MainApplication.getAppInstance().subcomponent.cardStatusPresenter() }
  }
}
