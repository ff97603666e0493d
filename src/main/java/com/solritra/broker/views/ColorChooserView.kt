package com.solritra.broker.views

import android.view.View
import com.solritra.broker.modules.trading.charts.indicators.IndicatorSettingsDialogFragment
import com.solritra.tournaments.R
import com.thebluealliance.spectrum.f_2

/**
 * Binds the view found by viewId under parent to a color dialog. selectedColor starts from the
 * constructor value and changes only when the dialog reports a pick.
 */
class ColorChooserView(settingsFragment: IndicatorSettingsDialogFragment, parent: View, viewId: Int, selectedColor: Int) {
    private var swatchView: View = parent.findViewById(viewId)
    var selectedColor = selectedColor
        private set
    private val swatchDrawable: com.thebluealliance.spectrum.g.a = com.thebluealliance.spectrum.g.a(selectedColor)

    init {
        swatchView.apply {
            background = swatchDrawable
            setOnClickListener {
                f_2.c_2(settingsFragment.context).run {
                    a(R.array.chart_colors)
                    c(R.string.select_color)
                    // Passes the current selectedColor, not the constructor value, so each click
                    // starts from the latest pick.
                    b(this@ColorChooserView.selectedColor)
                    a(object : f_2.d_2 {
                        override fun a(fromCustom: Boolean, newColor: Int) {
                            // The setter is private, so this callback is the only place
                            // selectedColor changes after construction.
                            this@ColorChooserView.selectedColor = newColor
                            swatchDrawable.a(this@ColorChooserView.selectedColor)
                        }
                    })
                    b(null)
                    a(null as CharSequence?)
                    a()
                }.show(settingsFragment.fragmentManager, f_2::class.java.simpleName)
            }
        }
    }
}
