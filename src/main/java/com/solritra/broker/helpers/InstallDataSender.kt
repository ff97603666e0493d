/*
 * Reports install data to the backend once, and retries when connectivity returns. sendInstallData
 * adds app id, attribution id and channel to a copy of the map, cancels any request still in
 * flight and enqueues a new one. On success the preferences flag is set and the connectivity
 * listener is removed. On failure or an error code the listener is added. Its onConnected then
 * reloads the stored JSON install data and calls sendInstallData again. The isInstallDataSent
 * preference gates every attempt, and activeCall holds the request in flight.
 */
package com.solritra.broker.helpers

import android.content.Context
import com.solritra.broker.data.EmptyResponse
import com.solritra.broker.logging.Logger
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.ui.AppChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class InstallDataSender(
    private val installPreferences: InstallDataPreferences,
    private val appsflyerIdProvider: TokenProvider,
    private val connectivityModel: ConnectionManager,
    private val api: ApiService,
    private val context: Context
) {

    private inner class ConnectivityListenerImpl : ConnectionManager.ConnectionListener {
        override fun onConnected() {
            // A retry happens only for an app marked installed whose data was never sent. The
            // stored installData is JSON parsed back into a string map.
            if (!installPreferences.isInstallDataSent && installPreferences.isInstalled) {
                val json = installPreferences.installData
                val installParams = Gson().fromJson<Map<String, String>>(json, STRING_MAP_TYPE)
                sendInstallData(installParams)
            }
        }

        override fun onDisconnected() {
            // no impl
        }
    }

    private var activeCall: Call<EmptyResponse>? = null
    private val connectivityListener = ConnectivityListenerImpl()

    fun sendInstallData(data: Map<String, String>) {
        if (installPreferences.isInstallDataSent) {
            return
        }

        // A pending request is cancelled so that only the newest call stays active.
        activeCall?.run {
            if (!isCanceled) {
                cancel()
            }
        }

        activeCall = api.reportAppInstalled(data.mutateRequestParams())
        activeCall!!.enqueue(object : CodedCallback<EmptyResponse> {

            override fun onSuccess(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                activeCall = null
                // Setting this flag makes every later sendInstallData call, and every later
                // connectivity retry, return at once.
                installPreferences.isInstallDataSent = true
                connectivityModel.removeConnectionListener(connectivityListener)
            }

            override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                activeCall = null
                Logger.logError(InstallDataException("Failed install data sending", t))
                // Registering the listener makes the next onConnected event resend the stored
                // data.
                connectivityModel.addConnectionListener(connectivityListener)
            }

            override fun onResponseWithCode(call: Call<EmptyResponse>, response: Response<EmptyResponse>, errorCode: Int) {
                activeCall = null
                Logger.logError(InstallDataException(response.raw().toString(), errorCode))
                connectivityModel.addConnectionListener(connectivityListener)
            }
        })
    }

    /**
     * The map is copied, so the caller's map is left as it is. The three fixed keys overwrite any
     * values the caller supplied under the same names.
     */
    private fun Map<String, String>.mutateRequestParams(): Map<String, String> {
        val map = HashMap(this)
        map["app_id"] = "com.example.tournaments"
        map["appsflyer_id"] = appsflyerIdProvider.token
        map["channel"] = AppChannel.getChannelFromMetadata(context)
        return map
    }

    /**
     * The code constructor puts both the response text and the error code into the message. The
     * cause constructor keeps the underlying throwable.
     */
    private class InstallDataException : Exception {
        constructor(message: String, code: Int): super(String.format("Failed install data sending with api error: %s, code: %d", message, code))
        constructor(message: String, cause: Throwable): super(message, cause)
    }

    companion object {
        /**
         * A TypeToken keeps the generic Map<String, String> type so Gson can parse into it despite
         * type erasure.
         */
        private val STRING_MAP_TYPE = object : TypeToken<Map<String, String>>() {}.type
    }
}
