package com.dalvivo.authentication.usecase.user

/**
 * SignInByCredentialUseCase routes this email and password to loginWithEmail.
 */
class EmailCredential(val email: String, val password: String) : AuthCredential() {
    override fun credentialName(): String {
        return Email
    }
}
