/*
 * Holds a Zalo token, which SignInByCredentialUseCase passes to loginWithZalo.
 */
package com.dalvivo.authentication.usecase.user

class ZaloCredential(val token: String) : AuthCredential() {
    override fun credentialName(): String {
        return Zalo
    }
}
