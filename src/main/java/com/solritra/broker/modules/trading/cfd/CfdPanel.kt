/*
 * Drives a take-profit / stop-loss editing panel built from views found inside containerView. Two
 * TpSlInputField controls hold the TP and SL values, and the plus/minus buttons pass each field's
 * current value to a TpSlStepper. The stepper is given this panel as its DealViewCallback, and
 * onDealChanged and onDealRemoved write into the TP and SL fields. The visible property shows or
 * hides the panel and notifies onVisibilityChanged. Save, Cancel and the optional backdrop all
 * hide the panel, but only Save then calls onSave, after which callers can read tp and sl.
 */
package com.solritra.broker.modules.trading.cfd

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.tpsl.DealViewCallback
import com.solritra.broker.tpsl.TpSlInputField
import com.solritra.broker.tpsl.TpSlStepper
import kotlinx.android.extensions.LayoutContainer

class CfdPanel(override val containerView: View) : DealViewCallback, LayoutContainer {

    /**
     * Read from the input field on each access rather than cached, so tp and sl always reflect
     * what is currently shown.
     */
    val tp: Int
        get() = tpControl.getValue()

    val sl: Int
        get() = slControl.getValue()

    var onVisibilityChanged: (() -> Unit)? = null

    var onSave: (() -> Unit)? = null

    /**
     * The setter runs its side effects on every assignment, even when the value is unchanged, so
     * onVisibilityChanged fires on each hide or show request.
     */
    var visible: Boolean = false
        set(value) {
            field = value
            containerView.visibility = if (value) View.VISIBLE else View.GONE
            onVisibilityChanged?.invoke()
        }

    private val tpControl: TpSlInputField
    private val slControl: TpSlInputField
    private val tpSlListener: TpSlStepper

    /**
     * The same base amount goes to both fields, so TP and SL always share one step size.
     */
    fun setStep(step: Long) {
        tpControl.setBaseAmount(step)
        slControl.setBaseAmount(step)
    }

    /**
     * Converts 8 dp to pixels through the display density; for example, a density of 2.0 gives an
     * elevation of 16 px.
     */
    private fun applyElevation(view: View) {
        val elevationInDp = 8
        ViewCompat.setElevation(
            view,
            (elevationInDp * view.context.resources.displayMetrics.density)
        )
    }

    init {
        tpControl = TpSlInputField(
            TpSlInputField.TpSlType.TP,
            containerView.findViewById<EditText>(ViewIds.editTextTP),
            containerView.findViewById<TextView>(ViewIds.textTPValue)
        )

        slControl = TpSlInputField(
            TpSlInputField.TpSlType.SL,
            containerView.findViewById<EditText>(ViewIds.editTextSL),
            containerView.findViewById<TextView>(ViewIds.textSLValue)
        )

        tpSlListener = TpSlStepper(this)
        // Runs during construction, before a caller can assign onVisibilityChanged, so the initial
        // hide notifies no one.
        visible = false

        containerView.findViewById<Button>(ViewIds.buttonTPMinus).setOnClickListener {
            tpSlListener.decrementTp(tpControl.getValue())
        }
        containerView.findViewById<Button>(ViewIds.buttonTPPlus).setOnClickListener {
            tpSlListener.incrementTp(tpControl.getValue())
        }
        containerView.findViewById<Button>(ViewIds.buttonSLMinus).setOnClickListener {
            tpSlListener.decrementSl(slControl.getValue())
        }
        containerView.findViewById<Button>(ViewIds.buttonSLPlus).setOnClickListener {
            tpSlListener.incrementSl(slControl.getValue())
        }

        containerView.findViewById<Button>(ViewIds.buttonCancel).setOnClickListener {
            visible = false
        }

        // Hiding comes first, so onVisibilityChanged fires before onSave runs.
        containerView.findViewById<Button>(ViewIds.buttonSave).setOnClickListener {
            visible = false
            onSave?.invoke()
        }

        // The safe call lets layouts without blockView work; tapping it dismisses the panel
        // without saving.
        containerView.findViewById<View>(ViewIds.blockView)?.setOnClickListener {
            visible = false
        }

        // Elevation is applied only when the layout contains this ConstraintLayout.
        if (containerView.findViewById<ConstraintLayout>(ViewIds.constraintLayout) != null) {
            applyElevation(containerView.findViewById<ConstraintLayout>(ViewIds.constraintLayout))
        }
    }

    /**
     * Despite the callback's name, this sets the TP field, while onDealRemoved sets the SL field.
     */
    override fun onDealChanged(tp: Int) {
        tpControl.setValue(tp)
    }

    override fun onDealRemoved(sl: Int) {
        slControl.setValue(sl)
    }

    /**
     * For example, format(80, '+') returns "+80%".
     */
    companion object {
        // Formats a percentage value with a leading sign character
        fun format(value: Int, sign: Char) = "$sign${value}%"
    }
}
