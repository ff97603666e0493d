/*
 * Base presenter that drives a history fragment: on attach it loads deals through the subclass's
 * loadDeals, reloads when the account type changes, and loads further pages when the view asks.
 * Failures from both kinds of load go through one exception handler. ErrorsException lists are
 * assigned to errors and any other throwable to error. Each is shown at once if a view is
 * attached, and otherwise held in lastErrors or lastError until showPendingErrors runs on the next
 * attach or refresh. Subclasses report results through showDeals, which also discards pending
 * errors. Nothing is loaded while the view is in portrait orientation.
 */
package com.solritra.broker.modules.history

import android.content.res.Configuration
import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.logging.Logger
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.ui.DateFormatter
import kotlinx.coroutines.CoroutineScope

abstract class HistoryFragmentPresenterBase(
        dispatchersProvider: DispatcherProvider,
        scope: CoroutineScope,
        private val accountTypeManager: AccountManager,
        private val moneyFormatter: CurrencyFormatter,
        private val featureToggle: FeatureToggle,
        private val dateFormatter: DateFormatter) : BaseAsyncPresenter<HistoryFragmentBase<*>>(dispatchersProvider, scope) {

    /**
     * Routes by type: only ErrorsException keeps its messages, and every other failure becomes the
     * generic unknown-error message. All failures are logged.
     */
    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ErrorsException -> errors = throwable.errors?.toMutableList()
            else -> error = throwable
        }
        Logger.logError(throwable)
    }

    private var lastErrors: MutableList<Error>? = null
    private var lastError: Throwable? = null

    /**
     * Registered in onTakeView and removed in onDropView, so account changes reload only while a
     * view is attached.
     */
    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldAccountType: String, accountType: String) {
            refresh()
        }
    }

    // Shown at once while a view is attached, otherwise kept until the next one is
    private var errors: MutableList<Error>?
        set(value) {
            if (getView() != null) {
                getView()?.showErrors(value)
                lastErrors = null
            } else {
                lastErrors = value
            }
        }
        get() {
            return lastErrors
        }

    private fun clearView() {
        getView()?.clearList()
    }

    /**
     * Shows each pending kind at most once, then clears it, so the same failure is not repeated on
     * a later attach.
     */
    private fun showPendingErrors() {
        lastErrors?.let {
            getView()?.showErrors(it)
            lastErrors = null
        }
        if (lastError != null) {
            getView()?.showUnknownError()
            lastError = null
        }
    }

    /**
     * Does nothing in portrait. Otherwise clearList runs twice, once directly and once through
     * clearView, and the list stays hidden until showDeals makes it visible again.
     */
    private fun refresh() {
        getView()?.let { view ->
            if (view.orientation != Configuration.ORIENTATION_PORTRAIT) {
                view.clearList()
                clearView()
                view.hideRecycler()
                startLoadingDeals()
                showPendingErrors()
            }
        }
    }

    private fun startLoadingDeals() {
        // Uses the shared handler, so a failing load ends up in errors or error instead of
        // escaping the coroutine.
        dispatchToSchedule(exceptionHandler) {
            loadDeals()
        }
    }

    protected abstract suspend fun loadDeals()

    protected abstract suspend fun loadMoreDeals()

    /**
     * Unregisters before super.onDropView() so later account changes no longer call refresh().
     */
    override fun onDropView() {
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        super.onDropView()
    }

    fun requestMoreDeals() {
        dispatchToSchedule(exceptionHandler) {
            loadMoreDeals()
        }
    }

    /**
     * The view is stored by super.onTakeView first, so the getView() calls made through clearView
     * and the error paths find it.
     */
    override fun onTakeView(view: HistoryFragmentBase<*>) {
        super.onTakeView(view)
        view.let {
            // Formatters are handed over before any load starts, and only in non-portrait
            // orientation. The listener and the add-funds button below are set up in every
            // orientation.
            if (view.orientation != Configuration.ORIENTATION_PORTRAIT) {
                view.setFormatters(moneyFormatter, dateFormatter)
                view.clearList()
                clearView()
                startLoadingDeals()
                showPendingErrors()
            }
        }
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        view.setAddFundsVisible(featureToggle.isAddFundsAvailable())
    }

    fun <D : DealBase> showDeals(deals: List<D>) {
        getView()?.let { view ->
            if (view.getLastIndex() + deals.size == 0) {
                view.showNoDeals()
            } else {
                if (!deals.isEmpty()) {
                    view.showDeals(deals)
                }
            }
        }
        // A successful result drops any failure still waiting for a view.
        lastErrors = null
        lastError = null
    }

    // Shown at once while a view is attached, otherwise kept until the next one is
    private var error: Throwable?
        get() = lastError
        set(value) {
            // The throwable itself is never shown: an attached view gets only the generic message.
            if (getView() != null) {
                getView()?.showUnknownError()
                lastError = null
            } else {
                lastError = value
            }
        }
}
