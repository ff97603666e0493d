/*
 * Shows the successful transactions for a month and year picked in number-picker dialogs, driven
 * by a nucleus presenter built from the application's subcomponent. The presenter calls back
 * through TransactionsView. showDetails must run before showTransactions, because it creates the
 * lateinit adapter that showTransactions fills. Picker choices go to presenter.setMonth and
 * setYear, the show button asks for a reload, and showContent switches between the list, the
 * empty-state group and the progress bar.
 */
package com.solritra.broker.modules.profile.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Transaction
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R

class TransactionsHistoryFragment : BaseFragment<TransactionsHistoryViewPresenter>(), TransactionsView {

    /**
     * Created in showDetails; any use before that call throws.
     */
    private lateinit var transactionsHistoryAdapter: TransactionsAdapter

    class PresenterFactory<P : nucleus.presenter.Presenter<Any>> : nucleus.factory.PresenterFactory<TransactionsHistoryViewPresenter> {
        override fun createPresenter(): TransactionsHistoryViewPresenter {
            return MainApplication.appInstance.subcomponent.transactionsHistoryPresenter()
        }

        companion object {
            /**
             * One shared factory; each createPresenter call asks the application subcomponent for
             * a presenter.
             */
            val instance = PresenterFactory<nucleus.presenter.Presenter<Any>>()
        }
    }

    private fun showMonthPicker() {
        // The presenter's current month seeds the dialog, and the key doubles as the fragment tag.
        val numberPickerDialog =
            NumberPickerDialogFragment.newInstance(NUMBER_PICKER_MONTH, presenter.getMonth()).apply {
                // The chosen value is forwarded to the presenter through onMonthSelected.
                setButtonClickListener(this@TransactionsHistoryFragment::onMonthSelected)
            }
        numberPickerDialog.show(requireFragmentManager(), NUMBER_PICKER_MONTH)
    }

    private fun showYearPicker() {
        val numberPickerDialog =
            NumberPickerDialogFragment.newInstance(NUMBER_PICKER_YEAR, presenter.getYear()).apply {
                setButtonClickListener(this@TransactionsHistoryFragment::onYearSelected)
            }
        numberPickerDialog.show(requireFragmentManager(), NUMBER_PICKER_YEAR)
    }

    private fun setupPickerListeners() {
        requireView().findViewById<TextView>(ViewIds.monthPickerLabel).setOnClickListener {
            showPicker(NUMBER_PICKER_MONTH)
        }
        requireView().findViewById<TextView>(ViewIds.yearPickerLabel).setOnClickListener {
            showPicker(NUMBER_PICKER_YEAR)
        }
    }

    private fun onYearSelected(year: Int) {
        presenter.setYear(year)
    }

    private fun onMonthSelected(month: Int) {
        presenter.setMonth(month)
    }

    private fun showPicker(pickerTag: String) {
        // Tags other than the two picker keys are ignored.
        when (pickerTag) {
            NUMBER_PICKER_MONTH -> showMonthPicker()
            NUMBER_PICKER_YEAR -> showYearPicker()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the presenter comes from the application's subcomponent rather than a
        // default.
        setPresenterFactory(PresenterFactory.instance)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_transactions_history, container, false)
    }

    override fun onDestroyView() {
        // The adapter lives on in a field after the view goes, so it is detached here to unhook it
        // from the RecyclerView being destroyed.
        requireView().findViewById<RecyclerView>(ViewIds.transactionsRecycler).adapter = null
        super.onDestroyView()
    }

    override fun showProgress() {
        // Only shows the bar; showContent is what hides it again.
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }

    override fun showYear(year: String) {
        requireView().findViewById<TextView>(ViewIds.yearPickerLabel).text = year
    }

    override fun showMonth(month: String) {
        requireView().findViewById<TextView>(ViewIds.monthPickerLabel).text = month
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(ViewIds.showButton).setOnClickListener {
            presenter.reloadTransactions()
        }
        setupPickerListeners()
        // Asks the presenter to push its state once the click listeners are wired.
        presenter.updateView()
    }

    private fun showContent(value: Boolean) {
        // true shows the list and hides the empty-state group, false does the reverse; the
        // progress bar is hidden in both cases.
        requireView().findViewById<RecyclerView>(ViewIds.transactionsRecycler).visibility =
            if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<Group>(ViewIds.noTransactionsView).visibility =
            if (value) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }

    override fun showTransactions(transactions: List<Transaction>) {
        val transactionsList = ArrayList<Transaction>()
        transactions.forEach {
            // Only a status of exactly "success" is kept: statuses success, pending, success give
            // two rows and a visible list, while no match shows the empty-state group.
            if (it.status == "success") {
                transactionsList.add(it)
            }
        }
        transactionsHistoryAdapter.transactions = transactionsList
        transactionsHistoryAdapter.notifyDataSetChanged()
        showContent(transactionsHistoryAdapter.transactions.isNotEmpty())
    }

    override fun showDetails(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter) {
        // Each call builds a new adapter with the given formatters and attaches it, replacing any
        // earlier one.
        transactionsHistoryAdapter = TransactionsAdapter(requireContext(), moneyFormatter, dateFormatter)
        requireView().findViewById<RecyclerView>(ViewIds.transactionsRecycler).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.transactionsRecycler).adapter = transactionsHistoryAdapter
    }

    companion object {
        private const val NUMBER_PICKER_MONTH = "number_picker_month"
        private const val NUMBER_PICKER_YEAR = "number_picker_year"
    }
}
