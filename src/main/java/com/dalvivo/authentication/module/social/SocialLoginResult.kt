/*
 * Provider-neutral login outcome holding a token, a display name and a source label.
 */
package com.dalvivo.authentication.module.social

data class SocialLoginResult(
    val accessToken: String,
    val displayName: String = "unknown",
    val source: String = "unknown"
)
