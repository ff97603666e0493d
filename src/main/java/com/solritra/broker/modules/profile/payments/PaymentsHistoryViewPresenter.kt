/*
 * Holds the selected month and year for the payment history screen and loads payments for them
 * through PaymentsHistoryLoader. While a view is attached, it also listens for "payment" events on
 * the websocket connector and reloads when the selection is the current month. The month is kept
 * 0-based, as in Calendar, and converted only when loading.
 */
package com.solritra.broker.modules.profile.payments

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Payment
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.repository.payments.PaymentsHistoryRepository
import com.solritra.broker.services.websocket.phoenix.PhoenixServiceConnector
import java.text.DateFormatSymbols
import java.util.Calendar

class PaymentsHistoryViewPresenter(
        paymentsHistoryRepository: PaymentsHistoryRepository,
        private val moneyFormatter: MoneyFormatter,
        private val phoenixServiceConnector: PhoenixServiceConnector) : BasePresenter<PaymentsHistoryView>() {

    private var calendar: Calendar = Calendar.getInstance()
    private var month = calendar.get(Calendar.MONTH)
    private var year = calendar.get(Calendar.YEAR)
    private var historyLoader: PaymentsHistoryLoader? = null
    private val paymentsActionListener: ActionListener<PaymentWebServiceData>

    /**
     * The month and year assignments here keep the values already read from the calendar.
     */
    init {
        month = getMonthValue()
        year = getYearValue()
        historyLoader = PaymentsHistoryLoader(paymentsHistoryRepository)
        paymentsActionListener = object : ActionListener<PaymentWebServiceData>("payment", TopicType.BIN) {
            override fun onAction(data: PaymentWebServiceData) {
                val now = Calendar.getInstance()
                // A payment event refreshes the list only when the selected period is the current
                // month and year. Older periods are left as they are.
                if (month == now.get(Calendar.MONTH) && year == now.get(Calendar.YEAR)) {
                    loadPayments()
                }
            }
        }
    }

    override fun attachView(view: PaymentsHistoryView) {
        super.attachView(view)

        phoenixServiceConnector.addActionListener(paymentsActionListener)
    }

    fun restoreState() {
        withView {
            setMonth(getMonthValue())
            setYear(getYearValue())
            getView()?.setupAdapter(moneyFormatter)

            loadPayments()
        }
    }

    fun loadPayments() {
        getView()?.showProgress()
        // The month is converted to 1-based for the loader, so a selected index of 2 (March) is
        // sent as 3.
        historyLoader?.load(month + 1, year, onPaymentsLoaded)
    }

    /**
     * Initialised after the init block, in declaration order, so loadPayments must not run during
     * construction.
     */
    private val onPaymentsLoaded: (List<Payment>) -> Unit = { payments: List<Payment> ->
        getView()?.showPayments(payments)
    }

    fun getMonthValue(): Int {
        return month
    }

    fun getYearValue(): Int {
        return year
    }

    fun setMonth(newValue: Int) {
        month = newValue
        getView()?.let {
            // newValue must be a 0-based month index, and the name comes from the default locale.
            val monthName = DateFormatSymbols().months[newValue]
            it.showMonth(monthName)
        }
    }

    fun setYear(newValue: Int) {
        year = newValue
        val yearTest = year.toString()
        getView()?.showYear(yearTest)
    }

    override fun detachView() {
        phoenixServiceConnector.removeActionListener(paymentsActionListener)
        super.detachView()
    }
}
