/*
 * Sends the device's Firebase instance token to the app's backend and to the Ixlera client SDK
 * while the user is authorized, and can unsubscribe it from the backend again. refreshPushToken
 * fetches the token asynchronously and hands it to updatePushToken. updatePushToken stores the
 * token and starts both registrations only when it differs from the stored one. The stored token
 * is cleared when backend subscription fails for that same token, or after any unsubscribe
 * response, so the next update sends it again. Apart from these resets, network results are only
 * logged.
 */
package com.solritra.broker.trading

import android.content.Context
import android.util.Log
import com.solritra.broker.data.EmptyResponse
import com.solritra.broker.data.rest.api.request.SubscribePushRequest
import com.solritra.broker.logging.Logger
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.core.listeners.ActionListener
import com.ixlera.sdk.core.listeners.DataActionListener
import com.ixlera.sdk.error.ApiError
import com.google.android.gms.tasks.OnSuccessListener
import retrofit2.Call
import retrofit2.Response

/**
 * Remembers the last token sent so that the same token is not registered twice with the backend
 * and Ixlera.
 */
class PushManager(context: Context, private val apiService: ApiService, private val authManager: ProfileManager) {

    /**
     * Holds the last token given to updatePushToken while authorized; null means no token is
     * considered registered.
     */
    private var pushToken: String? = null

    private fun registerIxleraPush(pushToken: String) {
        val actionListener = object : ActionListener {
            override fun onAction() {
                Logger.log(Log.DEBUG, "Register new token for ixlera succeed")
            }
        }
        val errorListener = object : DataActionListener<ApiError> {
            override fun onDataAction(e: ApiError?) {
                Logger.logError(PushRegistrationException("Register new token for ixlera failed: $e"))
            }
        }
        // The Ixlera result is only logged. A failure here does not clear pushToken, so
        // registration is not retried unless the token changes.
        Client.registerForPush(pushToken).execute(actionListener, errorListener)
    }

    private fun subscribePush(pushToken: String) {
        // A successful response needs no handling. A failure or non-success code is logged and
        // forgets the stored token so that a later refresh sends it again.
        apiService.subscribePush(SubscribePushRequest(pushToken, bundleId = "com.solritra.tournaments")).enqueue(object : CodedCallback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
            }

            override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                Logger.logError(t)
                // Clears only if no newer token has replaced it in the meantime, so a late failure
                // cannot wipe a fresher token.
                if (this@PushManager.pushToken == pushToken) this@PushManager.pushToken = null
            }

            override fun onResponseWithCode(call: Call<EmptyResponse>, response: Response<EmptyResponse>, code: Int) {
                Logger.logError(PushSubscriptionException(response.message()))
                if (this@PushManager.pushToken == pushToken) this@PushManager.pushToken = null
            }
        })
    }

    private fun unsubscribePush(pushToken: String) {
        // Sends the current auth token from ProfileManager. Failures are only logged and leave
        // pushToken set, so unsubscribeCurrentToken can be called again.
        apiService.unsubscribePush(pushToken, authManager.getAuthToken()).enqueue(object : CodedCallback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                // This clears the stored token whether or not the user is still authorized.
                this@PushManager.pushToken = null
            }

            override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                Logger.logError(t)
            }

            override fun onResponseWithCode(call: Call<EmptyResponse>, response: Response<EmptyResponse>, code: Int) {
                Logger.logError(PushUnsubscriptionException(response.message()))
            }
        })
    }

    fun updatePushToken(newToken: String?) {
        // Skipped when unauthorized or when the token matches the stored one. A null token still
        // replaces the stored one but sends nothing. For example, stored "A" followed by null
        // leaves nothing stored, and a later "A" subscribes again.
        if(authManager.isAuthorized() && pushToken != newToken) {
            this.pushToken = newToken
            newToken?.let {
                subscribePush(it)
                registerIxleraPush(it)
            }
        }
    }

    fun refreshPushToken() {
        val instanceId = FirebaseInstanceId.getInstance()
        // Only success is handled; if fetching the instance id fails, nothing changes.
        instanceId.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(result: InstanceIdResult) {
                updatePushToken(result.token)
            }
        })
    }

    fun unsubscribeCurrentToken() {
        // Does nothing when no token is stored.
        pushToken?.let { unsubscribePush(it) }
    }

    /**
     * Built only to be passed to Logger.logError, giving each kind of failure a labelled message.
     */
    private class PushRegistrationException(message: String) : Throwable("Push registration exception. Error: \"$message\"")

    private class PushSubscriptionException(message: String) : Throwable("Push subscription exception. Error: \"$message\"")

    private class PushUnsubscriptionException(message: String) : Throwable("Push unSubscription exception. Error: \"$message\"")

}
