/*
 * Handles user operations. Following and profile lookup go to UserService, and the ecommerce cache
 * update goes to EcommerceService. Each response envelope is reduced to a Boolean or the User
 * payload. The token parameters of followUser and updateRedis are not placed in the request, so
 * only the id and the follow state shape the follow call.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.ecommerce.pojo.service.EcommerceService
import com.dalvivo.ecommerce.pojo.service.UserService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val userService: UserService,
    private val ecommerceService: EcommerceService
) : BaseRepository() {

    fun followUser(token: String, id: String, isFollow: Boolean): Observable<Boolean> {
        // isFollow is the current state, so the requested action toggles it
        return userService.followUser(
            mapOf(
                "userId" to id,
                "action" to if (isFollow) "UNFOLLOW" else "FOLLOW"
            )
        ).map { it.data?.isFollow ?: false }
    }

    fun getUserProfile(userId: String): Observable<User> {
        return userService.getUserInfo(userId).map { it.data }
    }

    fun updateRedis(token: String): Observable<Boolean> {
        // Only the envelope's success flag is emitted, not any payload.
        return ecommerceService.updateRedisEcommerce().map {
            it.success
        }
    }
}
