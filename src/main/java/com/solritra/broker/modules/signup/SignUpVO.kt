/*
 * Holds sign-up form values; the names and the oAuthToken may be absent.
 */
package com.solritra.broker.modules.signup

data class SignUpVO(
    val email: String,
    val password: String,
    val firstName: String?,
    val lastName: String?,
    val oAuthToken: String?
)
