/*
 * Shows the feed detail list for one category. The category id comes from the fragment arguments.
 * Refresh and load-more both go to the view model's category loader, with forceUpdate set to true
 * or false. If no id was supplied, the hosting activity is finished once the view is created.
 */
package com.dalvivo.modules.main.discovery.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvivo.modules.feed.BaseFeedsDetailViewModel
import com.dalvivo.modules.feed.BaseFeedsDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscoveryFeedsDetailFragment : BaseFeedsDetailFragment() {

    private val categoryId: String? by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    override val viewModel: DiscoveryFeedsDetailViewModel by viewModels()

    override fun getDetailViewModel(): BaseFeedsDetailViewModel {
        return viewModel
    }

    override fun onLoadMore() {
        if (categoryId != null) {
            viewModel.getFeedByCategory(categoryId!!, false)
        }
    }

    override fun onRefresh() {
        if (categoryId != null) {
            viewModel.getFeedByCategory(categoryId!!, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an id, neither onRefresh nor onLoadMore can load anything, so the screen closes
        // instead of staying empty.
        if (categoryId == null) {
            activity?.finish()
        }
    }

    companion object {

        const val EXTRA_CATEGORY_ID = "extra-category-id"
    }
}
