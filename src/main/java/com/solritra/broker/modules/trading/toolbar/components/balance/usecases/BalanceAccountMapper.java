/*
 * Sits between a balance flow and a downstream collector. The source held by a
 * BalanceUpdatesWrapper is used for both the account lookup and the conversion to a balance item.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance.usecases;

import com.solritra.broker.data.types.Account;
import com.solritra.broker.data.types.Balance;

import kotlin.coroutines.Continuation;

// Maps each emitted balance to its account and passes the mapped value downstream.
public final class BalanceAccountMapper implements kotlinx.coroutines.flow.FlowCollector {

    final kotlinx.coroutines.flow.FlowCollector downstream;
    final BalanceUpdatesWrapper balanceContext;

    public BalanceAccountMapper(kotlinx.coroutines.flow.FlowCollector downstream, BalanceUpdatesWrapper balanceContext) {
        this.downstream = downstream;
        this.balanceContext = balanceContext;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        kotlinx.coroutines.flow.FlowCollector collector = this.downstream;
        // Any value that is not a Balance fails here with ClassCastException before any lookup
        // happens.
        Balance it = (Balance) value;
        Account account = this.balanceContext.getSource().findAccount(it);
        // Passes the caller's continuation on and returns the downstream result unchanged, so if
        // the downstream collector suspends, this emit suspends with it.
        return collector.emit(this.balanceContext.getSource().getAccountsMapper().toBalanceItem(account), continuation);
    }
}
