/*
 * Maps each value of the status manager's nextStatusFlow to a StatusVO for the current status
 * view.
 */
package com.solritra.broker.modules.statuses.current

import com.solritra.broker.status.StatusManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CurrentStatusesUseCase(
    private val currentStatusMapper: CurrentStatusMapper,
    private val statusesRepository: StatusManager
) {

    fun observeStatus(): Flow<StatusVO> = statusesRepository.nextStatusFlow.map { buildStatus(it.name) }

    private fun buildStatus(currentStatus: String): StatusVO {
        // Progress is read for the next status found, while the mapper styles the emitted name.
        // When no next status exists, the result is the empty StatusVO, shown as loading.
        val status = statusesRepository.findNextStatus(currentStatus)
        return status?.let {
            val progress = statusesRepository.getProgressPercent(it.name)

            currentStatusMapper.map(currentStatus, progress)
        } ?: StatusVO.empty()
    }
}
