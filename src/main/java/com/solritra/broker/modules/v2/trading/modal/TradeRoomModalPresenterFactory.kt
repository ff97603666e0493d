package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.MainApplication
import f.e.a.a

internal object TradeRoomModalPresenterFactory : a<TradeRoomModalPresenter> {
  /**
   * Builds the presenter from the application subcomponent, so MainApplication must already be
   * initialised.
   */
  override fun a(): TradeRoomModalPresenter {
    return MainApplication.getAppInstance().subcomponent.tradeRoomModalPresenter()
  }
}
