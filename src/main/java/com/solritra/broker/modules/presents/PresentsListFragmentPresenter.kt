/*
 * Fetches tournament presents, passes only the "real_money" ones to the view, and runs accept and
 * delete requests through PresentsInteractor. Every dependency is injected in init before the
 * interactor is built from the loader. onTakeView builds the grid, starts a load, registers a
 * listener for new presents and shows the "Presents" panel; onDropView removes the listener and
 * hides the panel. A successful accept or delete removes the item from the view and from the
 * stored new presents, then notifies registry listeners.
 */
package com.solritra.broker.modules.presents

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry
import com.solritra.broker.tournaments.TournamentPresentsLoader
import com.solritra.tournaments.R
import javax.inject.Inject
import nucleus.presenter.Presenter

class PresentsListFragmentPresenter : Presenter<PresentsListFragment>() {
    @Inject
    lateinit var leftPanelController: FragmentVisibilityManager
    @Inject
    lateinit var tournamentPresentRepository: TournamentPresentsLoader
    @Inject
    lateinit var moneyFormatter: CurrencyFormatter
    @Inject
    lateinit var tournamentPresentsObserver: TournamentPresentListenerRegistry
    @Inject
    lateinit var preferences: AppPreferences

    private val presentsInteractor: PresentsInteractor

    init {
        // Injection must run first, because the next line reads the lateinit loader and would
        // throw if it were still unset.
        MainApplication.getAppInstance().getSubcomponent().inject(this)
        presentsInteractor = PresentsInteractor(tournamentPresentRepository)
    }

    companion object {
        fun onPresentSelected(presentsListFragmentPresenter: PresentsListFragmentPresenter, presentId: Long) {
            presentsListFragmentPresenter.applyPresentSelection(presentId)
        }

        fun reloadPresents(presentsListFragmentPresenter: PresentsListFragmentPresenter) {
            presentsListFragmentPresenter.loadPresents()
        }
    }

    /**
     * Removing the item from the view also ends its loading state. The id is stored as a string in
     * the preferences, so it is converted before removal.
     */
    private fun applyPresentSelection(presentId: Long) {
        this.view?.removePresent(presentId)
        this.preferences.removeNewPresent(presentId.toString())
        this.tournamentPresentsObserver.notifyRefresh()
    }

    /**
     * Only the first error's message is shown. A null or empty list gives a null message, so the
     * view hides loading without a snackbar.
     */
    private val errorCallback: (List<Error>?) -> Unit = { errors ->
        val error = errors?.firstOrNull()?.message
        view?.showError(error)
    }

    private fun loadPresents() {
        presentsInteractor.fetchPresents(presentsLoadedCallback, errorCallback, loadFailureCallback)
    }

    // A failed load only shows a generic error; it does not request the list again by itself
    private val loadFailureCallback: (Throwable) -> Unit = {
        view?.showError(view?.context?.getString(R.string.error))
    }

    /**
     * The view gets only presents typed "real_money", but the preferences receive the full list.
     * For example, three presents of which one is "real_money" show one item yet store all three.
     */
    private val presentsLoadedCallback: (List<TournamentPresent>) -> Unit = { presents ->
        this.view?.setPresents(presents.filter { it.type == "real_money" })
        this.preferences.setNewPresents(presents)
        tournamentPresentsObserver.notifyRefresh()
    }

    // On failure the list is requested again and a generic error is shown
    private val failureCallback: (Throwable) -> Unit = {
        reloadPresents(this)
        view?.showError(view?.context?.getString(R.string.error))
    }


    /**
     * Delete and accept success do the same thing: both go through onPresentSelected with the
     * returned id.
     */
    private val deleteSuccessCallback: (Long) -> Unit = {
        onPresentSelected(this, it)
    }
    private val acceptSuccessCallback: (Long) -> Unit = {
        onPresentSelected(this, it)
    }

    fun deletePresent(presentId: Long) {
        presentsInteractor.cancelPresent(presentId, deleteSuccessCallback, errorCallback, failureCallback)
    }

    override fun onDropView() {
        // Reverses the registrations made in onTakeView, so pushed presents stop reaching this
        // presenter once the view is gone.
        tournamentPresentsObserver.removeListener(presentObserverListener)
        this.leftPanelController.hideFragment("Presents")
        super.onDropView()
    }

    /**
     * Called from the view's close button. This uses dismissFragment, while onDropView uses
     * hideFragment.
     */
    fun deselectLeftPanel() {
        this.leftPanelController.dismissFragment("Presents")
    }

    override fun onTakeView(presentsListFragment: PresentsListFragment) {
        super.onTakeView(presentsListFragment)
        // The adapter is built before the load starts, so when a result arrives there is an
        // adapter to fill.
        view?.setupRecycler(moneyFormatter)
        this.loadPresents()
        tournamentPresentsObserver.addListener(presentObserverListener)
        this.leftPanelController.showFragment("Presents")
    }

    fun acceptPresent(presentId: Long) {
        presentsInteractor.claimPresent(presentId, acceptSuccessCallback, errorCallback, failureCallback)
    }

    /**
     * Presents pushed by the registry are added directly, without the "real_money" filter that
     * full loads apply.
     */
    private val presentObserverListener: TournamentPresentListenerRegistry.TournamentPresentListener =
        object : TournamentPresentListenerRegistry.TournamentPresentListener {
            override fun onPresentReceived(tournamentPresent: TournamentPresent) {
                view?.addPresent(tournamentPresent)
            }
        }
}
