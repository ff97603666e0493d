/*
 * Exposes app-rating thresholds parsed from the remote-config JSON string, and falls back to fixed
 * defaults when parsing throws.
 */
package com.solritra.broker.ui

import com.solritra.broker.helpers.RemoteConfigHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AppRateSettingsProvider(firebaseRemoteConfigLoader: RemoteConfigHelper,
                              private val gson: Gson) {

  /**
   * Parsed once, on the first read of either property, and later reads reuse that object even if
   * the remote config changes.
   */
  private val appRateSettings: AppRateSettings by lazy {
    parseSettings(firebaseRemoteConfigLoader.appRateSettings)
  }

  val repeatAfterDays: Int
    get() = appRateSettings.repeatAfterDays

  val successfulDealsCount: Int
    get() = appRateSettings.successfulDealsCount

  private fun parseSettings(settings: String): AppRateSettings {
    return try {
      gson.fromJson(settings, AppRateSettings::class.java)
    } catch (e: Exception) {
      // The constructor order is deals count, then days, so the defaults are 3 successful deals
      // and a repeat after 120 days.
      AppRateSettings(3, 120)
    }
  }

  private data class AppRateSettings(
      @SerializedName("successful_deals_count")
      val successfulDealsCount: Int,
      @SerializedName("repeat_after_days")
      val repeatAfterDays: Int
  )

  companion object
}
