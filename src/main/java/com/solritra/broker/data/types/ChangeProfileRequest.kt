/*
 * Holds profile fields for a change request; only birthday is nullable, every other field
 * non-null.
 */
package com.solritra.broker.data.types

data class ChangeProfileRequest(
    val firstName: String,
    val lastName: String,
    val birthday: String?,
    val gender: String,
    val email: String,
    val phone: String,
    val country: String,
    val receiveNews: Boolean,
    val receiveNotification: Boolean,
    val receiveSms: Boolean,
)
