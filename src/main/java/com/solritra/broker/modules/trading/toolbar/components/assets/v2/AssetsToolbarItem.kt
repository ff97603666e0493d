/*
 * A checkable toolbar item that inflates its layout, shows an asset name set by its presenter and
 * gets that presenter from the application component through a shared factory. The checked flag
 * feeds drawable state: onCreateDrawableState asks for one extra slot and merges state_checked
 * into it while checked. setChecked refreshes drawable state only when the flag actually changes.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import nucleus.view.NucleusLayout

class AssetsToolbarItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NucleusLayout<AssetsToolbarPresenter>(context, attributeSet, defStyle), AssetNameView, Checkable {

  companion object {
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    fun mergeDrawableStates(baseState: IntArray, additionalState: IntArray) = FrameLayout.mergeDrawableStates(baseState, additionalState)
  }

  private var checked: Boolean = false

  init {
    View.inflate(context, R.layout.assets_toolbar_item, this)
    setPresenterFactory(PresenterFactory.FACTORY)
  }

  override fun isChecked() = checked

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // The extra slot is where mergeDrawableStates copies state_checked; without it the merged
    // array would have no room.
    var state = super.onCreateDrawableState(extraSpace + 1)
    if (isChecked) {
      state = mergeDrawableStates(state, CHECKED_STATE_SET)
    }
    return state
  }

  override fun setAssetName(name: String) {
    val view = findViewById<TextView>(ViewIds.assetName)
    view.text = name
  }

  override fun setChecked(checked: Boolean) {
    if (checked != this.checked) {
      this.checked = checked
      refreshDrawableState()
    }
  }

  override fun toggle() {
    // Routes through setChecked, so a toggle also refreshes the drawable state.
    isChecked = !isChecked
  }

  private class PresenterFactory : nucleus.factory.PresenterFactory<AssetsToolbarPresenter> {
    companion object {
      val FACTORY = PresenterFactory()
    }

    override fun createPresenter(): AssetsToolbarPresenter {
      return MainApplication.appInstance.component.getAssetsToolbarPresenter()
    }

  }
}
