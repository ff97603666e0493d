/*
 * Relays each StatusVO emitted by CurrentStatusesUseCase to the view, switching between the status
 * display and the loader.
 */
package com.solritra.broker.modules.statuses.current

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.helpers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class CurrentStatusPresenter(
    dispatchersProvider: DispatcherProvider,
    coroutineScope: CoroutineScope,
    private val currentStatusesUseCase: CurrentStatusesUseCase
) : BaseAsyncPresenter<StatusCrystalView>(dispatchersProvider, coroutineScope) {

    fun observeStatuses() = whenReady {
        launch {
            currentStatusesUseCase.observeStatus().collect { status ->
                // The empty status stands for "not available yet", so the loader is shown instead
                if (status != StatusVO.empty()) {
                    it.showStatus(status)
                } else {
                    it.showLoading()
                }
            }
        }
    }
}
