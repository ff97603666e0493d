/*
 * Shows the account list inside a popup. Adapter callbacks pass an account pick or a demo-balance
 * refresh to the presenter. The presenter sends lists back through setAccounts, and both hide and
 * a tap on the view call the dismiss callback.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

import android.content.Context
import android.view.View
import com.solritra.broker.MainApplication
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.account_spinner_view.view.accountsRecycler
import nucleus.factory.PresenterFactory
import nucleus.view.NucleusLayout

class AccountSpinnerView(context: Context,
                         private val popupDismisController: () -> Unit
) : NucleusLayout<AccountsPresenter>(context), AccountsView {

    object AccountsPresenterFactory : PresenterFactory<AccountsPresenter> {
        override fun createPresenter(): AccountsPresenter {
            return MainApplication.getAppInstance().subcomponent.accountsPresenter()
        }
    }

    /**
     * This is declared before the init blocks, so it already exists when the second block attaches
     * it. The first lambda forwards a picked account and the second asks for a demo-balance
     * refresh.
     */
    private val accountAdapter = AccountsAdapter(context, {
        selectAccount(it)
    }, {
        refreshDemoBalance()
    })

    init {
        presenterFactory = AccountsPresenterFactory
        View.inflate(context, R.layout.account_spinner_view, this)
    }

    override fun hide() {
        popupDismisController()
    }

    /**
     * This runs after the first init block has inflated the layout, so accountsRecycler can be
     * found. Run earlier, the lookup would have no view to find.
     */
    init {
        accountsRecycler.setBackgroundResource(R.drawable.rectangle_cornered_space)
        accountsRecycler.adapter = accountAdapter
        accountsRecycler.addItemDecoration(AccountsDividerDecoration(context, accountAdapter))

        setOnClickListener {
            popupDismisController()
        }
    }

    /**
     * Replaces the adapter's own list in place, then redraws every row. An empty list clears the
     * recycler.
     */
    override fun setAccounts(list: List<AccountVO>) {
        accountAdapter.getAccounts().clear()
        accountAdapter.getAccounts().addAll(list)
        accountAdapter.notifyDataSetChanged()
    }

    private fun selectAccount(account: AccountVO) {
        presenter.selectAccount(account)
    }

    private fun refreshDemoBalance() {
        presenter.refreshDemoBalance()
    }
}
