/*
 * Forwards each incoming list to the downstream object after AccountListFlow.filterAccounts
 * applies the parent FilteredAccountsFlow's val$b to it. It passes the same continuation along and
 * returns whatever downstream's a returns.
 */
package com.solritra.broker.accounts;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ListTransformingCollector implements kotlinx.coroutines.s2.b {
    final kotlinx.coroutines.s2.b downstream;
    final AccountListFlow.FilteredAccountsFlow parentFlow;

    public ListTransformingCollector(kotlinx.coroutines.s2.b flowCollector, AccountListFlow.FilteredAccountsFlow filteredAccountsFlow) {
        this.downstream = flowCollector;
        this.parentFlow = filteredAccountsFlow;
    }

    @Override
    public Object a(Object obj, Continuation continuation) {
        kotlinx.coroutines.s2.b flowCollector = this.downstream;
        // The cast throws ClassCastException for any value that is not a List.
        List list = (List) obj;
        return flowCollector.a(AccountListFlow.filterAccounts(this.parentFlow.val$b, list), continuation);
    }
}
