/*
 * Builds the ordered form fields for a sign-in request, passing the email through the injected
 * transform and keeping the password as given.
 */
package com.solritra.broker.modules.signin

import com.solritra.broker.trading.StringTransform

class SignInRequestFactory(private val emailModifier: StringTransform) {

    fun buildParams(email: String, password: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()

        val transformedEmail = emailModifier.transform(email)

        result["email"] = transformedEmail
        result["password"] = password
        return result
    }

    companion object {
    }

}
