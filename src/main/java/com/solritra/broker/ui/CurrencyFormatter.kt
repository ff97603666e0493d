/*
 * Formats amounts in the default locale's currency pattern, but with a symbol chosen by the
 * caller.
 */
package com.solritra.broker.ui

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class CurrencyFormatter(currencySymbol: String,
                        wholeNumbers: Boolean = false) {
  /**
   * Cloned so that the symbol and fraction settings below apply to this formatter's own copy.
   */
  private val currencyFormat: DecimalFormat = NumberFormat.getCurrencyInstance().clone() as DecimalFormat

  init {
    val currencySymbols = DecimalFormatSymbols()
    currencySymbols.currencySymbol = currencySymbol
    currencyFormat.decimalFormatSymbols = currencySymbols
    if (wholeNumbers)
      // Whole-number mode drops all decimals, so 12.5 prints as 12 under DecimalFormat's default
      // half-even rounding. Otherwise at least two decimals are shown.
      currencyFormat.maximumFractionDigits = 0
    else currencyFormat.minimumFractionDigits = 2
  }

  fun formatAmount(value: Double): String = currencyFormat.format(value)
}
