/*
 * Keeps trading choices in SharedPreferences: direction, investment amount, selected multiplier
 * and two custom value strings. Every setter commits through apply(). Getters supply defaults:
 * direction up is true, while investment and multiplier return -1 when nothing has been saved.
 */
package com.solritra.broker.modules.trading.cfd

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class TradingPreferences(private val preferences: SharedPreferences) : Clearable {
    
    
    var isDirectionUp: Boolean
        get() = preferences.getBoolean(IS_DIRECTION_UP_KEY, true)
        set(isUp) = preferences.edit().putBoolean(IS_DIRECTION_UP_KEY, isUp).apply()
    
    var investmentValue: Long
        get() = preferences.getLong(INVESTMENT_VALUE, -1)
        set(value) = preferences.edit().putLong(INVESTMENT_VALUE, value).apply()
    
    /**
     * The -1 default is what MultiplierController's setMultipliers treats as no saved choice,
     * falling back to the middle multiplier.
     */
    var multiplierValue: Int
        get() = preferences.getInt(MULTIPLIER_SELECTED_VALUE, -1)
        set(multiplier) = preferences.edit().putInt(MULTIPLIER_SELECTED_VALUE, multiplier).apply()
    
    /**
     * Null until setCustomInvestmentValues has stored a string.
     */
    val customInvestmentValues: String?
        get() = preferences.getString(CUSTOM_INVESTMENT_VALUES, null)
    
    val customTournamentValues: String?
        get() = preferences.getString(CUSTOM_TOURNAMENT_VALUES, null)
    
    fun setCustomInvestmentValues(customInvestments: String) {
        preferences.edit().putString(CUSTOM_INVESTMENT_VALUES, customInvestments).apply()
    }
    
    fun setCustomTournamentValues(customInvestments: String) {
        preferences.edit().putString(CUSTOM_TOURNAMENT_VALUES, customInvestments).apply()
    }
    
    /**
     * Clears every key in the underlying SharedPreferences, including any not defined in this
     * class.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val IS_DIRECTION_UP_KEY = "is.direction.up"
        private const val CUSTOM_INVESTMENT_VALUES = "custom.investment.values"
        private const val CUSTOM_TOURNAMENT_VALUES = "custom.investment.tournament.values"
        private const val INVESTMENT_VALUE = "investment.value"
        private const val MULTIPLIER_SELECTED_VALUE = "multiplier.selected.value"
    }
}
