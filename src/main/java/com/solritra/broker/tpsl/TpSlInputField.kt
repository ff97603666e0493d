/*
 * Keeps an EditText holding a whole-number TP or SL percentage between the type's min and max,
 * shown as a sign, the number and '%', while the label shows that percent of baseAmount as money.
 * Every edit passes through the text watcher, which parses, clamps and rewrites the text and then
 * commits through setValue. Losing focus or pressing Done commits the parsed text too, and there
 * empty text becomes min. setValue calls the listener only when the value really changes, but it
 * refreshes the label on every call.
 */
package com.solritra.broker.tpsl

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.solritra.broker.MainApplication
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.cfd.TpSlSettings
import com.solritra.broker.ui.ViewUtils
import javax.inject.Inject

class TpSlInputField(
	tpSlType: TpSlType,
	private val editText: EditText,
	private val label: TextView
) {
	/**
	 * Limits are read once when the enum is first initialized; later changes to
	 * TpSlSettings limits are not seen.
	 */
	enum class TpSlType(val prefix: Char, val min: Int, val max: Int) {
		TP('+', 1, TpSlSettings.maxTpLimit),
		SL('−', 1, TpSlSettings.maxSlLimit)
	}

	/**
	 * Starts at 0, so the label shows a zero amount until setBaseAmount is called. Changing it
	 * alone does not refresh the label; only the next setValue does.
	 */
	private var baseAmount: Long = 0
	/**
	 * Starts below min (1), so the first in-range setValue always reaches the listener.
	 */
	private var value = 0
	private val prefix: Char
	private val min: Int
	private val max: Int
	private var onValueChangedListener: ((Int) -> Unit)? = null

	@Inject
	lateinit var moneyFormatter: CurrencyFormatter

	private val textWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		override fun afterTextChanged(s: Editable) {
			applyTextChange(editText, s)
		}
	}

	init {
		// Injection runs before any listener is attached, so moneyFormatter is set by the time
		// formatMoney first runs.
		MainApplication.getAppInstance().appComponent.inject(this)
		prefix = tpSlType.prefix
		min = tpSlType.min
		max = tpSlType.max
		editText.addTextChangedListener(textWatcher)
		editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				ViewUtils.hideKeyboardForView(editText)
				setValue(clampToRange(parseValue(editText.text)))
			}
		}
		editText.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				setValue(clampToRange(parseValue(editText.text)))
			}
			// Returns false so the action isn't consumed and the editor's default Done handling
			// still runs.
			false
		}
	}

	private fun formatMoney(percent: Int): String {
		// Example: 25 percent of 2000 gives 0.25 * 2000 = 500.0, or 500. toLong drops any
		// fraction, so 1 percent of 150 gives 1, not 1.5.
		val amount: Double = percent.toDouble() / 100 * baseAmount
		return moneyFormatter.formatCurrency(amount.toLong())
	}

	private fun formatValue(newValue: Int): String {
		return "$prefix$newValue%"
	}

	private fun updateEditText(newValue: Int) {
		val formatted: String = formatValue(newValue)
		// When applyTextChange has already written the same text, setText is skipped, so the field
		// and its cursor are not reset again.
		if (formatted != editText.text.toString()) {
			editText.setText(formatted)
		}
	}

	private fun moveCursorBeforeSuffix() {
		val lastIndexOfPercent: Int = editText.text.toString().lastIndexOf('%')
		// Puts the cursor before '%' so that newly typed digits go into the number.
		editText.setSelection(lastIndexOfPercent)
	}

	fun setBaseAmount(baseAmount: Long) {
		this.baseAmount = baseAmount
	}

	fun setOnValueChangedListener(onValueChangedListener: ((Int) -> Unit)?) {
		this.onValueChangedListener = onValueChangedListener
	}

	fun getValue(): Int = value

	fun setValue(newValue: Int) {
		if (this.value != newValue) {
			this.value = newValue
			onValueChangedListener?.invoke(newValue)
			updateEditText(newValue)
		}
		label.text = formatMoney(newValue)
	}

	private fun applyTextChange(tpsl: EditText, s: Editable) {
		// The watcher is detached while replaceText rewrites the Editable; otherwise the rewrite
		// would call afterTextChanged again. It is reattached at the end.
		tpsl.removeTextChangedListener(textWatcher)
		val value: Int? = parseValue(s)
		if (null != value) {
			// Example: "+205%" with a max of 100 parses to 205, is clamped to 100 and rewritten as
			// "+100%".
			val clampedValue: Int = clampToRange(value)
			replaceText(s, clampedValue)
			moveCursorBeforeSuffix()
			setValue(clampedValue)
		} else {
			// Text with no number, such as "+%", is cleared and value is left as it was. Focus
			// loss or Done later commits min.
			replaceText(s, null)
		}
		tpsl.addTextChangedListener(textWatcher)
	}

	// Input filters are lifted while the text is rewritten so they can't reject the formatted value.
	private fun replaceText(s: Editable, value: Int?) {
		val filters: Array<InputFilter> = s.filters
		s.filters = arrayOfNulls<InputFilter>(0)
		s.replace(0, s.length, if (value == null) "" else formatValue(value))
		s.filters = filters
	}

	private fun clampToRange(value: Int?): Int {
		if (value == null || value < min) {
			return min
		}
		return if (value > max) max else value
	}

	private fun parseValue(value: Editable): Int? {
		// Strips '%', '+' and the '−' sign. Any other character, an ASCII '-' or a number too
		// large for Int makes the result null, though "-5" parses and is clamped to min.
		return SIGN_PATTERN.replace(value.toString(), "").toIntOrNull()
	}

	companion object {
		private val SIGN_PATTERN = Regex("[%+−]")
	}
}
