/*
 * Builds the string map sent as sign-up request parameters. It starts from a JSON object stored by
 * the attribution helper, which Gson parses into a mutable map. It then writes the user's fields,
 * credentials, currency and device identifiers into that map. Any stored key with the same name as
 * one written here is replaced.
 */
package com.solritra.broker.modules.signup

import android.content.Context
import com.solritra.broker.analytics.providers.AmplitudeAnalytics
import com.solritra.broker.helpers.AttributionHelper
import com.solritra.broker.helpers.TokenProvider
import com.solritra.broker.trading.StringTransform
import com.solritra.broker.ui.AppChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SignUpParamsBuilder(private val context: Context,
                          private val campaignHelper: AttributionHelper,
                          private val appsflyerIdProvider: TokenProvider,
                          private val gson: Gson,
                          private val emailModifier : StringTransform){

    fun buildSignUpParams(signUpVO: SignUpVO, currency: String): MutableMap<String, String?> {
        val savedToken = campaignHelper.savedToken
        val params = when {
            // The stored string must be a JSON object. Its entries stay in the result unless a put
            // below uses the same key.
            savedToken != null -> gson.fromJson<MutableMap<String, String?>>(savedToken, mapTypeToken)
            else -> mutableMapOf()
        }
        with(params) {
            val email = emailModifier.transform(signUpVO.email)
            put("email", email)
            put("first_name", signUpVO.firstName)
            put("last_name", signUpVO.lastName)

            val oAuthToken = signUpVO.oAuthToken
            // With an OAuth token the password keys are left out. Otherwise the single password
            // fills both password and password_confirmation.
            if (oAuthToken != null) {
                put("oauth_token", oAuthToken)
            } else {
                put("password", signUpVO.password)
                put("password_confirmation", signUpVO.password)
            }

            put("currency", currency)
            put("i_agree", "true")
            put("channel", AppChannel.getChannelFromMetadata(context))
            put("app_id", "com.solritra.tournaments")
            put("appsflyer_id", appsflyerIdProvider.token)
            put("ampl_id", AmplitudeAnalytics.deviceId)
        }
        return params
    }



    companion object {
        /**
         * Generic type arguments are erased at runtime, so the anonymous TypeToken subclass keeps
         * the full map type that fromJson needs.
         */
        private val mapTypeToken: Type = object : TypeToken<MutableMap<String, String>>() {}.type
    }
}
