/*
 * Builds a Job, a dispatcher provider and a scope; the scope joins the main dispatcher with the
 * given job, so cancelling that job cancels its coroutines.
 */
package com.solritra.broker.di.factories

import com.solritra.broker.helpers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineModule {

    fun createJob(): Job = Job()

    fun createDispatchersProvider(): DispatcherProvider = DispatcherProvider()

    fun createCoroutineScope(dispatchersProvider: DispatcherProvider, job: Job): CoroutineScope = CoroutineScope(dispatchersProvider.mainDispatcher + job)
}
