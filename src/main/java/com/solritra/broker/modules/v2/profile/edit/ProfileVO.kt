/*
 * Plain profile values the repository maps to and from Profile.
 */
package com.solritra.broker.modules.v2.profile.edit

data class ProfileVO(
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val country: String,
    val countryName: String
)
