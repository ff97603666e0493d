/*
 * Binds the assets toolbar view to injected slot, asset, trading-config and asset-change managers,
 * which are field-injected at construction. onTakeView registers one slot-config listener, one
 * asset listener, one toolbar listener and a spinner check, then pushes the asset list and the
 * active slot spec to the view. onDropView removes those same instances. Every callback reaches
 * the view through getView()?, so events arriving while no view is attached change nothing.
 */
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
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.TimeSlotManager
import java.security.InvalidParameterException
import javax.inject.Inject

class AssetsToolbarViewPresenter : nucleus.presenter.Presenter<AssetsToolbarView>() {

  @Inject
  lateinit var toolbarDependencies: AccountManager
  @Inject
  lateinit var expirationManager: TimeSlotManager
  @Inject
  lateinit var tradingToolConfig: TradingConfigManager
  @Inject
  lateinit var tabManager: AssetManager
  @Inject
  lateinit var assetsToolbarController: AssetChangeNotifier

  /**
   * Held in a field so that removeConfigListener in onDropView receives the same object that
   * addConfigListener got.
   */
  private val expirationListener = object : TimeSlotManager.SlotConfigListener {
    override fun onConfigChanged(optionType: TimeSlotManager.SlotSpec) {
      getView()?.showOptionType(optionType)
    }
  }

  private val tabListener = object : AssetManager.AssetListener {

    override fun onAssetsLoaded() {
      getView()?.hidePopup()
    }

    override fun onAssetSwitched(assetId: Int, oldAsset: Asset?, newAsset: Asset) {
      // When any trading tool is enabled, the popup is reset before the new asset is shown;
      // otherwise the asset is only shown.
      if (tradingToolConfig.isAnyToolEnabled()) {
        getView()?.hidePopup()
      }
      getView()?.showAsset(newAsset)
    }

    override fun onAssetUpdated(i: Int, asset: Asset) {
      // Each asset subtype is checked against its own Config.TradingTool: an enabled tool resets
      // the popup and a disabled one calls showToolUnavailable. Any other subtype throws
      // InvalidParameterException out of this callback to whatever dispatched the event.
      when (asset) {
        is AssetBin -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.OPTION)) {
            getView()?.hidePopup()
          } else {
            getView()?.showToolUnavailable()
          }
        }
        is AssetCfd -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.CFD)) {
            getView()?.hidePopup()
          } else {
            getView()?.showToolUnavailable()
          }
        }
        is AssetEds -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.EDS)) {
            getView()?.hidePopup()
          } else {
            getView()?.showToolUnavailable()
          }
        }

        is AssetDigital -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.DIGITAL)) {
            getView()?.hidePopup()
          } else {
            getView()?.showToolUnavailable()
          }
        }
        is AssetTournament -> {
          if (tabManager.isTradingToolEnabled(Config.TradingTool.TOURNAMENT)) {
            getView()?.hidePopup()
          } else {
            getView()?.showToolUnavailable()
          }
        }
        else -> throw InvalidParameterException()
      }
    }

    override fun onAssetRefreshed(i: Int, asset: Asset) {
      // With no view attached, getView()?.isAssetSelectable yields null, which is not true, so the
      // else branch runs and its hidePopup is skipped as well.
      if (getView()?.isAssetSelectable(asset) == true) {
        getView()?.showToolUnavailable()
        getView()?.showAsset(asset)
      } else {
        onAssetsLoaded()
      }
    }

  }

  /**
   * Stored once so that removeListener gets the instance addListener received; it answers false
   * when no view is attached.
   */
  private val spinnerOpenCheck = {
    getView()?.collapseSpinner() ?: false
  }

  private val toolbarListener = object : AssetChangeNotifier.Listener {
    override fun onAssetSelected(asset: Asset) {
      getView()?.setCurrentAsset(asset)
    }

    override fun onAssetDeselected(asset: Asset) {
      getView()?.showAsset(asset)
    }
  }

  init {
    // Injection happens during construction, so the lateinit managers are set before onTakeView or
    // any listener uses them.
    MainApplication.appInstance.component.inject(this)
  }

  /**
   * Undoes everything registered in onTakeView(): each listener, the toolbar listener and the
   * spinner check are removed using the same instances that were added.
   */
  override fun onDropView() {
    super.onDropView()
    // getView() may already be null here, in which case hideAssetList is skipped.
    getView()?.hideAssetList()
    expirationManager.removeConfigListener(expirationListener)
    tabManager.removeAssetListener(tabListener)
    assetsToolbarController.apply {
      setListener(null)
      removeListener(spinnerOpenCheck)
    }
  }

  override fun onTakeView(view: AssetsToolbarView?) {
    super.onTakeView(view)
    expirationManager.addConfigListener(expirationListener)
    tabManager.addAssetListener(tabListener)
    assetsToolbarController.apply {
      setListener(toolbarListener)
      addListener(spinnerOpenCheck)
    }
    // The view parameter is nullable. Listeners are registered either way, but the asset list and
    // slot spec are pushed only to a non-null view.
    if (view != null) {
      view.showAssetList()
    }
    if (view != null) {
      // Reading activeConfig here gives the view the current slot spec at attach time, instead of
      // leaving it unset until the next onConfigChanged.
      val optionType = expirationManager.activeConfig
      view.showOptionType(optionType)
    }
  }
}
