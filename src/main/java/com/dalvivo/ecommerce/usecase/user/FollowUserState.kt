/*
 * Outcome of a follow request: either success with the follow flag or failure with a message.
 */
package com.dalvivo.ecommerce.usecase.user

sealed class FollowUserState {
    data class Success(val isFollow: Boolean, val showMessage: Boolean = true) : FollowUserState()
    data class Failed(val message: String) : FollowUserState()
}
