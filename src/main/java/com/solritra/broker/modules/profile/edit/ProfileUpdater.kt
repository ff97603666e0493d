/*
 * Sends a profile edit only when the form differs from the current profile, and reports the
 * outcome through ProfileUpdateCallbacks. ProfileManager supplies the current profile, performs
 * the edit call, and is asked to refresh after a plain response.
 */
package com.solritra.broker.modules.profile.edit

import com.solritra.broker.data.rest.api.response.ProfileResponse
import com.solritra.broker.data.types.ChangeProfileRequest
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response

class ProfileUpdater(private val authManager: ProfileManager) {

    fun updateProfile(profileDataFromForm: ChangeProfileRequest, callback: ProfileUpdateCallbacks) {
        val profile = authManager.profile
        // No call is made when there is no profile, or when the form equals the current profile
        // mapped to a request.
        if (profile == null || ProfileMappingKt.toChangeRequest(profile) == profileDataFromForm) {
            callback.notifyNothingUpdated()
        } else {
            // The form is merged onto the current profile rather than sent as is.
            val changeProfileRequest = profile.appliedProfileRequest(profileDataFromForm)
            authManager.editProfile(changeProfileRequest, object : CodedCallback<ProfileResponse> {
                override fun onResponseWithCode(call: Call<ProfileResponse>, response: Response<ProfileResponse>, code: Int) {
                    val errors = response.nonNullBody().errors
                    callback.notifyApiErrors(errors)
                }

                override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                    // The refresh is requested before the caller is notified of the returned data.
                    authManager.refreshProfile()
                    callback.notifyResponse(response.nonNullBody().data)
                }

                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    callback.notifyFailure(t)
                }
            })
        }
    }
}
