/*
 * Turns a Kotlin function of the clicked view into a click listener.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        function(v)
    }
}
