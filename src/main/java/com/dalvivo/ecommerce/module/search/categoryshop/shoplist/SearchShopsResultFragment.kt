/*
 * Shows the shops that match a search keyword in a scrolling list, with paging, pull-to-refresh,
 * follow and bookmark actions. The keyword arrives through the fragment arguments and is handed to
 * SearchShopsResultViewModel, which loads pages of shops. The view model reports back through
 * observed streams: load state, shop pages, navigation targets, and follow or bookmark results.
 * The fragment turns these into adapter updates, toasts and activity launches. onViewCreated wires
 * the list and the observers before it asks for the first load.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel
import com.dalvivo.ecommerce.module.shop.list.ShopListAdapter
import com.dalvivo.ecommerce.module.shop.list.ShopListViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_shop_list.*

import timber.log.Timber

/**
 * Hilt fills userPref before onViewCreated runs, so the lazy adapter can read it the first time it
 * is built.
 */
@AndroidEntryPoint
class SearchShopsResultFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref

    internal val viewModel: SearchShopsResultViewModel by viewModels()

    companion object {
        // newInstance writes the keyword under this key and the lazy keyword property reads it
        // back.
        const val EXTRA_KEY_WORD = "extra-key-word"

        fun newInstance(keyword: String): SearchShopsResultFragment {
            return SearchShopsResultFragment().apply {
                // A new fragment has null arguments, so a fresh Bundle is made; an existing one
                // would be reused and the keyword added to it.
                arguments = (arguments ?: Bundle()).apply {
                    putString(EXTRA_KEY_WORD, keyword)
                }
            }
        }
    }

    /**
     * Built on first use in initRecyclerView. Each callback forwards to the view model, and a null
     * shop, product or user id is passed on as an empty string.
     */
    private val shopListAdapter by lazy {
        ShopListAdapter(
            userPref = userPref,
            onItemShopClickListener = { shop ->
                viewModel.navigateToShopExplore(shop.idUser ?: "")
            },
            onFollowShopClickListener = { shopId, follow ->
                viewModel.followShop(shopId, follow)
            },
            onItemProductClickListener = { product ->
                viewModel.navigateToProductExplore(product.id ?: "")
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(userId = product.user?.id ?: "", productId = product.id ?: "")
            }
        )
    }

    /**
     * Read once. It is null if the fragment was created without newInstance, and setUpViewModel
     * then sends an empty keyword.
     */
    private val keyword: String? by lazy {
        arguments?.getString(EXTRA_KEY_WORD)
    }

    override fun layoutId() = R.layout.fragment_shop_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached first and the observers come next, so the shop results asked for
        // by setUpViewModel reach a live list.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        setUpView()
        setUpViewModel()
    }

    private fun setUpView() {
        toolBar.show()
    }

    private fun setEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, and the getShops observer clears it again if it is
            // still showing.
            swipeRefreshLayout.isRefreshing = false
            // The first load and pull-to-refresh pass true, while load-more calls getShops with no
            // argument.
            viewModel.getShops(true)
        }

        viewBackToTop.setOnDelayClickListener {
            rvShops.smoothScrollToPosition(0)
        }

        ivBack.setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        tvTitle.text = getString(R.string.title_search_shop)

    }

    private fun setUpViewModel() {
        viewModel.setKeyword(keyword ?: "")
        viewModel.registerDataChangeObs()
        viewModel.getShops(true)
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            openLogin()
        }

        // Only Loading and Failed are handled here. Failed hides the loading view and shows the
        // view model's message as a toast.
        viewModel.uiStateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopHasProductViewModel.UIState.Loading -> {
                    updateDataView(true, false)
                }
                is ShopHasProductViewModel.UIState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.getShopsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopListViewModel.GetListShopState.Success -> {
                    // forceUpdate comes from the state and is passed to the adapter unchanged.
                    shopListAdapter.updateAdapter(state.shops, state.forceUpdate)
                    // With (false, true), updateDataView hides both the loading view and the
                    // empty-result description.
                    updateDataView(false, true)
                }
                is ShopListViewModel.GetListShopState.EmptyData -> {
                    // With (false, false), only the description view shows, so an empty result
                    // gets a message instead of a blank list.
                    updateDataView(false, false)
                }
            }

            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        }

        viewModel.navigationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopHasProductViewModel.NavigationState.ShopExplore -> {
                    // The shop's user id goes into an in-app deep link path, for example
                    // user/42/commerce.
                    startActivity(DeepLinkInApp.getIntentDeepLink("user/${state.userId}/commerce"))
                }
                is ShopHasProductViewModel.NavigationState.ProductExplore -> {
                    ProductDetailActivity.startActivity(requireContext(), state.productId)
                }
            }
        }

        // This is the result of the user's own follow tap, so the row is updated and a toast
        // confirms it.
        viewModel.onFollowShopObs.observe(viewLifecycleOwner) { success ->
            shopListAdapter.findPositionAndUpdateFollowed(success.userId, success.isFollowed)
            showToast(
                getString(
                    if (success.isFollowed) R.string.follow_success else R.string.un_follow_success
                )
            )
        }

        // Follow changes reported on this stream update the row silently, with no toast.
        viewModel.onUpdateFollowShopObs.observe(viewLifecycleOwner) { update ->
            shopListAdapter.findPositionAndUpdateFollowed(update.userId, update.isFollowed)
        }

        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { success ->
            shopListAdapter.findPositionAndUpdateBookmark(
                success.userId,
                success.productId,
                success.isBookmarked
            )
            showToast(
                getString(
                    if (success.isBookmarked) R.string.liked else R.string.unlike
                )
            )
        }

        // The emitted value is not used. The full bookmarked list is read back from the view model
        // and each product row is updated by product id, with a null user id.
        viewModel.onUpdateBookmarkProductObs.observe(viewLifecycleOwner) {
            Timber.d("/// Test: ${viewModel.getBookmarkedProduct()}")
            viewModel.getBookmarkedProduct().forEach {
                shopListAdapter.findPositionAndUpdateBookmark(
                    null, it.productId, it.isBookmarked
                )
            }
        }

    }

    /**
     * Loading shows only while no data is shown. The description shows only when nothing is
     * loading and there is no data, so (true, false) shows loading and (false, false) shows the
     * description.
     */
    private fun updateDataView(isLoading: Boolean, showData: Boolean) {
        viewLoading.setVisible(isLoading && !showData)
        viewDescription.setVisible(!isLoading && !showData)
    }

    private fun initRecyclerView() {
        rvShops.apply {
            adapter = shopListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                ContextCompat.getDrawable(context, R.drawable.line)?.let {
                    setDrawable(it)
                }
            })
            // Reaching the end of the list asks the view model for the next page.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getShops()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The back-to-top button depends on the index of the first visible item.
                    val firstItemVisiblePosition =
                        when (val layoutManager = recyclerView.layoutManager) {
                            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is StaggeredGridLayoutManager -> {
                                val spanCount = layoutManager.spanCount
                                // The array is sized to the span count, and element 0 holds the
                                // first span's first visible position.
                                val positions = IntArray(spanCount)
                                layoutManager.findFirstVisibleItemPositions(positions)[0]
                            }
                            else -> 0
                        }
                    // The button appears once the first visible item is at index 4 or more. At
                    // index 3 it stays hidden, and at index 4 (the fifth item) it shows.
                    viewBackToTop.setVisible((firstItemVisiblePosition >= 4))
                }
            })
        }
    }

}
