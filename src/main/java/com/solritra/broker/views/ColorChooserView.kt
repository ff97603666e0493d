/*
 * Turns a view into a tappable color swatch: the view's background becomes a circle drawable of
 * the current color, and a tap opens a spectrum color dialog through the settings fragment's
 * fragment manager. Picking a color updates both the public read-only selectedColor and the
 * drawable, so the swatch on screen and the stored value always change together.
 */
package com.solritra.broker.views

import android.view.View
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.tournaments.R
import com.thebluealliance.spectrum.SpectrumDialog

class ColorChooserView(settingsFragment: IndicatorsSettingsDialogFragment, parent: View, viewId: Int, selectedColor: Int) {
    private var swatchView: View = parent.findViewById(viewId)
    var selectedColor = selectedColor
        private set
    private val swatchDrawable: com.thebluealliance.spectrum.drawable.CircleDrawable = com.thebluealliance.spectrum.drawable.CircleDrawable(selectedColor)

    init {
        swatchView.apply {
            background = swatchDrawable
            setOnClickListener {
                SpectrumDialog.Builder(settingsFragment.context).run {
                    setColors(R.array.chart_colors)
                    setTitle(R.string.select_color)
                    // Reads the field at tap time rather than the constructor argument, so the
                    // dialog preselects the color picked last.
                    setSelectedColor(this@ColorChooserView.selectedColor)
                    setOnColorSelectedListener(object : SpectrumDialog.OnColorSelectedListener {
                        override fun onColorSelected(fromCustom: Boolean, newColor: Int) {
                            // Stored before repainting so the drawable and any later reader see
                            // the same value.
                            this@ColorChooserView.selectedColor = newColor
                            swatchDrawable.setColor(this@ColorChooserView.selectedColor)
                        }
                    })
                    setPositiveButtonText(null)
                    setNegativeButtonText(null as CharSequence?)
                    build()
                }.show(settingsFragment.requireFragmentManager(), SpectrumDialog::class.java.simpleName)
            }
        }
    }
}
