/*
 * Base exception for social login failures, carrying a message and an optional cause.
 */
package com.dalvivo.authentication.module.social

open class SocialAuthError(message: String, ex: Exception? = null) : Exception(message, ex)
