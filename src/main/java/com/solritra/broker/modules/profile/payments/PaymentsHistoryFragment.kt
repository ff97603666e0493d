/*
 * Shows a month and year selector and a list of payments for that period, leaving all state to
 * PaymentsHistoryViewPresenter, which comes from the application's presenter provider. Tapping a
 * label opens a DatePickerFragment set to the presenter's current value. The confirmed value goes
 * back through setYear or setMonth, and the presenter replies through showMonth and showYear. The
 * Show button and restoreState start a load, which calls showProgress and later showPayments.
 * setupAdapter must run before showPayments because the adapter field is lateinit.
 */
package com.solritra.broker.modules.profile.payments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Payment
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.profile.payments.DatePickerFragment.Companion.NUMBER_PICKER_MONTH
import com.solritra.broker.modules.profile.payments.DatePickerFragment.Companion.NUMBER_PICKER_YEAR
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_payments_history.*

class PaymentsHistoryFragment : BaseFragment<PaymentsHistoryViewPresenter>(), PaymentsHistoryView {

    object PresenterFactory : nucleus.factory.PresenterFactory<PaymentsHistoryViewPresenter> {
        override fun createPresenter(): PaymentsHistoryViewPresenter {
            return providePresenter()
        }

        fun providePresenter(): PaymentsHistoryViewPresenter {
            return MainApplication.getInstance().getPresenterProvider().getPaymentsHistoryViewPresenter()
        }
    }

    // The adapter shares this list. showPayments refills it in place rather than replacing it, so
    // the adapter sees the new rows.
    private val payments = arrayListOf<Payment>()
    private lateinit var paymentsHistoryAdapter: PaymentsHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the base class creates the presenter.
        presenterFactory = PresenterFactory
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payments_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showButton.setOnClickListener { _: View -> getPresenter().loadPayments() }

        bindPickerLabels()

        // Called after the listeners are bound, so the presenter can fill in the labels, build the
        // adapter and start the first load.
        getPresenter().restoreState()
    }

    override fun onDestroyView() {
        // Detaches the adapter so the recycler does not hold it after the view is gone.
        paymentsRecycler.adapter = null
        super.onDestroyView()
    }

    private fun bindPickerLabels() {
        monthPickerLabel.setOnClickListener { showPicker(NUMBER_PICKER_MONTH) }
        yearPickerLabel.setOnClickListener { showPicker(NUMBER_PICKER_YEAR) }
    }

    private fun onYearSelected(position: Int) {
        getPresenter().setYear(position)
    }

    private fun onMonthSelected(position: Int) {
        getPresenter().setMonth(position)
    }

    private fun showPicker(numberPickerType: String) {
        when (numberPickerType) {
            NUMBER_PICKER_YEAR -> showYearPicker()
            NUMBER_PICKER_MONTH -> showMonthPicker()
        }
    }

    private fun showYearPicker() {
        val listPickerDialog = DatePickerFragment.newInstance(NUMBER_PICKER_YEAR, getPresenter().getYearValue())
        listPickerDialog.setButtonClickListener { position -> onYearSelected(position) }
        // The picker type also serves as the fragment tag.
        listPickerDialog.show(requireFragmentManager(), NUMBER_PICKER_YEAR)

    }

    private fun showMonthPicker() {
        val listPickerDialog = DatePickerFragment.newInstance(NUMBER_PICKER_MONTH, getPresenter().getMonthValue())
        listPickerDialog.setButtonClickListener { position -> onMonthSelected(position) }
        listPickerDialog.show(requireFragmentManager(), NUMBER_PICKER_MONTH)
    }

    override fun showMonth(month: String) {
        monthPickerLabel.text = month
    }

    override fun showYear(year: String) {
        yearPickerLabel.text = year
    }

    override fun setupAdapter(moneyFormatter: MoneyFormatter) {
        paymentsHistoryAdapter = PaymentsHistoryAdapter(requireContext(), payments, moneyFormatter)
        paymentsRecycler.layoutManager = LinearLayoutManager(requireContext())
        paymentsRecycler.adapter = paymentsHistoryAdapter
    }

    override fun showPayments(newPayments: List<Payment>) {
        payments.clear()
        payments.addAll(newPayments)
        paymentsHistoryAdapter.notifyDataSetChanged()

        // Passes true when at least one payment arrived, which shows the list and hides the empty
        // view.
        updateListVisibility(newPayments.isNotEmpty())
    }

    private fun updateListVisibility(isTransactionsEmpty: Boolean) {
        paymentsRecycler.visibility = if (isTransactionsEmpty) View.VISIBLE else View.GONE
        noTransactionsView.visibility = if (isTransactionsEmpty) View.GONE else View.VISIBLE
        // The progress bar is hidden whether or not any payments were found.
        progressBar.visibility = View.GONE

    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    companion object
}
