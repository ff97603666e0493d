/*
 * Adapts the Balance flow into a flow of AccountVO by collecting the upstream through a
 * BalanceAccountMapper, which receives the downstream collector and this wrapper; the conversion
 * happens anew on every collection.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance.usecases

import com.solritra.broker.data.types.Balance
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountVO as AccountVO
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class BalanceUpdatesWrapper(private val upstream: Flow<Balance>, val source: BalanceUpdatesSource) : Flow<AccountVO> {
    override suspend fun collect(collector: FlowCollector<AccountVO>) {
        upstream.collect(BalanceAccountMapper(collector, this))
    }
}
