/*
 * Shows a paged feed list by wiring the shared feed detail screen to FeedsDetailViewModel.
 * Load-more and refresh both call getFeeds with the user id from the fragment arguments, and
 * refresh also asks for a restart from the first page.
 */
package com.dalvivo.modules.main.profile.feed.detail

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.dalvivo.modules.feed.BaseFeedsDetailViewModel

import com.dalvivo.modules.feed.BaseFeedsDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedsDetailFragment : BaseFeedsDetailFragment() {

    override val viewModel: FeedsDetailViewModel by viewModels()

    /**
     * Read once on first use. A missing bundle or key gives null, which getFeeds treats as a
     * request for the own feeds.
     */
    private val userId by lazy {
        arguments?.getString(EXTRA_USER_ID)
    }

    override fun getDetailViewModel(): BaseFeedsDetailViewModel {
        return viewModel
    }

    override fun onLoadMore() {
        viewModel.getFeeds(userId)
    }

    override fun onRefresh() {
        viewModel.getFeeds(userId, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"

        fun newInstance(): FeedsDetailFragment {
            return FeedsDetailFragment()
        }
    }
}
