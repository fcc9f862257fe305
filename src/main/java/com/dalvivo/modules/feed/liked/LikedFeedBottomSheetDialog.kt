/*
 * Shows, in a bottom sheet, the paged list of users who liked one feed. The first page is
 * requested when the view is created, and further pages are requested by the list's load-more
 * callback. Both requests go through the same view-model call. Observed states drive the UI:
 * Loading shows the spinner only while the list is empty, Success hands users to the adapter, and
 * Error shows a toast and closes the sheet. Tapping a user opens that user's in-app deep link.
 */
package com.dalvivo.modules.feed.liked

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView

import com.dalvivo.ecommerce.module.base.BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The feed id is fixed when the sheet is constructed and is used for every page request. It is
 * kept in the arguments, so the sheet that the system re-creates has it too.
 */
@AndroidEntryPoint
class LikedFeedBottomSheetDialog() : BaseBottomSheet() {

    constructor(feedId: String) : this() {
        arguments = bundleOf(KEY_FEED_ID to feedId)
    }

    /**
     * requireArguments throws if the sheet has no arguments bundle, while a missing key gives an
     * empty string instead of null.
     */
    private val feedId: String get() = requireArguments().getString(KEY_FEED_ID).orEmpty()

    /**
     * Built lazily on first access, which is the adapter assignment in initRecyclerView.
     */
    private val userAdapter by lazy {
        UserLikedFeedAdapter {
            startActivity(
                DeepLinkInApp.getIntentDeepLink("user/${it.id}")
            )
        }
    }

    private val viewModel by viewModels<LikedFeedBottomSheetViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.bottom_sheet_liked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be set up before the observer is registered, so that Success states always
        // find the adapter attached.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // At this point itemCount is 0, so the empty view shows and the spinner stays hidden until
        // a state arrives.
        updateUI(false)
        // Only this first request passes true; load-more requests rely on the parameter's default.
        viewModel.getUsersLiked(feedId, true)
    }

    private fun registerViewModelObs() {
        viewModel.getUserLikedObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LikedFeedBottomSheetViewModel.GetUserLikedState.Loading ->
                    updateUI(true)
                is LikedFeedBottomSheetViewModel.GetUserLikedState.Success -> {
                    userAdapter.updateAdapter(state.users, state.forceUpdate)
                    updateUI(false)
                }
                is LikedFeedBottomSheetViewModel.GetUserLikedState.Error -> {
                    this.showToast(state.message)
                    // Any error closes the sheet, including one from a load-more page after users
                    // are already shown.
                    dismiss()
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        with(requireView().findViewById<IRecyclerView>(R.id.rvLiked)) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userAdapter
            // Load-more requests reuse the same feed id without the second argument.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getUsersLiked(feedId)
                }
            })
        }
    }

    /**
     * With isLoading true and 0 items, the spinner shows and the empty view is hidden; with false
     * and 0 items, the reverse. With one or more items, both are hidden.
     */
    private fun updateUI(isLoading: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && userAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewEmpty)
            .setVisible(!isLoading && userAdapter.itemCount == 0)
    }

    companion object {
        private const val KEY_FEED_ID = "feed_id"
    }
}
