/*
 * Shared base giving every repository bearer(), which prefixes a token with "Bearer ".
 */
package com.dalvivo.pojo.repository

abstract class BaseRepository {

    fun bearer(token: String) = "Bearer $token"
}
