/*
 * Keeps a selected month and year, which start at the current ones, loads that month's
 * transactions and passes them to the attached TransactionsView. updateView refreshes the month
 * and year labels and the formatters, then reloads. setMonth and setYear change the period and its
 * label, but they do not reload, so reloadTransactions has to follow them. While a view is
 * attached, a payment socket listener reloads the list, but only when the selected period is the
 * current calendar month.
 */
package com.solritra.broker.modules.profile.transactions

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Transaction
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.ui.DateFormatter
import com.solritra.broker.websockets.phoenix.PhoenixService
import java.text.DateFormatSymbols
import java.util.Calendar

class TransactionsHistoryViewPresenter(transactionsHistoryRepository: com.solritra.broker.transactions.TransactionsLoader,
                                       private val moneyFormatter: CurrencyFormatter,
                                       private val dateFormatter: DateFormatter,
                                       private val phoenixServiceConnector: PhoenixService)
    : BasePresenter<TransactionsView>() {

    /**
     * Serves both to seed the initial month and year and as scratch space for formatEndDate, which
     * overwrites its date fields.
     */
    private val calendar = Calendar.getInstance()
    /**
     * 0-based, as in Calendar.MONTH: 0 is the first month.
     */
    private var month = calendar.get(Calendar.MONTH)
    private var year = calendar.get(Calendar.YEAR)
    /**
     * The presenter's own loader wraps the same-named repository type from another package.
     */
    private val transactionsLoader = TransactionsLoader(transactionsHistoryRepository)

    private val paymentListener = object : ActionListener<PaymentWebServiceData>(
            "payment",
            TopicType.BIN
    ) {

        override fun onAction(data: PaymentWebServiceData) {
            val now = Calendar.getInstance()
            // A fresh Calendar is read on each event, so the check stays correct when the month
            // has changed since the presenter was created.
            if (month == now.get(Calendar.MONTH) && year == now.get(Calendar.YEAR)) {
                reloadTransactions()
            }
        }
    }

    /**
     * The view is read when the result arrives; if it was dropped in the meantime, the list is
     * discarded.
     */
    private val transactionsListener: (List<Transaction>) -> Unit = { transactions: List<Transaction> ->
        view?.showTransactions(transactions)
    }

    override fun onTakeView(view: TransactionsView) {
        super.onTakeView(view)
        // Paired with the unregister in onDropView, so payment events reach this presenter
        // only while a view is attached.
        phoenixServiceConnector.registerListener(paymentListener)
    }

    override fun onDropView() {
        phoenixServiceConnector.unregisterListener(paymentListener)
        super.onDropView()
    }

    /**
     * No zero padding: month index 2 gives "year-3-01", and %4d pads years shorter than four
     * digits with spaces.
     */
    private fun formatStartDate(): String = String.format("%4d-%d-01", year, month + 1)

    private fun formatEndDate(): String {
        // The day is set to 1 before asking for the month's length; for example, month index 3
        // gives a maxDay of 30, so the end is "year-4-30".
        calendar.set(year, month, 1)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return String.format("%4d-%d-%d", year, month + 1, maxDay)
    }

    fun updateView() {
        whenReady { view ->
            setMonth(month)
            setYear(year)
            view.showDetails(moneyFormatter, dateFormatter)
            reloadTransactions()
        }
    }

    fun getMonth(): Int = month

    fun getYear(): Int = year

    fun reloadTransactions() {
        // The list is cleared before the asynchronous load. Errors and failures show the empty
        // state, which also hides the progress bar.
        view?.showProgress()
        // Both bounds are built from the month and year as they are at call time.
        val dataFrom = formatStartDate()
        val dataTo = formatEndDate()
        // The errors callback and the failure callback both show an empty list.
        transactionsLoader.loadTransactions(dataFrom, dataTo, transactionsListener,
                { view?.showTransactions(emptyList()) }, { view?.showTransactions(emptyList()) })
    }


    fun setYear(year: Int) {
        this.year = year
        view?.showYear(year.toString())
    }

    fun setMonth(month: Int) {
        this.month = month
        // The month must be a 0-based index into the locale's month names, such as Calendar.MONTH
        // or the month picker's value.
        view?.showMonth(DateFormatSymbols().months[month])
    }
}
