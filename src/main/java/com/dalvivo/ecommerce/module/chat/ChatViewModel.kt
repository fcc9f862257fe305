/*
 * Drives one chat room screen. It loads room details through use cases, then talks to the room
 * over a socket and keeps an in-memory list of message wrappers that the UI mirrors through
 * one-shot LiveData events. getRoomChatDetail sets roomId and userId, and the socket emits and
 * channel subscriptions read both values, so the socket work depends on them being set first. Room
 * snapshots, older pages, new messages and send acknowledgements each update messageWrappers,
 * which is kept newest first, and each posts only the wrappers that changed. Outgoing text and
 * images are added locally as not sent and flipped to sent when an acknowledgement with the same
 * id arrives. A pending product card is emitted once, ahead of the next message.
 */
package com.dalvivo.ecommerce.module.chat

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.chat.model.MessageSuccess
import com.dalvivo.ecommerce.module.chat.model.MessageWrapper
import com.dalvivo.ecommerce.module.chat.model.UserStatusModel
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Message
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import com.dalvivo.ecommerce.pojo.model.MessageRoom
import com.dalvivo.ecommerce.pojo.model.MessagesRoom
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.pojo.model.UserChat
import com.dalvivo.ecommerce.usecase.chat.GetRoomChatDetailUseCase
import com.dalvivo.ecommerce.usecase.chat.GetSuggestMessageChatUseCase
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase
import com.dalvivo.ecommerce.usecase.order.GetOrderSellerDetailUseCase
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase
import com.dalvivo.ecommerce.usecase.user.GetUserProfileUseCase
import com.dalvivo.shared.SocketManager
import com.dalvivo.shared.SocketManagerEventListener
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class ChatViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val gson: Gson,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val getRoomChatDetailUseCase: GetRoomChatDetailUseCase,
    private val getSuggestMessageChatUseCase: GetSuggestMessageChatUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val getOrderSellerDetailUseCase: GetOrderSellerDetailUseCase,
    private val getShortenLinkDetailUseCase: GetShortenLinkDetailUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref), SocketManagerEventListener {

    /**
     * Socket event names used both for emitting and for subscribing to channels.
     */
    companion object {
        const val KEY_READ_MESSAGE = "read last message"
        const val KEY_ROOM_CHAT = "room chat"
        const val KEY_GET_USER_INFO = "get user"
        const val KEY_MESSAGE_CHAT = "private message"
        const val KEY_LOAD_MESSAGE_CHAT = "load more message"
        /**
         * Channel carrying send acknowledgements, which are matched to local wrappers by message
         * id.
         */
        const val KEY_SEND_MESSAGE_SUCCESS = "success"
    }

    /**
     * Set by getRoomChatDetail and read by every emit and by the room channel subscription.
     */
    private var roomId: String? = null
    /**
     * Latest room snapshot from the socket; its lastObject decides whether the pending product
     * card still has to be sent.
     */
    private var room: ChatRoom? = null

    /**
     * Room's user id as returned by the room's getUserId for the current user, and the name of the
     * status channel in registerObserver.
     */
    var userId: String? = null
        private set

    /**
     * Product card waiting to be sent; cleared by sendMessageMetaData so it goes out at most once
     * per setMessageMetaData call.
     */
    private var messageMetaData: MessageProductMetaData? = null
    /**
     * Used both as the emitted idMessage and as the local meta message id, so an acknowledgement
     * can find that wrapper. It defaults to the time this view model was built.
     */
    private var timeCreateAtMessageMetaData: Long = DateTimeUtils.getCurrentDateTime()


    /**
     * Built on first use, so the access token is read only once, when joinRoom or another socket
     * call first touches it.
     */
    private val socketManager: SocketManager by lazy {
        SocketManager(
            serverUrl = appResources.getString(R.string.bidu_socket_end_point),
            accessToken = userPref.getAccessToken(),
            socketManagerEventListener = this
        )
    }

    private val _addMessagesObs = SingleLiveEvent<GetMessagesState>()
    val addMessagesObs: LiveData<GetMessagesState> = _addMessagesObs

    private val _addMessageObs = SingleLiveEvent<MessageWrapper>()
    val addMessageObs: LiveData<MessageWrapper> = _addMessageObs

    private val _getSocketErrorObs = SingleLiveEvent<String>()
    val getSocketErrorObs: LiveData<String> = _getSocketErrorObs

    private val _reConnectSocketObs = SingleLiveEvent<String>()
    val reConnectSocketObs: LiveData<String> = _reConnectSocketObs

    private val _uploadMediaMessageObs = SingleLiveEvent<UploadMediaMessageState>()
    val uploadMediaMessageObs: LiveData<UploadMediaMessageState> = _uploadMediaMessageObs

    private val _getRoomChatDetailObs = SingleLiveEvent<GetRoomChatDetailState>()
    val getRoomChatDetailObs: LiveData<GetRoomChatDetailState> = _getRoomChatDetailObs

    private val _getSuggestMessageChatObs = SingleLiveEvent<List<String>>()
    val getSuggestMessageChatObs: LiveData<List<String>> = _getSuggestMessageChatObs

    private val _getStatusPauseModeShopObs = SingleLiveEvent<Boolean>()
    val getStatusPauseModeShopObs: LiveData<Boolean> = _getStatusPauseModeShopObs

    private val _userInfoObs = SingleLiveEvent<UserStatusModel>()
    val userInfoObs: LiveData<UserStatusModel> = _userInfoObs

    private val _getOrderSuggestDetailObs = SingleLiveEvent<GetOrderSuggestDetailState>()
    val getOrderSuggestDetailObs: LiveData<GetOrderSuggestDetailState> = _getOrderSuggestDetailObs

    private val _updateMessageStatusSentObs = SingleLiveEvent<MessageWrapper>()
    val updateMessageStatusSentObs: LiveData<MessageWrapper> = _updateMessageStatusSentObs

    /**
     * Exposed mutable, unlike the other events, which hide their SingleLiveEvent behind a
     * read-only LiveData.
     */
    val onRequestShortLinkObs: SingleLiveEvent<ShortenLinkDetail> = SingleLiveEvent()

    /**
     * Ordered newest first: addNewMessage inserts at index 0, and addMessages appends older pages
     * at the end. The last entry is therefore the oldest loaded message.
     */
    private val messageWrappers = mutableListOf<MessageWrapper>()

    /**
     * Only stores the card; nothing is emitted until a message is sent or a room snapshot arrives.
     */
    fun setMessageMetaData(messageMetaData: MessageProductMetaData? = null, timeCreateAt: Long) {
        this.messageMetaData = messageMetaData
        this.timeCreateAtMessageMetaData = timeCreateAt
    }

    /**
     * Posts Loading first, then Success or Error with the mapped error message; userId is only
     * known after Success.
     */
    fun getRoomChatDetail(roomId: String) {
        this.roomId = roomId
        _getRoomChatDetailObs.postValue(GetRoomChatDetailState.Loading)
        getRoomChatDetailUseCase.execute(roomId).applyBackgroundStream().subscribe({
            this.userId = it.getUserId(userPref.getUserInfo()?.id)
            _getRoomChatDetailObs.postValue(GetRoomChatDetailState.Success(it))
        }, {
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            _getRoomChatDetailObs.postValue(GetRoomChatDetailState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * An unknown role posts nothing at all, a buyer gets buyerChat, and any other known role gets
     * sellerChat.
     */
    fun getSuggestChat(roleUser: String) {
        if (roleUser != RoleUserType.TYPE_UNKNOWN.value) {
            getSuggestMessageChatUseCase.execute().applyBackgroundStream().subscribe({ suggestChat ->
                val buyerChatSuggest = suggestChat.buyerChat
                val sellerChatSuggest = suggestChat.sellerChat
                if (roleUser == RoleUserType.TYPE_BUYER.value) {
                    _getSuggestMessageChatObs.postValue(buyerChatSuggest)
                } else {
                    _getSuggestMessageChatObs.postValue(sellerChatSuggest)
                }
            }, {
                // Failure still posts an empty list so the observer always gets a value.
                _getSuggestMessageChatObs.postValue(emptyList())
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.e(error.provideErrorMessage())
            }).addTo(this)
        }
    }

    /**
     * Silently does nothing while userId is null, that is, before the room detail has loaded.
     */
    fun getStatusPauseShop() {
        userId?.let {
            getUserProfileUseCase.execute(it).applyBackgroundStream().subscribe({ userInfo ->
                val status = userInfo.shop?.pauseMode.getDefault()
                _getStatusPauseModeShopObs.postValue(status)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.e(error.provideErrorMessage())
                // Any failure is reported as not paused.
                _getStatusPauseModeShopObs.postValue(false)
            }).addTo(this)
        }
    }

    /**
     * Only the seller role uses the seller order endpoint; buyer and unknown roles both fall back
     * to the buyer order detail.
     */
    fun getOrderSuggest(orderId: String, roleUser: String) {
        if (roleUser == RoleUserType.TYPE_SELLER.value) {
            _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Loading)
            getOrderSellerDetailUseCase.execute(orderId).applyBackgroundStream().subscribe({
                _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
        } else {
            _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Loading)
            getOrderDetailUseCase.execute(orderId).applyBackgroundStream().subscribe({
                _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getOrderSuggestDetailObs.postValue(GetOrderSuggestDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
        }
    }

    fun joinRoom() {
        socketManager.init()
    }

    /**
     * Pages backwards from the oldest loaded message, whose id is sent as indexLoadMore. With
     * nothing loaded yet there is no anchor, so nothing is emitted.
     */
    fun onLoadMoreMessages() {
        if (messageWrappers.isNotEmpty()) {
            val lastUrl = messageWrappers.last().message?.id

            val jsonObject = JSONObject().apply {
                put("roomId", roomId)
                put("indexLoadMore", lastUrl)
            }

            socketManager.emit(KEY_LOAD_MESSAGE_CHAT, jsonObject)
        }
    }

    /**
     * The pending card is emitted before the text, so it reaches the socket first. The send time
     * is used both as idMessage and as the local message id, so the acknowledgement can be
     * matched.
     */
    fun sendMessageText(contentMessage: String) {
        if (onCheckSendMetaDataMessage()) sendMessageMetaData()
        val timeCreateAt = DateTimeUtils.getCurrentDateTime()

        val jsonObject = JSONObject().apply {
            put("idMessage", timeCreateAt)
            put("roomId", roomId)
            put("type", "text")
            put("content", contentMessage)
        }
        socketManager.emit(KEY_MESSAGE_CHAT, jsonObject)
        // sending = true marks the local wrapper unsent until KEY_SEND_MESSAGE_SUCCESS reports
        // otherwise.
        addNewMessage(createTextMessage(timeCreateAt, contentMessage), sending = true)
    }

    /**
     * The card is sent before the upload even starts, so it goes out even if the upload later
     * fails.
     */
    fun sendMessageMedia(file: File) {
        if (onCheckSendMetaDataMessage()) sendMessageMetaData()
        _uploadMediaMessageObs.postValue(UploadMediaMessageState.Loading)
        uploadMediaUseCase.execute(file).applyBackgroundStream().subscribe({
            _uploadMediaMessageObs.postValue(UploadMediaMessageState.Success)
            // An empty upload result ends here, after Success is posted, without emitting or
            // adding any message.
            if (it.isEmpty()) return@subscribe

            // The id is taken when the upload finishes, not when it started.
            val timeCreateAt = DateTimeUtils.getCurrentDateTime()
            val jsonObject = JSONObject().apply {
                put("idMessage", timeCreateAt)
                put("roomId", roomId)
                put("type", "image")
                put("content", it)
            }
            socketManager.emit(KEY_MESSAGE_CHAT, jsonObject)

            addNewMessage(createMediaMessage(timeCreateAt, it), sending = true)
        }, {
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            _uploadMediaMessageObs.postValue(UploadMediaMessageState.Failed(error.provideErrorMessage()))
        }).addTo(this)
    }

    // True when product meta data is pending and differs from the one in the room's last message.
    private fun onCheckSendMetaDataMessage(): Boolean {
        // A missing last message, missing content, or content that does not parse as a card all
        // give null, which counts as different from any pending card.
        val lastMetaDataMessage = room?.lastObject.takeIf {
            room?.lastObject != null && it?.content != null
        }?.let {
            runCatching {
                gson.fromJson(it.content, MessageProductMetaData::class.java)
            }.getOrNull()
        }

        return this.messageMetaData != null && lastMetaDataMessage?.id != this.messageMetaData?.id
    }

    /**
     * Adds no local wrapper; the card only shows locally through a room snapshot, as
     * createMetaMessage.
     */
    private fun sendMessageMetaData() {
        val jsonObject = JSONObject().apply {
            put("idMessage", timeCreateAtMessageMetaData)
            put("roomId", roomId)
            put("type", "customize")
            put("content", gson.toJson(messageMetaData))
        }
        socketManager.emit(KEY_MESSAGE_CHAT, jsonObject)
        this.messageMetaData = null
    }

    /**
     * On every connect, asks the server to mark the room read, send the room snapshot and send the
     * other user's status.
     */
    override fun onSocketConnected() {
        val jsonReadMessage = JSONObject().apply {
            put("roomId", roomId)
        }
        socketManager.emit(KEY_READ_MESSAGE, jsonReadMessage)

        val jsonRoomMessage = JSONObject().apply {
            put("roomId", roomId)
        }
        socketManager.emit(KEY_ROOM_CHAT, jsonRoomMessage)

        val jsonObjectUserInfo = JSONObject().apply {
            put("userId", userId)
        }
        socketManager.emit(KEY_GET_USER_INFO, jsonObjectUserInfo)
    }

    override fun onSocketConnectError(error: JSONObject) {
        // Throws JSONException if the error object has no message field.
        val errorMessage = error.getString("message")
        _getSocketErrorObs.postValue(errorMessage)
    }

    override fun onSocketDisconnected() {
        Timber.e("CHAT --> onSocketDisconnected")
    }

    /**
     * Channel names are taken from roomId and userId at the moment this runs. A null roomId
     * subscribes to "" and a null userId to "null". Each handler wraps parsing in runCatching, so
     * a malformed payload is dropped without any effect.
     */
    override fun registerObserver() {
        socketManager.observer(KEY_MESSAGE_CHAT) {
            runCatching {
                val messageRoom = gson.fromJson(it.toString(), MessageRoom::class.java)
                // Messages for other rooms arriving on the shared channel are ignored.
                if (roomId == messageRoom?.roomId && messageRoom != null) {
                    messageRoom.message?.let { message ->
                        addNewMessage(message)
                    }
                }
            }
        }

        // A snapshot replaces the whole list. Messages are sorted oldest first before wrapping,
        // and the card is appended as the newest entry if it still has to be sent.
        socketManager.observer(roomId ?: "") {
            runCatching {
                room = gson.fromJson(it.toString(), ChatRoom::class.java)
                addMessages(room?.messages.orEmpty().sortedBy { message -> message.timeSendMessage }
                    .toMutableList(), true, metaMessage = if (onCheckSendMetaDataMessage()) createMetaMessage() else null)
            }
        }

        // An older page is appended after the current oldest entry without a reset.
        socketManager.observer(KEY_LOAD_MESSAGE_CHAT) {
            runCatching {
                val room = gson.fromJson(it.toString(), MessagesRoom::class.java)
                room?.let {
                    room.data?.let { data ->
                        addMessages(data)
                    }
                }
            }
        }

        socketManager.observer(KEY_SEND_MESSAGE_SUCCESS) {
            runCatching {
                val messageSuccess = gson.fromJson(it.toString(), MessageSuccess::class.java)
                messageSuccess?.run {
                    // Only the first wrapper with a matching id is updated. Ids of locally sent
                    // messages are their send times.
                    messageWrappers.firstOrNull { messageWrapper -> messageWrapper.message?.id == this.message?.id }?.run {
                        this.sent = messageSuccess.isSuccess
                        _updateMessageStatusSentObs.postValue(this)
                    }
                }
            }
        }

        // Posts the other user's status as received.
        socketManager.observer(userId.toString()) {
            runCatching {
                val userStatus = gson.fromJson(it.toString(), UserStatusModel::class.java)
                _userInfoObs.postValue(userStatus)
            }
        }
    }

    /**
     * The parameter named image holds the text content here.
     */
    private fun createTextMessage(timeCreateAt: Long, image: String): Message {
        val currentUser = userPref.getUserInfo()
        val userChat = UserChat(id = currentUser?.id, name = currentUser?.userName, avatar = currentUser?.avatar)
        return Message(id = timeCreateAt, content = image, type = "text", user = userChat)
    }

    private fun createMediaMessage(timeCreateAt: Long, image: String): Message {
        val currentUser = userPref.getUserInfo()
        val userChat = UserChat(id = currentUser?.id, name = currentUser?.userName, avatar = currentUser?.avatar)
        return Message(id = timeCreateAt, content = image, type = "image", user = userChat)
    }

    private fun createMetaMessage(): Message {
        val timeFormatCreateAt = timeCreateAtMessageMetaData
        val contentMessage = gson.toJson(messageMetaData)
        val currentUser = userPref.getUserInfo()
        val userChat = UserChat(id = currentUser?.id, name = currentUser?.userName, avatar = currentUser?.avatar)
        return Message(id = timeFormatCreateAt, content = contentMessage, type = "customize", user = userChat)
    }

    /**
     * With isReset the list is cleared first, so updatePreMessageWrapper finds no previous entry
     * and returns null. The posted event carries only the new wrappers plus the one older entry
     * that changed, if any.
     */
    private fun addMessages(messages: List<Message>, isReset: Boolean = false, metaMessage: Message? = null) {
        if (isReset) this.messageWrappers.clear()
        val newMessageWrappers = convertMessageWrapper(messages = messages, metaMessage = metaMessage)
        val preMessageWrapper = updatePreMessageWrapper(newMessageWrappers)
        this.messageWrappers.addAll(newMessageWrappers)
        _addMessagesObs.postValue(GetMessagesState.MessagesWrapper(newMessageWrappers, preMessageWrapper, isReset))
    }

    /**
     * Runs before the new page is appended. The current oldest wrapper was wrapped with no
     * predecessor, so it got a date header and maybe an avatar. If the new, older page shares its
     * time group or avatar, that duplicate header moves off it. Example: oldest loaded has key 5
     * and the page's first keyed wrapper has key 5, so timeHeader becomes null and the wrapper is
     * returned for a redraw.
     */
    private fun updatePreMessageWrapper(newMessageWrappers: List<MessageWrapper>): MessageWrapper? {
        val lastMessage = this.messageWrappers.lastOrNull()
        if (lastMessage != null) {

            var isUpdate = false
            val keyTimeIndicateNew = getKeyGroupTimeNewMessageWrapper(newMessageWrappers)
            val keyTimeIndicateLast = lastMessage.message?.keyGroupTimeMessage
            if (keyTimeIndicateLast != null && keyTimeIndicateNew != null) {
                if (keyTimeIndicateLast == keyTimeIndicateNew) {
                    lastMessage.timeHeader = null
                    isUpdate = true
                }
            }

            // Compares against the first non-null avatar anywhere in the new page, not necessarily
            // the adjacent wrapper.
            val avatarHeaderNew = getAvatarHeaderNewMessageWrapper(newMessageWrappers)
            val avatarHeaderLast = lastMessage.avatar
            if (avatarHeaderLast != null && avatarHeaderNew != null) {
                if (avatarHeaderLast == avatarHeaderNew) {
                    lastMessage.avatar = null
                    isUpdate = true
                }
            }

            // Writes back the same object, so the list content is unchanged by this line.
            this.messageWrappers[this.messageWrappers.lastIndex] = lastMessage
            return if (isUpdate)
                this.messageWrappers.lastOrNull()
            else
                null
        }
        return null
    }

    private fun getKeyGroupTimeNewMessageWrapper(newMessageWrappers: List<MessageWrapper>): Long? {
        return newMessageWrappers.firstOrNull { it.message != null }?.message?.keyGroupTimeMessage
    }

    private fun getAvatarHeaderNewMessageWrapper(newMessageWrappers: List<MessageWrapper>): String? {
        return newMessageWrappers.firstOrNull { it.avatar != null }?.avatar
    }

    /**
     * Builds the wrapper against the current newest entry, so its date and avatar headers follow
     * the previous message. Incoming messages are sent = true, and local ones are false.
     */
    private fun addNewMessage(message: Message, sending: Boolean = false) {
        val preMessageWrapper = this.messageWrappers.firstOrNull()
        val newMessageWrapper = createMessageWrapper(preMessageWrapper, message, !sending)
        this.messageWrappers.add(0, newMessageWrapper)

        _addMessageObs.postValue(newMessageWrapper)
    }

    /**
     * Walks messages oldest first so each wrapper sees its predecessor, then reverses to match the
     * newest-first list. The card is wrapped as unsent because its id matches metaMessage.id;
     * every other message is wrapped as sent.
     */
    private fun convertMessageWrapper(
        preMessageWrapper: MessageWrapper? = null, messages: List<Message>, metaMessage: Message? = null,
    ): List<MessageWrapper> {
        var preWrapper: MessageWrapper? = preMessageWrapper

        val messageList = messages.toMutableList()
        if (metaMessage != null) messageList.add(metaMessage)
        val messageWrappers = mutableListOf<MessageWrapper>()
        messageList.forEach {
            val newWrapper = createMessageWrapper(preWrapper, it, (metaMessage == null || metaMessage.id != it.id))
            preWrapper = newWrapper
            messageWrappers.add(newWrapper)
        }
        return messageWrappers.reversed()
    }

    /**
     * The date shows when there is no previous message or its time group key differs. The avatar
     * shows only on guest messages that follow a host message or start a new time group. Example:
     * guest after host in the same group shows the avatar, and guest after guest in the same group
     * shows neither header.
     */
    private fun createMessageWrapper(preMessageWrapper: MessageWrapper?, message: Message, sent: Boolean = true): MessageWrapper {
        val currentUser = userPref.getUserInfo()
        var showAvatar = false
        var showDateMessage = false

        val keyIndicate = message.keyGroupTimeMessage

        val isPreSameKeyIndicate =
            if (preMessageWrapper?.message != null) preMessageWrapper.message?.keyGroupTimeMessage == keyIndicate else false

        if (!isPreSameKeyIndicate) {
            showDateMessage = true
        }

        if (message.getTypeMessage(currentUser) == Message.TypeMessage.ITEM_MESSAGE_GUEST) {
            if (preMessageWrapper?.message?.getTypeMessage(currentUser) == Message.TypeMessage.ITEM_MESSAGE_HOST ||
                !isPreSameKeyIndicate
            ) {
                showAvatar = true
            }
        }

        val avatarUrl = if (showAvatar) message.user?.avatar else null
        val dateTime =
            if (showDateMessage) message.getDateTimeSendMessageToString(appResources.context) else null
        val typeMessage = message.getTypeMessage(currentUser)
        return MessageWrapper(
            message,
            avatarUrl,
            dateTime,
            null,
            typeMessage,
            message.typeContentMessage,
            sent,
        )
    }

    /**
     * Does nothing while connected; otherwise posts the reconnecting text and re-runs init.
     */
    fun tryToReconnectChatSocket() {
        if (!socketManager.isConnected) {
            _reConnectSocketObs.postValue(appResources.getString(R.string.reconnecting))
            socketManager.init()
        }
    }

    /**
     * Failures are only logged, so the observer receives nothing on error.
     */
    fun requestGetShortLink(shortenLink: String) {
        getShortenLinkDetailUseCase.execute(shortenLink).applyBackgroundStream().subscribe({
            onRequestShortLinkObs.postValue(it)
        }, {
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            Timber.e("/// requestShortLink: error=${error.provideErrorMessage()}")
        }).addTo(this)
    }

    /**
     * Disconnects before the base cleanup so no socket callback lands after clearing.
     */
    override fun onCleared() {
        socketManager.disconnection()
        super.onCleared()
    }

    sealed class GetRoomChatDetailState {
        object Loading : GetRoomChatDetailState()
        class Success(val roomChat: ChatRoom) : GetRoomChatDetailState()
        class Error(val message: String) : GetRoomChatDetailState()
    }

    sealed class GetMessagesState {
        /**
         * forceUpdate carries isReset, telling the UI whether to replace its list rather than
         * append to it.
         */
        class MessagesWrapper(val messagesWrapper: List<MessageWrapper>,  val preMessageWrapper: MessageWrapper?, val forceUpdate: Boolean = false) :
            GetMessagesState()
    }

    sealed class GetOrderSuggestDetailState {
        object Loading : GetOrderSuggestDetailState()
        class Success(val order: Order) : GetOrderSuggestDetailState()
        class Error(val message: String) : GetOrderSuggestDetailState()
    }

    /**
     * Success is posted before the empty-result check in sendMessageMedia, so it does not
     * guarantee a message was sent.
     */
    sealed class UploadMediaMessageState {
        object Loading : UploadMediaMessageState()
        object Success : UploadMediaMessageState()
        class Failed(val message: String) : UploadMediaMessageState()
    }
}
