/*
 * Keeps an in-memory map of the user's trading accounts and tracks which account type is currently
 * selected. Accounts arrive from the repository through loadAccounts and from socket balance
 * events, and both pass through filterAccountsByType first. The first full load fills the map;
 * later loads drop stale keys, merge by balance version and choose the active account again. That
 * choice is restored from the type and tournament id saved in preferences, and each change is
 * written back there. Registered listeners hear about account list changes, type switches, balance
 * changes and finished tournaments, and a local logout broadcast resets the announced balances.
 */
package com.solritra.broker.trading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solritra.broker.achievement.account.AccountListener
import com.solritra.broker.achievement.account.AccountsLoader
import com.solritra.broker.data.types.Account
import com.solritra.broker.data.types.Balance
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.BalanceWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.websockets.phoenix.PhoenixService
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class AccountManager(context: Context, phoenixSocketConnector: PhoenixService, private val tradingToolConfig: TradingConfigManager, private val accountsRepository: AccountsLoader, private val commonPreferencesHelper: AppPreferences) {
  private val accountTypeListeners = CopyOnWriteArrayList<AccountTypeListener>()
  private val balanceListeners = CopyOnWriteArrayList<BalanceListener>()
  private val accountsListeners = CopyOnWriteArrayList<AccountsListener>()
  private val tournamentListeners = mutableListOf<TournamentListener>()
  /**
   * Keys come from getAccountKey, such as "demo", "real" or "tournament42" for a tournament entity
   * with id 42. Insertion order is kept, and the accounts getter returns values in that order.
   */
  private val accountsByType = linkedMapOf<String, Account>()
  private val logoutReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if ("logout" == intent.action) {
        // On logout, listeners are told the demo balance is back to DEMO_DEFAULT_VALUE and the
        // real balance is 0, but the stored accounts themselves are left untouched.
        notifyBalanceListeners("demo", null, DEMO_DEFAULT_VALUE)
        notifyBalanceListeners("real", null, 0L)
      }
    }
  }

  /**
   * Renamed on the JVM because the class also declares getCurrentType(), whose signature would
   * otherwise clash with this property's generated getter.
   */
  @get:JvmName("currentTypeValue")
  var currentType: String = "demo"
    private set

  private val balanceUpdateListener = object : ActionListener<BalanceWebServiceData>("change_balance", TopicType.BIN) {
    override fun onAction(data: BalanceWebServiceData) {
      // Socket balance changes go through the same filter and version merge as loaded accounts,
      // and account listeners are then told even if no balance moved.
      val filteredAccounts = filterAccountsByType(data.tradingAccounts)
      updateAccountBalances(filteredAccounts)
      notifyAccountsChanged()
    }
  }

  private val tournamentFinishListener = object : ActionListener<Tournament>("finish_tournament", TopicType.BIN) {
    override fun onAction(tournament: Tournament) {
      tournamentListeners.forEach { it.onTournamentFinished(tournament) }
    }
  }

  /**
   * Registration happens during construction, so both socket handlers and the logout receiver are
   * active from the moment this instance exists.
   */
  init {
    phoenixSocketConnector.registerListener(balanceUpdateListener)
    phoenixSocketConnector.registerListener(tournamentFinishListener)
    LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver, IntentFilter("logout"))
  }

  /**
   * Merges incoming accounts by key. A known account is replaced only when its version is not
   * older and it has a timeline status, and a balance is announced only for a new key or a
   * strictly higher version. For example, with stored version 3, an incoming 5 is replaced if it
   * has a status and is announced, an incoming 3 may be replaced silently, and an incoming 2 is
   * ignored.
   */
  private fun updateAccountBalances(accounts: List<Account>) {
    for (account in accounts) {
      val accountKey = getAccountKey(account)
      val oldAccount = accountsByType[accountKey]
      if (oldAccount != null) {
        if (account.balanceVersion >= oldAccount.balanceVersion) {
          if (account.entity?.timelineStatus != null) {
            accountsByType[accountKey] = account
          }
        }
      } else {
        accountsByType[accountKey] = account
      }

      // Only a newer balance version updates the stored balance and is announced
      if (oldAccount == null || account.balanceVersion > oldAccount.balanceVersion) {
        // Copies the incoming balance and version onto whatever is stored, so a newer version
        // still lands when the object was not replaced for lacking a timeline status.
        accountsByType[accountKey]?.let {
          accountsByType[accountKey] = it.copy(balance = account.balance, balanceVersion = account.balanceVersion)
        }
        notifyBalanceListeners(account.type, account.entity?.id, account.balance)
      }
    }
  }

  // ** Accounts list  updating ** //

  fun isDemo(): Boolean {
    return currentType == "demo"
  }

  fun isReal(): Boolean {
    return currentType == "real"
  }

  fun isTournament(): Boolean {
    return currentType == "tournament"
  }

  fun loadAccounts() {
    // Results are filtered and then merged. Both error callbacks only fire onAccountsError on
    // account listeners and leave the map as it was.
    accountsRepository.loadAccounts(object : AccountListener {
      override fun onAccountsLoaded(accounts: List<Account>) {
        val filteredAccounts = filterAccountsByType(accounts)
        updateAccounts(filteredAccounts)
      }

      override fun onError(t: Throwable?) {
        accountsListeners.forEach({ it.onAccountsError() })
      }

      override fun onErrors(errors: List<com.solritra.broker.data.types.Error>?) {
        accountsListeners.forEach({ it.onAccountsError() })
      }
    })
  }

  private fun updateAccounts(accounts: List<Account>) {
    // An empty map means a first load or a load after clearAccounts. Otherwise stale keys are
    // dropped first, so reselection and listeners only see the current set.
    if (accountsByType.isEmpty()) {
      initAccounts(accounts)
    } else {
      removeStaleAccounts(accounts)
      updateAccountBalances(accounts)
      selectActiveAccount(accounts)
      notifyAccountsChanged()
    }
  }

  val accounts: List<Account> get() = ArrayList(accountsByType.values)

  /**
   * Removes stored keys that are absent from the incoming list. For example, stored demo, real and
   * tournament7 with incoming demo and real drops tournament7.
   */
  private fun removeStaleAccounts(accounts: List<Account>) {
    //remove stale entities
    val keys = accountsByType.keys.toMutableList()
    val newKeys = accounts.map { getAccountKey(it) }
    keys.removeAll(newKeys)
    keys.forEach { accountsByType.remove(it) }
  }

  /**
   * After this, the next loadAccounts goes through initAccounts again.
   */
  fun clearAccounts() = accountsByType.clear()

  private fun initAccounts(accounts: List<Account>) {
    for (account in accounts) {
      val key = getAccountKey(account)
      accountsByType.put(key, account)
    }
    // Here listeners hear of the change before the active account is chosen, which is the reverse
    // of the order used in updateAccounts for later loads.
    notifyAccountsChanged()
    selectActiveAccount(accounts)
  }

  fun addAccountsListener(listener: AccountsListener) {
    if (!accountsListeners.contains(listener)) {
      accountsListeners.add(listener)
    }
  }

  fun removeAccountsListener(listener: AccountsListener) {
    accountsListeners.remove(listener)
  }

  private fun notifyAccountsChanged() {
    accountsListeners.forEach { it.onAccountsChanged() }
  }

  // ** Accounts listener ** //

  interface AccountsListener {
    fun onAccountsChanged()
    fun onAccountsError()
  }

  // ** Specific account updating ** //

  fun setAccountType(type: String, selectedTournamentId: Long? = null) {
    val old = currentType
    currentType = type
    commonPreferencesHelper.setAccountType(type)
    commonPreferencesHelper.setSelectedTournamentId(selectedTournamentId ?: -1)
    accountTypeListeners.forEach { it.onAccountTypeChanged(old, currentType) }
  }

  fun addAccountTypeListener(accountTypeListener: AccountTypeListener) {
    // Matching uses equality, so adding an equal listener twice keeps a single entry.
    if (accountTypeListeners.firstOrNull { it == accountTypeListener } == null) {
      accountTypeListeners.add(accountTypeListener)
    }
  }

  fun removeAccountTypeListener(accountTypeListener: AccountTypeListener) {
    accountTypeListeners.remove(accountTypeListener)
  }

  interface AccountTypeListener {
    fun onAccountTypeChanged(old: String, current: String)
  }

  // ** Balance listener ** //

  interface BalanceListener {
    fun onBalanceChanged(balance: Balance)
  }

  fun addBalanceListener(listener: BalanceListener) {
    if (!balanceListeners.contains(listener)) {
      balanceListeners.add(listener)
    }
  }

  fun removeBalanceListener(listener: BalanceListener) {
    balanceListeners.remove(listener)
  }

  // ** Tournament listener ** //

  interface TournamentListener {
    fun onTournamentFinished(t: Tournament)
  }

  fun addTournamentListener(listener: TournamentListener) {
    if (!tournamentListeners.contains(listener)) {
      tournamentListeners.add(listener)
    }
  }

  fun removeTournamentListener(listener: TournamentListener) {
    tournamentListeners.remove(listener)
  }

  // ** Support ** //

  fun getCurrentType(): String {
    return currentType
  }

  /**
   * Balance of the currently selected type, read through getBalanceForType.
   */
  val balance: Long get() {
    return getBalanceForType(currentType)
  }

  fun getTournamentBalance(tournamentId: Long): Long {
    return accountsByType["tournament" + tournamentId]?.balance ?: 0
  }

  /**
   * A tournament account needs a non-null entity, whose id gives each tournament its own key. Demo
   * and real accounts share one key per type.
   */
  private fun getAccountKey(account: Account): String {
    return if (account.type == "tournament")
      account.type + account.entity!!.id
    else account.type
  }

  /**
   * A missing demo account reads as DEMO_DEFAULT_VALUE and other missing accounts read as 0.
   * Tournament uses the saved tournament id. With none saved, the key becomes "tournamentnull",
   * which matches no stored key, so the result is 0.
   */
  fun getBalanceForType(type: String): Long {
    return when (type) {
      "demo" -> accountsByType["demo"]?.balance ?: DEMO_DEFAULT_VALUE
      "real" -> accountsByType["real"]?.balance ?: 0
      "tournament" -> {
        val accountKey = "tournament" + getUserId()
        accountsByType[accountKey]?.balance ?: 0
      }
      else -> 0
    }
  }

  fun getUserId(): Long? {
    val id = commonPreferencesHelper.getSelectedTournamentId()
    // -1 in preferences marks no selection and is mapped to null.
    return if (id != -1L) {
      id
    } else {
      null
    }
  }

  fun getTournamentAccount(userTournamentId: Long): Account? {
    return accountsByType["tournament" + userTournamentId]
  }

  private fun notifyBalanceListeners(type: String, id: Long?, balanceValue: Long) {
    // A tournament balance without an id, or an unknown type, produces no Balance, so no listener
    // is called.
    val balance = when (type) {
      "real" -> Balance(id = null, type = "real", value = balanceValue)
      "demo" -> Balance(id = null, type = "demo", value = balanceValue)
      "tournament" -> {
        if (id != null) {
          Balance(id = id, type = "tournament", value = balanceValue)
        } else null
      }
      else -> null
    }
    if (balance != null) {
      balanceListeners.forEach { it.onBalanceChanged(balance) }
    }
  }

  private fun selectActiveAccount(accounts: List<Account>) {
    val userId = getUserId()
    val type = commonPreferencesHelper.getAccountType()

    // Takes the first account whose type equals the saved type and whose entity id equals the
    // saved tournament id, and which has no entity or an "actual" timeline status. When no
    // tournament is saved the id is null, which matches accounts whose entity id is null, such as
    // those without an entity. With no match, demo is selected and the saved tournament id is
    // reset to -1.
    val accountToUse = accounts.firstOrNull { it.entity?.id == userId && it.type == type && (it.entity == null || it.entity?.timelineStatus == "actual") }

    if (accountToUse != null) {
      setAccountType(accountToUse.type, commonPreferencesHelper.getSelectedTournamentId())
    } else {
      setAccountType("demo")
    }
  }

  fun isTypeAvailable(type: String): Boolean {
    // Only tournament accounts depend on configuration; any other type string counts as available.
    return type != "tournament" || tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT)
  }

  private fun filterAccountsByType(accounts: List<Account>) = accounts.filter { isTypeAvailable(it.type) }

  companion object {
    private const val DEMO_DEFAULT_VALUE = 100000L
  }
}
