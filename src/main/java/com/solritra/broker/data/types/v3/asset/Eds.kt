/*
 * Gson reads the JSON keys named in each SerializedName annotation into this immutable record.
 */
package com.solritra.broker.data.types.v3.asset

import com.solritra.broker.data.types.TimeInterval
import com.google.gson.annotations.SerializedName

/**
 * Fields are non-nullable, yet Gson skips this constructor, so a missing key can still leave one
 * null.
 */
data class Eds(
  @SerializedName("schedule") val schedule: Map<String, TimeInterval>,
  @SerializedName("coefficient_schedule") val coefficientSchedule: List<CoefficientSchedule>,
  @SerializedName("enabled_account_types") val enabledAccountTypes: List<String>
)
