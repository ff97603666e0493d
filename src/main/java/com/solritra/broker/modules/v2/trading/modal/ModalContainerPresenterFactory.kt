/*
 * Lets the fragment's presenter machinery obtain ModalContainerPresenter from the application's
 * subcomponent, which supplies its dependencies.
 */
package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

internal object ModalContainerPresenterFactory : PresenterFactory<ModalContainerPresenter> {
  override fun createPresenter(): ModalContainerPresenter {
    return MainApplication.getAppInstance().subcomponent.modalContainerPresenter()
  }
}
