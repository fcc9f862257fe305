package com.dalvivo.ecommerce.module.chat.rooms

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.chat.model.ChatRoomModel
import com.dalvivo.ecommerce.pojo.model.MessageRoom
import com.dalvivo.ecommerce.usecase.chat.GetListRoomChatUseCase
import com.dalvivo.ecommerce.usecase.chat.HideRoomChatUseCase
import com.dalvivo.shared.SocketManager
import com.dalvivo.shared.SocketManagerEventListener
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class RoomChatViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val gson: Gson,
    private val getListRoomChatUseCase: GetListRoomChatUseCase,
    private val hideRoomChatUseCase: HideRoomChatUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref), SocketManagerEventListener {

    private val socketManager by lazy {
        SocketManager(
            appResources.getString(R.string.bidu_socket_end_point),
            userPref.getAccessToken(),
            this
        )
    }

    private val _getListChatRoomObs = SingleLiveEvent<GetListRoomChatState>()
    val getListChatRoomObs: LiveData<GetListRoomChatState> get() = _getListChatRoomObs

    private val _getSocketErrorObs = SingleLiveEvent<String>()
    val getSocketErrorObs: LiveData<String> get() = _getSocketErrorObs

    private val _updateChatRoomObs = SingleLiveEvent<ChatRoomModel>()
    val updateChatRoomObs: LiveData<ChatRoomModel> get() = _updateChatRoomObs

    private val _joinChatRoomObs = SingleLiveEvent<ChatRoomModel>()
    val joinChatRoomObs: LiveData<ChatRoomModel> get() = _joinChatRoomObs

    private val _removeRoomChatObs = SingleLiveEvent<RemoveRoomChatState>()
    val removeRoomChatObs: LiveData<RemoveRoomChatState> get() = _removeRoomChatObs

    private val roomChatModels = mutableListOf<ChatRoomModel>()
    private var page = 1

    fun fetchListChatRoom(forceUpdate: Boolean = false) {
        Timber.d("/// fetchListChatRoom: forceUpdate=$forceUpdate")
        _getListChatRoomObs.postValue(GetListRoomChatState.Loading)
        if (forceUpdate) {
            page = 1
        }
        getListRoomChatUseCase.execute(page)
            .applyBackgroundStream()
            .subscribe({ chatRooms ->
                if (!chatRooms.isNullOrEmpty()) {
                    page++
                }
                if (forceUpdate) {
                    roomChatModels.clear()
                }
                val childModels = chatRooms.map {
                    ChatRoomModel(it, userPref.getUserInfo())
                }
                roomChatModels.addAll(childModels)
                _getListChatRoomObs.postValue(GetListRoomChatState.Successful(childModels, forceUpdate))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getListChatRoomObs.postValue(GetListRoomChatState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun removeRoomChat(roomChatModel: ChatRoomModel) {
        _removeRoomChatObs.postValue(RemoveRoomChatState.Loading)
        hideRoomChatUseCase.execute(roomChatModel.chatRoom.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                roomChatModels.remove(roomChatModel)
                _removeRoomChatObs.postValue(RemoveRoomChatState.Successful(roomChatModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _removeRoomChatObs.postValue(RemoveRoomChatState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun connectSocket() {
        socketManager.init()
        Timber.d("/// connectSocket()")
    }

    fun requestJoinChatRoom(roomChatModel: ChatRoomModel) {
        roomChatModel.chatRoom.redDot = 0
        _updateChatRoomObs.postValue(roomChatModel)
        _joinChatRoomObs.postValue(roomChatModel)
    }

    override fun onSocketConnected() {
        val isConnected = socketManager.isConnected
        Timber.d("/// isConnected=$isConnected")
    }

    override fun onSocketConnectError(error: JSONObject) {
        _getSocketErrorObs.postValue(error.getString("message"))
    }

    override fun onSocketDisconnected() {
        Timber.d("/// onSocketDisconnected()")
    }

    override fun registerObserver() {
        socketManager.observer("private message") {
            runCatching {
                val result = gson.fromJson(it.toString(), MessageRoom::class.java)
                Timber.d("/// newMessage=${result.message?.content}")
                var position = -1
                roomChatModels.forEachIndexed { index, roomChatModel ->
                    if (roomChatModel.chatRoom.id == result.roomId) {
                        position = index
                    }
                }
                // The top room is updated in place; any other room reloads the whole list
                if (position != -1) {
                    if (position == 0) {
                        val temp = roomChatModels[position]
                        temp.chatRoom.lastMessage = result.message
                        val isMyRoom = userPref.getUserInfo()?.id == result.message?.user?.id
                        if (!isMyRoom) {
                            temp.chatRoom.redDot = temp.chatRoom.redDot.getDefault() + 1
                        } else {
                            temp.chatRoom.redDot = 0
                        }
                        _updateChatRoomObs.postValue(temp)
                    } else {
                        fetchListChatRoom(true)
                    }
                } else {
                    Timber.d("/// onReFetchListChatRoom")
                    fetchListChatRoom(true)
                }
            }.onFailure { e ->
                Timber.e(e, "/// private message handling failed")
            }
        }
    }

    override fun onCleared() {
        socketManager.disconnection()
        super.onCleared()
    }

    sealed class GetListRoomChatState {
        object Loading : GetListRoomChatState()
        class Failed(val message: String) : GetListRoomChatState()
        class Successful(val chatRooms: List<ChatRoomModel>, val forceUpdate: Boolean) : GetListRoomChatState()
    }

    sealed class RemoveRoomChatState {
        object Loading : RemoveRoomChatState()
        class Failed(val message: String) : RemoveRoomChatState()
        class Successful(val roomChatModel: ChatRoomModel) : RemoveRoomChatState()
    }

}
