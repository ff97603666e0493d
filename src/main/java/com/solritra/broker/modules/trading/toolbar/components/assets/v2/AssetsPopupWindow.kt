/*
 * A screen-wide dropdown that hosts an AssetsLayout, whose callback dismisses the popup. The
 * constructor sets the content, focus and a transparent background. showAsDropDown measures the
 * anchor, moves the layout's ornament under the anchor's middle and sizes the window before
 * showing it.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets.v2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trading.assets.AssetsLayout
import com.solritra.tournaments.R

class AssetsPopupWindow(private val context: Context) : PopupWindow() {

  private val assetsLayout: AssetsLayout
  private val displayMetrics: DisplayMetrics
  private val iconSize: Float

  init {
    assetsLayout = AssetsLayout(context) { dismiss() }
    displayMetrics = context.resources.displayMetrics
    iconSize = context.resources.getDimension(R.dimen.icon_system_m)
    contentView = assetsLayout
    // Focusable together with outside-touchable lets touches outside the window dismiss it.
    isFocusable = true
    isOutsideTouchable = true
    ContextCompat.getColor(context, R.color.transparent).let {
      setBackgroundDrawable(ColorDrawable(it))
    }
  }

  override fun showAsDropDown(anchor: View) {
    // Zero turns off the popup's show and dismiss animation.
    animationStyle = 0
    val location = intArrayOf(0, 0)
    anchor.getLocationInWindow(location)
    val x = location[0]
    // For example, x 100 and width 200 give 200, and with a 48px icon the ornament lands at 176.
    val centerX = x + anchor.width / 2
    val height = anchor.height
    // Centers the ornament under the anchor's horizontal middle.
    assetsLayout.findViewById<View>(ViewIds.assetSelectorOrnament).apply {
      this.x = (centerX - iconSize / 2)
    }
    width = displayMetrics.widthPixels
    // The window height is the screen height minus the anchor's height, e.g. 1920 - 150 = 1770;
    // the anchor's top offset is not subtracted.
    this.height = displayMetrics.heightPixels - height
    super.showAsDropDown(anchor)
  }
}
