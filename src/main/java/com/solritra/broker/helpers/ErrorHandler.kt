/*
 * Checks an ErrorsException for an "unauthorized" error code and logs the user out when one is
 * found while they are signed in. It returns the errors together with that flag.
 */
package com.solritra.broker.helpers

import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.errors.ErrorResult
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.trading.ProfileManager

typealias AuthErrorHandler = ErrorHandler

class ErrorHandler(private val authManager: ProfileManager) {

    fun handleError(ex: ErrorsException): ErrorResult {
        // The flag is true only when the user is authorized and at least one error matches
        // case-insensitively. A null errors list counts as no match.
        val unauthorized = authManager.isAuthorized()
                && ex.errors?.any(this::isUnauthorizedError) == true

        if (unauthorized) {
            authManager.logout()
        }

        return ErrorResult(ex.errors, unauthorized)
    }


    private fun isUnauthorizedError(error: Error): Boolean {
        return error.errorCode.equals("unauthorized", ignoreCase = true)
    }
}
