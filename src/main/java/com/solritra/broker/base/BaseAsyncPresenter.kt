/*
 * Runs presenter coroutine work in the injected uiScope and ties it to the view lifecycle.
 * Dropping the view cancels running children while the scope stays usable; onDestroy cancels the
 * scope itself, after which new launches start already cancelled. Both launch and
 * dispatchToSchedule go through uiScope.launch.
 */
package com.solritra.broker.base

import com.solritra.broker.helpers.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

open class BaseAsyncPresenter<T>(protected val dispatchers: DispatcherProvider, private val uiScope: CoroutineScope) : BasePresenter<T>() {

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun onDropView() {
        super.onDropView()
        // cancelChildren leaves the scope's own Job active, so work can be launched again once a
        // new view is taken.
        uiScope.coroutineContext.cancelChildren()
    }

    fun dispatchToSchedule(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return uiScope.launch(context, start) { block() }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = dispatchToSchedule(block = block)

    fun createExceptionHandler(block: suspend (Throwable) -> Unit): CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The block runs as a new coroutine in uiScope, so after onDestroy has cancelled
                // the scope it is not executed.
                uiScope.launch { block(exception) }
            }
        }

}
