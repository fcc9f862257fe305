/*
 * Gives each repository a helper that puts a fixed scheme word before a token.
 */
package com.dalvivo.seller.pojo.repository

abstract class BaseRepository {

    fun bearer(token: String) = "Bidu $token"
}
