/*
 * Shows one user's bookmarks in a three-column grid, using the user id passed in the fragment
 * arguments. onViewCreated ties the view model's bookmark state to the adapter, the swipe-refresh
 * spinner and the loading and empty views. It then starts the first load with the second argument
 * set to true. Reaching the bottom of the grid asks for more without that flag, while
 * pull-to-refresh asks again with it. Tapping an item opens a post or product screen; the
 * adapter's second callback offers to report a post.
 */
package com.dalvivo.modules.user.bookmark

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.modules.report.menu.MenuReportBottomSheet
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.UserProfileViewModel
import com.dalvivo.pojo.models.BookmarkModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class UserBookmarkFragment : BaseCommunityFragment()  {
    companion object {
        const val EXTRA_USER_ID = "extra-user-id"

        /**
         * Puts userId in the arguments under EXTRA_USER_ID, which the lazy userId property reads
         * back later.
         */
        fun newInstance(
            userId: String
        ): UserBookmarkFragment {
            return UserBookmarkFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_USER_ID, userId)
                }
            }
        }
    }

    /**
     * Lazy, so the adapter is built on first use, after the fragment is attached. The first
     * callback opens a screen chosen by bookmark type, and any type other than POST or PRODUCT is
     * ignored. A null post or product also does nothing.
     */
    private val userBookmarkAdapter by lazy {
        UserBookmarkAdapter({
            when (it.getBookmarkType()) {
                BookmarkModel.BookmarkType.POST -> {
                    it.post?.let { post ->
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                FeedDetailFragment::class.java,
                                Bundle().apply {
                                    // The detail screen reads the feed id under this key, and the
                                    // id is taken by wrapping the post in FeedModel.
                                    putString(
                                        "extra-feed-id",
                                        FeedModel(post).id
                                    )
                                }
                            )
                        )
                    }
                }
                BookmarkModel.BookmarkType.PRODUCT -> {
                    it.product?.let {product ->
                        ProductDetailActivity.startActivity(requireContext(), product.id)
                    }
                }
                else -> {}
            }
        }, {
            // The second callback acts only on posts. It shows a one-option sheet on
            // childFragmentManager, and choosing that option opens the report sheet on
            // parentFragmentManager.
            when (it.getBookmarkType()) {
                BookmarkModel.BookmarkType.POST -> {
                    it.post?.let { post ->
                        SelectBottomSheetFragment(
                            onCancelCallback = {},
                            title = getString(R.string.app_name),
                            textOption1 = getString(R.string.report_post),
                            onOption1Callback = {
                                MenuReportBottomSheet.newInstance(
                                    FeedModel(post).id
                                ).show(
                                    parentFragmentManager,
                                    MenuReportBottomSheet::class.java.simpleName
                                )
                            }
                        ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
                    }
                }
                else -> {}
            }
        })
    }

    private val viewModel by viewModels<UserBookmarkViewModel>()
    private val activityViewModel by activityViewModels<UserProfileViewModel>()

    /**
     * Falls back to an empty string when the argument is missing, so getBookmark always gets a
     * non-null id.
     */
    private val userId: String by lazy {
        return@lazy arguments?.getString(EXTRA_USER_ID) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityViewModel.profileDataChangeState.observe(viewLifecycleOwner) {
            if (it is UserProfileViewModel.ProfileDataChangeState.ChangeFollow) {
            }
        }

        viewModel.bookmarkObs.observe(
            viewLifecycleOwner,
            Observer {
                // Loading passes needUpdateUI straight to displayUI. Error and Success both stop
                // the refresh spinner and clear the loading state, so the empty view appears if
                // the adapter still has no items.
                when (it) {
                    is UserBookmarkViewModel.BookmarkState.Loading -> {
                        displayUI(it.needUpdateUI)
                    }
                    is UserBookmarkViewModel.BookmarkState.Error -> {
                        showToast(it.message)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherLayout).isRefreshing =
                            false
                        displayUI(false)
                    }
                    is UserBookmarkViewModel.BookmarkState.Success -> {
                        Timber.d("/// displayFeeds: size=${it.items.size}, forceUpdate=${it.forceUpdate}")
                        // The adapter is updated before displayUI runs, so itemCount already
                        // counts the new items when the empty view is chosen.
                        userBookmarkAdapter.updateAdapter(it.items, it.forceUpdate)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherLayout).isRefreshing =
                            false
                        displayUI(false)
                    }
                }
            }
        )

        requireView().findViewById<RecyclerView>(R.id.rvBookmarks).apply {
            adapter = userBookmarkAdapter
            // The three spans must match spanCount in the spacing decoration below, or the gaps
            // will not line up with the columns.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            val spacingInPx = 2f.toPx(context)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    spacing = spacingInPx,
                    includeEdge = false
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once the grid can't move further down. The
                    // itemCount check stops an empty grid, which can never scroll, from asking for
                    // more on every scroll callback.
                    if (!recyclerView.canScrollVertically(1) && userBookmarkAdapter.itemCount > 0) {
                        viewModel.getBookmark(userId)
                    }
                }
            })
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherLayout)
            .setOnRefreshListener {
                viewModel.getBookmark(userId, true)
            }

        // The first load uses the same true flag as pull-to-refresh.
        viewModel.getBookmark(userId, true)
    }

    /**
     * The animation plays and shows only while loading with no items, and the empty view shows
     * only when not loading with no items. For example, Loading with needUpdateUI true and 0 items
     * shows the animation. Success with 4 items hides both views.
     */
    private fun displayUI(isLoading: Boolean = false) {
        if (isLoading && userBookmarkAdapter.itemCount == 0) {
            requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView)
                .playAnimation()
        }
        requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView)
            .setVisible(isLoading && userBookmarkAdapter.itemCount == 0)
        requireView().findViewById<LinearLayout>(R.id.viewEmpty)
            .setVisible(!isLoading && userBookmarkAdapter.itemCount == 0)
    }

    /**
     * This layout must contain rvBookmarks, refresherLayout, animationLoadingView and viewEmpty,
     * since they are looked up by id.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_user_bookmark
    }
}
