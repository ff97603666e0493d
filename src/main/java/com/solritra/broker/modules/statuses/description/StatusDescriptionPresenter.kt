/*
 * Turns the status manager's stream of status maps into calls on the fragment. loadStatuses starts
 * collecting the flow once the presenter is ready. Each emitted map is routed by status name to
 * the matching mapper method and then to the matching show method on the view, if a view is
 * attached.
 */
package com.solritra.broker.modules.statuses.description

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.Status
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.status.StatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class StatusDescriptionPresenter(
        dispatchersProvider: DispatcherProvider,
        scope: CoroutineScope,
        private val statusesRepository: StatusManager,
        private val statusInfoMapper: StatusInfoMapper
) : BaseAsyncPresenter<StatusDescriptionFragment>(dispatchersProvider, scope) {

    fun loadStatuses() {
        whenReady {
            launch {
                // Collection runs for as long as the launched coroutine lives. Each emission
                // redraws every recognised tier, so later updates overwrite what earlier ones
                // wrote.
                statusesRepository.statusesFlow.collect { statusMap ->
                    applyStatuses(statusMap.values.toList())
                }
            }
        }
    }

    private fun showStandardStatus(status: Status) {
        val statusInfoVO = statusInfoMapper.toStandardInfo(status)
        view?.showStandardInfo(statusInfoVO)
    }

    private fun showVipStatus(status: Status) {
        val statusInfoVO = statusInfoMapper.toVipInfo(status)
        view?.showVipInfo(statusInfoVO)
    }

    private fun showGoldStatus(status: Status) {
        val statusInfoVO = statusInfoMapper.toGoldInfo(status)
        view?.showGoldInfo(statusInfoVO)
    }

    /**
     * Names are matched exactly, case included. Any other name is skipped, and a tier absent from
     * the map leaves its panel as it was.
     */
    private fun applyStatuses(statuses: List<Status>) {
        statuses.forEach { status ->
            when (status.name) {
                "standard" -> showStandardStatus(status)
                "gold" -> showGoldStatus(status)
                "vip" -> showVipStatus(status)
            }
        }
    }
}
