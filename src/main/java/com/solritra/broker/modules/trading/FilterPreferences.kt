/*
 * Stores one nullable filter string under the "filter" key and reads it back as null when absent.
 */
package com.solritra.broker.modules.trading

import android.content.SharedPreferences
import androidx.core.content.edit
import com.solritra.broker.callbacks.Clearable

class FilterPreferences(private val sharedPreferences: SharedPreferences) : Clearable {

    fun saveFilter(filter: String?) = sharedPreferences.edit { putString("filter", filter) }
    /**
     * Removes every entry in this SharedPreferences instance, not only the filter key.
     */
    override fun clear() = sharedPreferences.edit { clear() }
    fun getFilter(): String? = sharedPreferences.getString("filter", null)

    companion object

}
