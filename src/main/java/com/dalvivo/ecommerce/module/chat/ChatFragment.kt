/*
 * Shows a single chat conversation and wires its screen to ChatViewModel, which loads and streams
 * the data that the observers here render. On view creation it sets up the two lists, the input
 * listeners and the observers, and then asks for the room detail and, if allowed, for reply
 * suggestions. A successful room load is the trigger for joining the room, filling the header,
 * checking the shop's pause status and loading the suggested order card. Message lists use a
 * reversed layout, so position 0 is the newest message at the bottom. Taps on messages, links and
 * order cards become deep links or activity launches, and the chat manager is told whether the
 * room is open as the fragment resumes and pauses.
 */
package com.dalvivo.ecommerce.module.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.banner.product.HomeBannerProductActivity
import com.dalvivo.ecommerce.module.banner.voucher.HomeBannerVoucherActivity
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.chat.ChatViewModel.GetMessagesState
import com.dalvivo.ecommerce.module.chat.ChatViewModel.GetRoomChatDetailState
import com.dalvivo.ecommerce.module.chat.ChatViewModel.UploadMediaMessageState
import com.dalvivo.ecommerce.module.chat.model.ChatRoomModel
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shared.utils.ImageViewUtils
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Message.TypeContentMessage
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail.TypeShortenLinkDetail
import com.dalvivo.shared.BadWordsFilterManager
import com.dalvivo.shared.ChatManager
import com.dalvivo.shared.PaymentManager
import com.dalvivo.shared.models.ReferralGroupBuy
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.utils.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_chat.*
import timber.log.Timber

@AndroidEntryPoint
class ChatFragment : BaseEcommerceFragment() {

    /**
     * Argument keys read by the lazy properties below. Callers put the room id, the user's role,
     * the suggestion flag, optional product metadata and an optional order id under these keys.
     */
    companion object {
        const val EXTRA_CHAT_ROOM_ID = "extra-chat-room-id"
        const val EXTRA_ROLE_USER = "extra-role-user"
        const val EXTRA_SHOULD_SHOW_SUGGESTION = "extra-should-show-suggestion"
        const val EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA = "extra-suggest-message-meta-data"
        const val EXTRA_SUGGEST_ORDER_ID = "extra-suggest-order-id"
    }

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var badWordsFilterManager: BadWordsFilterManager

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var paymentManager: PaymentManager

    /**
     * Scoped to this fragment, so the loaded messages and the socket handling in the view model
     * survive configuration changes of the view.
     */
    val viewModel: ChatViewModel by viewModels()

    /**
     * Holds a strong reference to the callback handed to networkUtils inside a WeakReference.
     * Without this field the anonymous callback could be garbage collected and reconnects would
     * silently stop.
     */
    private var networkCallback: NetworkUtils.NetworkCallback? = null

    override fun layoutId(): Int = R.layout.fragment_chat

    /**
     * A null value means the screen has nothing to show: onViewCreated then shows a toast and
     * finishes the host activity.
     */
    private val chatRoomId: String? by lazy {
        arguments?.getString(EXTRA_CHAT_ROOM_ID)
    }

    /**
     * Falls back to TYPE_UNKNOWN both when there are no arguments and when the key is absent. It
     * is later compared with the seller and buyer values to pick order links and to decide whether
     * to query the shop's pause status.
     */
    private val roleUser: String by lazy {
        arguments?.getString(EXTRA_ROLE_USER, RoleUserType.TYPE_UNKNOWN.value)
            ?: RoleUserType.TYPE_UNKNOWN.value
    }

    private val productMetaData: MessageProductMetaData? by lazy {
        arguments?.getParcelable(EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA)
    }

    /**
     * Defaults to true, so suggestions are requested unless the caller explicitly passes false.
     */
    private val shouldShowSuggestion: Boolean by lazy {
        arguments?.getBoolean(EXTRA_SHOULD_SHOW_SUGGESTION, true) ?: true
    }

    /**
     * Only when this is non-null does getOrderSuggest request an order, so the order card can
     * appear only for screens opened with an order id.
     */
    private val orderId: String? by lazy {
        arguments?.getString(EXTRA_SUGGEST_ORDER_ID)
    }

    /**
     * Created lazily on first access in initRecyclerView. Its callbacks route taps by message
     * content type and send links either to the post deep link or to the view model's short-link
     * lookup.
     */
    private val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(
            gson = gson,
            onItemClickListener = { message ->
                when (message.message?.typeContentMessage) {
                    TypeContentMessage.TYPE_CUSTOMIZE -> {
                        // Custom messages carry a product payload that is parsed with gson. If
                        // parsing yields no product or no id, nothing opens.
                        message.getMessageProduct(gson)?.id?.let {
                            ProductDetailActivity.startActivity(requireContext(), it)
                        }
                    }

                    TypeContentMessage.TYPE_IMAGE -> {
                        ImageViewUtils.openViewImage(requireContext(), message.messageContent)
                    }

                    else -> Unit
                }
            },
            onLongItemClickListener = { view, message ->
                if (message.message?.typeContentMessage == TypeContentMessage.TYPE_TEXT) {
                    PopupMenu(requireContext(), view).apply {
                        // A single "copy" entry with group, item id and order all set to 0. The
                        // listener does not check which item was clicked, because there is only
                        // one.
                        menu.add(0, 0, 0, getString(R.string.copy))
                        setOnMenuItemClickListener {
                            requireContext().copyToClipboard(message.messageContent)
                            showToast(getString(R.string.copyed_success))
                            // Returns false, which PopupMenu treats as the click not being
                            // consumed. The copy and the toast have already run by then.
                            false
                        }
                        show()
                    }
                }
            },
            onItemUserClickListener = {
                it?.let {
                    startActivity(DeepLinkInApp.getIntentDeepLink("user/$it/commerce"))
                }
            },
            onLinkClickListener = { link ->
                link?.let {
                    // Post links are handled locally. For a link ending in "post/abc", splitting
                    // on "/" and taking the last segment gives "abc", which opens "post/abc" in
                    // the app. Any other link goes to the view model, whose answer arrives on
                    // onRequestShortLinkObs.
                    if (link.contains("post/")) {
                        val postUrl = link.split("/").last()
                        startActivity(DeepLinkInApp.getIntentDeepLink("post/$postUrl"))
                    } else {
                        viewModel.requestGetShortLink(link)
                    }
                }
            }
        )
    }

    /**
     * Selecting a suggestion only fills the input and does not send it. Setting the text fires the
     * TextWatcher added in setEventListener, which turns the send icon pink.
     */
    private val suggestChatAdapter: SuggestMessageAdapter by lazy {
        SuggestMessageAdapter {
            etMessage.setText(it)
            etMessage.requestFocus()
            // Puts the cursor after the inserted text. For a 5-character suggestion the selection
            // is set to index 5.
            etMessage.setSelection(it.length)
        }
    }

    /**
     * The order of setup matters: adapters and listeners exist before the observers are
     * registered, and the observers exist before any load is started, so no result arrives before
     * the views can show it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // Product metadata is handed to the view model before the room is loaded, stamped with the
        // current time.
        productMetaData?.let {
            viewModel.setMessageMetaData(it, DateTimeUtils.currentDateTime)
        }

        chatRoomId?.let {
            viewModel.getRoomChatDetail(it)
            if (shouldShowSuggestion) {
                viewModel.getSuggestChat(roleUser)
            }
        } ?: run {
            showToast(getString(R.string.message_not_found_please_again))
            activity?.finish()
        }

        onTrackingOpenChat()
        // Every time connectivity comes back, the view model is asked to reconnect the chat
        // socket. Loss of connection is ignored here.
        networkUtils.callback = WeakReference(object : NetworkUtils.NetworkCallback {
            override fun callback(connected: Boolean) {
                if (connected) {
                    viewModel.tryToReconnectChatSocket()
                }
            }
        }.also { networkCallback = it })
    }

    override fun onResume() {
        super.onResume()
        // Paired with closeChatRoom in onPause, so the chat manager only treats this room as open
        // while the fragment is in the foreground.
        chatManager.openChatRoom(chatRoomId)
    }

    override fun onPause() {
        super.onPause()
        chatManager.closeChatRoom(chatRoomId)
    }

    private fun initRecyclerView() {
        rvMessage.apply {
            adapter = chatAdapter
            // The third argument, reverseLayout = true, draws item 0 at the bottom. That is why
            // newly added messages go to the front of the adapter and why every scroll-to-newest
            // targets position 0.
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
            // Six dp of spacing, converted to pixels, including before the first item and after
            // the last.
            addItemDecoration(
                SpacingItemDecoration(
                    6f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            setLoadMoreEnabled(true)
            setLoadMoreReverseEnabled(true)
            // Reaching the load-more edge asks the view model for further messages, which come
            // back through addMessagesObs.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.onLoadMoreMessages()
                }

            })
        }

        rvSuggestMessage.apply {
            adapter = suggestChatAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Twelve dp between suggestion chips, with no spacing at either end.
            addItemDecoration(
                SpacingItemDecoration(
                    12f.toPx(requireContext()),
                    isHasLastDivider = false,
                    isHasFirstDivider = false
                )
            )
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The checks run in a fixed order: bad-word rules first, then connectivity, then non-blank
        // content. Only text that passes all three is sent and clears the input, and the text is
        // trimmed before every check.
        ivSendMessageText.setOnDelayClickListener {
            val text = etMessage.text.toString().trim()
            if (!badWordsFilterManager.isPassChatMessageRules(text)) {
                showToast(getString(R.string.inappropriate_message))
                return@setOnDelayClickListener
            }
            if (!networkUtils.isNetworkConnected()) {
                showToast(getString(R.string.error_network))
                return@setOnDelayClickListener
            }
            if (text.isNotEmptySpace()) {
                viewModel.sendMessageText(text)
                etMessage.text.clear()
            }
        }
        // Only afterTextChanged does any work. It keeps the send icon in step with whether the
        // field holds non-blank text.
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onEnableButtonSendMessage(s.toString())
            }
        })
        ivSendMessageMedia.setOnDelayClickListener { showMenuMedia() }
        // When the list shrinks (e.g. keyboard opens), scroll back to the newest message
        rvMessage.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // The 120 ms delay lets the resized layout settle before scrolling. The safe call
                // on rvMessage guards against the view being gone when the delayed action runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    rvMessage?.smoothScrollToPosition(0)
                }, 120)
            }
        }
        tvRoomName.setOnDelayClickListener {
            // Nothing opens until the view model knows the other user's id.
            viewModel.userId?.let {
                startActivity(DeepLinkInApp.getIntentDeepLink("user/$it/commerce"))
            }
        }
        // Closing only hides the card, and a later successful order load shows it again.
        ivCloseViewOrderSuggest.setOnDelayClickListener {
            viewOrderSuggest.hide()
        }
        viewOrderSuggest.setOnDelayClickListener {
            // The role decides the order deep link: sellers get the seller path and every other
            // role gets the buyer path. An order id of "123" gives "order/seller/123" or
            // "order/buyer/123".
            if (roleUser == RoleUserType.TYPE_SELLER.value) {
                startActivity(DeepLinkInApp.getIntentDeepLink("order/seller/${orderId}"))
            } else {
                startActivity(DeepLinkInApp.getIntentDeepLink("order/buyer/${orderId}"))
            }
        }
    }

    /**
     * Only the icon changes here. Sending is still gated by the checks in the send click listener,
     * not by this state.
     */
    private fun onEnableButtonSendMessage(message: String) {
        if (message.trim().isNotEmptySpace()) {
            ivSendMessageText.setImageResource(R.drawable.ic_send_message_chat_pink)
        } else {
            ivSendMessageText.setImageResource(R.drawable.ic_send_message_chat_gray)
        }
    }

    private fun registerViewModelObs() {
        // Loading and success are paired with hideLoading. An error shows its message and closes
        // the activity, since the screen cannot work without the room.
        viewModel.getRoomChatDetailObs.observe(viewLifecycleOwner, {
            when (it) {
                is GetRoomChatDetailState.Loading -> {
                    showLoading()
                }

                is GetRoomChatDetailState.Success -> {
                    hideLoading()
                    // The room is joined only after its detail loads. The header, the pause-status
                    // check and the order suggestion follow in this order.
                    viewModel.joinRoom()
                    updateUI(it.roomChat)
                    getStatusPauseModeShop()
                    getOrderSuggest()
                }

                is GetRoomChatDetailState.Error -> {
                    hideLoading()
                    showToast(it.message)
                    activity?.finish()
                }

                else -> Unit
            }
        })

        viewModel.getSuggestMessageChatObs.observe(viewLifecycleOwner, {
            // An empty suggestion list hides the row and leaves the adapter's previous contents
            // untouched.
            rvSuggestMessage?.setVisible(it.isNotEmpty())
            if (it.isNotEmpty()) {
                suggestChatAdapter.updateAdapter(it, true)
            }
        })

        // A single new message goes to adapter position 0, the bottom of the reversed list. The
        // list then scrolls there after a short delay, so the new item is laid out first.
        viewModel.addMessageObs.observe(viewLifecycleOwner, {
            chatAdapter.addItemToFirst(it)
            view?.postDelayed({
                rvMessage?.smoothScrollToPosition(0)
            }, 120)
        })

        // Only the MessagesWrapper state is handled. The adapter gets both the new and the
        // previous message lists. A forced update also jumps to the newest message, while other
        // updates, such as load-more pages, keep the scroll position.
        viewModel.addMessagesObs.observe(viewLifecycleOwner, {
            if (it is GetMessagesState.MessagesWrapper) {
                Timber.d("/// displayMessageChat: forceUpdate=${it.forceUpdate}, messageAmount=${it.messagesWrapper.size}")
                chatAdapter.updateAdapter(
                    it.messagesWrapper,
                    it.preMessageWrapper,
                    it.forceUpdate
                )
                if (it.forceUpdate) {
                    view?.postDelayed({
                        rvMessage?.smoothScrollToPosition(0)
                    }, 120)
                }
            }
        })

        viewModel.getSocketErrorObs.observe(viewLifecycleOwner, { error ->
            showToastDialog(error)
        })

        viewModel.reConnectSocketObs.observe(viewLifecycleOwner, {
            showToast(it)
        })

        // Upload progress drives the loading indicator. A failure shows its message in a dialog
        // before the indicator is hidden.
        viewModel.uploadMediaMessageObs.observe(viewLifecycleOwner, {
            when (it) {
                is UploadMediaMessageState.Loading -> {
                    showLoading()
                }

                is UploadMediaMessageState.Success -> {
                    hideLoading()
                }

                is UploadMediaMessageState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }

                else -> Unit
            }
        })

        viewModel.getStatusPauseModeShopObs.observe(viewLifecycleOwner, {
            viewStatusPauseModeShop.setVisible(it)
        })

        // A null user info falls into the else branch, so the status shows the last-activity text
        // (possibly null) in gray rather than "active now".
        viewModel.userInfoObs.observe(viewLifecycleOwner, {
            if (it?.user?.isOnline == true) {
                tvStatus.text = getString(R.string.active_now)
                tvStatus.setColorText(R.color.colorGreenJungle)
            } else {
                tvStatus.text = it?.user?.getTimeLastActivity(requireContext())
                tvStatus.setColorText(R.color.colorGrayDusty)
            }
        })

        // Replaces an existing adapter item, used when the view model reports that a message's
        // sent status has changed.
        viewModel.updateMessageStatusSentObs.observe(viewLifecycleOwner, {
            chatAdapter.updateItem(it)
        })

        viewModel.getOrderSuggestDetailObs.observe(viewLifecycleOwner, {
            when (it) {
                is ChatViewModel.GetOrderSuggestDetailState.Error -> {
                    showToast(it.message)
                }

                is ChatViewModel.GetOrderSuggestDetailState.Success -> {
                    displayOrderSuggest(it.order)
                }

                else -> Unit
            }
        })

        viewModel.onRequestShortLinkObs.observe(viewLifecycleOwner, {
            when (it.typeShortenLinkDetail) {
                TypeShortenLinkDetail.PRODUCT -> ProductDetailActivity.startActivity(requireContext(), it.id)
                // For user and shop links a missing id leaves the observer without navigating,
                // while product and banner targets pass the id on as-is.
                TypeShortenLinkDetail.USER -> startActivity(DeepLinkInApp.getIntentDeepLink("user/${it.id ?: return@observe}"))
                TypeShortenLinkDetail.SHOP_EXPLORE -> startActivity(DeepLinkInApp.getIntentDeepLink("user/${it.id ?: return@observe}/commerce"))
                TypeShortenLinkDetail.BANNER_PRODUCT -> HomeBannerProductActivity.startActivity(
                    requireContext(),
                    it.id
                )

                TypeShortenLinkDetail.BANNER_VOUCHER -> HomeBannerVoucherActivity.startActivity(
                    requireContext(),
                    it.id
                )

                TypeShortenLinkDetail.GROUP_BUY -> {
                    Timber.d("/// ReferralGroupBuy: productId=${it.id}")
                    Timber.d("/// ReferralGroupBuy: referralId=${it.referralId}")
                    Timber.d("/// ReferralGroupBuy: orderRoomId=${it.orderRoomId}")
                    // Stores the referral data on the shared payment manager before opening the
                    // product screen, so it is already set when that screen starts.
                    paymentManager.referralGroupBuy = ReferralGroupBuy(
                        it.id,
                        it.referralId,
                        it.orderRoomId
                    )
                    ProductDetailActivity.startActivity(requireContext(), it.id)
                }

                else -> Unit
            }
        })
    }

    /**
     * Hides the card first, so a reload of the room detail never leaves a stale order visible. The
     * card only reappears through displayOrderSuggest after a successful request.
     */
    private fun getOrderSuggest() {
        viewOrderSuggest.hide()
        orderId?.let {
            viewModel.getOrderSuggest(it, roleUser)
        }
    }

    private fun displayOrderSuggest(order: Order) {
        viewOrderSuggest.show()
        // Wraps the order to derive its cover image, number, total and localized status. A missing
        // cover becomes an empty string before loading.
        val orderModel = OrderModel(order)
        val imgCover = orderModel.imageCoverOrder.orEmpty()
        val orderNumber = orderModel.orderNumber
        val orderTotalPrice =
            PriceUtils.convertLongToPrice(orderModel.paymentTotalPrice.getDefault())
        val statusOrder = orderModel.getOrderStatusToString(requireContext())
        ivImageCoverOrder.loadImageCommon(imgCover)
        // Styles only the order-number part of the label: 12 dp converted to pixels, gray,
        // semi-bold font.
        tvOrderNumber.text = getString(R.string.code_order_s, orderNumber).spannableBuilderV2(
            orderNumber,
            12f.toPx(requireContext()).toFloat(),
            ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
            ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
        )
        // Builds "<total label>: <price>" and applies the same styling to the price substring
        // alone.
        tvOrderTotalPrice.text = String.format(
            "%s: %s",
            getString(R.string.order_total_),
            orderTotalPrice
        ).spannableBuilderV2(
            orderTotalPrice,
            12f.toPx(requireContext()).toFloat(),
            ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
            ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
        )
        tvOrderStatus.text = statusOrder
    }

    private fun getStatusPauseModeShop() {
        // Only buyers ask whether the shop is paused. For sellers and unknown roles the pause
        // banner is never requested.
        if (roleUser == RoleUserType.TYPE_BUYER.value) {
            viewModel.getStatusPauseShop()
        }
    }

    /**
     * Both options first request permission. An empty path or a file that does not exist ends the
     * flow quietly without sending anything.
     */
    private fun showMenuMedia() {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = getString(R.string.gallery_image),
            onOption1Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.takePhoto(requireContext()) {
                        if (it.isEmpty()) return@takePhoto
                        val file = File(it)
                        if (!file.exists()) return@takePhoto
                        viewModel.sendMessageMedia(file)
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseSinglePhoto(requireContext()) {
                        if (it.isEmpty()) return@chooseSinglePhoto
                        val file = File(it)
                        if (!file.exists()) return@chooseSinglePhoto
                        viewModel.sendMessageMedia(file)
                    }
                }
            }
        ).show(childFragmentManager, tag)
    }

    private fun updateUI(chatRoom: ChatRoom) {
        // Combines the room with the signed-in user's info to work out the display name and
        // whether to show the official badge.
        val chatRoomModel = ChatRoomModel(chatRoom, userPref.getUserInfo())
        tvRoomName.text = chatRoomModel.roomName
        tvOfficial.setVisible(chatRoomModel.isUserOfficial())
    }

    private fun onTrackingOpenChat() {
        // Sent once per view creation with the user id, age and a fixed screen name. A missing
        // user id is sent as an empty string.
        val metaData = mapOf(
            "user_id" to userPref.getUserId().orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "screen_name" to "chat_list"
        )
        trackingManager.trackEvent(BEvent("screen_view", metaData))
    }
}
