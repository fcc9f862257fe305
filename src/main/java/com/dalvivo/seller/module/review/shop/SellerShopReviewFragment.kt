/*
 * Loads the reviews for one order and shows them in a vertical list. The order id is added as an
 * intent extra by startActivity and read back from the fragment arguments. The view-model request
 * runs only after the observer on its feedback state is registered, and each successful result is
 * appended to the adapter. Tapping media inside a review opens the media viewer with that review's
 * media list and the tapped item.
 */
package com.dalvivo.seller.module.review.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.media.SellerViewMediaFragment
import com.dalvivo.seller.module.review.SellerReviewViewModel
import com.dalvivo.seller.module.review.SellerReviewViewModel.GetFeedbackByOrderState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_seller_shop_review.view.*

@AndroidEntryPoint
class SellerShopReviewFragment : BaseFragment() {

    companion object {
        private const val ORDER_ID = "order_id"

        /**
         * Does nothing when context is null; otherwise it opens the hosting activity for this
         * fragment with the order id attached.
         */
        fun startActivity(context: Context?, orderId: String) {
            context?.let {
                val intent = IntentActivity.getIntent(it, SellerShopReviewFragment::class.java)
                intent.putExtra(ORDER_ID, orderId)
                it.startActivity(intent)
            }
        }
    }

    private val viewModel: SellerReviewViewModel by viewModels()
    private val shopReviewAdapter: SellerShopReviewAdapter by lazy {
        SellerShopReviewAdapter(::openMediaList)
    }

    private val orderId: String? by lazy {
        arguments?.getString(ORDER_ID)
    }

    override fun layoutId() = R.layout.fragment_seller_shop_review

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().ivBack.setOnDelayClickListener {
            activity?.finish()
        }
        requireView().rvShopReview.apply {
            adapter = shopReviewAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers again.
        viewModel.getFeedbackByOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetFeedbackByOrderState.Error -> {

                }

                is GetFeedbackByOrderState.Success -> {
                    // A null feedback list leaves the list unchanged; otherwise its entries are
                    // appended.
                    it.orderReview.userFeedbacks?.let(shopReviewAdapter::updateAdapter)
                }
                else -> {}
            }
        }

        // Without an order id no request is made and the list stays empty.
        orderId?.let(viewModel::getFeedbackByOrder)
    }

    private fun openMediaList(items: List<String>, selectedItem: String) {
        SellerViewMediaFragment.startActivity(context, selectedItem, items)
    }
}
