/*
 * Three outcomes of a load: in progress, succeeded with data, or failed with a message.
 */
package com.dalvivo.shared

sealed class BaseState<T> {
    class Loading<T>(val isRefreshing: Boolean = false) : BaseState<T>()
    class OnSuccess<T>(val data: T, val forceClear: Boolean = false) : BaseState<T>()
    class OnFailure<T>(val message: String) : BaseState<T>()
}
