package com.solritra.broker.modules.trading.toolbar.components.assets

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.trading.AssetChangeNotifier
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager2
import com.solritra.broker.trading.TimeSlotManager
import java.security.InvalidParameterException
import javax.inject.Inject

class AssetsToolbarViewPresenter : f.e.c.a<AssetsToolbarView>() {

  @Inject
  lateinit var toolbarDependencies: AccountManager
  @Inject
  lateinit var expirationManager: TimeSlotManager
  @Inject
  lateinit var tradingToolConfig: TradingConfigManager
  @Inject
  lateinit var tabManager: AssetManager2
  @Inject
  lateinit var assetsToolbarController: AssetChangeNotifier

  /**
   * Each slot config change is passed straight to the view as its new option type.
   */
  private val expirationListener = object : TimeSlotManager.SlotConfigListener {
    override fun onConfigChanged(optionType: TimeSlotManager.SlotSpec) {
      c()?.showOptionType(optionType)
    }
  }

  private val tabListener = object : AssetManager2.AssetListener {

    override fun onAssetsLoaded() {
      c()?.hidePopup()
    }

    override fun onAssetSwitched(assetId: Int, oldAsset: Asset?, newAsset: Asset) {
      // On a switch the popup is hidden only when some trading tool is enabled, but the new asset
      // is always shown.
      if (tradingToolConfig.isAnyToolEnabled) {
        c()?.hidePopup()
      }
      c()?.showAsset(newAsset)
    }

    override fun onAssetUpdated(i: Int, asset: Asset) {
      // Each asset subtype is checked against its own trading tool: enabled hides the popup,
      // disabled shows the unavailable state. Any other subtype throws InvalidParameterException,
      // so a new subtype needs its own branch.
      when (asset) {
        is AssetBin -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.OPTION)) {
            c()?.hidePopup()
          } else {
            c()?.showToolUnavailable()
          }
        }
        is AssetCfd -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.CFD)) {
            c()?.hidePopup()
          } else {
            c()?.showToolUnavailable()
          }
        }
        is AssetEds -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.EDS)) {
            c()?.hidePopup()
          } else {
            c()?.showToolUnavailable()
          }
        }

        is AssetDigital -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.DIGITAL)) {
            c()?.hidePopup()
          } else {
            c()?.showToolUnavailable()
          }
        }
        is AssetTournament -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.TOURNAMENT)) {
            c()?.hidePopup()
          } else {
            c()?.showToolUnavailable()
          }
        }
        else -> throw InvalidParameterException()
      }
    }

    override fun onAssetRefreshed(i: Int, asset: Asset) {
      // "== true" treats a missing view as not selectable, which falls back to the onAssetsLoaded
      // handling.
      if (c()?.isAssetSelectable(asset) == true) {
        c()?.showToolUnavailable()
        c()?.showAsset(asset)
      } else {
        onAssetsLoaded()
      }
    }

  }

  /**
   * Yields true only when a view exists and it closed an open spinner. The lambda is kept in a
   * field so the same instance can be removed later.
   */
  private val spinnerOpenCheck = {
    c()?.collapseSpinner() ?: false
  }

  private val toolbarListener = object : AssetChangeNotifier.Listener {
    override fun onAssetSelected(asset: Asset) {
      c()?.setCurrentAsset(asset)
    }

    override fun onAssetDeselected(asset: Asset) {
      c()?.showAsset(asset)
    }
  }

  init {
    // Injection runs in init, so the lateinit fields are set before any listener can reach them.
    MainApplication.appInstance.component.inject(this)
  }

  /**
   * Undoes everything registered in a(): each listener, the toolbar listener and the spinner check
   * are removed using the same instances that were added.
   */
  override fun e() {
    super.e()
    c()?.hideAssetList()
    expirationManager.removeConfigListener(expirationListener)
    tabManager.removeAssetListener(tabListener)
    assetsToolbarController.apply {
      setListener(null)
      removeListener(spinnerOpenCheck)
    }
  }

  override fun a(view: AssetsToolbarView?) {
    super.a(view)
    expirationManager.addConfigListener(expirationListener)
    tabManager.addAssetListener(tabListener)
    assetsToolbarController.apply {
      setListener(toolbarListener)
      addListener(spinnerOpenCheck)
    }
    if (view != null) {
      view.showAssetList()
    }
    // Shows the current option type right away instead of waiting for the next onConfigChanged.
    if (view != null) {
      val optionType = expirationManager.currentOptionType
      view.showOptionType(optionType)
    }
  }
}
