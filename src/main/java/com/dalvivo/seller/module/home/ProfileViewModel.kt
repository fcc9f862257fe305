/*
 * Holds the signed-in user read from UserPref and sends profile changes to the backend. Each
 * update method emits Loading first and runs its use case. It then chains the Redis commerce
 * refresh, and only when both succeed does it replace the cached user with the profile result.
 * Name and avatar results go out on separate one-shot event streams, so each state reaches an
 * observer once. Every subscription is attached to the view model with addTo.
 */
package com.dalvivo.seller.module.home

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.UpdateAvatarProfileUseCase
import com.dalvivo.authentication.usecase.user.UpdateUserProfileUseCase
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.setting.UpdateRedisCommerceUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import java.io.File
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val updateAvatarProfileUseCase: UpdateAvatarProfileUseCase,
    private val updateRedisUseCase: UpdateRedisCommerceUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Error carries the cached user as well as the message. Because the name is written before the
     * request, that user already holds the new name even though the update failed.
     */
    sealed class UpdateUserNameState {
        object Loading : UpdateUserNameState()
        class Success(val user: User?) : UpdateUserNameState()
        class Error(val user: User?, val message: String) : UpdateUserNameState()
    }

    /**
     * Unlike the name flow, Error here holds only the message and no user.
     */
    sealed class UpdateAvatarState {
        object Loading : UpdateAvatarState()
        class Success(val user: User?) : UpdateAvatarState()
        class Error(val message: String) : UpdateAvatarState()
    }

    private val _updateUserNameObs = SingleLiveEvent<UpdateUserNameState>()
    val updateUserNameObs: LiveData<UpdateUserNameState>
        get() = _updateUserNameObs

    private val _updateAvatarObs = SingleLiveEvent<UpdateAvatarState>()
    val updateAvatarObs: LiveData<UpdateAvatarState>
        get() = _updateAvatarObs

    /**
     * Starts as whatever UserPref returns at construction, possibly null, and is replaced by the
     * response of each successful update.
     */
    var user: User? = null

    init {
        this.user = userPref.getUserInfo()
    }

    /**
     * The cached user is changed before the request, so a failure leaves it changed. If user is
     * null, the request goes out with empty strings and gender 0.
     */
    fun updateUserName(userName: String) {
        user?.userName = userName
        _updateUserNameObs.postValue(UpdateUserNameState.Loading)

        updateUserProfileUseCase
            .execute(
                user?.userName ?: "",
                user?.phoneNumber ?: "",
                user?.gender ?: 0,
                user?.birthday ?: "",
                user?.description ?: ""
            )
            .applyBackgroundStream()
            .flatMap {
                // Runs the Redis refresh after the profile update and discards its result so the
                // updated user flows on. A refresh failure fails the whole chain even though the
                // profile was saved.
                updateRedisUseCase.execute().applyBackgroundStream().map { _ -> return@map it }
            }
            .subscribe(
                { resp ->
                    user = resp
                    _updateUserNameObs.postValue(UpdateUserNameState.Success(user))
                },
                { err ->
                    val error = ErrorHandler.getError(err, AppError::class.java, errorUtils)
                    // ErrorHandler maps any throwable to an AppError, whose message is what the
                    // screen shows.
                    _updateUserNameObs.postValue(
                        UpdateUserNameState.Error(
                            user,
                            error.provideErrorMessage()
                        )
                    )
                }
            ).addTo(this)
    }

    /**
     * The cached user is left untouched until the server returns the updated profile.
     */
    fun updateAvatar(file: File) {
        _updateAvatarObs.postValue(UpdateAvatarState.Loading)

        updateAvatarProfileUseCase
            .execute(Uri.parse(file.path))
            .applyBackgroundStream()
            .flatMap {
                // Same chaining as the name flow: the refresh result is dropped and a refresh
                // error becomes an avatar Error.
                updateRedisUseCase.execute().applyBackgroundStream().map { _ -> return@map it }
            }
            .subscribe(
                { resp ->
                    user = resp
                    _updateAvatarObs.postValue(UpdateAvatarState.Success(user))
                },
                { err ->
                    val error = ErrorHandler.getError(err, AppError::class.java, errorUtils)
                    _updateAvatarObs.postValue(
                        UpdateAvatarState.Error(
                            error.provideErrorMessage()
                        )
                    )
                }
            ).addTo(this)
    }
}
