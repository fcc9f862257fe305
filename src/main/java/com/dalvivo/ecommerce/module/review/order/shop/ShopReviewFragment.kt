/*
 * Shows one order's feedback as a list and lets each row open its media or edit its rating. It
 * watches the feedback state in the activity-scoped OrderReviewViewModel, gives each successful
 * result to ShopReviewAdapter and then refreshes the loading and empty views. A rating edit that
 * comes back positive makes the view model fetch again, and the new data reaches the list through
 * the same observer.
 */
package com.dalvivo.ecommerce.module.review.order.shop

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.review.order.OrderReviewViewModel
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopReviewFragment: com.dalvivo.core.ui.BaseFragment() {

    /**
     * Shared with the host activity; this fragment only asks for a load itself after a rating
     * result.
     */
    private val viewModel: OrderReviewViewModel by activityViewModels()

    /**
     * Built on first use by initRecyclerView; the second callback goes through the launcher so a
     * saved rating can trigger a reload.
     */
    private val shopReviewAdapter by lazy {
        ShopReviewAdapter({ medias, currentPosition ->
            openMediaList(medias, currentPosition)
        }, { rating ->
            requestReloadDataResultLauncher.launch(CreateRatingFragment.getIntent(rating, requireContext()))
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_shop_review
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()

        // Every state, Error included, ends in updateUI(false), so the loading text is hidden once
        // any answer arrives.
        viewModel.getFeedbackByOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is OrderReviewViewModel.GetFeedbackByOrderState.Error -> {

                }
                is OrderReviewViewModel.GetFeedbackByOrderState.Success -> {
                    // A null feedback list leaves the adapter as it was; isForceUpdate is passed
                    // on unchanged.
                    it.orderReview.userFeedbacks?.let { userFeedbacks ->
                        shopReviewAdapter.updateAdapter(userFeedbacks, it.isForceUpdate)
                    }
                }
                else -> {}
            }
            updateUI(false)
        }
        // LiveData delivers only once the view lifecycle has started, so this runs first and an
        // empty list shows the loading text.
        updateUI(true)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvShopReview)?.run {
            adapter = shopReviewAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // With 0 rows, loading shows the loading text and loaded shows the no-data group; with 3
        // rows both stay hidden.
        requireView().findViewById<TextView>(R.id.tvLoading).setVisible(isLoading && shopReviewAdapter.itemCount == 0)
        requireView().findViewById<Group>(R.id.groupNoData).setVisible(!isLoading && shopReviewAdapter.itemCount == 0)
    }

    private fun openMediaList(medias: List<String>, currentPosition: String) {
        // The media list is sent as an ArrayList and the selected item as a String, each under its
        // own key.
        startActivity(IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java).apply {
            putExtra(
                "medias",
                ArrayList(medias)
            )
            putExtra(
                "media_selected",
                currentPosition
            )
        })
    }

    // Reloads the order feedback when the rating screen reports a change
    private val requestReloadDataResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            if (result.resultCode == Activity.RESULT_OK
                && result.data?.getBooleanExtra("extra-review-order-status-result", false) == true) {
                // The fresh state comes back through the observer set up in onViewCreated.
                viewModel.getFeedbackByOrder(true)
            }
        })

    companion object {
        fun newInstance(): ShopReviewFragment = ShopReviewFragment()
    }
}
