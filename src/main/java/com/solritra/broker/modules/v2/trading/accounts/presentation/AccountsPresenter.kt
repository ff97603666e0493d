/*
 * Drives the accounts view from AccountsInteractor. Once a view attaches, it collects the account
 * stream and pushes each list to setAccounts, and user actions go back to the interactor. Errors
 * from a demo balance refresh are logged; those that carry API errors are also passed to the
 * tournament controller.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.logging.Logger
import com.solritra.broker.accounts.AccountsInteractor
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class AccountsPresenter(
    dispatchersProvider: DispatcherProvider,
    coroutineScope: CoroutineScope,
    private val accountsInteractor: AccountsInteractor,
    private val tournamentController: TournamentRebuyFragmentController
) : BaseAsyncPresenter<AccountsView>(dispatchersProvider, coroutineScope) {

    private val exceptionHandler = createExceptionHandler { throwable ->
        if (throwable is ErrorsException) {
            // onApiErrors is nullable, so nothing is forwarded when no callback is set; the error
            // is still logged.
            throwable.errors?.let { tournamentController.onApiErrors?.invoke(it) }
        }
        Logger.logError(throwable)
    }

    fun refreshDemoBalance() {
        dispatchToSchedule(exceptionHandler) {
            accountsInteractor.refreshDemoBalance()
        }
    }

    override fun onViewAttached(view: AccountsView) {
        super.onViewAttached(view)
        dispatchToSchedule {
            accountsInteractor.observeAccounts().collect {
                view.setAccounts(it)
            }
        }
    }

    fun selectAccount(account: AccountVO) {
        // The view is hidden only when a switch is needed; picking an account that needs no switch
        // leaves it open.
        if (accountsInteractor.needsSwitch(account)) {
            accountsInteractor.selectAccount(account)
            view?.hide()
        }
    }
}
