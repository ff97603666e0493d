/*
 * Forwards each incoming list to the downstream object after AccountsInteractor.mapAccounts
 * transforms it with the parent AccountsFlow's val$b. It passes the same continuation along and
 * returns whatever downstream's a returns.
 */
package com.solritra.broker.accounts;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ListMappingCollector implements kotlinx.coroutines.s2.b {
    final kotlinx.coroutines.s2.b downstream;
    final AccountsInteractor.AccountsFlow parentFlow;

    public ListMappingCollector(kotlinx.coroutines.s2.b flowCollector, AccountsInteractor.AccountsFlow accountsFlow) {
        this.downstream = flowCollector;
        this.parentFlow = accountsFlow;
    }

    @Override
    public Object a(Object obj, Continuation continuation) {
        kotlinx.coroutines.s2.b flowCollector = this.downstream;
        // The cast throws ClassCastException for any value that is not a List.
        List list = (List) obj;
        return flowCollector.a(AccountsInteractor.mapAccounts(this.parentFlow.val$b, list), continuation);
    }
}
