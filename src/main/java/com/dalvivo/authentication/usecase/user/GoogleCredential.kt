/*
 * Holds a Google token, which SignInByCredentialUseCase passes to loginWithGoogle.
 */
package com.dalvivo.authentication.usecase.user

class GoogleCredential(val token: String) : AuthCredential() {
    override fun credentialName(): String {
        return Google
    }
}
