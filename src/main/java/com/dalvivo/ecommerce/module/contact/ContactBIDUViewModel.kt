/*
 * Creates a chat room between the stored user and a given user id, and reports progress through
 * createRoomChatObs as Loading, then Success or Error. getChatRoom builds the request from
 * userPref and runs CreateRoomChatUseCase through applyBackgroundStream. It ties the subscription
 * to this view model with addTo.
 */
package com.dalvivo.ecommerce.module.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import javax.inject.Inject

class ContactBIDUViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val createRoomChatUseCase: CreateRoomChatUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Being sealed lets observers handle exactly these three states in a when.
     */
    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom) : CreateRoomChatState()
        class Error(val message: String) : CreateRoomChatState()
    }

    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    /**
     * Returns without posting any state when the authentication check fails or no user info is
     * stored.
     */
    fun getChatRoom(userId: String) {

        if (!onCheckAuthenticationRequirements()) return

        val currentUserInfo = userPref.userInfo ?: return
        // For example, user name "buyer" and id "u1" give
        // "[buyer]&[u1]_in_order_manager_by_android".
        val name = "[${currentUserInfo.userName}]&[$userId]_in_order_manager_by_android"

        // A missing own id becomes an empty string, so the list always holds two entries.
        val members = listOf(currentUserInfo.id ?: "", userId)
        val createChatRoomParameters = CreateChatRoomParameters(name, members, "CHAT", false)

        // Loading is posted before the request starts, and postValue allows posting from any
        // thread.
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)
        createRoomChatUseCase.execute(createChatRoomParameters)
            .applyBackgroundStream()
            .subscribe({
                _createRoomChatObs.postValue(CreateRoomChatState.Success(it))
            }, {
                // Maps the throwable to an AppError; its message is what the dialog shows as a
                // toast.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _createRoomChatObs.postValue(CreateRoomChatState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }
}
