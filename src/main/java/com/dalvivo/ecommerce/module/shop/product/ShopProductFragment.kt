/*
 * Shows one shop's products in a two-column grid with three sort filters and load-more paging.
 * onViewCreated wires the list, click listeners and observers, then asks ShopProductViewModel for
 * the first page. Filter taps and load-more only send requests; the resulting Loading, Success and
 * Failed states set orderBy, the filter fonts, the adapter contents and the loading or empty
 * views. Bookmark results come through the activity-scoped UserProfileCommerceViewModel and are
 * applied to the matching row in place.
 */
package com.dalvivo.ecommerce.module.shop.product

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.UserProfileCommerceViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ShopProductFragment : BaseFragment() {

    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"
        /**
         * The shop id may be null; every request below is wrapped in shopId?.let, so a null id
         * means nothing is ever loaded.
         */
        fun newInstance(shopId: String?) = ShopProductFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SHOP_ID, shopId)
                }
            }
    }

    override fun layoutId() = R.layout.fragment_shop_product

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: ShopProductViewModel by viewModels()
    /**
     * Scoped to the host activity, so bookmark changes made elsewhere under that activity also
     * reach this list.
     */
    private val activityViewModel: UserProfileCommerceViewModel by activityViewModels()

    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }
    /**
     * Changes only when a Loading state arrives, so it follows the filter of the request in
     * progress rather than the last tap; NEWEST applies before the first load.
     */
    private var orderBy: FilterOrderBy = FilterOrderBy.NEWEST

    /**
     * The callbacks are passed by position: open the detail screen, toggle a bookmark, do nothing,
     * show the group-buy dialog, and open the compare-price link.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(userPref,
            { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            { product ->
                activityViewModel.requestBookmarkProduct(product)
            },
            { },
            {
                GroupBuyExplainDialog(requireContext()).show()
            },
            { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    // Open the compare-price link externally; failures are only logged
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure { e ->
                        Timber.e("/// actionView: $url error=$e")
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
        updateUIFilter()
        // Passes true as the third argument, as the filter taps do, while load-more relies on the
        // default.
        shopId?.let { viewModel.getGetProducts(it, orderBy, true) }
    }

    private fun initRecyclerView() {
        val view = requireView()
        with(view.findViewById<IRecyclerView>(R.id.rvProducts)) {
            adapter = productAdapter
            // Two spans per row, matching the span count of 2 given to the spacing decoration; the
            // dp values are converted to pixels for the current density.
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2, 16f.toPx(context), 8f.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Reuses the current orderBy, so the next page keeps the active sort order.
                    shopId?.let { viewModel.getGetProducts(it, orderBy) }
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.getProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopProductViewModel.GetProductsState.Loading -> {
                    // Updating orderBy here makes the tapped filter look selected as soon as its
                    // request starts; a second tap on it is then ignored by the guards in
                    // setEventListener.
                    orderBy = state.filter
                    updateUIFilter()
                    // The spinner shows only while the adapter is empty, so a load-more over
                    // existing items shows no overlay.
                    updateUI(true)
                }
                is ShopProductViewModel.GetProductsState.Success -> {
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUIFilter()
                    updateUI()
                }
                is ShopProductViewModel.GetProductsState.Failed -> {
                    // Existing items stay in the adapter; updateUI shows the empty view only if no
                    // items were loaded before.
                    showToastDialog(state.message)
                    updateUI()
                }
            }
        }
        activityViewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileCommerceViewModel.BookmarkProductState.Success -> {
                    showToast(
                        getString(
                            if (state.product.isBookmarked()) R.string.liked else R.string.unlike
                        )
                    )

                    // Returns RecyclerView.NO_POSITION when the product is not in this list, and
                    // then nothing else is done.
                    val positionChange: Int =
                        productAdapter.findPositionAndUpdateBookmarked(
                            state.product.id.orEmpty(),
                            state.product.isBookmarked()
                        )
                    if (positionChange != RecyclerView.NO_POSITION) {
                        val vMain = requireView()
                        val rvMain = vMain.findViewById<IRecyclerView>(R.id.rvProducts)
                        // A holder that is on screen is updated directly without a full rebind;
                        // null means the row is not bound, so notifyItemChanged makes it pick up
                        // the new state when it is next bound.
                        val vh = rvMain.findViewHolderForAdapterPosition(positionChange)
                        if (vh == null) {
                            productAdapter.notifyItemChanged(positionChange)
                        } else {
                            // Both adapters' holder types are checked; a holder of any other type
                            // is left unchanged.
                            if (vh is ProductAdapter.ItemProductVH) {
                                vh.updateBookmarkState(state.product.isBookmarked())
                            } else if (vh is BestPriceProductAdapter.ItemProductVH) {
                                vh.updateBookmarkState(state.product.isBookmarked())
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // Carries a product id and its new bookmark flag from the shared view model; it patches
        // the row the same way as above but shows no toast.
        activityViewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { change ->
            val positionChange: Int = productAdapter.findPositionAndUpdateBookmarked(
                productId = change.first, isBookmarked = change.second
            )
            if (positionChange != RecyclerView.NO_POSITION) {
                val vMain = requireView()
                val rvMain = vMain.findViewById<IRecyclerView>(R.id.rvProducts)
                val vh = rvMain.findViewHolderForAdapterPosition(positionChange)
                if (vh == null) {
                    productAdapter.notifyItemChanged(positionChange)
                } else {
                    if (vh is ProductAdapter.ItemProductVH) {
                        vh.updateBookmarkState(change.second)
                    } else if (vh is BestPriceProductAdapter.ItemProductVH) {
                        vh.updateBookmarkState(change.second)
                    }
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<TextView>(R.id.tvFilterNewest).setOnDelayClickListener {
            // Tapping the filter that is already active sends no request.
            if (orderBy != FilterOrderBy.NEWEST) {
                shopId?.let { viewModel.getGetProducts(it, FilterOrderBy.NEWEST, true) }
            }
        }
        requireView().findViewById<TextView>(R.id.tvFilterTopSales).setOnDelayClickListener {
            if (orderBy != FilterOrderBy.BEST_SELL) {
                shopId?.let { viewModel.getGetProducts(it, FilterOrderBy.BEST_SELL, true) }
            }
        }
        requireView().findViewById<TextView>(R.id.tvFilterPopular).setOnDelayClickListener {
            if (orderBy != FilterOrderBy.POPULATE) {
                shopId?.let { viewModel.getGetProducts(it, FilterOrderBy.POPULATE, true) }
            }
        }
    }

    /**
     * For each label, triadOperator picks lexend_semi_bold when orderBy matches that label's
     * filter and lexend_regular otherwise, so exactly one label appears bold.
     */
    private fun updateUIFilter() {
        requireView().findViewById<TextView>(R.id.tvFilterNewest)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context, triadOperator(
                            orderBy == FilterOrderBy.NEWEST,
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ), Typeface.NORMAL
                )
            }
        requireView().findViewById<TextView>(R.id.tvFilterTopSales)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context, triadOperator(
                            orderBy == FilterOrderBy.BEST_SELL,
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ), Typeface.NORMAL
                )
            }
        requireView().findViewById<TextView>(R.id.tvFilterPopular)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context, triadOperator(
                            orderBy == FilterOrderBy.POPULATE,
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ), Typeface.NORMAL
                )
            }
    }

    /**
     * With no items, loading true shows the spinner and hides the description, and loading false
     * shows the description; once the adapter holds items, both views are hidden whatever the
     * flag.
     */
    private fun updateUI(loading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(loading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!loading && productAdapter.itemCount == 0)
    }
}
