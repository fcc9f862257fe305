/*
 * Drives a buyer's live-stream screen by loading the stream's details through a use case, toggling
 * the follow state of the stream's owner, and running a socket session for chat, hearts, view
 * counts, mute state and product updates. The loaded streamSession is the shared state: every
 * socket emit reads its roomChatId or id, the first observer is keyed by that room id, and heart,
 * view and product events write back into it. Because of this, getStreamDetail must succeed before
 * the room is joined or observers are registered. Results reach the screen only through the
 * SingleLiveEvent fields, which are posted with postValue from any thread.
 */
package com.dalvivo.ecommerce.module.live_stream

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Comment
import com.dalvivo.ecommerce.pojo.model.Message
import com.dalvivo.ecommerce.pojo.model.MessagesRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.pojo.model.UserChat
import com.dalvivo.ecommerce.usecase.livestream.GetStreamDetailUseCase
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase
import com.dalvivo.shared.SocketManager
import com.dalvivo.shared.SocketManagerEventListener

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

/**
 * Acts as both the screen's state holder and the listener passed to its own SocketManager, so
 * socket callbacks arrive on the overrides below.
 */
class BuyerLiveStreamViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val gson: Gson,
    private val getStreamDetailUseCase: GetStreamDetailUseCase,
    private val followUserUseCase: FollowUserUseCase
) : BaseViewModel(savedStateHandle), SocketManagerEventListener {

    /**
     * Socket event names, each used for emitting, for observing, or for both.
     */
    companion object {
        const val KEY_CONNECT_ROOM = "room livestream"
        const val KEY_LOAD_MESSAGE_CHAT = "load more message"
        const val KEY_COMMENT = "comment"
        const val KEY_LEFT_ROOM = "left room livestream"
        const val KEY_SEND_HEART = "send heart"
        const val KEY_MUTE_COMMENT = "mute"
        const val KEY_ON_AMOUNT_VIEW = "amount view"
        const val KEY_ON_AMOUNT_HEART = "amount heart"
        const val KEY_UPDATE_STREAM = "get stream"
    }

    /**
     * Built on first access, whether that is connectSocket or an emit, using the access token
     * stored at that moment and this instance as the listener.
     */
    private val socketManager: SocketManager by lazy {
        SocketManager(
            appResources.getString(R.string.bidu_socket_end_point),
            userPref.getAccessToken(),
            this
        )
    }

    /**
     * Stays null until getStreamDetail succeeds; emits made before then carry a null roomId or
     * streamId.
     */
    var streamSession: StreamSessions? = null
    /**
     * Kept newest-first: local and incoming comments go to index 0, while history and load-more
     * pages are reversed and appended, so the last element is always the oldest loaded message.
     */
    private val comments: MutableList<Message> = mutableListOf()

    val getStreamDetailObs = SingleLiveEvent<GetStreamDetailState>()
    val followUserObs = SingleLiveEvent<FollowUserState>()
    val connectSocketObs = SingleLiveEvent<ConnectSocketState>()
    val commentObs = SingleLiveEvent<CommentState>()
    val countViewObs = SingleLiveEvent<Int>()
    val countHeartObs = SingleLiveEvent<Int>()
    val muteCommentStateObs = SingleLiveEvent<Boolean>()
    val updateProductObs = SingleLiveEvent<List<Product>>()
    val userJoinRoomObs = SingleLiveEvent<UserChat>()

    fun getStreamDetail(streamId: String) {
        getStreamDetailObs.postValue(GetStreamDetailState.Loading)

        getStreamDetailUseCase.execute(streamId).applyBackgroundStream().subscribe({ stream ->
            this.streamSession = stream
            // Count the current viewer in the loaded view count
            streamSession?.view = streamSession?.view?.plus(1)
            // If the view count was null, it stays null here; the +1 only applies to a known
            // count.
            getStreamDetailObs.postValue(GetStreamDetailState.Successful(streamSession))
        }, {
            // Maps any failure to an AppError so the screen receives a displayable message rather
            // than the raw throwable.
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            getStreamDetailObs.postValue(GetStreamDetailState.Failed(error.provideErrorMessage()))
        }).addTo(this)
    }

    fun onFollowUser() {
        followUserObs.postValue(FollowUserState.Loading)

        // Positional parameters for the use case: index 0 is the owner's id, or "" if unknown, and
        // index 1 is the current follow flag. The use case's result becomes the new flag.
        followUserUseCase.execute(
            arrayOfNulls<Any>(2).apply {
                this[0] = streamSession?.user?.id ?: ""
                this[1] = streamSession?.user?.isFollow ?: false
            }
        ).applyBackgroundStream().subscribe({ isFollow ->
            streamSession?.user?.isFollow = isFollow
            // Adjusts the cached count by the outcome, so 10 followers become 11 on follow or 9 on
            // unfollow. A null count stays null.
            streamSession?.user?.followCount =
                streamSession?.user?.followCount?.plus(if (isFollow) 1 else -1)

            followUserObs.postValue(FollowUserState.Success(streamSession?.user))
        }, {
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            followUserObs.postValue(FollowUserState.Failed(error.provideErrorMessage()))
        }).addTo(this)
    }

    fun onLoadMoreComment() {
        // With nothing loaded there is no cursor to page from, and last() would throw on an empty
        // list.
        if (comments.isEmpty()) return

        // The oldest loaded message's id serves as the paging cursor for the server.
        val idLastComment = comments.last().id
        socketManager.emit(KEY_LOAD_MESSAGE_CHAT, JSONObject().apply {
            put("roomId", streamSession?.roomChatId)
            put("indexLoadMore", idLastComment)
        })
    }

    fun onJoinRoom() {
        Timber.d("//// joinRoom: ${streamSession?.roomChatId}")
        socketManager.emit(KEY_CONNECT_ROOM, JSONObject().apply {
            put("roomId", streamSession?.roomChatId)
        })
    }

    fun onLeftRoom() {
        socketManager.emit(KEY_LEFT_ROOM, JSONObject().apply {
            put("roomId", streamSession?.roomChatId)
        })
    }

    fun onSendComment(body: String) {
        socketManager.emit(KEY_COMMENT, JSONObject().apply {
            put("roomId", streamSession?.roomChatId)
            put("type", "text")
            put("content", body)
        })
        // Echoed locally right after emitting, without waiting for a server acknowledgement, and
        // built from the stored user profile.
        val comment = Message(
            content = body,
            userId = userPref.userInfo?.id,
            userChat = UserChat(
                id = userPref.userInfo?.id,
                userName = userPref.userInfo?.userName
            )
        )
        comments.add(0, comment)
        commentObs.postValue(CommentState.Comment(comment))
    }

    fun onSendHeart() {
        socketManager.emit(KEY_SEND_HEART, JSONObject().apply {
            put("streamId", streamSession?.id)
        })

        // Optimistic increment: if heart is 41, the screen shows 42 at once. When streamSession is
        // null, the new count is still posted but is not stored.
        val validHeart = streamSession?.heart.getDefault().plus(1)
        streamSession?.heart = validHeart
        countHeartObs.postValue(validHeart)
    }

    /**
     * Posts the muted flag for each entry whose id equals the current user's id, treating a null
     * flag as false. It posts nothing if the list is null or the user isn't in it.
     */
    private fun onCheckMuteCommentState(users: List<UserChat>?) {
        val currentUser = userPref.userInfo
        if (users != null) {
            for (u in users) {
                if (currentUser?.id == u.id) {
                    muteCommentStateObs.postValue(u.isMuted ?: false)
                }
            }
        }
    }

    fun connectSocket() {
        socketManager.init()
    }

    override fun onCleared() {
        // Cleared before the fragment's onDestroy, so the room is left here, while the socket is
        // still open.
        onLeftRoom()
        socketManager.disconnection()
        super.onCleared()
    }

    override fun onSocketConnected() {
        // Hands over the current session so the screen can act on it once connected.
        connectSocketObs.postValue(ConnectSocketState.Success(streamSession))
    }

    override fun onSocketDisconnected() {
    }

    override fun onSocketConnectError(error: JSONObject) {
        // The server's "message" field becomes the error text.
        connectSocketObs.postValue(ConnectSocketState.Error(error.getString("message")))
    }

    /**
     * Binds a handler for each event name. The first handler listens on the room id itself, so
     * streamSession must already be loaded; otherwise the getDefault fallback key is used.
     */
    override fun registerObserver() {
        // Initial room payload: message history and the room's users
        socketManager.observer(streamSession?.roomChatId.getDefault()) {
            val chatRoom = gson.fromJson(it.toString(), ChatRoom::class.java)
            // Server history is reversed to match the newest-first list. forceUpdate is true so
            // the screen can replace what it shows.
            val comments = (chatRoom.messages ?: emptyList()).reversed()
            this.comments.addAll(comments)

            commentObs.postValue(CommentState.Comments(comments, true))
            onCheckMuteCommentState(chatRoom.users)
        }

        socketManager.observer(KEY_LOAD_MESSAGE_CHAT) {
            // Every handler from here on is wrapped in runCatching, so a malformed payload is
            // dropped silently instead of crashing the socket thread.
            runCatching {
                val r = gson.fromJson(it.toString(), MessagesRoom::class.java)
                r?.data?.reversed()?.apply {
                    comments.addAll(this)
                    commentObs.postValue(CommentState.Comments(this, false))
                }
            }
        }

        socketManager.observer(KEY_COMMENT) {
            runCatching {
                gson.fromJson(it.toString(), Comment::class.java)?.message?.let { comment ->
                    comments.add(0, comment)
                    commentObs.postValue(CommentState.Comment(comment))
                }
            }
        }

        socketManager.observer(KEY_ON_AMOUNT_HEART) {
            runCatching {
                // The count arrives as a string. For example, "57" becomes 57, while a non-numeric
                // value keeps the previous count.
                val totalHeart =
                    runCatching { it.getString("heart").toIntOrNull() }.getOrNull()

                streamSession?.heart = totalHeart ?: streamSession?.heart
                countHeartObs.postValue(streamSession?.heart.getDefault())
            }
        }

        socketManager.observer(KEY_ON_AMOUNT_VIEW) {
            runCatching {
                // Same fallback as hearts: an unparseable "view" keeps the current count.
                val view =
                    runCatching { it.getString("view").toIntOrNull() }.getOrNull() ?: streamSession?.view
                // If "user" is missing, getString throws and the whole event is dropped, including
                // the view update that comes after it.
                val user = gson.fromJson(it.getString("user"), UserChat::class.java)

                streamSession?.view = view
                countViewObs.postValue(streamSession?.view.getDefault())

                user?.let { userChat ->
                    userJoinRoomObs.postValue(userChat)

                    // This join notice is posted for display only and never added to comments, so
                    // it can't become the paging cursor.
                    val chat = Message(
                        content = appResources.getString(R.string.just_came_in_to_watch_live_stream),
                        userId = userChat.id,
                        userChat = userChat
                    )

                    commentObs.postValue(CommentState.Comment(chat))

                }
            }
        }

        // Mute updates arrive as a JSON array, so the array observer is used, and a TypeToken
        // keeps the generic List<UserChat> type for Gson.
        socketManager.observerArray(KEY_MUTE_COMMENT) {
            runCatching {
                val type = object : TypeToken<List<UserChat>>() {}.type
                val users = gson.fromJson<List<UserChat>>(it.toString(), type)

                onCheckMuteCommentState(users)
            }
        }

        socketManager.observer(KEY_UPDATE_STREAM) {
            runCatching {
                // The payload wraps the stream under a "stream" key; only its product list is
                // copied into the session.
                val streamLive = gson.fromJson(it.toString(), StreamModel::class.java)

                streamSession?.products = streamLive.stream.products
                updateProductObs.postValue(streamSession?.products ?: emptyList())
            }
        }
    }

    /**
     * Gson target for the update payload's "stream" wrapper.
     */
    class StreamModel(
        val stream: StreamSessions
    )

    sealed class GetStreamDetailState {
        object Loading : GetStreamDetailState()
        class Failed(val message: String) : GetStreamDetailState()
        class Successful(val streamSession: StreamSessions?) : GetStreamDetailState()
    }

    sealed class FollowUserState {
        object Loading : FollowUserState()
        class Failed(val message: String) : FollowUserState()
        class Success(val user: StreamSessions.UserStream?) : FollowUserState()
    }

    sealed class ConnectSocketState {
        class Success(val streamSession: StreamSessions?) : ConnectSocketState()
        class Error(val message: String) : ConnectSocketState()
    }

    sealed class CommentState {
        /**
         * Comments carries a batch, with forceUpdate true for the initial room history and false
         * for load-more pages. Comment carries a single new message.
         */
        class Comments(val comments: List<Message>, val forceUpdate: Boolean = false) : CommentState()
        class Comment(val comment: Message) : CommentState()
    }
}
