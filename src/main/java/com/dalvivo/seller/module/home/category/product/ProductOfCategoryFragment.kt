/*
 * Shows a two-column grid of products for one category, whose id and name come from the fragment
 * arguments. onViewCreated wires the back and swipe-refresh listeners, observes the view model,
 * sets up the list and then requests the first page with forceUpdate true. Scrolling to the end
 * asks for the next page, while a swipe refresh starts again from page 1. Each Loading, Success or
 * Failed state updates the adapter and toggles the loading and empty views. Without a category id,
 * the fragment shows a toast and finishes its activity.
 */
package com.dalvivo.seller.module.home.category.product

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.seller.R
import com.dalvivo.seller.module.home.product.ProductAdapter
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductOfCategoryFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: ProductOfCategoryViewModel by viewModels()

    /**
     * Read lazily from the arguments. A null value means no category was passed, and onViewCreated
     * closes the screen in that case.
     */
    private val categoryId: String? by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    private val categoryName: String? by lazy {
        arguments?.getString(EXTRA_CATEGORY_NAME)
    }

    /**
     * Built lazily, so it is created only on first use, after injection has set userPref. A
     * product tap opens the "product/<id>" deep link, while bookmark and tag taps do nothing.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(userPref,
            onItemProductClickListener = { product ->
                startActivity(DeepLinkInApp.getIntentDeepLink("product/${product.id}"))
            },
            onItemBookmarkClickListener = {},
            onItemTagClickListener = {}
        )
    }

    override fun layoutId() = R.layout.fragment_products_of_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Listeners, the observer and the adapter are set up before the first request below, so
        // the states it posts find the views and adapter ready.
        setEventListener()
        registerViewModelObs()
        initRecyclerView()
        // With no argument, isLoading is false and the adapter is still empty, so the empty-state
        // view shows until the Loading state replaces it.
        updateUI()
        if (categoryId != null) {
            requireView().findViewById<TextView>(R.id.tvCategoryName).text = categoryName ?: ""
            // forceUpdate true resets the view model to page 1 and marks the result as a
            // replacement rather than an append.
            viewModel.getGetProductsByCategory(categoryId!!, true)
        } else {
            showToast(getString(R.string.category_not_found_please_again))
            activity?.finish()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(context, 2)
            val spacing = 16f.toPx(context)
            val paddingHorizontal = 8f.toPx(context)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    spacing,
                    paddingHorizontal,
                    false
                )
            )
            // Load-more omits forceUpdate, so it requests the view model's current page and the
            // adapter receives the rows as an append.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getGetProductsByCategory(categoryId ?: "")
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.getProductsByCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductOfCategoryViewModel.GetProductsByCategoryState.Loading -> {
                    updateUI(true)
                }

                is ProductOfCategoryViewModel.GetProductsByCategoryState.Success -> {
                    // forceUpdate tells the adapter whether the rows replace the list (first load
                    // or refresh) or extend it (load-more).
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    updateUI(false)
                }

                is ProductOfCategoryViewModel.GetProductsByCategoryState.Failed -> {
                    showToastDialog(it.message)
                    updateUI(false)
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutProducts).setOnRefreshListener {
            // A refresh resets paging to page 1. The view model ignores it while another request
            // is still running.
            viewModel.getGetProductsByCategory(categoryId ?: "", true)
        }
    }

    /**
     * Always stops the refresh spinner. The loading view shows only while loading with an empty
     * list, and the empty-state view only when idle with an empty list. For example, refreshing a
     * list of 10 items hides both views.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutProducts).isRefreshing = false
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(isLoading.not() && productAdapter.itemCount == 0)
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        const val EXTRA_CATEGORY_NAME = "extra-category-name"
    }
}
