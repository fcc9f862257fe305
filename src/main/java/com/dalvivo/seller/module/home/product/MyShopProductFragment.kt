/*
 * Shows the seller's own shop products in a two-column grid with three sort filters, paging and
 * pull-to-refresh. Every fetch goes through the view model with a shop id read from the user
 * preferences. The observer of the view model's product state fills the adapter, bolds the
 * selected filter label and switches the loading and empty views. Two filter fields let a failed
 * fetch restore the filter of the items still on screen.
 */
package com.dalvivo.seller.module.home.product

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.shopId
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.groupbuy.GroupBuyExplainDialog
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MyShopProductFragment : BaseFragment() {

    /**
     * Hilt fills this field when the fragment is attached, before the view exists, so the lazy
     * adapter below can read it when the recycler view is set up.
     */
    @Inject
    lateinit var userPref: UserPref

    private val viewModel: MyShopProductViewModel by viewModels()

    /**
     * Filter being requested or selected. It decides which label is bold and is reused by paging
     * and refresh. The Loading state overwrites it with the filter of the running request.
     */
    private var orderBy: FilterOrderBy = FilterOrderBy.NEWEST

    /**
     * Filter of the items currently in the adapter, changed only on success. Example: NEWEST is
     * shown and the user taps Top Sales, so Loading sets orderBy to BEST_SELL. If that request
     * fails, orderBy returns to NEWEST, because this field never changed.
     */
    private var shownOrderBy: FilterOrderBy = FilterOrderBy.NEWEST

    /**
     * Built on first access in initRecyclerView. The first callback opens the tapped product
     * through an in-app deep link, and the third opens the group buy explanation dialog.
     */
    private val productAdapter by lazy {
        ProductAdapter(userPref, {
            val intent = DeepLinkInApp.getIntentDeepLink("product/${it.id}")
            startActivity(intent)
        }, {

        }, {
            GroupBuyExplainDialog(requireContext()).show()
        })
    }

    companion object {
        /**
         * Arguments are an empty bundle, and nothing in this class reads them.
         */
        fun newInstance() = MyShopProductFragment().apply {
            this.arguments = Bundle()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_my_shop_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        setEventListener()

        registerViewModelObs()

        // First render before any data arrives: the adapter is empty and not loading, so the empty
        // description shows and NEWEST is bold until the first Loading state.
        updateUI()
        updateUIFilter()

        // The first page is requested with true as the third argument, as filter switches and
        // refresh also do. With no shop id nothing is fetched and the list stays empty.
        userPref.shopId?.let { shopId ->
            viewModel.getGetProducts(shopId, orderBy, true)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).run {
            adapter = productAdapter
            // The two columns here must match the span count passed to the spacing decoration
            // below.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    16f.toPx(context),
                    8f.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            // Paging leaves out the third argument and reuses the current orderBy, so further
            // pages follow the selected filter.
            setOnLoadMoreListener {
                userPref.shopId?.let { shopId ->
                    viewModel.getGetProducts(shopId, orderBy)
                }
            }
        }
    }

    private fun registerViewModelObs() {
        // Tied to the view lifecycle, so the observer is removed with the view and registered
        // again in the next onViewCreated.
        viewModel.getProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is MyShopProductViewModel.GetProductsState.Loading -> {
                    // Taking the filter from the state makes the bold label follow the running
                    // request before it finishes.
                    this.orderBy = it.filter
                    updateUIFilter()
                    // With true, the full loader appears only while the list is empty; a filled
                    // list keeps its items during the fetch.
                    updateUI(true)
                }
                is MyShopProductViewModel.GetProductsState.Success -> {
                    productAdapter.updateAdapter(it.products, forceUpdate = it.forceUpdate)
                    // The requested filter becomes the shown one only after its items are in the
                    // adapter.
                    shownOrderBy = orderBy
                    updateUIFilter()
                    updateUI()
                }
                is MyShopProductViewModel.GetProductsState.Failed -> {
                    // On failure the existing items stay, the loader is cleared and the filter of
                    // those items is selected again.
                    orderBy = shownOrderBy
                    updateUIFilter()
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }
    }

    private fun setEventListener() {
        // A tap is ignored when that filter is already selected. This also holds while its fetch
        // is loading, because Loading has already set orderBy.
        requireView().findViewById<TextView>(R.id.tvFilterNewest).setOnDelayClickListener {
            if (this@MyShopProductFragment.orderBy != FilterOrderBy.NEWEST)
                userPref.shopId?.let { shopId ->
                    viewModel.getGetProducts(shopId, FilterOrderBy.NEWEST, true)
                }
        }
        requireView().findViewById<TextView>(R.id.tvFilterTopSales).setOnDelayClickListener {
            if (this@MyShopProductFragment.orderBy != FilterOrderBy.BEST_SELL)
                userPref.shopId?.let { shopId ->
                    viewModel.getGetProducts(shopId, FilterOrderBy.BEST_SELL, true)
                }
        }
        requireView().findViewById<TextView>(R.id.tvFilterPopular).setOnDelayClickListener {
            if (this@MyShopProductFragment.orderBy != FilterOrderBy.POPULATE)
                userPref.shopId?.let { shopId ->
                    viewModel.getGetProducts(shopId, FilterOrderBy.POPULATE, true)
                }
        }
        // Refresh refetches the current filter with the third argument true. The spinner is
        // cleared by updateUI on the next state.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            userPref.userInfo?.shop?.id?.let { shopId ->
                viewModel.getGetProducts(shopId, orderBy,true)
            }
        }
        // Empty-state text in two lines, with the here string highlighted in medium weight and
        // gray. Tapping it opens product creation.
        requireView().findViewById<TextView>(R.id.tvDescription).run {
            text = "${getString(R.string.products_empty)}\n${getString(R.string.add_product_here)}".spannableBuilderV2(
                highLight = getString(R.string.here),
                textSize = 14f.toPx(requireContext()).toFloat(),
                color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.lexend_medium
                ) ?: Typeface.DEFAULT,
            )
        }
        requireView().findViewById<TextView>(R.id.tvDescription).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    CreateProductFragment::class.java
                )
            )
        }
    }

    /**
     * Bolds the one label matching orderBy and sets the other two to regular weight, so it has to
     * run after every orderBy change.
     */
    private fun updateUIFilter() {
        requireView().findViewById<TextView>(R.id.tvFilterNewest).run {
            setTypeface(
                ResourcesCompat.getFont(
                    context,
                    triadOperator(
                        condition = orderBy == FilterOrderBy.NEWEST,
                        ifTrue = R.font.lexend_semi_bold,
                        ifFalse = R.font.lexend_regular
                    )
                ),
                Typeface.NORMAL
            )
        }
        requireView().findViewById<TextView>(R.id.tvFilterTopSales).run {
            setTypeface(
                ResourcesCompat.getFont(
                    context,
                    triadOperator(
                        condition = orderBy == FilterOrderBy.BEST_SELL,
                        ifTrue = R.font.lexend_semi_bold,
                        ifFalse = R.font.lexend_regular
                    )
                ),
                Typeface.NORMAL
            )
        }
        requireView().findViewById<TextView>(R.id.tvFilterPopular).run {
            setTypeface(
                ResourcesCompat.getFont(
                    context,
                    triadOperator(
                        condition = orderBy == FilterOrderBy.POPULATE,
                        ifTrue = R.font.lexend_semi_bold,
                        ifFalse = R.font.lexend_regular
                    )
                ),
                Typeface.NORMAL
            )
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Every state clears the pull-to-refresh spinner, including Loading, so during a refresh
        // only the full loader can show, and only when the list is empty.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // With itemCount 0, Loading shows the loader and hides the description, while Success or
        // Failed shows the description instead. With any items, both views stay hidden.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && productAdapter.itemCount == 0)
    }
}
