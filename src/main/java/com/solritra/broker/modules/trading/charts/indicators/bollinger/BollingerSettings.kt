/*
 * Builds the Bollinger settings view and saves its choices. createSettingsView fills two number
 * pickers and three colour choosers from the indicator's current values. setIndicatorEnabled reads
 * them back into the same preferences the indicator reads when it is constructed, so it must be
 * called after createSettingsView.
 */
package com.solritra.broker.modules.trading.charts.indicators.bollinger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.broker.views.ColorChooserView
import com.solritra.tournaments.R
import com.shawnlin.numberpicker.NumberPicker

/**
 * Holds the view and pickers between createSettingsView and setIndicatorEnabled; the indicator
 * supplies the starting values and the preference file name.
 */
class BollingerSettings(private val indicator: BollingerBandsIndicator) : IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {

    private lateinit var view: View
    private lateinit var upperColorPicker: ColorChooserView
    private lateinit var middleColorPicker: ColorChooserView
    private lateinit var lowerColorPicker: ColorChooserView

    override fun createSettingsView(settingsFragment: IndicatorsSettingsDialogFragment): View {
        view = LayoutInflater.from(settingsFragment.context).inflate(R.layout.fragment_indicator_settings_bollinger, null)
        // Deviation is offered from 1 to 20 and, below, period from 1 to 100, both starting at the
        // indicator's current values.
        view.findViewById<NumberPicker>(ViewIds.deviations_picker).maxValue = 20
        view.findViewById<NumberPicker>(ViewIds.deviations_picker).minValue = 1
        view.findViewById<NumberPicker>(ViewIds.deviations_picker).value = indicator.deviation

        view.findViewById<NumberPicker>(ViewIds.period_picker).maxValue = 100
        view.findViewById<NumberPicker>(ViewIds.period_picker).minValue = 1
        view.findViewById<NumberPicker>(ViewIds.period_picker).value = indicator.period

        upperColorPicker = ColorChooserView(settingsFragment, view, R.id.upper_line_color, indicator.upperColor)
        middleColorPicker = ColorChooserView(settingsFragment, view, R.id.middle_line_color, indicator.middleColor)
        lowerColorPicker = ColorChooserView(settingsFragment, view, R.id.lower_line_color, indicator.lowerColor)
        return view
    }

    override fun onDismiss() {
    }

    /**
     * Saves whatever the pickers show, whether or not enabled is true, under the keys the
     * indicator's init block reads. The view fields are lateinit, so calling this before
     * createSettingsView throws. The running indicator is not changed here; only when enabled does
     * the manager remove and then enable the indicator class.
     */
    override fun setIndicatorEnabled(enabled: Boolean) {
        MainApplication
                .getApplication()
                .getSharedPreferences(indicator.preferenceGroup + "_" + indicator.colorIndex, Context.MODE_PRIVATE)
                .edit()
                .putInt("period", view.findViewById<NumberPicker>(ViewIds.period_picker).value)
                .putInt("mDeviation", view.findViewById<NumberPicker>(ViewIds.deviations_picker).value)
                .putInt("middle.color", middleColorPicker.selectedColor)
                .putInt("upper.color", upperColorPicker.selectedColor)
                .putInt("lower.color", lowerColorPicker.selectedColor)
                .apply()
        if (enabled) {
            indicator.indicatorsManager.removeIndicator(BollingerBandsIndicator::class.java)
            indicator.indicatorsManager.enableIndicator(BollingerBandsIndicator::class.java)
        }
    }

}
