/*
 * Shows a paged, pull-to-refresh list of shops for one category tab. Each shop row can be
 * followed, and its products can be bookmarked or opened. The tab name arrives in the arguments
 * bundle, is matched back to a TabType and handed to ShopListViewModel before the first load.
 * Adapter callbacks forward user actions to that view model, whose LiveData results update rows,
 * switch the loading and empty views, show toasts and start navigation. The cart badge belongs to
 * a view model shared with the host activity and is refreshed on every pull. onViewCreated runs
 * setup in a fixed order, with the first request last.
 */
package com.dalvivo.ecommerce.module.shop.list

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopPagerAdapter
import com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopViewModel
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShopListFragment : BaseFragment() {

    companion object {
        const val EXTRA_TAB_TYPE = "extra-tab-type"

        /**
         * Only the tab's name string is stored, so the tabType property later finds the enum value
         * by comparing tabName.
         */
        fun newInstance(tabType: CategoryShopPagerAdapter.TabType): ShopListFragment {
            return ShopListFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TAB_TYPE, tabType.tabName)
                }
            }
        }
    }

    @Inject
    lateinit var userPref: UserPref
    private val viewModel: ShopListViewModel by viewModels()
    private val parentViewModel: CategoryShopViewModel by activityViewModels()
    /**
     * Lazy creation keeps the injected userPref from being read before Hilt sets it, since
     * lateinit would throw. The adapter lives as long as the fragment and can outlive its view.
     */
    private val shopListAdapter by lazy {
        ShopListAdapter(
            userPref,
            onItemShopClickListener = { shop ->
                viewModel.navigateToShopExplore(shop.userId.orEmpty())
            },
            onFollowShopClickListener = { userId, isFollowed ->
                viewModel.followShop(userId, isFollowed)
            }, onItemProductClickListener = { product ->
                viewModel.navigateToProductExplore(product.id.orEmpty())
            }, onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(
                    product.user?.id.orEmpty(), product.id.orEmpty()
                )
            }
        )
    }

    /**
     * Null when arguments are missing or no TabType has a matching name. setUpViewModel then
     * passes an empty tab name.
     */
    private val tabType by lazy {
        CategoryShopPagerAdapter.TabType.values().firstOrNull {
            it.tabName == arguments?.getString(EXTRA_TAB_TYPE)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_shop_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Comes last so all observers are attached before the first request is issued.
        setUpViewModel()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to drop its link to the destroyed
        // RecyclerView.
        view?.findViewById<IRecyclerView>(R.id.rvShops)?.adapter = null
        super.onDestroyView()
    }

    private fun setEventListener() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            // The spinner is cleared at once. The reload passes true, as the initial load does,
            // while load-more calls the no-argument form.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            viewModel.getShops(true)
            parentViewModel.getBadgeNumberCart()
        }
        view?.findViewById<MaterialCardView>(R.id.viewBackToTop)?.setOnDelayClickListener {
            view?.findViewById<IRecyclerView>(R.id.rvShops)?.smoothScrollToPosition(0)
        }
    }

    private fun setUpViewModel() {
        // The tab must be set before the change observers and the first request, because both run
        // with it.
        viewModel.tabType = tabType?.tabName.orEmpty()
        viewModel.registerDataChangeObs()
        viewModel.getShops(true)
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            openLogin()
        }

        viewModel.uiStateObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopHasProductViewModel.UIState.Loading -> {
                    updateDataView(true, false)
                }
                is ShopHasProductViewModel.UIState.Failed -> {
                    // Only the base-class loading is hidden here. The fragment's own loading and
                    // empty views keep their current state.
                    hideLoading()
                    showToast(it.message)
                }
            }
        }

        viewModel.getShopsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopListViewModel.GetListShopState.Success -> {
                    // The view model decides, through forceUpdate, how the adapter applies the new
                    // shops.
                    shopListAdapter.updateAdapter(it.shops, it.forceUpdate)
                    updateDataView(false, true)
                }
                is ShopListViewModel.GetListShopState.EmptyData -> {
                    updateDataView(false, false)
                }
            }
            // The spinner is also cleared here for load results. The check skips the setter when
            // it is already off.
            if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == true) {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    false
            }
        }

        viewModel.navigationObs
            .observe(viewLifecycleOwner) {
                when (it) {
                    is ShopHasProductViewModel.NavigationState.ShopExplore -> {
                        // The deep link path embeds the shop's userId. That id is empty when the
                        // shop had none.
                        DeepLinkInApp.getIntentDeepLink("user/${it.userId}/commerce")
                            .apply { startActivity(this) }
                    }
                    is ShopHasProductViewModel.NavigationState.ProductExplore -> {
                        ProductDetailActivity.startActivity(requireContext(), it.productId)
                    }
                }
            }

        // This answers the user's own follow tap, so it updates the row and confirms with a toast.
        viewModel.onFollowShopObs.observe(viewLifecycleOwner) {
            shopListAdapter.findPositionAndUpdateFollowed(it.userId, it.isFollowed)
            val messageRes =
                if (it.isFollowed) R.string.follow_success else R.string.un_follow_success
            showToast(getString(messageRes))
        }

        // This syncs follow state without a toast. When the view model holds a list of followed
        // users, every entry is applied. Otherwise only the emitted change is applied.
        viewModel.onUpdateFollowShopObs.observe(viewLifecycleOwner) {
            if (viewModel.getFollowedUsers().isNotEmpty()) {
                viewModel.getFollowedUsers().forEach {
                    shopListAdapter.findPositionAndUpdateFollowed(it.userId, it.isFollowed)
                }
            } else {
                shopListAdapter.findPositionAndUpdateFollowed(it.userId, it.isFollowed)
            }
        }

        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) {
            shopListAdapter.findPositionAndUpdateBookmark(it.userId, it.productId, it.isBookmarked)
            val messageRes = if (it.isBookmarked) R.string.liked else R.string.unlike
            showToast(getString(messageRes))
        }

        // The emitted value is ignored. Every bookmark held by the view model is reapplied by
        // product id alone.
        viewModel.onUpdateBookmarkProductObs.observe(viewLifecycleOwner) {
            viewModel.getBookmarkedProduct().forEach {
                shopListAdapter.findPositionAndUpdateBookmark(
                    productId = it.productId, isBookmarked = it.isBookmarked
                )
            }
        }
    }

    /**
     * (true, false) shows loading only. (false, true) hides both views and leaves the list
     * visible. (false, false) shows the description view as the empty state.
     */
    private fun updateDataView(isLoading: Boolean, showData: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.viewLoading)?.setVisible(isLoading && !showData)
        view?.findViewById<ConstraintLayout>(R.id.viewDescription)
            ?.setVisible(!isLoading && !showData)
    }

    private fun initRecyclerView() {
        view?.findViewById<IRecyclerView>(R.id.rvShops)?.apply {
            adapter = shopListAdapter

            // This is a vertical linear layout, so the scroll listener below resolves positions
            // through its LinearLayoutManager branch.
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dividerItemDecoration =
                DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
            with(dividerItemDecoration) {
                // The custom line drawable is applied only if the resource resolves. Otherwise the
                // decoration keeps its default divider.
                ContextCompat.getDrawable(
                    context,
                    R.drawable.line
                )?.let { setDrawable(it) }
            }
            addItemDecoration(dividerItemDecoration)
            // Load-more calls getShops without the flag passed on initial load and refresh.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getShops()
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A staggered grid reports one position per span, and the first span's value
                    // is used. Any other manager yields 0, which hides the button. For example, a
                    // first visible position of 4 shows it, and 3 hides it.
                    val firstVisibleItemPos = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(
                            IntArray(layoutManager.spanCount)
                        ).first()
                        else -> 0
                    }
                    // Show the back-to-top button once the list has scrolled past the first items
                    view?.findViewById<MaterialCardView>(R.id.viewBackToTop)
                        ?.setVisible(firstVisibleItemPos >= 4)
                }
            })
        }
    }
}
