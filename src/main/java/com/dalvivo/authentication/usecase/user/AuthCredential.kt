/*
 * Base type for the sign-in and sign-up credentials. Each subclass returns one of the companion
 * constants from credentialName, and toString appends it, for example "AuthCredential google".
 */
package com.dalvivo.authentication.usecase.user

abstract class AuthCredential {
    override fun toString(): String {
        return "AuthCredential " + credentialName()
    }

    abstract fun credentialName(): String

    companion object {
        const val Email = "email"
        const val Google = "google"
        const val Facebook = "facebook"
        const val Zalo = "zalo"
    }
}
