package com.solritra.broker.helpers

import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class WebDownloader(private val client: OkHttpClient) {
    /**
     * Non-null while a request is in flight; both OkHttp callbacks set it back to null.
     */
    private var activeCall: Call? = null

    // Only one download runs at a time; calls made meanwhile are ignored.
    fun download(callback: DownloadCallback, url: String) {
        if (activeCall == null) {
            val request = Request.Builder().url(url).build()
            activeCall = client.newCall(request)
            activeCall?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.logError(e)
                    // OkHttp calls back on its own worker thread, so results are posted to the UI
                    // thread.
                    UiThread.post { callback.onError(e) }
                    activeCall = null
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body is read here, off the UI thread, and only the resulting string
                        // is posted.
                        val responseHolder = response.body()?.string()
                        UiThread.post {
                            // A successful response without a body is reported as onError(null).
                            if (responseHolder != null)
                                callback.onSuccess(responseHolder)
                            else
                                callback.onError(null)
                        }
                    } else {
                        // A non-2xx response becomes an IOException carrying the response's
                        // description.
                        UiThread.post { callback.onError(IOException(response.toString())) }
                    }
                    activeCall = null
                }
            })
        }
    }

    interface DownloadCallback {
        fun onSuccess(json: String)
        fun onError(error: Throwable?)
    }
}
