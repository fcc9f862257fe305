/*
 * Sign-up data for the email path, which RegisterViaEmailUseCase passes to
 * userRepository.register.
 */
package com.dalvivo.authentication.usecase.user

/**
 * Only birthday and identityNumber have defaults. Because required fields follow them, a caller
 * must use named arguments to leave them out.
 */
class RegisterEmailCredential(
    val name: String,
    val gender: Int,
    val email: String,
    val password: String,
    val birthday: String? = null,
    val identityNumber: String? = null,
    val areaCode: String,
    val phone: String
) : AuthCredential() {
    override fun credentialName(): String {
        return Email
    }
}
