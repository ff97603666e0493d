/*
 * Chooses between the one-click and the full payment screen. startLoading registers a listener and
 * asks PurseProvider to load purses. On success the purses are copied and stored. On either
 * success or failure the listener unregisters itself, so each load needs another startLoading
 * call. openCashier opens one-click only when a non-empty list was stored, and otherwise opens the
 * regular payment screen.
 */
package com.solritra.broker.modules.cashier

import android.content.Context
import com.solritra.broker.data.types.Purse

class CashierNavigator2(
    private val context: Context,
    private val purseLoader: PurseProvider
) {

    private var purses: ArrayList<Purse>? = null
    private var listeners: Set<() -> Unit> = hashSetOf()

    private val purseListener = object : PurseProvider.PurseListener {
        override fun onPursesLoaded(purses: List<Purse>) {
            setPurses(purses)
            unregisterListener()
        }

        override fun onPursesFailed() {
            unregisterListener()
        }
    }

    private fun registerListener() {
        purseLoader.addListener(purseListener)
    }

    private fun unregisterListener() {
        purseLoader.removeListener(purseListener)
    }

    fun openPayout(openFrom: String) {
        CashierActivity.openPayout(context, openFrom)
    }

    fun startLoading() {
        registerListener()
        purseLoader.loadPurses()
    }

    fun openCashier(openFrom: String) {
        if (hasPurses()) {
            CashierActivity.openOneClick(context, openFrom, purses)
        } else {
            CashierActivity.openPayment(context, openFrom)
        }
    }

    fun openPaymentWithBonus(bonusCode: String, openFrom: String) {
        CashierActivity.openPayment(context, openFrom, bonusCode)
    }

    private fun setPurses(purses: List<Purse>?) {
        // The list is copied into an ArrayList because openOneClick passes it as a parcelable
        // ArrayList extra.
        this.purses = purses?.let { ArrayList<Purse>(it) }
        listeners.forEach { listener -> listener.invoke() }
    }

    fun hasPurses(): Boolean {
        // Null or empty gives false. For example, after a failed load purses stays null, and
        // openCashier falls back to openPayment.
        return purses?.isNotEmpty() ?: false
    }
}
