/*
 * Maps each status from StatusManager to a CardStatusVO; with no higher status, the current one
 * becomes its own next target.
 */
package com.solritra.broker.modules.statuses.description.card

import com.solritra.broker.status.StatusManager
import kotlinx.coroutines.flow.map

class CardStatusUseCase(
  private val cardStatusMapper: CardStatusMapper,
  private val statusesRepository: StatusManager
) {
  fun cardStatuses() = statusesRepository.nextStatusFlow.map {
    val next = statusesRepository.findNextStatus(it.name) ?: it
    cardStatusMapper.mapStatus(it.name, next.name, statusesRepository.getAmountToNextStatus(next.name))
  }
}
