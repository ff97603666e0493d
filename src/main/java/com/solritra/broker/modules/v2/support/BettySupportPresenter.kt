/*
 * Connects the support view to the item provider for its contents and to the navigator for taps.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem

class BettySupportPresenter(
        private val bettySupportItemsProvider: BettySupportItemsProvider,
        private val bettySupportNavigator: BettySupportNavigator
) : BasePresenter<BettySupportView>() {

    override fun onTakeView(view: BettySupportView) {
        super.onTakeView(view)

        // Items are rebuilt each time a view is taken, so the list reflects the toggle and
        // blocking values current at that moment.
        view.showItems(bettySupportItemsProvider.buildItems())
    }

    fun onItemClick(item: BettyMenuListItem) {
        bettySupportNavigator.navigate(item)
    }
}
