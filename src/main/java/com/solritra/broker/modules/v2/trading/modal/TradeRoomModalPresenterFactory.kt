/*
 * Lets the dialog's presenter machinery obtain TradeRoomModalPresenter from the application's
 * subcomponent, which supplies its ModalDialogController.
 */
package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

internal object TradeRoomModalPresenterFactory : PresenterFactory<TradeRoomModalPresenter> {
  override fun createPresenter(): TradeRoomModalPresenter {
    return MainApplication.getAppInstance().subcomponent.tradeRoomModalPresenter()
  }
}
