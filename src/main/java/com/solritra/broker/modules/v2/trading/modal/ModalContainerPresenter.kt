/*
 * Feeds the modal container by running two loops from attachView. One waits for the next
 * FragmentSpec in ModalScreenRepository and hands it to the view. The other turns each status
 * update into a NEXT_STATUS spec and pushes it into that same repository. Each observeScreens call
 * delivers only one screen, so the fragment must call it again after each pop. The rate-app
 * presenter runs from onCreate until onDestroy.
 */
package com.solritra.broker.modules.v2.trading.modal

import android.os.Bundle
import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.commands.NEXT_STATUS
import com.solritra.broker.status.StatusManager
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.v2.rate.RateAppPresenter
import kotlinx.coroutines.CoroutineScope

class ModalContainerPresenter(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    modalScreenRepository: ModalScreenRepository,
    changeStatusMapper: TitleFormatter,
    statusesRepository: StatusManager,
    rateApplicationUseCase: RateAppPresenter
) : BaseAsyncPresenter<ModalView>(dispatchersProvider, scope) {


  private val screenRepository = modalScreenRepository
  private val statusMapper = changeStatusMapper
  private val statusesRepository = statusesRepository
  private val rateUseCase = rateApplicationUseCase


  private fun observeStatuses() {
    dispatchToSchedule {
      // Each status is title-formatted and queued behind any screens already waiting, so it never
      // interrupts the modal on display.
      for (status in statusesRepository.getGroupUpdates()) {
        screenRepository.pushScreen(
          NEXT_STATUS(statusMapper.formatName(status))
        )
      }
    }
  }

  override fun onDestroy() {
    // Stopped before the base class tears down the presenter's scope.
    rateUseCase.stop()
    super.onDestroy()
  }

  fun observeScreens() {
    whenReady {
      // receive suspends until a spec is queued and takes exactly one, e.g. two queued specs need
      // two calls.
      dispatchToSchedule { it.showModal(screenRepository.screens.receive()) }
    }
  }

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    rateUseCase.start()
  }

  override fun attachView(view: ModalView) {
    super.attachView(view)
    observeScreens()
    observeStatuses()
  }

}
