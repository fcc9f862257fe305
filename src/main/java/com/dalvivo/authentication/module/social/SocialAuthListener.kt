/*
 * Receives a provider's login outcome: a result on success or a SocialAuthError.
 */
package com.dalvivo.authentication.module.social

interface SocialAuthListener {

    fun onSuccess(result: SocialLoginResult)

    fun onError(error: SocialAuthError)

}
