/*
 * Fetches the body of a URL as a string with OkHttp and hands the result to a callback on the UI
 * thread. activeCall works as a busy flag that download and the OkHttp callback threads share. It
 * is cleared as soon as a response or a failure arrives, before the body is read. That means a new
 * download can start while the previous body is still being read.
 */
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
     * Volatile so that a clear made on OkHttp's callback thread is seen by the next download call.
     */
    @Volatile
    private var activeCall: Call? = null

    // Only one download runs at a time; calls made meanwhile are ignored.
    fun download(callback: DownloadCallback, url: String) {
        if (activeCall == null) {
            val request = Request.Builder().url(url).build()
            activeCall = client.newCall(request)
            activeCall?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.logError(e)
                    activeCall = null
                    UiThread.post { callback.onError(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    activeCall = null
                    if (response.isSuccessful) {
                        val responseHolder = try {
                            // string() reads and closes the body. If the read fails, onError is
                            // posted and the success path is skipped.
                            response.body()?.string()
                        } catch (e: IOException) {
                            Logger.logError(e)
                            UiThread.post { callback.onError(e) }
                            return
                        }
                        UiThread.post {
                            // A successful response with no body reports onError(null).
                            if (responseHolder != null)
                                callback.onSuccess(responseHolder)
                            else
                                callback.onError(null)
                        }
                    } else {
                        // Unsuccessful responses close their body to release the connection, then
                        // report an IOException built from the response description.
                        response.body()?.close()
                        UiThread.post { callback.onError(IOException(response.toString())) }
                    }
                }
            })
        }
    }

    interface DownloadCallback {
        fun onSuccess(json: String)
        fun onError(error: Throwable?)
    }
}
