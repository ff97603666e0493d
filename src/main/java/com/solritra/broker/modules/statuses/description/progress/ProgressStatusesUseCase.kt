/*
 * Turns every current status emitted by the status manager into a ProgressStatus.
 */
package com.solritra.broker.modules.statuses.description.progress

import com.solritra.broker.status.StatusManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProgressStatusesUseCase(
    private val progressStatusMapper: ProgressStatusMapper,
    private val statusesRepository: StatusManager
) {

    /**
     * The percent is read for the status returned by findNextStatus, falling back to the current
     * status when that is null, and the current name is mapped with it.
     */
    fun observeStatuses(): Flow<ProgressStatus> = statusesRepository.currentStatusFlow.map { status ->
        progressStatusMapper.map(status.name, statusesRepository.getProgressPercent((statusesRepository.findNextStatus(status.name) ?: status).name))
    }
}
