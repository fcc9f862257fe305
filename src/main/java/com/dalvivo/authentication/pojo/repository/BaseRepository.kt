/*
 * Gives every repository a helper that builds a Bearer authorization value.
 */
package com.dalvivo.authentication.pojo.repository

abstract class BaseRepository {

    fun bearer(token: String) = "Bearer $token"
}
