/*
 * Models the server's configuration response, which Gson fills in through the SerializedName keys,
 * and adds lookups over it. Currency lookups use the nested Currencies list: the current currency
 * is found by matching each entry's iso against current, and commission reads the first list
 * entry. Trading tools are fixed TradingTool instances. A tool counts as enabled when its value
 * key appears in the tradingTools string list, and an asset's concrete subtype picks which key
 * applies.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.solritra.tournaments.R
import com.google.gson.annotations.SerializedName

import java.security.InvalidParameterException

data class Config(
  @SerializedName("authorized") val authorized: Boolean,
  @SerializedName("device_id") val deviceId: String,
  @SerializedName("device_type") val deviceType: String,
  @SerializedName("show_tutorial") val showTutorial: Boolean,
  @SerializedName("ga_tid") val gaTid: String? = null,
  @SerializedName("ga_uid") val gaUid: String? = null,
  @SerializedName("geo") val geo: String,
  @SerializedName("captcha_sign_up") val captchaSignUp: Boolean,
  @SerializedName("captcha_sign_in") val captchaSignIn: Boolean,
  @SerializedName("default_tp") val defaultTp: Int,
  @SerializedName("default_sl") val defaultSl: Int,
  @SerializedName("max_tp") val maxTp: Any,
  @SerializedName("max_sl") val maxSl: Any,
  @SerializedName("trading_tools") val tradingTools: List<String>,
  @SerializedName("currencies") val currencies: Currencies,
  @SerializedName("ws") val wsEndPoint: String?,
  @SerializedName("as") val asEndPoint: String?,
  @SerializedName("oracle") val oracleEndPoint: String?,
  @SerializedName("blocking_settings") val blockingSettings: Map<String, Boolean>?,
) : BaseResponse.BaseData() {

  /**
   * Comes from the first currency in the list, not the current one, so an empty list throws
   * NoSuchElementException.
   */
  val commission: Int
    get() = currencies.list.first().commission

  /**
   * Returns the first currency whose iso equals the given code, or null when none match.
   */
  private fun getCurrency(iso: String): Currency? {
    return currencies.list.find { it.iso == iso }
  }

  data class Currencies(
    @SerializedName("default_currency") val defaultCurrency: String,
    @SerializedName("current") val current: String,
    @SerializedName("list") val list: List<Currency>,
  )

  /**
   * Throws InvalidParameterException when current names no listed currency, for example current
   * "EUR" with only "USD" in the list.
   */
  val currentCurrency: Currency
    get() = getCurrency(currencies.current) ?: throw InvalidParameterException("Default currency is not set. Currencies: \"$currencies\"")

  /**
   * True only when the server's tradingTools list contains this tool's exact value key, for
   * example "cfd" for CFD.
   */
  fun isEnabledPlatform(tradingTool: TradingTool): Boolean = tradingTools.contains(tradingTool.value)

  /**
   * Pairs a server key with a display string resource and an analytics name.
   */
  data class TradingTool(val value: String, val nameResId: Int, val analyticName: String) {
    companion object {
      @JvmField
      val OPTION = TradingTool(OPTION_KEY, R.string.binary_trading_tool, ANALYTIC_NAME_BIN)

      @JvmField
      val DIGITAL = TradingTool(DO_KEY, R.string.strike, ANALYTIC_NAME_DO)

      @JvmField
      val CFD = TradingTool(CFD_KEY, R.string.cfd, ANALYTIC_NAME_CFD)

      @JvmField
      val EDS = TradingTool(EDS_KEY, R.string.eds, ANALYTIC_NAME_EDS)

      @JvmField
      val TOURNAMENT = TradingTool(TOURNAMENT_KEY, R.string.tournaments_trading_tool, ANALYTIC_NAME_TOURNAMENT)

      @JvmField
      val tradingToolValues: List<TradingTool> = listOf(OPTION, DIGITAL, CFD, EDS, TOURNAMENT)

      @JvmStatic
      fun getTradingToolByAsset(asset: Asset): String {
        return when (asset) {
          is AssetBin -> OPTION.value
          is AssetDigital -> DIGITAL.value
          is AssetCfd -> CFD.value
          is AssetEds -> EDS.value
          is AssetTournament -> TOURNAMENT.value
          else -> throw InvalidParameterException("Unsupported asset")
        }
      }
    }
  }

  companion object {
    private const val ANALYTIC_NAME_BIN = "bin"

    private const val ANALYTIC_NAME_DO = "digital"

    private const val ANALYTIC_NAME_CFD = "cfd"
    private const val ANALYTIC_NAME_EDS = "eds"

    private const val ANALYTIC_NAME_TOURNAMENT = "tournament"

    const val OPTION_KEY = "option"
    const val DO_KEY = "do"
    const val CFD_KEY = "cfd"
    const val EDS_KEY = "eds"
    const val TOURNAMENT_KEY = "tournament"

    /**
     * None of the TradingTool instances above uses this key.
     */
    const val BINARY_OPTION_KEY = "binary_option"
  }
}
