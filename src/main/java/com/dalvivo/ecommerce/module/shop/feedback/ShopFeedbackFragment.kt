/*
 * Shows a shop's customer feedback in a paged list, with filter tabs for all feedback, feedback
 * with comments, feedback with media and each star level. A tab click resets paging, clears the
 * adapter and asks ShopFeedbackViewModel for that filter's feedback. Results come back through
 * LiveData observers: feedback pages fill the adapter and the average-rating header, like results
 * update one row in place, and a login request opens the login screen. selectedType links a tab
 * click to later scroll-triggered loads, so load-more keeps fetching the filter last chosen.
 */
package com.dalvivo.ecommerce.module.shop.feedback

import java.io.Serializable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getDefaultToString
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.detail.rating.RatingAdapter
import com.dalvivo.ecommerce.module.product.detail.rating.RatingTypeClickListener
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shared.recyclerview.NpaLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopFeedbackFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    override fun layoutId(): Int = R.layout.fragment_rating
    internal val viewModel : ShopFeedbackViewModel by viewModels()

    /**
     * Built on first access, after construction, so ratingTypeClickListener (declared below) is
     * already set when the lambda reads it. Clicks on review media and on report do nothing, and
     * likes go straight to the view model.
     */
    private val ratingAdapter by lazy {
        RatingAdapter(
            ratingTypeClickListener,
            onReviewMediasClickListener = { _, _ -> },
            onItemImageClickListener = ::onImageClicked,
            onItemLikeClickListener = { viewModel.onLikeFeedback(it) },
            onItemReportClickListener = {}
        )
    }
    /**
     * Null when the argument is missing; every request below is wrapped in shopId?.let, so in that
     * case no feedback is ever requested.
     */
    private val shopId by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }

    /**
     * Remembers the last chosen filter so onLoadMoreData can ask for more of the same kind; it
     * starts as ALL to match the first load in onViewCreated.
     */
    private var selectedType = RatingAdapter.RatingType.ALL

    /**
     * Each handler follows the same order: refreshPage resets paging, empties the list and shows
     * the loading text; then the filter is recorded; then that filter's request is made. Recording
     * the type before the request means a load-more fired right after uses the new filter.
     */
    private val ratingTypeClickListener = object : RatingTypeClickListener {
        override fun onAllFeedbackClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.ALL
            shopId?.let {
                viewModel.getAllFeedBack(it)
            }
        }

        override fun onCommentClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.COMMENT
            shopId?.let {
                viewModel.getCommentFeedback(it)
            }
        }

        override fun onMediaClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.MEDIA
            shopId?.let {
                viewModel.getMediaFeedback(it)
            }
        }

        override fun on5StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR5
            shopId?.let {
                viewModel.get5StarFeedback(it)
            }
        }

        override fun on4StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR4
            shopId?.let {
                viewModel.get4StarFeedback(it)
            }
        }

        override fun on3StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR3
            shopId?.let {
                viewModel.get3StarFeedback(it)
            }
        }

        override fun on2StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR2
            shopId?.let {
                viewModel.get2StarFeedback(it)
            }
        }

        override fun on1StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR1
            shopId?.let {
                viewModel.get1StarFeedback(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        // Only RequestLogin is handled; every other authentication state is ignored here.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {}
            }
        }

        // The Loading state does nothing because the loading text is already shown by
        // displayUI(true) before each first request. Success and failure both end with
        // displayUI(), which shows the empty view when the adapter still has exactly one item.
        viewModel.getFeedbacksObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopFeedbackViewModel.GetFeedbackState.Successful -> {
                    hideLoading()
                    val generalInfo = it.feedbacks.generalFeedbackInfo
                    // The header and average rate are set once; later pages also carry general
                    // info but are skipped by the isLoadedGeneralInfo check.
                    if (generalInfo != null && !ratingAdapter.isLoadedGeneralInfo()) {
                        requireView().findViewById<TextView>(R.id.tvAverageFeedback).text = generalInfo.averageFeedbackRate.getDefaultToString()
                        ratingAdapter.updateGeneralFeedbackInfo(generalInfo)
                    }
                    // A null list leaves the adapter unchanged; forceUpdate is passed through to
                    // let the adapter choose how to apply the page.
                    it.feedbacks.feedbacks?.let { list ->
                        ratingAdapter.updateAdapter(list, it.forceUpdate)
                    }
                    displayUI()
                }
                is ShopFeedbackViewModel.GetFeedbackState.Loading -> {
                }
                is ShopFeedbackViewModel.GetFeedbackState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                    displayUI()
                }
            }
        }

        viewModel.onLikeFeedbackObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopFeedbackViewModel.LikeFeedbackState.Loading -> {
                    showLoading()
                }
                is ShopFeedbackViewModel.LikeFeedbackState.Success -> {
                    hideLoading()
                    val feedback = state.feedback
                    // The toast follows the new state: a feedback whose isLiked is now true shows
                    // "liked", while false or null shows "unlike".
                    val message = getString(if (feedback.isLiked.getDefault()) R.string.liked else R.string.unlike)
                    showToast(message)
                    // The adapter's data is updated first; the returned index is NO_POSITION when
                    // the feedback id is not in the list, and then no row is touched.
                    val index = ratingAdapter.findPositionAndUpdateLiked(
                        feedbackId = feedback.id.orEmpty(),
                        isLike = feedback.isLiked.getDefault(),
                        countLiked = feedback.totalLike.getDefault()
                    )
                    if (index != RecyclerView.NO_POSITION) {
                        // When the row's holder is currently bound, its like state is patched
                        // directly without a rebind. notifyItemChanged runs only when no holder is
                        // bound at that index, so the row rebinds from the updated data when it
                        // next appears.
                        val viewHolder = requireView().findViewById<IRecyclerView>(R.id.rvRating).findViewHolderForAdapterPosition(index)
                        viewHolder?.let {
                            if (it is RatingAdapter.ItemRatingVH) {
                                it.updateLikeState(feedback.isLiked.getDefault(), feedback.totalLike.getDefault())
                            }
                        } ?: ratingAdapter.notifyItemChanged(index)
                    }
                }
                is ShopFeedbackViewModel.LikeFeedbackState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        requireView().findViewById<IRecyclerView>(R.id.rvRating)?.apply {
            adapter = ratingAdapter
            layoutManager = NpaLinearLayoutManager(context)
            // 4 dp is converted to pixels for the current screen density before it is used as row
            // spacing.
            val spaceItem = 4f.toPx(requireContext())
            addItemDecoration(SpacingItemDecoration(spaceItem))

            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    onLoadMoreData()
                }
            })
        }

        // First load is always the ALL filter, matching selectedType's initial value.
        shopId?.let {
            displayUI(true)
            viewModel.getAllFeedBack(it)
        }
    }

    /**
     * Unlike the tab handlers, this does not call refreshPage, so the view model's paging state
     * and the loaded rows are kept and the request continues the current filter.
     */
    private fun onLoadMoreData() {
        when(selectedType) {
            RatingAdapter.RatingType.ALL -> {
                shopId?.let {
                    viewModel.getAllFeedBack(it)
                }
            }
            RatingAdapter.RatingType.COMMENT -> {
                shopId?.let {
                    viewModel.getCommentFeedback(it)
                }
            }
            RatingAdapter.RatingType.MEDIA -> {
                shopId?.let {
                    viewModel.getMediaFeedback(it)
                }
            }
            RatingAdapter.RatingType.STAR5 -> {
                shopId?.let {
                    viewModel.get5StarFeedback(it)
                }
            }
            RatingAdapter.RatingType.STAR4 -> {
                shopId?.let {
                    viewModel.get4StarFeedback(it)
                }
            }
            RatingAdapter.RatingType.STAR3 -> {
                shopId?.let {
                    viewModel.get3StarFeedback(it)
                }
            }
            RatingAdapter.RatingType.STAR2 -> {
                shopId?.let {
                    viewModel.get2StarFeedback(it)
                }
            }
            RatingAdapter.RatingType.STAR1 -> {
                shopId?.let {
                    viewModel.get1StarFeedback(it)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Called before each new filter request so the view model's paging is reset and the old rows
     * are gone before new results arrive.
     */
    private fun refreshPage() {
        viewModel.resetPage()
        ratingAdapter.clearAdapter()
        displayUI(true)
    }

    /**
     * An itemCount of exactly 1 is treated as "no feedback rows". Example: isLoading true with
     * count 1 shows the loading text; isLoading false with count 1 shows the empty view; any count
     * above 1 hides both.
     */
    private fun displayUI(isLoading: Boolean = false) {
        requireView().findViewById<TextView>(R.id.tvLoading).setVisible(isLoading && ratingAdapter.itemCount == 1)
        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(!isLoading && ratingAdapter.itemCount == 1)
    }

    /**
     * The whole list is copied into an ArrayList so it can go into the intent as a Serializable
     * under "medias", and the tapped entry goes under "media_selected". pos must be a valid index
     * into images.
     */
    private fun onImageClicked(images: List<String>,pos: Int) {
        val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
        intent.putExtra("medias", ArrayList(images) as Serializable?)
        intent.putExtra("media_selected", images[pos]);
        startActivity(intent)
    }

    companion object {
        /**
         * Argument key the caller must set to the shop id; without it the screen makes no
         * requests.
         */
        const val EXTRA_SHOP_ID = "extra_shop_id"
    }
}
