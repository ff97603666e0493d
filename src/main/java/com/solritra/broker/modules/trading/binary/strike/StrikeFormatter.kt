/*
 * Turns a Strike into a display-ready StrikeVO: the rate gets a fixed number of fraction digits,
 * the two profits become percent strings, and the three colors depend on isActive alone. format
 * sets the digit count on a DecimalFormat held in the companion object, so that setting is shared
 * by every instance and persists until the next format call.
 */
package com.solritra.broker.modules.trading.binary.strike

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.data.types.Strike
import com.solritra.broker.data.types.StrikeVO
import com.solritra.tournaments.R
import java.text.DecimalFormat

class StrikeFormatter constructor(context: Context) {


    private val grayColor = ContextCompat.getColor(context, R.color.colorGray)
    private val redColor = ContextCompat.getColor(context, R.color.colorRedRose)
    private val whiteColor = ContextCompat.getColor(context, R.color.colorWhiteShell)
    private val greenColor = ContextCompat.getColor(context, R.color.colorGreen)
    
    /**
     * Active strikes show a red rate, white down profit and green up profit; inactive strikes show
     * all three in gray.
     */
    private fun pickRateColor(strike: Strike): Int =
            if (strike.isActive) redColor else grayColor
    
    private fun pickDownColor(strike: Strike): Int =
            if (strike.isActive) whiteColor else grayColor
    
    private fun pickUpColor(strike: Strike): Int =
            if (strike.isActive) greenColor else grayColor
    
    /**
     * Minimum and maximum digits are set equal, so with fractionDigits 2 a rate of 1234.5 becomes
     * "1,234.50" in an English default locale, grouping included.
     */
    fun format(strike: Strike, fractionDigits: Int): StrikeVO {
        formatter.maximumFractionDigits = fractionDigits
        formatter.minimumFractionDigits = fractionDigits
        return StrikeVO(
                formatStrikeRate(strike),
                formatPercent(strike.directionUpProfit),
                formatPercent(strike.directionDownProfit),
                strike.isActive,
                pickDownColor(strike),
                pickUpColor(strike),
                pickRateColor(strike)
        )
    }

    private fun formatStrikeRate(strike: Strike): String {
        return formatter.format(strike.rate)
    }
    
    /**
     * The doubled percent sign yields a literal one, so 75 becomes "75%".
     */
    private fun formatPercent(value: Int): String {
        return String.format("%s%%", value)
    }

    companion object {
        private val formatter = DecimalFormat()
    }
}
