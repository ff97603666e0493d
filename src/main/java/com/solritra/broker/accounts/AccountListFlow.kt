/*
 * Supplies a stream of account lists in which tournament accounts are shown only when the
 * tournament tool is enabled. observeAccounts registers an asset listener and a balance listener,
 * pushes the current accounts into a conflated broadcast channel and returns that channel as a
 * flow. Each list is filtered as it is collected. Both listeners push fresh account lists into the
 * same channel: the balance listener on every change, the asset listener when tournament
 * availability flips. When collection ends, both listeners are removed.
 */
package com.solritra.broker.accounts

import com.solritra.broker.data.types.Account
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Balance
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class AccountListFlow(
        private val accountTypeManager: AccountManager,
        private val tradingToolConfig: TradingConfigManager,
        private val tabManager: AssetManager
) {
    /**
     * Conflated, so the channel keeps only the newest list; lists offered faster than they are
     * collected are dropped, and offer does not suspend.
     */
    private val accountsChannel = BroadcastChannel<List<Account>>(Channel.CONFLATED)

    /**
     * True only when both the trading config and the asset manager enable the tournament tool.
     */
    val isTournamentAvailable: Boolean
        get() = tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT) && tabManager.isTradingToolEnabled(Config.TradingTool.TOURNAMENT)

    private val assetListener: AssetManager.AssetListener = object : AssetManager.AssetListener {
        // Baseline read when the listener is created; each callback compares a fresh reading
        // against it to detect a flip.
        private var lastTournamentState = isTournamentAvailable

        // Emits only on a change, e.g. false to true re-offers the accounts so tournament accounts
        // reappear after filtering.
        override fun onAssetRefreshed(index: Int, asset: Asset) {
            val newState = isTournamentAvailable
            if (lastTournamentState != newState) {
                accountsChannel.offer(accountTypeManager.accounts)
                lastTournamentState = newState
            }
        }

        override fun onAssetUpdated(index: Int, asset: Asset) {
            // Re-emit when availability flips, or when tournament is unavailable while it is the
            // current type, so the filter updates the list.
            val newState = isTournamentAvailable
            if (lastTournamentState != newState || (!newState && accountTypeManager.currentType == "tournament")) {
                accountsChannel.offer(accountTypeManager.accounts)
            }
            lastTournamentState = newState
        }

        // Resyncs the baseline without emitting, so a flip seen only during loading produces no
        // new list here.
        override fun onAssetsLoaded() {
            lastTournamentState = isTournamentAvailable
        }

        override fun onAssetSwitched(index: Int, asset: Asset?, newAsset: Asset) {
        }

    }

    /**
     * Availability is read once per list, so every account in one emission is judged against the
     * same value.
     */
    private fun filterAccounts(accounts: List<Account>): List<Account> {
        val tournamentAvailable = isTournamentAvailable
        return accounts.filter { account -> isAccountVisible(account, tournamentAvailable) }
    }

    /**
     * A tournament account needs availability and an entity whose timelineStatus is "actual"; a
     * null entity hides it. Other account types are always visible.
     */
    private fun isAccountVisible(account: Account, tournamentAvailable: Boolean): Boolean {
        return if(account.type == "tournament"){
            tournamentAvailable && account.entity?.timelineStatus == "actual"
        } else {
            true
        }
    }

    /**
     * Filtering runs at collection time, so availability is read when a list is delivered, not
     * when it was offered.
     */
    fun observeAccounts(): Flow<List<Account>> {
        this@AccountListFlow.tabManager.addAssetListener(assetListener)
        this@AccountListFlow.accountTypeManager.addBalanceListener(balanceListener)
        accountsChannel.offer(this@AccountListFlow.accountTypeManager.accounts)
        return accountsChannel.asFlow()
                .onCompletion {
                    this@AccountListFlow.tabManager.removeAssetListener(assetListener)
                    this@AccountListFlow.accountTypeManager.removeBalanceListener(balanceListener)
                }
                .map { filterAccounts(it) }
    }

    /**
     * Any balance change re-offers the full account list, not only the changed balance.
     */
    private val balanceListener = object : AccountManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) {
            accountsChannel.offer(this@AccountListFlow.accountTypeManager.accounts)
        }
    }
}
