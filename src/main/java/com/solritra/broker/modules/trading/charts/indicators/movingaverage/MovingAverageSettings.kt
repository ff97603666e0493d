/*
 * Builds the moving-average settings view from a layout and fills its pickers and color swatch
 * from the indicator's current values. The chosen color is kept in selectedColor and reaches the
 * indicator only when setIndicatorEnabled runs. setIndicatorEnabled uses the lateinit view, so
 * createSettingsView must run first. The offset controls are shown only when withOffset is set.
 */
package com.solritra.broker.modules.trading.charts.indicators.movingaverage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.tournaments.R
import com.shawnlin.numberpicker.NumberPicker
import com.thebluealliance.spectrum.SpectrumDialog
import com.thebluealliance.spectrum.drawable.CircleDrawable

internal class MovingAverageSettings(private val indicator: MovingAverageIndicator,
                                     private val withOffset: Boolean) : IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {

    private lateinit var view: View
    private var selectedColor: Int = 0
    private lateinit var colorDrawable: CircleDrawable

    override fun createSettingsView(settingsFragment: IndicatorsSettingsDialogFragment): View {
        val context = settingsFragment.context
        view = LayoutInflater.from(context).inflate(R.layout.fragment_indicator_settings_moving_average, null)
        if (withOffset) {
            view.findViewById<LinearLayout>(ViewIds.offset_config)?.visibility = View.VISIBLE
            // The offset range is 0 to 99 bars; the period picker below allows 2 to 99.
            view.findViewById<NumberPicker>(ViewIds.offset_picker)?.maxValue = 99
            view.findViewById<NumberPicker>(ViewIds.offset_picker)?.minValue = 0
            view.findViewById<NumberPicker>(ViewIds.offset_picker)?.value = indicator.getOffset()
        } else {
            view.findViewById<LinearLayout>(ViewIds.offset_config)?.visibility = View.GONE
        }
        view.findViewById<NumberPicker>(ViewIds.period_picker)?.maxValue = 99
        view.findViewById<NumberPicker>(ViewIds.period_picker)?.minValue = 2
        view.findViewById<NumberPicker>(ViewIds.period_picker)?.value = indicator.getPeriod()

        // The starting color comes from the line's current stroke color.
        selectedColor = indicator.color
        colorDrawable = CircleDrawable(selectedColor)
        view.findViewById<View>(ViewIds.color)?.background = colorDrawable
        view.findViewById<View>(ViewIds.color)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The shared flag stops a second dialog from opening on repeated taps;
                // onColorSelected clears it again.
                if (!MovingAverageIndicator.isColorPickerShowing()) {
                    MovingAverageIndicator.setColorPickerShowing(true)
                    val spectrumBuilder = SpectrumDialog.Builder(context)
                    spectrumBuilder.setColors(R.array.chart_colors)
                    spectrumBuilder.setTitle(R.string.select_color)
                    spectrumBuilder.setSelectedColor(selectedColor)
                    spectrumBuilder.setOnColorSelectedListener(object : SpectrumDialog.OnColorSelectedListener {
                        override fun onColorSelected(positiveResult: Boolean, color: Int) {
                            // The choice updates only the swatch and selectedColor; the indicator
                            // keeps its old color until the settings are applied.
                            selectedColor = color
                            colorDrawable.setColor(selectedColor)
                            MovingAverageIndicator.setColorPickerShowing(false)
                        }
                    })
                    spectrumBuilder.setPositiveButtonText(null)
                    spectrumBuilder.setNegativeButtonText(null as CharSequence?)
                    spectrumBuilder.build().show(settingsFragment.fragmentManager!!, SpectrumDialog::class.java.simpleName)
                }
            }
        })
        return view
    }

    override fun setIndicatorEnabled(refresh: Boolean) {
        // setPeriod and setOffset each reload the series when their value changes, so changing
        // both causes two rebuilds.
        indicator.setColor(selectedColor)
        val periodPicker = view.findViewById<NumberPicker>(ViewIds.period_picker)
        indicator.setPeriod(periodPicker.value)
        // These keys match the ones MovingAverageIndicator reads in its init block, so the values
        // are used when the indicator is next built.
        val preferencesEdit = MainApplication.getApplication().getSharedPreferences(indicator.getPreferenceGroup() + "_" + indicator.getInstanceId(), Context.MODE_PRIVATE).edit().putInt("period", periodPicker.value)
        val offsetPicker = view.findViewById<NumberPicker>(ViewIds.offset_picker)
        preferencesEdit.putInt("offset", offsetPicker.value)
                .putBoolean("with_offset", withOffset)
                .putInt("color", selectedColor).apply()
        // The offset is always saved, but it is applied to the live indicator only when the offset
        // controls are shown.
        if (withOffset) {
            val offsetPicker = view.findViewById<NumberPicker>(ViewIds.offset_picker)
            indicator.setOffset(offsetPicker.value)
        }
        if (refresh) {
            // Removing and then re-enabling by class lets the manager rebuild the moving-average
            // indicator.
            indicator.getIndicatorsManager().removeIndicator(MovingAverageIndicator::class.java)
            indicator.getIndicatorsManager().enableIndicator(MovingAverageIndicator::class.java)
        }
    }

    override fun onDismiss() {

    }

    companion object
}
