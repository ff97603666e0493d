/*
 * Builds the settings view for the parabolic indicator. When the dialog confirms, it copies the
 * entered acceleration limits and color back to the indicator and its preferences.
 * createSettingsView must run before setIndicatorEnabled, because it initializes the lateinit view
 * and color picker that setIndicatorEnabled reads.
 */
package com.solritra.broker.modules.trading.charts.indicators.parabolic

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.broker.views.ColorChooserView
import com.solritra.tournaments.R

class ParabolicSettings(private val indicator: ParabolicIndicator) : IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {
    override fun onDismiss() {
    }

    private lateinit var view: View
    private lateinit var colorPicker: ColorChooserView

    override fun createSettingsView(settingsFragment: IndicatorsSettingsDialogFragment): View {
        view = LayoutInflater.from(settingsFragment.context).inflate(R.layout.fragment_indicator_settings_parabolic, null)
        view.findViewById<EditText>(ViewIds.minimumAfPicker).append(indicator.minAf.toString())
        view.findViewById<EditText>(ViewIds.maximumAfPicker).append(indicator.maxAf.toString())

        view.findViewById<EditText>(ViewIds.minimumAfPicker).requestFocus()

        colorPicker = ColorChooserView(settingsFragment, view, R.id.line_color, indicator.lineColor)

        settingsFragment.activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return view
    }

    override fun setIndicatorEnabled(enabled: Boolean) {
        // Text that can't be parsed falls back to the same defaults the indicator uses.
        indicator.minAf = view.findViewById<EditText>(ViewIds.minimumAfPicker).text.toString().toFloatOrNull() ?: 0.02f
        indicator.maxAf = view.findViewById<EditText>(ViewIds.maximumAfPicker).text.toString().toFloatOrNull() ?: 0.2f
        // If the minimum exceeds the maximum, both revert to the defaults: 0.3 and 0.2 become 0.02
        // and 0.2.
        if(indicator.minAf > indicator.maxAf) {
            indicator.minAf = 0.02f
            indicator.maxAf = 0.2f
        }

        indicator.lineColor = colorPicker.selectedColor

        // These are the keys the indicator's init block reads, so the values carry over to a newly
        // built indicator.
        indicator.preferences.edit()
                .putFloat("min_af", indicator.minAf)
                .putFloat("max_af", indicator.maxAf)
                .putInt("line_color", colorPicker.selectedColor)
                .apply()

        // The indicator is cycled through the manager only when enabled; otherwise the new values
        // are just stored.
        if(enabled){
            indicator.indicatorsManager.removeIndicator(ParabolicIndicator::class.java)
            indicator.indicatorsManager.enableIndicator(ParabolicIndicator::class.java)
        }
    }

}
