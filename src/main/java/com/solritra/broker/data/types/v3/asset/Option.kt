/*
 * Gson fills this record from a JSON object with payment rates for turbo and binary, a schedule of
 * string-keyed time intervals and enabled account types.
 */
package com.solritra.broker.data.types.v3.asset

import com.solritra.broker.data.types.TimeInterval
import com.google.gson.annotations.SerializedName

/**
 * Turbo and binary each keep a base and a current rate.
 */
data class Option(
  @SerializedName("base_payment_rate_turbo") val basePaymentRateTurbo: Int,
  @SerializedName("base_payment_rate_binary") val basePaymentRateBinary: Int,
  @SerializedName("payment_rate_turbo") val paymentRateTurbo: Int,
  @SerializedName("payment_rate_binary") val paymentRateBinary: Int,
  @SerializedName("schedule") val schedule: Map<String, TimeInterval>,
  @SerializedName("enabled_account_types") val enabledAccountTypes: List<String>
)
