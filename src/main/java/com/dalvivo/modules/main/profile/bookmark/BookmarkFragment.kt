/*
 * Shows the user's bookmarks in a three-column grid and lets the user open or un-bookmark them. It
 * observes two streams from BookmarkViewModel. The list stream fills the adapter and switches
 * between the loading animation, the empty view and the refresh spinner. The un-bookmark stream
 * removes the confirmed item from the adapter. The first view creation and pull-to-refresh both
 * request a forced reload, and reaching the bottom of the grid asks for more.
 */
package com.dalvivo.modules.main.profile.bookmark

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.modules.main.profile.bookmark.BookmarkViewModel.BookmarkState
import com.dalvivo.modules.main.profile.bookmark.BookmarkViewModel.GetBookmarkState
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.bookmark.UserBookmarkAdapter
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_bookmark.*

@AndroidEntryPoint
class BookmarkFragment : BaseCommunityFragment() {

    companion object {
        fun newInstance(): BookmarkFragment {
            val fragment = BookmarkFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // Built lazily so the adapter exists on first access; taps and long presses are routed back to
    // this fragment's private handlers.
    private val bookmarkAdapter by lazy {
        UserBookmarkAdapter(
            onItemClickListener = ::onItemClick,
            onItemLongClickListener = ::onLongItemClick,
        )
    }

    private val viewModel by viewModels<BookmarkViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading animation appears only while the adapter is still empty. An error shows no
        // message and just ends the loading state. On success the items and the forceUpdate flag
        // go to the adapter before the views are recomputed from the new item count.
        viewModel.getBookmarkObs.observe(viewLifecycleOwner) { status ->
            if (status is GetBookmarkState.Loading) {
                displayUI(isLoading = true)
            } else if (status is GetBookmarkState.Error) {
                displayUI()
            } else if (status is GetBookmarkState.Success) {
                hideLoading()
                bookmarkAdapter.updateAdapter(status.items, status.forceUpdate)
                displayUI()
            }
        }

        // Un-bookmarking uses the base class loading indicator rather than displayUI's animation.
        // displayUI runs after the removal so that the empty view appears when the last bookmark
        // is gone.
        viewModel.bookmarkObs.observe(viewLifecycleOwner) { status ->
            if (status is BookmarkState.Loading) {
                showLoading()
            } else if (status is BookmarkState.Error) {
                hideLoading()
                showToast(status.message)
            } else if (status is BookmarkState.Success) {
                hideLoading()
                bookmarkAdapter.removeItem(status.bookmarkModel)
                displayUI()
            }
        }


        rvBookmarks.adapter = bookmarkAdapter
        // The span count of 3 matches the column count given to the spacing decoration, and the
        // spacing is 5 converted with toPx.
        rvBookmarks.layoutManager = GridLayoutManager(rvBookmarks.context, 3)
        rvBookmarks.addItemDecoration(GridSpacingItemDecoration(3, 5F.toPx(rvBookmarks.context),false))
        rvBookmarks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, newState: Int) {
                super.onScrolled(recyclerView, dx, newState)
                // canScrollVertically(1) is false once the grid can't move further down. This
                // callback runs on every scroll event at the bottom, so getBookmark() can be
                // requested more than once. The item count check leaves the first load to the
                // forced call below.
                if (!recyclerView.canScrollVertically(1)) {
                    // Check if not is empty then load more.
                    if (bookmarkAdapter.itemCount > 0) {
                        viewModel.getBookmark()
                    }
                }
            }
        })
        refresher.setOnRefreshListener {
            viewModel.getBookmark(true)
        }

        // The initial load uses the same forced request as pull-to-refresh.
        viewModel.getBookmark(true)
    }

    private fun onItemClick(bookmarkModel: BookmarkModel) {
        // A post is wrapped in FeedModel only to read its id for the "extra-feed-id" extra. A
        // missing post or product, or any other bookmark type, does nothing.
        when (bookmarkModel.getBookmarkType()) {
            BookmarkModel.BookmarkType.POST -> bookmarkModel.post?.let { requireContext().let { it1 ->
                val bundle = Bundle().apply {
                    putString("extra-feed-id", FeedModel(it).id)
                }
                startActivity(IntentActivity.getIntent(it1, FeedDetailFragment::class.java, bundle))
            } }
            BookmarkModel.BookmarkType.PRODUCT -> bookmarkModel.product?.let {
                requireContext().let { it1 -> ProductDetailActivity.startActivity(it1, it.id) }
            }
            else -> {}
        }

    }

    // Only option 1 does anything; its result comes back through bookmarkObs.
    private fun onLongItemClick(bookmarkModel: BookmarkModel) {
        // Only Post type
        if (bookmarkModel.getBookmarkType() == BookmarkModel.BookmarkType.POST && bookmarkModel.post != null) {
            val changeString = getString(R.string.change)
            val unBookmarkString = getString(R.string.option_un_bookmark)
            SelectBottomSheetFragment(
                title = changeString,
                textOption1 = unBookmarkString,
                onOption1Callback = {
                    viewModel.unBookmark(bookmarkModel)
                },
                onOption2Callback = {},
                onOption3Callback = {},
                onOption4Callback = {},
                onCancelCallback = {}
            ).show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
        }
    }

    // With isLoading true and 0 items, the animation plays and the empty view hides. With
    // isLoading true and 12 items, both stay hidden and the spinner is left unchanged. With
    // isLoading false and 0 items, the empty view shows and refreshing stops.
    private fun displayUI(isLoading: Boolean = false) {
        if (isLoading && bookmarkAdapter.itemCount == 0) {
            viewAnimationLoading.playAnimation()
        }
        viewAnimationLoading.setVisible(isLoading && bookmarkAdapter.itemCount == 0)
        viewEmpty.setVisible(!isLoading && bookmarkAdapter.itemCount == 0)
        if (!isLoading) {
            refresher.isRefreshing = false
        }
    }

    override fun layoutId(): Int = R.layout.fragment_bookmark
}
