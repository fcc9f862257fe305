/*
 * Plays one stream session for a buyer and keeps the overlay UI in step with a view model. When
 * the view is created, the fragment wires click handlers and LiveData observers, builds the
 * player, and asks the view model for the session whose id came in the arguments. A loaded session
 * prepares the player (RTMP for an active session, concatenated HTTP sources for an archived one),
 * fills the header and connects the socket. Socket success sets up the comment list and joins the
 * room; after that, comments, hearts, views, follows, mute state and joins arrive through
 * observers. Player errors and ended active streams go through a retry counter that stops at three
 * attempts and is reset when playback becomes ready or the fragment resumes.
 */
package com.dalvivo.ecommerce.module.live_stream

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.dalvivo.common.ext.*
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.comment.CommentAdapter
import com.dalvivo.ecommerce.module.live_stream.comment.EnterCommentDialog
import com.dalvivo.ecommerce.module.live_stream.product.ProductsDialogFragment
import com.dalvivo.ecommerce.module.live_stream.report.ReportLiveStreamDialog
import com.dalvivo.ecommerce.module.live_stream.report.ReportLiveStreamSuccessDialog
import com.dalvivo.ecommerce.module.live_stream.view_list_stream.BuyerLiveStreamListener
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.utils.NetworkUtils
import com.dalvivo.authentication.prefs.UserPref
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import thuannv.heartslayout.HeartDrawable
import thuannv.heartslayout.HeartsLayout

@AndroidEntryPoint
class BuyerLiveStreamFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Created in initializePlayer and released in onDestroy; the other calls reach it through safe
     * calls.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Stays null until the socket connects and initRecyclerView runs, so comment states that
     * arrive earlier are dropped by the safe calls in the comment observer.
     */
    private var commentAdapter: CommentAdapter? = null
    /**
     * Set only when the parent fragment implements BuyerLiveStreamListener; otherwise the back key
     * handler forwards nothing.
     */
    private var buyerLiveStreamListener: BuyerLiveStreamListener? = null
    /**
     * Counts delayed reconnect attempts that have run since the last reset; retryConnectStream
     * stops scheduling new ones once it reaches 3.
     */
    private var retryTime = 0
    /**
     * Set in onResume and cleared in onDestroy; the end and connection dialogs are shown only
     * while it is true.
     */
    private var isShowing = false

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var userPref: UserPref

    internal val viewModel by viewModels<BuyerLiveStreamViewModel>()

    /**
     * Lazy, so requireContext is first called when a heart is shown, after the fragment is
     * attached.
     */
    private val icHeart: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_heart_view_stream
        )
    }

    /**
     * A single dialog instance, reused for every tap on the comment field; it hides the bottom bar
     * while open and restores it on dismiss.
     */
    private val enterCommentDialog by lazy {
        EnterCommentDialog(onTextSubmit = { message ->
            if (message.trim().isNotEmpty()) {
                viewModel.onSendComment(message)
            }
        }, onShow = {
            view?.findViewById<LinearLayout>(R.id.viewBottom)?.inVisible()
        }, onDismiss = {
            view?.findViewById<LinearLayout>(R.id.viewBottom)?.show()
        })
    }

    override fun layoutId(): Int = R.layout.fragment_buyer_live_stream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setEventListener and initializePlayer both call requireView, which is valid from here
        // on.
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.staticColorBlack)
        setEventListener()
        registerViewModelObs()
        initializePlayer()
        // Without an id argument no detail request is made, so nothing is prepared or played.
        arguments?.getString(EXTRA_STREAM_SESSION_ID)?.let {
            viewModel.getStreamDetail(it)
        }
        (parentFragment as? BuyerLiveStreamListener)?.let {
            buyerLiveStreamListener = it
        }
    }

    private fun initializePlayer() {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
            requireContext(),
            DefaultRenderersFactory(requireContext()),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )
        val playerView: PlayerView = requireView().findViewById(R.id.streamPlayerView)
        // Keeps the screen awake while the player view is attached.
        playerView.keepScreenOn = true
        playerView.player = simpleExoPlayer
        // Hides the transport controls and zooms the video to fill the view, cropping the edges.
        playerView.useController = false
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Playback starts as soon as a source prepared in playStream is ready, without a separate
        // play call.
        simpleExoPlayer?.playWhenReady = true
        simpleExoPlayer?.addListener(object : Player.EventListener {
            // Any playback error schedules a reconnect instead of showing the error straight away.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                retryConnectStream()
            }

            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                when (playbackState) {
                    // Fades out the loading overlay and resets the retry counter, so a later
                    // failure gets a fresh three attempts.
                    Player.STATE_READY -> {
                        YoYo.with(Techniques.FadeOut)
                            .playOn(requireView().findViewById(R.id.viewLoading))
                        resetRetryCount()
                    }
                    // An ended active session is treated as a dropped feed and retried; an
                    // inactive one (an archive that finished) goes to the end or connection
                    // dialog.
                    Player.STATE_ENDED -> {
                        val streamSession = viewModel.streamSession
                        if (streamSession?.active == true) {
                            retryConnectStream()
                        } else {
                            handlePlayVideoStreamedError()
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides the loading overlay, clears the live badge, then picks a dialog.
     */
    private fun handlePlayVideoStreamedError() {
        view?.findViewById<ConstraintLayout>(R.id.viewLoading)?.hide()
        updateStatusLiveStream(false)
        showStreamErrorDialog()
    }

    /**
     * With a network, the stream is reported as ended; without one, as a connection error.
     */
    private fun showStreamErrorDialog() {
        if (networkUtils.isNetworkConnected()) {
            showLiveStreamEndDialog()
        } else {
            showConnectionErrorDialog()
        }
    }

    /**
     * Calling prepare replaces any source prepared earlier, which is how each retry restarts
     * playback from a fresh source.
     */
    private fun playStream(streamSession: StreamSessions) {
        if (streamSession.active == true) {
            simpleExoPlayer?.let { exoPlayer ->
                Uri.parse(streamSession.stream?.rtmpLink.getDefault()).let {
                    exoPlayer.prepare(buildMediaSource(it))
                }
            }
        } else {
            // Each archive link becomes a URI; a null archive list becomes an empty one, giving an
            // empty concatenation.
            simpleExoPlayer?.let { exoPlayer ->
                streamSession.archiveLinks.orEmpty().map {
                    Uri.parse(it)
                }.let { uris ->
                    exoPlayer.prepare(buildMediaSources(uris))
                }
            }
        }
    }

    /**
     * One RTMP-backed progressive source for the live link.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory: DataSource.Factory =
            RtmpDataSourceFactory()
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    /**
     * Each archive URL gets its own HTTP-backed source. The concatenation plays them in list
     * order, so for links [a, b] the player plays a then b, and STATE_ENDED comes only after b.
     */
    private fun buildMediaSources(uri: List<Uri>): MediaSource {
        val mediaSources = mutableListOf<MediaSource>()
        uri.forEach {
            mediaSources += ProgressiveMediaSource.Factory(
                DefaultHttpDataSourceFactory(
                    Util.getUserAgent(
                        requireContext(), Util.getUserAgent(
                            requireContext(),
                            getString(R.string.app_name)
                        )
                    )
                )
            ).createMediaSource(it)
        }
        return ConcatenatingMediaSource().apply {
            addMediaSources(mediaSources)
        }
    }

    private fun setEventListener() {
        // Finishes the whole host activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.ivCloseViewLiveStream).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.ivShareViewLiveStream).hide()
        requireView().findViewById<ImageView>(R.id.ivShareViewLiveStream)
            .setOnDelayClickListener {
                arguments?.getString(EXTRA_STREAM_SESSION_ID)
            }
        requireView().findViewById<ImageView>(R.id.ivBanLiveStream).setOnDelayClickListener {
            // The report dialog needs the session id; on success it shows a confirmation dialog.
            arguments?.getString(EXTRA_STREAM_SESSION_ID)?.let { streamSessionId ->
                ReportLiveStreamDialog(streamSessionId) {
                    ReportLiveStreamSuccessDialog(requireContext()).show()
                }.show(parentFragmentManager, ReportLiveStreamDialog::class.java.simpleName)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            // Each tap sends a heart; the count and the flying heart change only when
            // countHeartObs emits.
            viewModel.onSendHeart()
        }
        requireView().findViewById<TextView>(R.id.etComment).setOnDelayClickListener {
            enterCommentDialog.show(childFragmentManager, EnterCommentDialog::class.java.name)
        }
        // Reads products from viewModel.streamSession at tap time and passes a new mutable copy to
        // the sheet; nothing opens when the list is null or empty.
        requireView().findViewById<CircleImageView>(R.id.ivProduct).setOnDelayClickListener {
            if (viewModel.streamSession?.products.isNullOrEmpty().not()) {
                val products = viewModel.streamSession?.products.orEmpty()
                val shopId = viewModel.streamSession?.shop?.userId
                ProductsDialogFragment(products.toMutableList(), shopId).show(
                    childFragmentManager,
                    "ProductsDialogFragment"
                )
            }

        }
        requireView().findViewById<TextView>(R.id.tvFollowUser).setOnDelayClickListener {
            // The new follow state and count come back through followUserObs.
            viewModel.onFollowUser()
        }
    }

    private fun registerViewModelObs() {
        viewModel.getStreamDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BuyerLiveStreamViewModel.GetStreamDetailState.Loading -> {
                    showLoading()
                }
                is BuyerLiveStreamViewModel.GetStreamDetailState.Successful -> {
                    hideLoading()
                    val streamSession = state.streamSession
                    // A Successful state carrying a null session only hides the loading view;
                    // nothing plays and the socket is not connected.
                    if (streamSession != null) {
                        playStream(streamSession)
                        displayLiveStreamUI(streamSession)
                        // The socket connects only after the player is prepared and the header is
                        // filled.
                        viewModel.connectSocket()
                    }
                }
                is BuyerLiveStreamViewModel.GetStreamDetailState.Failed -> {
                    hideLoading()
                    // A failed load ends the screen through the dialog callback.
                    showToastDialogCallback(content = state.message, onCallback = {
                        activity?.finish()
                    })
                }
            }
        }
        viewModel.connectSocketObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BuyerLiveStreamViewModel.ConnectSocketState.Success -> {
                    // The adapter is created before joining the room, so comments sent by the room
                    // have an adapter to land in.
                    initRecyclerView(state.streamSession)
                    viewModel.onJoinRoom()
                }
                is BuyerLiveStreamViewModel.ConnectSocketState.Error -> {
                    showToast(message = state.message)
                }
            }
        }
        // A full list replaces the adapter contents and scrolls only when forceUpdate is set; a
        // single comment is prepended and always scrolled to. With the reversed layout, position 0
        // is the newest comment, drawn at the bottom.
        viewModel.commentObs.observe(viewLifecycleOwner) { state ->
            if (state is BuyerLiveStreamViewModel.CommentState.Comments) {
                commentAdapter?.updateAdapter(state.comments ?: emptyList())
                if (state.forceUpdate) {
                    runCatching {
                        // The 100 ms delay lets the adapter change lay out before scrolling; the
                        // view is looked up again inside the runnable because it may be gone by
                        // then.
                        view?.findViewById<IRecyclerView>(R.id.rvComments)?.postDelayed(Runnable {
                            view?.findViewById<IRecyclerView>(R.id.rvComments)
                                ?.smoothScrollToPosition(0)
                        }, 100)
                    }
                }
            } else if (state is BuyerLiveStreamViewModel.CommentState.Comment) {
                commentAdapter?.addItemToFirst(state.comment)
                runCatching {
                    view?.findViewById<IRecyclerView>(R.id.rvComments)?.postDelayed(Runnable {
                        view?.findViewById<IRecyclerView>(R.id.rvComments)?.smoothScrollToPosition(0)
                    }, 100)
                }
            }

        }
        viewModel.countHeartObs.observe(viewLifecycleOwner) {
            // Every emission animates exactly one heart, whatever the change; a count going from
            // 10 to 15 shows one heart.
            updateLikeNumberUI(it)
            showFlyHeart()
        }
        viewModel.countViewObs.observe(viewLifecycleOwner) {
            updateViewNumberUI(it)
        }
        // Loading is ignored; only success and failure change the UI.
        viewModel.followUserObs.observe(viewLifecycleOwner) { state ->
            if (state is BuyerLiveStreamViewModel.FollowUserState.Loading) {
            } else if (state is BuyerLiveStreamViewModel.FollowUserState.Success) {
                val user = state.user
                // A null user or null fields fall back through getDefault.
                updateFollowUserState(user?.isFollow.getDefault())
                updateFollowNumberUI(user?.followCount.getDefault())
            } else if (state is BuyerLiveStreamViewModel.FollowUserState.Failed) {
                showToastDialog(message = state.message)
            }
        }
        viewModel.muteCommentStateObs.observe(viewLifecycleOwner) {
            updateMuteCommentState(it)
        }
        viewModel.updateProductObs.observe(viewLifecycleOwner) {
            // A null list is treated as empty, which hides the product badge.
            updateProductsUI(it ?: emptyList())
        }
        viewModel.userJoinRoomObs.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each join shows the notice and schedules its own hide after 2 s. For joins at 0
                // s and 1.5 s, the second notice is hidden at 2 s by the first join's hide.
                requireView().findViewById<TextView>(R.id.tvNotificationViewStream)?.text =
                    getString(R.string.s_just_came_in_to_watch_live_stream, it.userName)
                requireView().findViewById<TextView>(R.id.tvNotificationViewStream)?.show()
                requireView().findViewById<TextView>(R.id.tvNotificationViewStream)
                    ?.postDelayed({
                        // Looked up through view? so the hide is skipped if the view has been
                        // destroyed.
                        view?.findViewById<TextView>(R.id.tvNotificationViewStream)
                            ?.hide()
                    }, 2000)
            }
        }
    }

    private fun initRecyclerView(streamSessions: StreamSessions?) {
        // The adapter receives both the viewer id and the shop owner id for this session.
        val currentUserId = userPref.getUserInfo()?.id
        commentAdapter = CommentAdapter(currentUserId, streamSessions?.shop?.userId)
        view?.findViewById<IRecyclerView>(R.id.rvComments)?.apply {
            this.adapter = commentAdapter
            // Reverse layout keeps the newest comments at the bottom near the input field.
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
            addItemDecoration(
                SpacingItemDecoration(8.0f.toPx(requireContext()), true, true)
            )
            setLoadMoreEnabled(true)
            setLoadMoreReverseEnabled(true)
            // Whenever the list reports load more, older comments are requested from the view
            // model.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.onLoadMoreComment()
                }
            })
        }
    }

    private fun updateFollowUserState(isFollow: Boolean) {
        // A followed shop shows the unfollow icon with the "following" text; an unfollowed shop
        // shows the follow icon with the "follow" text.
        AppCompatResources.getDrawable(
            requireContext(),
            if (isFollow) R.drawable.ic_unfollow_shop_white else R.drawable.ic_follow_shop_white
        ).apply {
            requireView().findViewById<TextView>(R.id.tvFollowUser)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
        }
        requireView().findViewById<TextView>(R.id.tvFollowUser)?.text =
            getString(if (isFollow) R.string.following else R.string.follow)
    }

    private fun updateMuteCommentState(isMuted: Boolean) {
        // A disabled view does not fire its click listener, so a muted user cannot open the
        // comment dialog.
        view?.findViewById<TextView>(R.id.etComment)?.isEnabled = !isMuted
        if (isMuted) {
            view?.findViewById<TextView>(R.id.etComment)?.text =
                getString(R.string.you_have_been_banned_from_commenting)
        } else {
            view?.findViewById<TextView>(R.id.etComment)?.text = getString(R.string.add_comment)
        }
    }

    private fun updateProductsUI(products: List<Product>) {
        if (products.isNotEmpty()) {
            // Only products with at least one image count here. With 3 products and 2 images, the
            // badge reads "3" and the thumbnail is one of the two images, picked at random on each
            // update.
            val imgProducts = products.mapNotNull { it.images?.firstOrNull() }
            requireView().findViewById<FrameLayout>(R.id.viewProductCount)?.show()
            requireView().findViewById<TextView>(R.id.tvProductCount)?.text =
                products.size.getDefaultToString()
            if (imgProducts.isNotEmpty()) {
                requireView().findViewById<CircleImageView>(R.id.ivProduct)
                    ?.loadImageProduct(imgProducts.random())
            } else {
                requireView().findViewById<CircleImageView>(R.id.ivProduct)
                    ?.imageDrawable(R.drawable.ic_product_live_stream)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.viewProductCount)?.hide()
            requireView().findViewById<CircleImageView>(R.id.ivProduct)
                ?.imageDrawable(R.drawable.ic_product_live_stream)
        }
    }

    private fun updateFollowNumberUI(followNumber: Int) {
        requireView().findViewById<TextView>(R.id.tvFollowingCount)?.show()
        requireView().findViewById<TextView>(R.id.tvFollowingCount)?.text =
            getString(R.string.live_stream_follow_count, followNumber.formatToString())
    }

    private fun updateViewNumberUI(viewNumber: Int) {
        requireView().findViewById<TextView>(R.id.viewLine)?.show()
        requireView().findViewById<TextView>(R.id.tvViewCount)?.show()
        requireView().findViewById<TextView>(R.id.tvViewCount)?.text =
            getString(R.string.live_stream_view_count, viewNumber.formatToString())
    }

    private fun updateLikeNumberUI(viewNumber: Int) {
        // The like count is hidden while it is 0 and shown for any positive value.
        requireView().findViewById<TextView>(R.id.tvTotalLike)?.setVisible(viewNumber > 0)
        requireView().findViewById<TextView>(R.id.tvTotalLike)?.text = viewNumber.formatToString()
    }

    private fun updateStatusLiveStream(isLive: Boolean) {
        requireView().findViewById<TextView>(R.id.tvLiveStreamState)?.setVisible(isLive)
    }

    /**
     * Missing fields fall back to empty strings, empty lists, false or getDefault values before
     * the UI helpers run.
     */
    private fun displayLiveStreamUI(streamSession: StreamSessions) {
        val urlAvatar = streamSession.user?.avatar.orEmpty()
        val organizeName = streamSession.user?.nameOrganizer?.userName.orEmpty()
        val urlImage = streamSession.image.orEmpty()
        val viewNumber = streamSession.view.getDefault()
        val heartNumber = streamSession.heart.getDefault()
        val followNumber = streamSession.user?.followCount.getDefault()
        val products = streamSession.products ?: emptyList()
        val isFollow = streamSession.user?.isFollow ?: false
        val isStreaming = streamSession.active ?: false

        requireView().findViewById<TextView>(R.id.tvUserName)?.show()
        requireView().findViewById<CircleImageView>(R.id.ivUserAvatar)?.show()
        requireView().findViewById<TextView>(R.id.tvUserName)?.text = organizeName
        requireView().findViewById<CircleImageView>(R.id.ivUserAvatar)?.loadImageAvatar(urlAvatar)
        requireView().findViewById<ImageView>(R.id.ivStreamCover)?.loadImageUrlWithBlurEffect(
            urlImage
        )

        updateViewNumberUI(viewNumber)
        updateLikeNumberUI(heartNumber)
        updateFollowNumberUI(followNumber)
        updateProductsUI(products)
        updateStatusLiveStream(isStreaming)
        updateFollowUserState(isFollow)
        // The follow button is hidden when the viewer is the streamer; if both ids are null they
        // compare equal and it is hidden too.
        view?.findViewById<TextView>(R.id.tvFollowUser)?.setVisible(userPref.getUserInfo()?.id != streamSession.user?.id)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the back handler is set again and the retry counter starts from
        // 0.
        replaceBackListener()
        resetRetryCount()
        isShowing = true
    }

    private fun replaceBackListener() {
        // After 100 ms the root view takes focus so its key listener receives the back key. Only
        // ACTION_UP is forwarded, and returning false lets the event keep propagating.
        view?.postDelayed({
            view?.let { layout ->
                layout.isFocusableInTouchMode = true
                layout.requestFocus()
                layout.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        buyerLiveStreamListener?.onBackPressed(false)
                    }
                    false
                }
            }
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the socket room and releases the player when the fragment itself is destroyed.
        viewModel.onLeftRoom()
        simpleExoPlayer?.release()
        isShowing = false
    }

    private fun showFlyHeart() {
        // Adds one floating heart and plays a shake on the like button.
        view?.findViewById<HeartsLayout>(R.id.heartsView)?.add(HeartDrawable(icHeart))
        YoYo.with(Techniques.Tada).playOn(view?.findViewById(R.id.viewLike))
    }

    private fun showConnectionErrorDialog() {
        // Skipped before the first resume and after destroy, so no dialog opens on a fragment that
        // is not showing.
        if (isShowing) {
            showToastDialogCallback(getString(R.string.connection_error)) {
                activity?.finish()
            }
        }
    }

    private fun showLiveStreamEndDialog() {
        if (isShowing) {
            showToastDialogCallback(getString(R.string.live_stream_ended)) {
                activity?.finish()
            }
        }
    }

    /**
     * Does nothing until a session is loaded. Below 3, it waits 3 s, re-prepares and counts the
     * attempt. With attempts at counts 0, 1 and 2 and no READY in between, the next failure sees 3
     * and shows the dialog. The count rises only when a delayed attempt runs, so failures within
     * the same 3 s each schedule one.
     */
    private fun retryConnectStream() {
        val streamSession = viewModel.streamSession
        if (streamSession != null) {
            if (retryTime < 3) {
                requireView().findViewById<PlayerView>(R.id.streamPlayerView)?.postDelayed({
                    // Stops the delayed attempt if the view is gone, before requireView is
                    // reached.
                    if (view == null) return@postDelayed
                    showToast(getString(R.string.reconnecting))
                    playStream(streamSession)
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading)?.show()
                    retryTime++
                }, 3000)
            } else {
                showStreamErrorDialog()
                requireView().findViewById<ConstraintLayout>(R.id.viewLoading)?.hide()
            }
        }
    }

    private fun resetRetryCount() {
        retryTime = 0
    }

    companion object {
        const val EXTRA_STREAM_SESSION_ID = "extra_stream_session_id"

        /**
         * A null id is stored as is; onViewCreated then makes no detail request.
         */
        fun newInstance(streamSessionId: String?): BuyerLiveStreamFragment {
            val fragment = BuyerLiveStreamFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_STREAM_SESSION_ID, streamSessionId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
