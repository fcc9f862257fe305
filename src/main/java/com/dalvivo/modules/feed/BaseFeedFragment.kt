/*
 * Base for feed screens that shows posts in a RecyclerView, either as a list with inline media
 * playback or as a two-column staggered grid, chosen by feedLayoutType when the view is created.
 * User actions flow from the adapters' listener and tap callbacks into the view model's request
 * methods. The view model answers through LiveData states, and the Observer fields turn these into
 * adapter updates, toasts, loading indicators or navigation. Subclasses supply the view model,
 * list view, refresher and refresh/load-more behavior, and may override hooks for tracking, media
 * taps and scroll permission. Media playback, scroll tracking and block updates are started and
 * stopped by the lifecycle callbacks.
 */
package com.dalvivo.modules.feed

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter
import com.dalvivo.modules.feed.adapter.ItemBaseFeedVH
import com.dalvivo.modules.feed.adapter.ScreenPlayerState
import com.dalvivo.modules.feed.comment.CommentsBottomSheet
import com.dalvivo.modules.feed.create.EditPostActivity
import com.dalvivo.modules.feed.liked.LikedFeedBottomSheetDialog
import com.dalvivo.modules.feed.ui.girdlayout.FeedGirdLayoutAdapter
import com.dalvivo.modules.main.MainActivityBridge
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.report.menu.MenuReportBottomSheet
import com.dalvivo.modules.shared.storyview.StoryViewMapper
import com.dalvivo.modules.shared.storyview.model.StoryView
import com.dalvivo.modules.shared.storyview.screen.StoryViewActivity
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.ImageViewUtils
import com.dalvivo.modules.shared.utils.SpacesItemDecorationCustom
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.modules.shared.utils.clearDecorations
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.UserProfileV2Fragment
import com.dalvivo.pojo.models.MediaProduct
import com.dalvivo.shared.UserBlockManager
import com.dalvivo.shared.models.UserBlock
import com.dalvivo.utils.BackgroundMusicManager
import com.dalvivo.utils.PermissionUtils
import im.ene.toro.widget.Container
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

/**
 * Subclasses must have viewModel ready by onViewCreated, because observers are attached there. If
 * recyclerView is null, layout setup and scroll tracking are skipped; if refresher is null,
 * pull-to-refresh is skipped.
 */
abstract class BaseFeedFragment : BaseCommunityFragment() {

    @Inject
    lateinit var appStateChangeManager: AppStageChangeManager

    @Inject
    lateinit var toroUtils: ToroUtils

    @Inject
    lateinit var deviceUtils: DeviceUtils

    @Inject
    lateinit var downloader: InternalDownloader

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var backgroundMusicManager: BackgroundMusicManager

    @Inject
    lateinit var featuresManager: FeaturesManager

    /**
     * This instance, not downloader, is handed to the list adapter and used by
     * requestDownloadVideo.
     */
    @Inject
    lateinit var internalDownloader: InternalDownloader

    /**
     * Lazy so requireContext is only called once the fragment is attached. The single instance is
     * reused, which lets removeItemDecoration in configFeedLayoutAdapter find and drop it before
     * adding it again.
     */
    private val spacingItemDecoration by lazy {
        SpacesItemDecorationCustom(other = 8f.toPx(requireContext()))
    }

    /**
     * The two columns match the span count of the StaggeredGridLayoutManager set in grid mode;
     * spacing is 16 dp converted to pixels.
     */
    private val gridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(2, 16f.toPx(requireContext()), true)
    }

    /**
     * Read in onViewCreated to attach observers and by every adapter callback, so it must be
     * usable before the view is created.
     */
    abstract val viewModel: BaseFeedViewModel
    abstract val recyclerView: RecyclerView?
    abstract val refresher: SwipeRefreshLayout?
    protected var container: Container? = null


    /**
     * Called from the pull-to-refresh listener set in onViewCreated.
     */
    abstract fun onRefresh()
    /**
     * Passed to both adapters as their load-more callback, so the adapters decide when it fires.
     */
    abstract fun onLoadMore()
    /**
     * Called from onActivityResult when the profile screen returns a User, after the list adapter
     * has updated that user's follow status.
     */
    open fun onUserChangeListener(user: User) {
    }

    /**
     * Called after a post is removed on delete success and after a follow succeeds.
     */
    open fun onFeedChangeListener() {}
    /**
     * Called with fixed event names: a like only when the resulting feed is liked, each posted
     * comment with its text as "af_content", and each share.
     */
    open fun onTrackingCommunityEvent(
        eventName: String,
        feedModel: FeedModel,
        additionalData: Map<String, Any>? = null
    ) {
    }

    /**
     * The default does nothing, so video taps in either layout have no effect unless a subclass
     * overrides this.
     */
    open fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long = 0L) {}

    open fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int = 0) {}

    /**
     * Read by the list layout manager's canScrollVertically; returning false locks vertical
     * scrolling in list mode. Grid mode does not consult it.
     */
    open fun canScrollFeed(): Boolean {
        return true
    }

    /**
     * Called once per onViewCreated from configFeedListAdapter, which then sets the managers and
     * listener. The adapter receives this fragment's screenPlayerState object, so the pause and
     * resume in the lifecycle callbacks reach it.
     */
    open fun createAdapter(): BaseFeedAdapter {
        return BaseFeedAdapter(
            authorId = getUserId(userPref),
            toroUtils = toroUtils,
            deviceUtils = deviceUtils,
            screenPlayerState = screenPlayerState,
            onLoadMore = { onLoadMore() }
        )
    }

    /**
     * Grid taps are split by feed type: TYPE_VIDEO goes to the video hook with its default index
     * 0, and every other type goes to the image hook with index 0. Likes go straight to the view
     * model, and their results come back through onLikeStateObs.
     */
    open fun createGridLayoutAdapter(): FeedGirdLayoutAdapter {
        return FeedGirdLayoutAdapter(
            deviceUtils = deviceUtils,
            onTapItem = {
                if (it.type == FeedModel.TYPE_VIDEO) {
                    onViewVideoClickListener(it)
                } else
                    onViewImageClickListener(it)
            },
            onLikeFeed = { viewModel.requestLike(it) },
            unLikeFeed = { viewModel.requestUnLike(it) },
            onLoadMore = { onLoadMore() })
    }

    /**
     * Called last in onViewCreated, after the layout manager and adapter are in place.
     */
    protected open fun configSnapList() {
    }

    /**
     * Its listener is registered in onResume and removed in onStop.
     */
    @Inject
    lateinit var appBlockedManager: UserBlockManager

    /**
     * Resumed and paused together with the list adapter's media in onResume and onPause.
     */
    protected val screenPlayerState: ScreenPlayerState = ScreenPlayerState()


    /**
     * Read only inside configFeedLayoutAdapter, which runs only from onViewCreated, so a change
     * takes effect when the view is next created.
     */
    open var feedLayoutType = FeedLayoutType.LIST_VIEW
    /**
     * Assigned in onViewCreated; lifecycle callbacks and observers use it, so touching it earlier
     * throws because it is lateinit.
     */
    open lateinit var feedAdapter: BaseFeedAdapter
    open lateinit var feedGridLayoutAdapter: FeedGirdLayoutAdapter

    /**
     * Only the list adapter receives newly blocked users.
     */
    private val onBlockManagerListener = object : UserBlockManager.BlockChangeListener {
        override fun onAddUser(userBlocked: UserBlock) {
            this@BaseFeedFragment.feedAdapter.onBlockUser(userBlocked)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Both
     * adapters must exist before configFeedLayoutAdapter attaches one of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onNavigatesObs.observe(
            viewLifecycleOwner,
            onNavigateStateObs
        )
        viewModel.onLikeObs.observe(
            viewLifecycleOwner,
            onLikeStateObs
        )
        viewModel.onBookmarkObs.observe(
            viewLifecycleOwner,
            onBookmarkStateObs
        )
        viewModel.onFollowUserObs.observe(
            viewLifecycleOwner,
            onFollowStateObs
        )
        viewModel.onDeleteObs.observe(
            viewLifecycleOwner,
            onDeleteStateObs
        )
        viewModel.onLoadBBookObs.observe(
            viewLifecycleOwner,
            onLoadBBookStateObs
        )
        // Only a Container later gets the list adapter as cache manager; with a plain
        // RecyclerView, container stays null and that step is skipped.
        if (recyclerView is Container) container = recyclerView as Container
        configFeedListAdapter()
        configFeedGridAdapter()
        configFeedLayoutAdapter()
        // Each pull runs the subclass refresh, a vibration and a one-shot sound.
        refresher?.setOnRefreshListener {
            onRefresh()
            deviceUtils.vibrate()
            // The player returned by create is already prepared, so playback starts at once and
            // the player is released when the sound completes.
            MediaPlayer.create(requireContext(), R.raw.refresh_sound)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
        configSnapList()
    }

    /**
     * If the host is a MainActivityBridge, media resumes only while its community section is
     * active. With any other host, or no activity, the null branch always resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivityBridge).let {
            if (it == null || it.isCommunityActive()) {
                screenPlayerState.onResume()
                feedAdapter.onPlayMedia()
            }
        }
        // Removed again in onPause, so stay tracking runs only while the fragment is resumed.
        recyclerView?.addOnScrollListener(scrollFeedsListener)
        appBlockedManager.addListener(onBlockManagerListener)
    }

    override fun onPause() {
        super.onPause()
        // Pausing happens whatever the host state, unlike the conditional resume above.
        screenPlayerState.onPause()
        feedAdapter.onPauseMedia()
        recyclerView?.removeOnScrollListener(scrollFeedsListener)
    }

    override fun onStop() {
        super.onStop()
        appBlockedManager.removeListener(onBlockManagerListener)
    }

    /**
     * When scrolling settles, finds the first child that is at least 85% visible and reports its
     * feed to the view model as the one the user stays on. At most one feed is reported per stop.
     */
    private val scrollFeedsListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val childCount = recyclerView.layoutManager?.childCount ?: 0
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (childCount > 0) {
                    // Children are scanned in layout order. getChildAt returns null past the last
                    // child, and the null check skips it.
                    for (i in 0..childCount) {
                        val childView = recyclerView.getChildAt(i)
                        if (childView != null && this.isMainView(childView, recyclerView)) {
                            (recyclerView.getChildViewHolder(childView) as? ItemBaseFeedVH)?.feedModel?.let {
                                viewModel.stayAtFeed(it)
                            }
                            // Stops after the first mostly visible child even if its holder is not
                            // an ItemBaseFeedVH, so later children are not checked.
                            return
                        }
                    }
                }
            }
        }

        private fun isMainView(view: View, parentView: View?): Boolean {
            // Example: a 1080 by 1000 px item with 900 rows on screen is 0.9 visible and counts;
            // with 800 rows it is 0.8 and does not.
            return getVisibleOffset(view, parentView) >= 0.85f
        }

        // Returns the on-screen area divided by the full drawn area, from 0 to 1. A null parent, a
        // zero-sized view or a view wholly off screen gives 0, which also avoids dividing by zero.
        private fun getVisibleOffset(view: View, parentView: View?): Float {
            if (parentView == null) {
                return 0f
            }
            val viewRect = Rect()
            view.getDrawingRect(viewRect)
            val area = viewRect.width() * viewRect.height()
            val visibleRect = Rect()
            if (view.getGlobalVisibleRect(visibleRect, Point()) && area > 0) {
                val areaVisible = visibleRect.height() * visibleRect.width()
                return areaVisible.toFloat() / area
            }
            return 0f
        }

    }

    /**
     * Loading shows a loading indicator. Success removes the post from the list adapter and calls
     * the change hook, and Failed shows the message; both of these hide the indicator.
     */
    private val onDeleteStateObs =
        Observer<BaseFeedViewModel.DeleteState> { state ->
            when (state) {
                is BaseFeedViewModel.DeleteState.Loading -> {
                    showLoading()
                }
                is BaseFeedViewModel.DeleteState.Success -> {
                    feedAdapter.removeFeed(state.feedModel)
                    this.onFeedChangeListener()
                    hideLoading()
                }
                is BaseFeedViewModel.DeleteState.Failed -> {
                    showToast(state.message)
                    hideLoading()
                }
            }
        }
    /**
     * Every state, including Loading, pushes that state's user model into the adapter, so the
     * follow button follows each step the view model reports. Only Success calls the change hook,
     * and only Failed shows a toast.
     */
    private val onFollowStateObs =
        Observer<BaseFeedViewModel.FollowUserState> { state ->
            when (state) {
                is BaseFeedViewModel.FollowUserState.Loading -> {
                    feedAdapter.updateUserFollowStatus(state.userModel)
                }
                is BaseFeedViewModel.FollowUserState.Success -> {
                    feedAdapter.updateUserFollowStatus(state.userModel)
                    this.onFeedChangeListener()

                }
                is BaseFeedViewModel.FollowUserState.Failed -> {
                    feedAdapter.updateUserFollowStatus(state.userModel)
                    showToast(state.message)
                }
            }
        }

    /**
     * Success and Failed replace the whole feed in the adapter, while Update changes only the like
     * flag by feed id. Tracking fires only on Success when the feed ends up liked, so unlikes are
     * never tracked.
     */
    private val onLikeStateObs =
        Observer<BaseFeedViewModel.LikeState> { state ->
            when (state) {
                is BaseFeedViewModel.LikeState.Success -> {
                    feedAdapter.updateFeed(state.feedModel)

                    if (state.feedModel.feed.isLike) {
                        this.onTrackingCommunityEvent(
                            "af_community_feed_like",
                            state.feedModel
                        )
                    }
                }
                is BaseFeedViewModel.LikeState.Failed -> {
                    feedAdapter.updateFeed(state.feedModel)
                    showToast(state.message)
                }
                is BaseFeedViewModel.LikeState.Update -> {
                    feedAdapter.updateLikeStateOfFeed(
                        state.feedId,
                        state.isLike
                    )
                }
            }
        }
    /**
     * Loading is ignored. Both other states replace the feed in the adapter, and Failed also shows
     * the message.
     */
    private val onBookmarkStateObs =
        Observer<BaseFeedViewModel.BookmarkState> { state ->
            when (state) {
                is BaseFeedViewModel.BookmarkState.Success -> feedAdapter.updateFeed(state.feedModel)
                is BaseFeedViewModel.BookmarkState.Failed -> {
                    feedAdapter.updateFeed(
                        state.feedModel
                    )
                    showToast(state.message)
                }
                is BaseFeedViewModel.BookmarkState.Loading -> {
                }
            }
        }
    /**
     * Turns view model navigation states into screens: the video player, image viewer, comment and
     * liked-by sheets, the profile opened for a result, the share sheet, login, or the story
     * viewer.
     */
    private val onNavigateStateObs =
        Observer<BaseFeedViewModel.NavigateState> { state ->
            when (state) {
                is BaseFeedViewModel.NavigateState.NavigateViewVideo -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            PlayFeedFragment::class.java,
                            Bundle().apply {
                                putString("key-uri", state.feedModel.videoUrl)
                                // The position comes from the state's currentIndex, a Long, so
                                // playback can resume at the tapped point.
                                putLong("key-position", state.currentIndex)
                            }
                        )
                    )
                }
                is BaseFeedViewModel.NavigateState.NavigateViewImage -> {
                    ImageViewUtils.openImageViews(
                        requireContext(),
                        state.feedModel.imagesUrl,
                        state.currentIndex
                    )
                }
                is BaseFeedViewModel.NavigateState.NavigateViewComment -> {
                    // When the sheet is dismissed, the feed it returns is written back into the
                    // list adapter, so changes made in the sheet show in the list. Each posted
                    // comment is tracked with its text.
                    CommentsBottomSheet(state.feedModel, onDismissResult = { feedModel ->
                        this.feedAdapter.updateFeed(feedModel)
                    }, onCommentListener = { content ->
                        this.onTrackingCommunityEvent(
                            "af_community_feed_comment",
                            state.feedModel,
                            mapOf("af_content" to content)
                        )
                    }).show(parentFragmentManager, CommentsBottomSheet::class.simpleName)
                }
                is BaseFeedViewModel.NavigateState.NavigateViewLiked -> {
                    // Only the feed id is passed, so the sheet works from the id alone.
                    LikedFeedBottomSheetDialog(feedId = state.feedModel.id)
                        .show(
                            parentFragmentManager,
                            LikedFeedBottomSheetDialog::class.simpleName
                        )
                }
                is BaseFeedViewModel.NavigateState.NavigateViewProfile -> {
                    requireContext().let {
                        // 1997 is the request code of the profile screen, handled in onActivityResult
                        startActivityForResult(
                            IntentActivity.getIntent(
                                it,
                                UserProfileV2Fragment::class.java,
                                Bundle().apply {
                                    // The profile screen receives only the user id.
                                    putString("extra-user-id", state.userModel.id)
                                }),
                            UserProfileV2Fragment.RESULT_REQUEST_CODE
                        )
                    }
                }
                is BaseFeedViewModel.NavigateState.NavigateShare -> {
                    // context is null once the fragment is detached; then neither sharing nor
                    // tracking happens.
                    context?.let {
                        ShareUtils.shareText(
                            it,
                            state.feedModel.linkShare,
                            true
                        )
                        this.onTrackingCommunityEvent(
                            "af_community_feed_share",
                            state.feedModel
                        )
                    }
                }
                is BaseFeedViewModel.NavigateState.NavigateLogin -> {
                    openLogin()
                }
                is BaseFeedViewModel.NavigateState.NavigateViewStory -> {
                    // Only the tapped user's story is mapped, so the viewer gets a one-item list
                    // and starts at position 0. The cast requires the mapper to return an
                    // ArrayList.
                    val storyViews =
                        StoryViewMapper().transform(listOf(state.story.story)) as ArrayList<StoryView>
                    startActivity(StoryViewActivity.getIntent(requireContext()).apply {
                        putExtra("extra-position-current-story-view", 0)
                        putParcelableArrayListExtra("extra-list-story-view", storyViews)
                    })
                }
            }
        }

    /**
     * Only Success acts, handing the loaded item to the list adapter to play; Loading and Failed
     * do nothing.
     */
    private val onLoadBBookStateObs =
        Observer<BaseFeedViewModel.LoadBBookState> { state ->
            when (state) {
                is BaseFeedViewModel.LoadBBookState.Success -> feedAdapter.onPlayBBook(state.item)
                is BaseFeedViewModel.LoadBBookState.Loading -> {
                }
                is BaseFeedViewModel.LoadBBookState.Failed -> {
                }
            }
        }

    /**
     * List mode uses a linear manager, 8 dp spacing and the list adapter, and in this mode the
     * adapter becomes the Container's cache manager. Grid mode uses a two-column staggered
     * manager, the grid spacing and the grid adapter.
     */
    private fun configFeedLayoutAdapter() {
        if (feedLayoutType == FeedLayoutType.LIST_VIEW) {
            recyclerView?.apply {
                // Clearing first stops decorations of the other mode from stacking when the view
                // is configured again.
                clearDecorations()
                setHasFixedSize(true)
                layoutManager =
                    object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean {
                            // If canScrollFeed is false this returns false; otherwise the usual
                            // linear check decides.
                            return if (canScrollFeed()) {
                                super.canScrollVertically()
                            } else canScrollFeed()
                        }
                    }
                // Removing before adding keeps a single copy if this runs again on the same view.
                removeItemDecoration(spacingItemDecoration)
                addItemDecoration(spacingItemDecoration)
                adapter = feedAdapter
            }
            feedAdapter.notifyDataSetChanged()
            // Runs only in list mode, and only if the recycler view is a Container.
            container?.setCacheManager(feedAdapter)
        } else {
            recyclerView?.apply {
                clearDecorations()
                layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                removeItemDecoration(gridSpacingItemDecoration)
                addItemDecoration(gridSpacingItemDecoration)
                adapter = feedGridLayoutAdapter
            }
            feedGridLayoutAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds the list adapter through the overridable factory, then sets the dependencies the
     * factory does not pass and routes item actions to feedsListener.
     */
    private fun configFeedListAdapter() {
        feedAdapter = createAdapter().apply {
            blockedManager = appBlockedManager
            featuresManager = this@BaseFeedFragment.featuresManager
            internalDownloader = this@BaseFeedFragment.internalDownloader
            backgroundMusicManager = this@BaseFeedFragment.backgroundMusicManager
            setListener(feedsListener)
        }
    }

    private fun configFeedGridAdapter() {
        feedGridLayoutAdapter = createGridLayoutAdapter()
    }

    /**
     * Most callbacks just forward to view model requests whose results come back through the
     * observers above. Media taps go to the overridable hooks, while the menus and product taps
     * are handled here directly.
     */
    private val feedsListener = object : BaseFeedAdapter.FeedListener {

        override fun onViewVideo(feedModel: FeedModel, currentIndex: Long) {
            this@BaseFeedFragment.onViewVideoClickListener(feedModel, currentIndex)
        }

        override fun onViewImage(feedModel: FeedModel, currentIndex: Int) {
            this@BaseFeedFragment.onViewImageClickListener(feedModel, currentIndex)
        }

        override fun onViewComment(feedModel: FeedModel) {
            viewModel.requestViewComment(feedModel)
        }

        override fun onLikeFeed(feedModel: FeedModel) {
            viewModel.requestLike(feedModel)
        }

        override fun onLongClickLikeFeed(feedModel: FeedModel) {
            viewModel.requestViewLiked(feedModel)
        }

        override fun unLikeFeed(feedModel: FeedModel) {
            viewModel.requestUnLike(feedModel)
        }

        override fun onBookmarkFeed(feedModel: FeedModel) {
            viewModel.requestBookMark(feedModel)
        }

        override fun unBookmarkFeed(feedModel: FeedModel) {
            viewModel.requestUnBookMark(feedModel)
        }

        override fun onShareFeed(feedModel: FeedModel) {
            viewModel.requestShare(feedModel)
        }

        override fun onFollowUser(userModel: UserModel) {
            viewModel.requestFollow(userModel)
        }

        override fun unFollowUser(userModel: UserModel) {
            viewModel.requestUnFollow(userModel)
        }

        override fun onTapUserName(userModel: UserModel) {
            viewModel.requestViewProfile(userModel)
        }

        // Avatar taps open the story if the user has one, otherwise the profile; a tap on the name
        // always opens the profile.
        override fun onTapUser(userModel: UserModel) {
            if (userModel.hasStory) viewModel.requestViewStory(userModel)
            else viewModel.requestViewProfile(userModel)
        }

        // Menu for the viewer's own posts: option 2 opens the editor, and option 4 asks for
        // confirmation before requesting deletion, whose outcome arrives through onDeleteStateObs.
        override fun onShowMenuMyFeed(feedModel: FeedModel) {
            SelectBottomSheetFragment(
                title = getString(R.string.change),
                textOption2 = getString(R.string.edit_),
                textOption4 = getString(R.string.delete),
                onOption2Callback = {
                    EditPostActivity.startActivity(context, feedModel.feed, feedModel.isVideoFeed)
                },
                onOption4Callback = {
                    this@BaseFeedFragment.apply {
                        ConfirmDialog(
                            requireContext(),
                            title = getString(R.string.delete_post),
                            message = getString(R.string.are_you_sure_you_want_delete_post),
                            positiveText = getString(R.string.delete),
                            negativeText = getString(R.string.cancel),
                            action = { viewModel.requestDeletePost(feedModel) }
                        ).show()
                    }
                },
                onOption5Callback = {}
            ).show(childFragmentManager, tag)
        }

        // Option 2 downloads, option 4 reports the post, and option 5 unfollows. Unfollow is
        // offered only if the author is followed, is not the current user and has verificationType
        // equal to OTHER's value.
        override fun onShowMenu(feedModel: FeedModel, position: Int) {
            val isFollowed = feedModel.followStatus
            val isAdmin = feedModel.author?.verificationType == User.VerificationType.OTHER.value
            // A position of -1 hides the download option; any other value is passed on as the
            // image index.
            val isDownloadable = position != -1
            SelectBottomSheetFragment(
                textOption2 = if (isDownloadable) getString(R.string.option_menu_download) else null,
                colorOption2 = if (isDownloadable) R.color.colorBlue else null,
                title = getString(R.string.optional),
                textOption4 = getString(R.string.report_post),
                textOption5 = if (isFollowed && feedModel.authorId != userPref.getUserInfo()?.id && isAdmin) getString(R.string.un_follow) else null,
                onOption2Callback = { requestDownloadVideo(feedModel, position) },
                onOption4Callback = {
                    MenuReportBottomSheet.newInstance(feedModel.id)
                        .show(
                            parentFragmentManager,
                            MenuReportBottomSheet::class.simpleName
                        )
                },
                onOption5Callback = {
                    feedModel.author?.let {
                        // The author is wrapped in a UserModel so the result comes back through
                        // onFollowStateObs like other follow changes.
                        viewModel.requestUnFollow(UserModel(it))
                    }
                },
            ).show(childFragmentManager, tag)
        }

        override fun onViewBBook(feedModel: FeedModel) {
            viewModel.getBBookDetail(feedModel)
        }

        override fun onViewProductMedia(product: MediaProduct) {
            // Opens the product through the in-app deep-link route built from its id.
            startActivity(DeepLinkInApp.getIntentDeepLink("product/${product.id}"))
        }
    }


    /**
     * Scrolls to the first item after a 600 ms delay. recyclerView is read again when the delay
     * ends, so if it is null by then the scroll is skipped.
     */
    fun onScrollToTopFeeds() {
        recyclerView?.postDelayed({
            recyclerView?.smoothScrollToPosition(0)
        }, 600)
    }

    /**
     * Runs only after the media permissions are granted. Progress and completion are shown as
     * snackbars on the list, and errors are ignored. For images, currentPositionImage indexes
     * imagesUrl, so 2 downloads the third image. Other feed types download nothing.
     */
    internal fun requestDownloadVideo(feedModel: FeedModel, currentPositionImage: Int) {
        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            recyclerView?.let { recyclerView ->
                // type 0 downloads the video, type 1 the selected image
                when (feedModel.type) {
                    FeedModel.TYPE_VIDEO -> {
                        internalDownloader.downloadToExternal(
                            url = feedModel.videoUrl,
                            processCallBack = { _, progress -> showSnackBar(recyclerView, "$progress %") },
                            onComplete = { _ -> showSnackBar(recyclerView, R.string.done) },
                            onError = {}
                        )
                    }
                    FeedModel.TYPE_IMAGE -> {
                        internalDownloader.downloadToExternal(
                            url = feedModel.imagesUrl[currentPositionImage],
                            processCallBack = { _, progress -> showSnackBar(recyclerView, "$progress %") },
                            onComplete = { _ -> showSnackBar(recyclerView, R.string.done) },
                            onError = {}
                        )
                    }
                }
            }

        }
    }

    /**
     * Only the profile request code is handled. A returned User updates follow status in the list
     * adapter and then notifies subclasses; missing data or an extra that is not a User does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        when (requestCode) {
            UserProfileV2Fragment.RESULT_REQUEST_CODE -> {
                (data?.getParcelableExtra<Parcelable>("extra-user-result") as? User)?.let {
                    feedAdapter.updateUserFollowStatus(UserModel(it))
                    onUserChangeListener(it)
                }
            }
        }
    }

}
