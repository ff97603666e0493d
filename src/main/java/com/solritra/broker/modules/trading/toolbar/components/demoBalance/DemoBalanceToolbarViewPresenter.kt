/*
 * Feeds the demo account balance to DemoBalanceToolbarView. While a view is attached, a balance
 * listener on AccountManager passes on demo balances. The stored current balance supplies the old
 * amount, so the view animates only actual changes.
 */
package com.solritra.broker.modules.trading.toolbar.components.demoBalance

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Balance
import com.solritra.broker.trading.AccountManager
import nucleus.presenter.Presenter
import javax.inject.Inject

class DemoBalanceToolbarViewPresenter : Presenter<DemoBalanceToolbarView>() {

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    @Inject lateinit var accountTypeManager: AccountManager

    /**
     * Last balance sent to the view. While it is null, the next update is shown without animation.
     */
    private var currentBalance: Balance? = null

    private val balanceListener = object : AccountManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) {
            if (balance.type == "demo") {
                updateBalance(balance)
            }
        }
    }

    override fun onDropView() {
        accountTypeManager.removeBalanceListener(balanceListener)
        super.onDropView()
    }

    override fun onTakeView(view: DemoBalanceToolbarView?) {
        super.onTakeView(view)
        // Registered when a view is taken and removed in onDropView, so updates reach only an
        // attached view.
        accountTypeManager.addBalanceListener(balanceListener)

        loadInitialBalance()
    }

    private fun loadInitialBalance() {
        // The initial value goes through the same change check. It is always passed on, since
        // currentBalance is cleared first.
        currentBalance = null
        updateBalance(Balance(null, "demo", accountTypeManager.getBalanceForType("demo")))
    }

    fun updateBalance(balance: Balance) {
        val newBalance = balance.value
        val current = currentBalance
        // Unchanged values are dropped. The old value passed is null only when nothing has been
        // sent since currentBalance was last cleared.
        if (current == null || current.value != newBalance) {
            getView()?.animateBalance(currentBalance?.value, balance.value)
            currentBalance = balance
        }
    }
}
