/*
 * Shows a dialog with one NumberPicker that is set up as either a month picker or a year picker,
 * and reports the chosen number back to the caller. The Factory stores the picker type and the
 * starting value in the arguments. onCreateDialog reads them back, inflates the layout, configures
 * the picker and then wires the OK and Cancel buttons. OK passes the picker's current value to the
 * listener given through setButtonClickListener. That listener is only a field and is not in the
 * arguments, so it has to be set on this instance.
 */
package com.solritra.broker.modules.profile.transactions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solritra.tournaments.R
import java.text.DateFormatSymbols
import java.util.Calendar

class NumberPickerDialogFragment : DialogFragment() {
    private var numberPicker: NumberPicker? = null
    /**
     * Stays null until setButtonClickListener is called; in that case OK only dismisses the
     * dialog.
     */
    private var buttonClickListener: ((Int) -> Unit)? = null
    private var dateKey: Int? = null
    private var pickerType: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Bundle.getInt returns 0 for a missing key, so dateKey is null only when there are no
        // arguments at all; only then do the picker's current-date fallbacks apply.
        dateKey = arguments?.getInt("date_key")
        pickerType = arguments?.getString("number_picker_type")
        val builder = AlertDialog.Builder(activity)
        val inflater = activity?.let { it.layoutInflater }
        val dialogView = inflater?.inflate(R.layout.fragment_number_picker, null)
        numberPicker = dialogView?.findViewById(R.id.number_picker)
        setupPicker()
        dialogView?.let { bindButtons(it) }
        builder.setView(dialogView)
        return builder.create()
    }

    fun setButtonClickListener(buttonClickListener: (Int) -> Unit) {
        this.buttonClickListener = buttonClickListener
    }

    private fun bindButtons(view: View) {
        val okButton = view.findViewById<TextView>(R.id.ok)
        val cancelButton = view.findViewById<TextView>(R.id.cancel)
        okButton.setOnClickListener {
            // If the layout had no picker, the listener is skipped, but the dialog is still
            // dismissed below.
            numberPicker?.also {
                val value = it.getValue()
                buttonClickListener?.invoke(value)
            }
            dismiss()
        }
        cancelButton.setOnClickListener { dismiss() }
    }

    private fun setupPicker() {
        // Runs before either setup method, so both picker kinds stop at their ends instead of
        // wrapping around.
        numberPicker?.setWrapSelectorWheel(false)
        // Any other type string leaves the picker at NumberPicker's default range.
        when(pickerType){
            "number_picker_year" -> setupYearPicker()
            "number_picker_month" -> setupMonthPicker()
        }
    }

    private fun setupMonthPicker() {
        val month = Calendar.getInstance().get(Calendar.MONTH)
        numberPicker?.also {
            it.minValue = 0
            it.maxValue = 11
            // Each value i is shown as entry i of the default locale's month names, so value 0
            // shows the first month.
            it.displayedValues = DateFormatSymbols().months;
            // Uses the 0-based Calendar.MONTH numbering, the same numbering the presenter's
            // setMonth expects.
            it.value = dateKey ?: month
        }
    }

    private fun setupYearPicker() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        numberPicker?.also {
            // The range runs from 2000 up to the current year, so future years cannot be picked.
            it.minValue = 2000
            it.maxValue = year
            it.value = dateKey ?: year
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Arguments are kept in a Bundle so that onCreateDialog can read them again when the
         * fragment is recreated.
         */
        fun newInstance(numberPickerType: String, dateKey: Int): NumberPickerDialogFragment {
            return NumberPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("date_key", dateKey)
                    putString("number_picker_type", numberPickerType)
                }
            }
        }
    }
}
