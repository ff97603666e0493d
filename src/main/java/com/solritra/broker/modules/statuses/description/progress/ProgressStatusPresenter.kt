/*
 * Connects the view to the status stream: once a view is ready, it collects mapped progress states
 * and pushes each one to that view.
 */
package com.solritra.broker.modules.statuses.description.progress

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.helpers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class ProgressStatusPresenter(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    private val progressStatusesUseCase: ProgressStatusesUseCase
) : BaseAsyncPresenter<StatusProgressView>(dispatchersProvider, scope) {
    fun collectStatuses() {
        whenReady { view ->
            launch {
                // Each emission replaces the whole view state, so the view keeps nothing from
                // earlier statuses.
                progressStatusesUseCase.observeStatuses().collect {
                    view.setStatus(it)
                }
            }
        }
    }
}
