/*
 * Shows a shop's categories in a paged list, fetches them through the view model, and opens a
 * product-by-category screen when a row is tapped. onViewCreated wires swipe-to-refresh, the state
 * observer and the recycler, then requests the first page, or finishes the host activity when
 * there is no shop id argument. The initial load and swipe refresh pass forceUpdate true, so the
 * view model restarts at page 1 and the adapter replaces its list. Load-more passes false, so
 * results are appended. Every state from the view model stops the refresh spinner and toggles the
 * loading and empty views based on whether the adapter holds items.
 */
package com.dalvivo.ecommerce.module.shop.category

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.category.products.ProductByCategoryFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopCategoryFragment: BaseFragment() {

    companion object {
        /**
         * The same key names the fragment argument and the extra on the intent that opens the
         * products screen.
         */
        const val EXTRA_SHOP_ID = "extra-shop-id"

        /**
         * A null shopId is stored as null, which makes onViewCreated finish the activity.
         */
        fun newInstance(shopId: String?): ShopCategoryFragment = ShopCategoryFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_SHOP_ID, shopId)
            }
        }
    }

    private val viewModel by viewModels<ShopCategoryViewModel>()

    /**
     * Read lazily, so the arguments set by newInstance are available on first use.
     */
    private val shopId by lazy { arguments?.getString(EXTRA_SHOP_ID) }

    /**
     * Created once per fragment instance. The click callback builds an intent carrying the shop
     * id, category id and category name, then starts it from the fragment.
     */
    private val shopCategoryAdapter by lazy {
        ShopCategoryAdapter( onItemCategoryClickListener = { category ->
            requireContext().run {
                val intentProductFeatured = IntentActivity.getIntent(this, ProductByCategoryFragment::class.java).apply {
                    putExtra(EXTRA_SHOP_ID, shopId)
                    // These literal keys must match the ones the opened screen reads.
                    putExtra("extra-category-id", category.id)
                    putExtra("extra-category-name", category.name)
                }
                this@ShopCategoryFragment.startActivity(intentProductFeatured)
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_shop_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEventListener()
        // The observer is registered before the first request below so that its Loading and result
        // states reach the UI.
        registerViewModelObs()
        initRecyclerView()

        // With the adapter still empty, this hides the loading view and shows the description view
        // until the first Loading state arrives.
        updateUI(isLoading = false)
        if (shopId != null) {
            viewModel.getCategories(shopId = shopId!!, forceUpdate = true)
        } else {
            activity?.finish()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvCategories).run {
            setAdapter(shopCategoryAdapter)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(16f.toPx(requireContext()), true, true))
            // Load-more is enabled. Its listener requests the next page without forceUpdate,
            // so results are appended.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    if (shopId != null) {
                        viewModel.getCategories(shopId = shopId!!)
                    }
                }
            })
        }
    }

    /**
     * Success forwards forceUpdate so the adapter knows whether to replace its list or append to
     * it.
     */
    private fun registerViewModelObs() = viewModel.run {
        getCategoriesObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ShopCategoryViewModel.GetCategoriesState.Loading -> {
                    updateUI(isLoading = true)
                }
                is ShopCategoryViewModel.GetCategoriesState.Success -> {
                    shopCategoryAdapter.updateAdapter(state.categories, state.forceUpdate)
                    updateUI(isLoading = false)
                }
                is ShopCategoryViewModel.GetCategoriesState.Failed -> {
                    // A failure keeps the items already shown and only displays the message.
                    showToastDialog(state.message)
                    updateUI(isLoading = false)
                }
            }
        })
    }

    private fun setEventListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            setOnRefreshListener {
                if (shopId != null) {
                    viewModel.getCategories(shopId = shopId!!, forceUpdate = true)
                }
            }
        }
    }

    /**
     * The loading view shows only while loading with no items, and the description view only when
     * idle and empty. For example, appending a second page while 10 items are shown hides both.
     */
    private fun updateUI(isLoading: Boolean = false) {
        // Any state update ends the swipe refresh animation, whichever request started it.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && shopCategoryAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && shopCategoryAdapter.itemCount == 0)
    }
}
