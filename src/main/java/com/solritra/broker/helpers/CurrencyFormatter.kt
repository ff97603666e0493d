/*
 * Formats money amounts held as Long hundredths into display strings, always dividing by 100 first
 * and passing the result to one of four UI formatters built at construction: full and compact in
 * the given currency's unit, and full and compact with the fixed tugrik sign. The account methods
 * pick the tugrik formatters whenever the account manager reports a tournament account, and the
 * regular ones otherwise. Amounts above set thresholds are shortened to a power-of-thousand figure
 * with a letter suffix.
 */
package com.solritra.broker.helpers

import com.solritra.broker.data.types.Currency
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.ui.CurrencyFormatter as UiCurrencyFormatter
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToLong

class CurrencyFormatter(
    currency: Currency,
    private val accountTypeManager: AccountManager
) {
    private val currencyFormatter = UiCurrencyFormatter(
        currency.unit
    )

    private val compactCurrencyFormatter =
        UiCurrencyFormatter(
            currency.unit, true
        )

    private val tugrikFormatter = UiCurrencyFormatter(
        TUGRIK_SIGN
    )
    private val compactTugrikFormatter =
        UiCurrencyFormatter(TUGRIK_SIGN, true)

    fun formatCurrency(sum: Long): String {
        return currencyFormatter.formatAmount(sum.toUnits())
    }

    fun formatAccount(sum: Long): String {
        return if (accountTypeManager.isTournament()) {
            formatTugrik(sum)
        } else {
            formatCurrency(sum)
        }
    }

    fun formatShort(sum: Long): String {
        val unities = sum.toUnits()
        // The threshold is in hundredths, so it means 10,000 units; for example 250000000 becomes
        // 2,500,000 units and is shortened with a suffix.
        return if (sum < 1000000) {
            currencyFormatter.formatAmount(unities)
        } else {
            formatWithSuffix(unities)
        }
    }

    fun formatTugrik(sum: Long): String {
        return tugrikFormatter.formatAmount(sum.toUnits())
    }

    fun formatTugrikCompact(sum: Long): String {
        return compactTugrikFormatter.formatAmount(sum.toUnits())
    }

    fun formatCompact(sum: Long): String {
        return compactCurrencyFormatter.formatAmount(sum.toUnits())
    }

    fun formatAccountCompact(sum: Long): String {
        return if (accountTypeManager.isTournament()) {
            formatTugrikCompact(sum)
        } else {
            formatCompact(sum)
        }
    }

    fun formatAdaptive(sum: Long): String {
        // Here the threshold is 10000000 hundredths, which is 100,000 units. Below it the compact
        // formatter is used instead of the full one.
        return if (sum < 10000000) {
            formatCompact(sum)
        } else {
            formatWithSuffix(sum.toUnits())
        }
    }

    /**
     * The string must hold a whole number of hundredths, because toLong throws
     * NumberFormatException on anything else.
     */
    fun formatTugrikString(sum: String): String {
        return formatTugrik(sum.toLong())
    }

    /**
     * The formatted amount is passed as the pattern's only argument, so the pattern needs exactly
     * one %s-style slot.
     */
    fun formatWithPattern(pattern: String, sum: Long): String {
        return pattern.format(formatCurrency(sum))
    }

    private fun formatWithSuffix(unities: Double): String {
        // The exponent is the count of whole thousands: for 2,500,000 units, log10 is about 6.4,
        // divided by 3 gives about 2.13, so the exponent is 2. The rounding step gives 2,500,000 *
        // 10 / 1,000,000 = 25, then 25 / 10 = 2.5, and the suffix at index 1 is 'M'. Both callers
        // pass at least 10,000 units, so the exponent is at least 1.
        val lg1000 = log10(unities) / 3
        val exponent = lg1000.toInt()
        val roundedSum = (unities * 10 / 1000.0.pow(exponent)).roundToLong() / 10.0
        val result = StringBuilder(compactCurrencyFormatter.formatAmount(roundedSum))
        // The suffix goes right after the last digit
        var index = result.length - 1
        // The loop walks back over trailing non-digit characters, such as a currency sign, and
        // stops at the last digit or at index 0.
        while (index != 0 && result[index].toString().toIntOrNull() == null) {
            index--
        }
        // This moves one position past the last digit, so the suffix goes straight after the
        // number and before any trailing sign.
        index++
        return result.insert(index, DIGIT_SUFFIXES[exponent - 1]).toString()
    }

    /**
     * The input is in hundredths, so 12345 becomes 123.45.
     */
    private fun Long.toUnits(): Double {
        return this.toDouble() / 100
    }

    companion object {
        private const val TUGRIK_SIGN = "\u20ae"

        private val DIGIT_SUFFIXES = charArrayOf(
            'K',
            'M',
            'G',
            'T',
            'P',
            'E'
        )
    }
}
