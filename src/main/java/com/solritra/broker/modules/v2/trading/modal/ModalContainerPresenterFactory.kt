package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.MainApplication
import f.e.a.a

internal object ModalContainerPresenterFactory : a<ModalContainerPresenter> {
  /**
   * Builds the presenter from the application subcomponent, so MainApplication must already be
   * initialised.
   */
  override fun a(): ModalContainerPresenter {
    return MainApplication.getAppInstance().subcomponent.modalContainerPresenter()
  }
}
