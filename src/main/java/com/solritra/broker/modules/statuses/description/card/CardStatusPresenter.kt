/*
 * Connects CardStatusUseCase to the view by pushing each emitted CardStatusVO into
 * StatusCardView.setStatus once a view is ready.
 */
package com.solritra.broker.modules.statuses.description.card

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.helpers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class CardStatusPresenter(
  dispatchersProvider: DispatcherProvider,
  scope: CoroutineScope,
  private val cardStatusesUseCase: CardStatusUseCase
) : BaseAsyncPresenter<StatusCardView>(dispatchersProvider, scope) {
  fun observeStatus() = whenReady {
    launch {
      // collect suspends until the flow completes or this coroutine is cancelled.
      cardStatusesUseCase.cardStatuses().collect { cardStatus -> it.setStatus(cardStatus) }
    }
  }
}
