/*
 * Shows a product's reviews: a horizontal row of star filters with the average rating, and a
 * vertical list of review entries below it. When the view is created, it sets up both lists and
 * the back button, subscribes to two view-model streams, and only then requests the filter summary
 * and the full review list. Filter results fill the star row and the rating text, and review
 * results fill the list and the empty state. Tapping a filter marks it selected and reloads the
 * list for that star count. Tapping media inside a review opens a separate media viewer screen.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.detailv2.rating.EcommerceReviewAdapter
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReviewOfProductFragment : BaseEcommerceFragment() {

    override fun layoutId(): Int = R.layout.fragment_product_review_v2

    private val viewModel: ProductReviewViewModel by viewModels()

    /**
     * Read once from the fragment arguments and null when the key is absent; in that case nothing
     * is loaded and filter taps request nothing.
     */
    private val productId by lazy {
        arguments?.getString("extra-product-id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These helpers call requireView, so they must run after super.onViewCreated, and the
        // observers are in place before the first requests go out.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        if (productId != null) {
            viewModel.getFilterReview(
                productId!!,
                ProductReviewViewModel.Option.TYPE.value,
                ProductReviewViewModel.RatingValue.ALL.value
            )
            // Starts with the unfiltered list, which is the same call the filter's fallback branch
            // makes.
            viewModel.getAllFeedBack(productId!!, isForceUpdate = true)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getFilterReviewObs.observe(viewLifecycleOwner) {
            when (it) {
                ProductReviewViewModel.GetFilterReviewState.Loading -> {
                    // do nothing
                }
                is ProductReviewViewModel.GetFilterReviewState.Failed -> {

                }
                is ProductReviewViewModel.GetFilterReviewState.Success -> {
                    // A missing summary or missing star totals leaves the filter row as it was.
                    it.feedbackData.generalFeedbackInfo?.totalByStar?.let { data ->
                        filterReviewAdapter.submitList(data)
                    }

                    // A null average rate shows as an empty string, because orEmpty replaces the
                    // null from the safe-call chain.
                    requireView().findViewById<TextView>(R.id.tvShopRating).text =
                        it.feedbackData.generalFeedbackInfo?.averageFeedbackRate?.toString().orEmpty()
                }
            }
        }

        viewModel.getShopReviewObs.observe(viewLifecycleOwner) {
            when (it) {
                ProductReviewViewModel.GetShopReviewState.Loading -> {
                    // Only the review stream drives the loading indicator. A failure hides it and
                    // leaves the current list unchanged.
                    showLoading()
                }
                is ProductReviewViewModel.GetShopReviewState.Failed -> {
                    hideLoading()
                }
                is ProductReviewViewModel.GetShopReviewState.Success -> {
                    // The empty-state view is visible exactly when the returned list is empty. The
                    // list is still submitted so that old entries are cleared.
                    requireView().findViewById<ConstraintLayout>(R.id.viewRatingEmpty).setVisible(
                        it.feedbacks.isEmpty()
                    )
                    reviewAdapter.submitList(it.feedbacks)
                    hideLoading()
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Declared lazy so the click callback can refer to the adapter itself; it is first built in
     * initRecyclerView.
     */
    private val filterReviewAdapter: FilterReviewAdapter by lazy {
        FilterReviewAdapter { feedbackFilter ->
            feedbackFilter.id?.let {
                // Selection changes only for filters with an id, but the reload below runs either
                // way.
                filterReviewAdapter.updateSelectedFilter(it)
            }

            // Reload the review list for the selected star rating, or all reviews otherwise
            when (feedbackFilter.voteStar?.toIntOrNull()) {
                1 -> {
                    productId?.let {
                        viewModel.get1StarFeedback(it, true)
                    }
                }
                2 -> {
                    productId?.let {
                        viewModel.get2StarFeedback(it, true)
                    }
                }
                3 -> {
                    productId?.let {
                        viewModel.get3StarFeedback(it, true)
                    }
                }
                4 -> {
                    productId?.let {
                        viewModel.get4StarFeedback(it, true)
                    }
                }
                5 -> {
                    productId?.let {
                        viewModel.get5StarFeedback(it, true)
                    }
                }
                else -> {
                    productId?.let {
                        viewModel.getAllFeedBack(it, true)
                    }
                }
            }
        }
    }

    private val reviewAdapter: EcommerceReviewAdapter by lazy {
        EcommerceReviewAdapter(::openMediaList, true)
    }

    private fun initRecyclerView() {
        val listFilterReview = requireView().findViewById<RecyclerView>(R.id.rvFilterSearch)

        listFilterReview.apply {
            adapter = filterReviewAdapter
            // The filters scroll sideways, with a fixed gap added between items by the decoration.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(12f.toPx(context), false, false))
        }

        // This list type takes its adapter and layout manager through setter methods instead of
        // properties.
        requireView().findViewById<IRecyclerView>(R.id.rvProductReview).apply {
            setAdapter(reviewAdapter)
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        }
    }

    fun openMediaList(medias: List<String>, mediaSelected: String) {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                ViewMediaFragment::class.java
            ).apply {
                // The list is copied into an ArrayList because Intent.putExtra has no overload for
                // a plain List, and ArrayList is accepted as a Serializable.
                putExtra("medias", ArrayList(medias))
                putExtra("media_selected", mediaSelected)
            }
        )
    }
}
