/*
 * Gives repositories a helper that joins a fixed word and the token with a space.
 */
package com.dalvivo.ecommerce.pojo.repository

abstract class BaseRepository {
    fun bearer(token: String) = "Bidu $token"
}
