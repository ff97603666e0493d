/*
 * Forwards profile update requests with their success, API error and failure callbacks straight to
 * the profile edit repository.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.data.types.Error

class ProfileEditUseCase(private val profileRepository: ProfileEditRepository) {
    fun updateProfile(
        profile: ProfileVO,
        onSuccess: () -> Unit,
        onApiError: (errors: List<Error>) -> Unit,
        onFailure: (error: Throwable) -> Unit
    ) {
        profileRepository.updateProfile(profile, onSuccess, onApiError, onFailure)
    }
}
