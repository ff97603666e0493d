/*
 * Turns a Kotlin function of the button and its new checked state into a checked-change listener.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.view.View
import android.widget.CompoundButton

internal class FunctionCheckedChangeListener(private val function: (View, Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        function(button, isChecked)
    }
}
