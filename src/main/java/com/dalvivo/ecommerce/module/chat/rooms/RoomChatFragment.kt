/*
 * Shows the user's chat rooms in a paged list and keeps it in sync with RoomChatViewModel. Adapter
 * callbacks for join and remove go to the view model, whose LiveData states come back through
 * observers that update the adapter, the loading and empty overlays, and error toasts. A
 * successful join opens ChatActivity for that room. ChatManager's chat-room handling is opened in
 * onResume and closed in onPause, so it only runs while the fragment is in the foreground.
 */
package com.dalvivo.ecommerce.module.chat.rooms

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatViewModel.GetListRoomChatState
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatViewModel.RemoveRoomChatState
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.shared.ChatManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RoomChatFragment : BaseEcommerceFragment() {

    internal val viewModel: RoomChatViewModel by viewModels()

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * Lazy, so the adapter is built on first use, after Hilt has injected gson. The first lambda
     * handles a room tap by asking to join it, and the second handles a remove request.
     */
    private val roomChatAdapter by lazy {
        RoomChatAdapter(gson, {
            viewModel.requestJoinChatRoom(it)
        }, {
            viewModel.removeRoomChat(it)
        })
    }

    override fun layoutId(): Int = R.layout.fragment_room_chat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // The list and listeners are set up before observers are registered, so every state update
        // finds the adapter attached. The first updateUI call shows the empty view until data
        // arrives. The first page is then fetched with the force flag.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
        viewModel.connectSocket()
        viewModel.fetchListChatRoom(true)
    }

    private fun registerViewModelObs() {
        viewModel.getListChatRoomObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetListRoomChatState.Loading -> {
                    // Passing true only shows the loading overlay when the list is still empty, so
                    // paging and refreshing keep the existing rows visible.
                    updateUI(true)
                }
                is GetListRoomChatState.Successful -> {
                    roomChatAdapter.updateAdapter(it.chatRooms, it.forceUpdate)
                    updateUI()
                }
                is GetListRoomChatState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }

        viewModel.removeRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is RemoveRoomChatState.Loading -> {
                    showLoading()
                }
                is RemoveRoomChatState.Successful -> {
                    hideLoading()
                    // The row is removed only after the view model reports success, so a failed
                    // removal leaves the list as it was.
                    roomChatAdapter.removeItem(it.roomChatModel)
                }
                is RemoveRoomChatState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }
            }
        }

        viewModel.joinChatRoomObs.observe(viewLifecycleOwner) {
            ChatActivity.startActivity(requireContext(), it.chatRoom.id)
        }

        viewModel.updateChatRoomObs.observe(viewLifecycleOwner) {
            roomChatAdapter.updateItem(it)
            // The list is invalidated after an in-place update so the changed row is redrawn.
            requireView().findViewById<IRecyclerView>(R.id.rvRoomChat).invalidate()
        }

        viewModel.getSocketErrorObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<IRecyclerView>(R.id.rvRoomChat)
        recyclerView.adapter = roomChatAdapter
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.addItemDecoration(SpacingItemDecoration(0f.toPx(requireContext()), true, true))
        recyclerView.setLoadMoreEnabled(true)
        // Reaching the end of the list fetches the next page without the force flag that the first
        // load and swipe-refresh pass.
        recyclerView.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.fetchListChatRoom()
            }
        })
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutRoomChat)
            .setOnRefreshListener {
                viewModel.fetchListChatRoom(true)
            }
    }

    /**
     * Always stops the swipe-refresh spinner. Each overlay is shown only when the adapter has no
     * items: loading with 0 rows shows the loading view, finishing with 0 rows shows the empty
     * view, and with, say, 5 rows neither overlay is shown.
     */
    fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<IRecyclerView>(R.id.rvRoomChat).invalidate()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutRoomChat).isRefreshing =
            false

        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && roomChatAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewChatEmpty)
            .setVisible(!isLoading && roomChatAdapter.itemCount == 0)
    }

    override fun onResume() {
        super.onResume()
        // Paired with closeChatRooms in onPause.
        chatManager.openChatRooms()
    }

    override fun onPause() {
        super.onPause()
        chatManager.closeChatRooms()
    }
}
