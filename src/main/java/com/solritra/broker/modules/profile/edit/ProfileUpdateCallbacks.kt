/*
 * Bundles the four outcome lambdas of a profile update. Each notify method just invokes its
 * matching lambda on the caller's thread, so any switch to the UI thread is left to the lambdas
 * themselves.
 */
package com.solritra.broker.modules.profile.edit

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Profile

class ProfileUpdateCallbacks(
    private val onNothingUpdate: () -> Unit,
    private val onResponse: (profile: Profile) -> Unit,
    private val onApiErrorResponse: (errors: List<Error>) -> Unit,
    private val onFailure: (throwable: Throwable) -> Unit
) {
    fun notifyNothingUpdated() {
        onNothingUpdate.invoke()
    }

    fun notifyResponse(response: Profile) {
        onResponse.invoke(response)
    }

    fun notifyApiErrors(errors: List<Error>) {
        onApiErrorResponse.invoke(errors)
    }

    fun notifyFailure(t: Throwable) {
        onFailure.invoke(t)
    }
}
