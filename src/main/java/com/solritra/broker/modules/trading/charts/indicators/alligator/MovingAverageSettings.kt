/*
 * Builds the settings screen for the alligator indicator by stacking a title above the existing
 * settings view of each of its three moving-average lines. It also routes the enable switch
 * through the indicators manager. It keeps no state of its own beyond the indicator, so every call
 * reads the lines back through that indicator's getters.
 */
package com.solritra.broker.modules.trading.charts.indicators.alligator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.tournaments.R

class MovingAverageSettings(private val indicator: AlligatorIndicator) : IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {

    override fun createSettingsView(settingsFragment: IndicatorsSettingsDialogFragment): View {
        // The small margin is used only as top and bottom padding, with none at the sides.
        val small = settingsFragment.resources.getDimensionPixelOffset(R.dimen.margin_small)
        val layout = LinearLayout(settingsFragment.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(0, small, 0, small)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // context!! throws if the fragment is not attached. The sections appear as jaws, lips,
        // teeth, which differs from the order the indicator keeps its lines in.
        layout.addView(createTitle(settingsFragment.context!!, layout, R.string.jaws))
        layout.addView(indicator.getJawIndicator().getSettings().createSettingsView(settingsFragment))

        layout.addView(createTitle(settingsFragment.context!!, layout, R.string.lips))
        layout.addView(indicator.getLipsIndicator().getSettings().createSettingsView(settingsFragment))

        layout.addView(createTitle(settingsFragment.context!!, layout, R.string.teeth))
        layout.addView(indicator.getTeethIndicator().getSettings().createSettingsView(settingsFragment))

        return layout
    }

    private fun createTitle(context: Context, parent: ViewGroup, stringResId: Int): TextView {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view itself.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val textView: TextView = layoutInflater.inflate(R.layout.view_indicator_configuration_title, parent, false) as TextView

        textView.setText(stringResId)
        return textView
    }

    /**
     * Nothing is released here, and the child settings views are not notified.
     */
    override fun onDismiss() {

    }

    /**
     * Each line's own settings are switched off whatever the argument. Only when enabled is true
     * does the manager then remove and enable the whole alligator by class, in that order.
     */
    override fun setIndicatorEnabled(enabled: Boolean) {
        indicator.getJawIndicator().getSettings().setIndicatorEnabled(false)
        indicator.getLipsIndicator().getSettings().setIndicatorEnabled(false)
        indicator.getTeethIndicator().getSettings().setIndicatorEnabled(false)
        if (enabled) {
            indicator.getIndicatorsManager().removeIndicator(AlligatorIndicator::class.java)
            indicator.getIndicatorsManager().enableIndicator(AlligatorIndicator::class.java)
        }
    }


}
