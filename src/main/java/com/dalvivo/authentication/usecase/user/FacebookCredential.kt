/*
 * Holds a Facebook token, which SignInByCredentialUseCase passes to loginWithFacebook.
 */
package com.dalvivo.authentication.usecase.user

class FacebookCredential(val token: String) : AuthCredential() {
    override fun credentialName(): String {
        return Facebook
    }
}
