/*
 * Downloads the Android app config JSON with OkHttp from a fixed path on the endpoint host and
 * reports either the body text or an error with a code through two lambdas. fetchAppConfig builds
 * the URL and enqueues AppConfigCallback, which sends each outcome to one of those lambdas. Both
 * handlers run on OkHttp's callback thread, not the UI thread.
 */
package com.solritra.broker.helpers

import com.solritra.broker.logging.Logger
import com.solritra.broker.trading.EndpointConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AppConfigFetcher(private val apiProvider: EndpointConfig, private val httpClient: OkHttpClient) {

    fun fetchAppConfig(onSuccessful: (json: String) -> Unit, onFailure: (err: Exception, code: Int) -> Unit) {
        val url = String.format("https://a.%s/mobile_static/app-android.json", apiProvider.host)
        val request = Request.Builder().url(url).build()
        val callback = AppConfigCallback(onFailure, onSuccessful)
        httpClient.newCall(request)?.enqueue(callback)
    }

    class AppConfigCallback(private val onFailureHandler: (err: Exception, code: Int) -> Unit,
                            private val onSuccessHandler: (json: String) -> Unit) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            Logger.logError(e)
            // Transport errors carry no HTTP status, so they are reported with 500.
            onFailureHandler(e, 500)
        }

        override fun onResponse(call: Call, response: Response) {
            // When the response has no body, neither handler is called.
            response.body()?.apply {
                val json = response.body()?.string()
                // A non-2xx response that has a body reaches onFailure with a bare Exception and
                // the real status code, for example 404.
                if (json != null && response.isSuccessful)
                    onSuccessHandler(json)
                else
                    onFailureHandler(Exception(), response.code())
            }
        }
    }
}
