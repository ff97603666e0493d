/*
 * Builds the cashier page address for the web view and picks the WebViewClient that handles that
 * page. The same remote-config flag drives both choices, so the URL layout and the client's path
 * rules stay matched. buildCashierUrl starts from the API endpoint and appends the version,
 * cashier and action path segments. It then adds the bonus code, device, app and tracking
 * parameters, and finally lets the auth interceptor add to the same builder.
 */
package com.solritra.broker.modules.cashier

import android.content.Context
import android.webkit.WebViewClient
import com.solritra.broker.logging.Logger
import com.solritra.broker.network.interceptor.AuthTokenInterceptor
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.helpers.TokenProvider
import com.solritra.broker.trading.EndpointConfig
import com.solritra.broker.ui.AppChannel
import okhttp3.HttpUrl
import java.io.IOException

class CashierClientFactory(
    private val context: Context,
    private val apiProvider: EndpointConfig,
    private val commonInterceptor: DeviceInfoInterceptor,
    private val authTokenInterceptor: AuthTokenInterceptor,
    private val amplitudeIdProvider: TokenProvider,
    private val appsflyerIdProvider: TokenProvider,
    private val firebaseRemoteConfigLoader: RemoteConfigHelper
) {
    /**
     * Example: with the v2 flag on and action "com.solritra.PAYMENT", the path gains
     * /v2/cashier/payment; with the flag off it gains /cashier/payment. A null bonusCode leaves
     * out the code parameter entirely.
     */
    fun buildCashierUrl(action: String, bonusCode: String?): String {
        val url = HttpUrl.parse(apiProvider.apiEndPoint)
            ?.run {
                newBuilder()
                    .apply {
                        if (firebaseRemoteConfigLoader.isCashierV2Enabled) {
                            addPathSegment("v2")
                        }
                        addPathSegment("cashier")
                        // getValue throws NoSuchElementException for any action that is not a key
                        // of actionPaths, so callers must pass one of the two mapped action
                        // strings.
                        addPathSegment(actionPaths.getValue(action))

                        if (bonusCode != null) {
                            addQueryParameter("code", bonusCode)
                        }
                        commonInterceptor.addDeviceParameters(this)
                        addQueryParameter("app_id", AppChannel.getAppIdentifier(context))
                        addQueryParameter("appsflyer_id", appsflyerIdProvider.token)
                        addQueryParameter("ampl_id", amplitudeIdProvider.token)
                        // An IOException from the auth step is logged and swallowed, so the URL is
                        // still built and returned.
                        try {
                            authTokenInterceptor.addAuthHeader(this)
                        } catch (e: IOException) {
                            Logger.logError(e)
                        }
                    }

            }
        // HttpUrl.parse returns null when the endpoint is not a valid http or https URL; in that
        // case a fresh, unconfigured builder is built instead.
        return (url ?: HttpUrl.Builder()).build().toString()
    }

    fun createWebViewClient(cashierClientCallback: CashierView): WebViewClient {
        // The flag is read on every call. It must agree with the read in buildCashierUrl, because
        // the v2 client matches /cashier paths while the legacy client matches /payment and
        // /payout.
        return if (firebaseRemoteConfigLoader.isCashierV2Enabled) {
            CashierWebViewClient(cashierClientCallback)
        } else {
            LegacyPaymentWebViewClient(cashierClientCallback)
        }
    }

    companion object {
        /**
         * Maps the action strings callers pass to the last path segment of the cashier URL.
         */
        private val actionPaths = mapOf(
            "com.solritra.PAYMENT" to "payment",
            "com.solritra.PAYOUT" to "payout",
        )
    }
}
