/*
 * Shows a screen with a horizontal strip of top search keywords above a vertical product list that
 * loads more pages on scroll, all driven by ProductTopSearchViewModel. Keywords passed in the
 * arguments are handed to the view model once the view exists. The fragment observes the keyword
 * list and the product loading states, fills both adapters from them, and toggles the loading and
 * empty views. Tapping a keyword goes back to the view model, while tapping a product records a
 * tracking event and opens the product detail screen.
 */
package com.dalvivo.ecommerce.module.home.topsearch

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Deprecated(message = "not using")
@AndroidEntryPoint
class ProductTopSearchFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key under which the caller stores a parcelable list of TopKeyword.
         */
        const val EXTRA_TOP_KEYWORD = "extra_top_keyword"
    }

    internal val viewModel: ProductTopSearchViewModel by viewModels()

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    private val keywordTopSearchAdapter: KeywordTopSearchAdapter by lazy {
        KeywordTopSearchAdapter { viewModel.onSelectionKeyword(it) }
    }

    private val productTopSearchAdapter: ProductTopSearchAdapter by lazy {
        // The tracking event is sent before the detail activity starts, so it is recorded even if
        // the screen change fails.
        ProductTopSearchAdapter { product ->
            onTrackingProductTopSearch(product)
            ProductDetailActivity.startActivity(requireContext(), product)
        }
    }

    /**
     * Read from the arguments on first access. It is null when the arguments or the key are
     * missing, and in that case the view model is never given keywords.
     */
    private val topKeyword: List<TopKeyword>? by lazy {
        arguments?.getParcelableArrayList(EXTRA_TOP_KEYWORD)
    }

    override fun layoutId(): Int = R.layout.fragment_product_top_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Adapters and listeners are attached, and observers are registered, before the keywords
        // are handed over. States triggered by setTopSearchKeyword therefore find the lists and
        // observers already in place.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        topKeyword?.let { viewModel.setTopSearchKeyword(it) }
    }

    private fun registerViewModelObs() {
        viewModel.topKeywordObs.observe(viewLifecycleOwner) { keywords ->
            keywordTopSearchAdapter.updateAdapter(keywords)
        }

        viewModel.getProductByKeywordObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductTopSearchViewModel.GetProductByKeywordState.Loading -> {
                    // The loading view appears only while the list is empty, so later load-more
                    // pages do not cover products already shown.
                    updateUI(true)
                }
                is ProductTopSearchViewModel.GetProductByKeywordState.Success -> {
                    productTopSearchAdapter.updateAdapter(state.products, state.forceUpdate)
                    // With loading over, the empty view is shown only if the new products still
                    // leave the adapter empty.
                    updateUI()
                }
                is ProductTopSearchViewModel.GetProductByKeywordState.Error -> {
                    // An error keeps the products already in the adapter. The empty view appears
                    // only if there were none.
                    showToast(state.message)
                    updateUI()
                }
            }
        }
    }

    private fun setEventListener() {
        // Fade the keyword avatar overlay in as the app bar collapses
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener { appBarLayout, i ->
            val avatarK = Math.abs(i.toFloat()).div(appBarLayout.totalScrollRange)
            // i is the app bar's vertical offset, which is zero or negative. Its absolute value
            // divided by totalScrollRange runs from 0 when expanded to 1 when fully collapsed. For
            // example, an offset of -150 with a range of 300 gives an alpha of 0.5.
            requireView().findViewById<ImageView>(R.id.viewAlphaAvatarKeyword).alpha = avatarK
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvTopKeyword).apply {
            adapter = keywordTopSearchAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            val spacing = toPx(8f, requireContext())
            addItemDecoration(SpacingItemDecoration(spacing, false, false))
        }

        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            setAdapter(productTopSearchAdapter)
            setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
            val spacing = toPx(12f, requireContext())
            addItemDecoration(SpacingItemDecoration(spacing, false, false))

            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // getProductByTopKeyWord takes no arguments, so the keyword and paging come
                    // from the view model's own state.
                    viewModel.getProductByTopKeyWord()
                }
            })
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // There are three outcomes. Loading with an empty list shows only the loading view. Not
        // loading with an empty list shows only the empty view. Any items present hide both views.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productTopSearchAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewEmpty).setVisible(!isLoading && productTopSearchAdapter.itemCount == 0)
    }

    internal fun onTrackingProductTopSearch(product: Product) {
        // A missing id, name or category is sent as an empty string, and the age falls back
        // through getDefault. The event keeps the same keys even when data is absent.
        val properties = mapOf(
            "user_id" to (userPref.getUserId() ?: ""),
            "user_age" to userPref.getUserAge().getDefault(),
            "product_id" to (product.getProductId() ?: ""),
            "product_name" to (product.getProductName() ?: ""),
            "product_category" to (product.getProductCategory() ?: "")
        )
        trackingManager.trackEvent(BEvent("open_top_search_product", properties))
    }

}
