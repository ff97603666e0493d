/*
 * Shows a dialog with a single NumberPicker that chooses either a year or a month, depending on
 * the type string passed to newInstance. onCreateDialog reads the type and starting value from the
 * arguments, inflates the picker layout, sets the picker's range and then wires the OK and Cancel
 * views. On OK the picker's current value goes to the listener registered through
 * setButtonClickListener, so that listener must be set before the user confirms.
 */
package com.solritra.broker.modules.profile.payments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.solritra.tournaments.R
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A simple [Fragment] subclass.
 * Use the [DatePickerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DatePickerFragment : DialogFragment() {


    /**
     * Receives the chosen value: a year number for the year type, or a 0-based month index for the
     * month type.
     */
    private var buttonClickListener: ((position: Int) -> Unit)? = null
    private var numberPickerType: String? = null
    private var numberPicker: NumberPicker? = null
    /**
     * Starting value taken from the arguments. It stays null only when there is no arguments
     * bundle, and then the setup methods fall back to the current date.
     */
    private var date: Int? = null

    fun setButtonClickListener(buttonClickListener: (position: Int) -> Unit) {
        this.buttonClickListener = buttonClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        date = arguments?.getInt(NUMBER_PICKER_DATE_KEY)
        numberPickerType = arguments?.getString(NUMBER_PICKER_TYPE)

        val alertDialogBuilder = AlertDialog.Builder(activity)
        val inflater = activity?.layoutInflater
        val dialogView = inflater?.inflate(R.layout.fragment_number_picker, null)

        numberPicker = dialogView?.findViewById(R.id.number_picker)

        configurePicker()

        dialogView?.let {
            setupButtons(it)
        }
        alertDialogBuilder.setView(dialogView)
        return alertDialogBuilder.create()
    }

    private fun configurePicker() {
        // With wrapping off, scrolling stops at the ends of the range instead of jumping from the
        // last value back to the first. A type string that matches neither constant leaves the
        // picker at its default range.
        numberPicker?.wrapSelectorWheel = false
        when (numberPickerType) {
            NUMBER_PICKER_YEAR -> setupYearPicker()
            NUMBER_PICKER_MONTH -> setupMonthPicker()
        }
    }

    private fun setupYearPicker() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val startYear = 2000
        val endYear = currentYear
        // The range runs from 2000 up to the current year, so no later year can be picked.
        numberPicker?.minValue = startYear
        numberPicker?.maxValue = endYear
        numberPicker?.value = date ?: currentYear
    }

    private fun setupMonthPicker() {
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val startMonth = 0
        val endMonth = 11
        // Values 0 to 11 match Calendar.MONTH numbering, but the picker shows the locale's month
        // names in their place.
        numberPicker?.minValue = startMonth
        numberPicker?.maxValue = endMonth
        numberPicker?.displayedValues = DateFormatSymbols().months
        numberPicker?.value = date ?: currentMonth
    }

    private fun setupButtons(dialogView: View) {
        dialogView.findViewById<TextView>(R.id.ok).setOnClickListener {
            val buttonClick = numberPicker?.value
            // The dialog is dismissed even when no listener is set, and the choice is then lost.
            if (buttonClick != null) buttonClickListener?.invoke(buttonClick)
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val NUMBER_PICKER_DATE_KEY = "date_key"
        const val NUMBER_PICKER_TYPE = "number_picker_type"
        const val NUMBER_PICKER_YEAR = "number_picker_year"
        const val NUMBER_PICKER_MONTH = "number_picker_month"

        fun newInstance(numberPickerType: String, date: Int): DatePickerFragment {
            val fragment = DatePickerFragment()
            var args = Bundle()
            args.putInt(NUMBER_PICKER_DATE_KEY, date)
            args.putString(NUMBER_PICKER_TYPE, numberPickerType)
            fragment.arguments = args
            return fragment
        }
    }
}
