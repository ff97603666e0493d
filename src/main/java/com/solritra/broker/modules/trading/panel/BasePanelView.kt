/*
 * Base for trading-panel layouts bound to a Nucleus presenter. Subclasses tint their icon through
 * tintIcon and give a fragment tag string.
 */
package com.solritra.broker.modules.trading.panel

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import nucleus.presenter.Presenter
import nucleus.view.NucleusLayout

abstract class BasePanelView<T : Presenter<out View>>
@JvmOverloads
constructor(
        context: Context?,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NucleusLayout<T>(context, attributeSet, defStyleAttr) {
    protected fun tintIcon(color: Int, imageView: ImageView) {
        // mutate() keeps the color filter off drawable state shared with other views. A missing
        // drawable makes the call do nothing.
        imageView.drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    abstract fun setIconColor(color: Int)
    abstract val fragmentTag: String
}
