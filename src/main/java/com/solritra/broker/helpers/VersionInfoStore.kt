package com.solritra.broker.helpers

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Хранилище данных о версии приложения.

 * Позволяет определить, актуальны ли эти данные (на текущую дату календаря)
 * и сохранить данные, если требуется.
 */
class VersionInfoStore(private val sharedPreferences: SharedPreferences) : Clearable {

    /**
     * Day granularity in the default time zone, so stored info goes stale at local midnight.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Сохранить новые данные о версии в хранилище.
     * @param info данные о версии.
     */
    internal fun saveVersionInfo(info: String) {
        // Info and date are written in one edit, so they are applied together.
        sharedPreferences.edit().putString(KEY_VERSION_INFO, info).putString(KEY_VERSION_DATE, dateFormat.format(Date())).apply()
    }

    /**
     * Определить, сохранены ли данные о версии приложения в хранилище за сегодняшнюю дату.
     * @return `false`, если данные сохранены сегодня; иначе — `true`.
     */
    internal fun isVersionStale(): Boolean {
        val currentDate = dateFormat.format(Date())
        // Stale when no date is stored or the stored day differs from today in either direction. A
        // clock moved backwards also counts as stale.
        return !sharedPreferences.contains(KEY_VERSION_DATE) || sharedPreferences.getString(KEY_VERSION_DATE, currentDate) != currentDate
    }

    /**
     * Удалить из хранилища данные о версии приложения.
     */
    internal fun clearVersionInfo() {
        sharedPreferences.edit().remove(KEY_VERSION_INFO).remove(KEY_VERSION_DATE).apply()
    }

    /**
     * Wipes the whole preferences file, not just the two version keys.
     */
    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    internal fun getVersionInfo(): String? {
        return sharedPreferences.getString(KEY_VERSION_INFO, null)
    }

    companion object {

        internal const val KEY_VERSION_INFO = "version.info"
        internal const val KEY_VERSION_DATE = "version.date"

    }

}
