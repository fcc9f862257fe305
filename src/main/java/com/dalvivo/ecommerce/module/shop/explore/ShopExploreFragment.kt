/*
 * Shows a shop's explore page as a two-column grid of vouchers, overview product sections, a
 * middle banner and paged suggested products. When the view is created, the fragment sets up the
 * list, subscribes to its own view model and to one shared with the activity, and then asks for
 * the shop's data. Each LiveData success result is pushed into the adapter. Bookmark changes
 * arrive from the activity-scoped view model. They are written into the adapter's data and then
 * shown either on the visible view holder or through notifyItemChanged.
 */
package com.dalvivo.ecommerce.module.shop.explore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.UserProfileCommerceViewModel
import com.dalvivo.ecommerce.module.shop.explore.overview.ProductOverviewActivity
import com.dalvivo.ecommerce.module.shop.explore.viewholder.ItemShopExploreOverviewProductsVH
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_shop_explore.*
import timber.log.Timber

@AndroidEntryPoint
class ShopExploreFragment : BaseEcommerceFragment() {

    override fun layoutId(): Int = R.layout.fragment_shop_explore

    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"

        /**
         * The shop id is stored in the arguments bundle even when it is null. A null id later
         * means no fetch happens and load-more does nothing.
         */
        fun newInstance(shopId: String?): ShopExploreFragment {
            val fragment = ShopExploreFragment()
            val args = Bundle().apply {
                putString(EXTRA_SHOP_ID, shopId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: ShopExploreViewModel by viewModels()
    private val activityViewModel: UserProfileCommerceViewModel by activityViewModels()

    /**
     * Read lazily, on first use, from the arguments set by newInstance. A fragment built without
     * them gets null.
     */
    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        registerViewModelObs()
        // Observers are registered on the line above, before the fetch starts. No request is made
        // at all when the shop id is missing.
        shopId?.let { viewModel.fetchData(it) }
    }

    private val shopExploreAdapter: ShopExploreAdapter by lazy {
        // Created on first access, which is inside initRecyclerView. Voucher clicks go to this
        // fragment's view model. Bookmark clicks go to the activity-scoped view model, whose
        // results come back through the observers in registerViewModelObs.
        ShopExploreAdapter(
            userPref = userPref,
            appLanguagePref = appLanguagePref,
            onItemVoucherClickListener = {
                viewModel.onOpenVoucherDetail(it)
            },
            onSaveVoucherClickListener = {
                viewModel.onSaveVoucher(it)
            },
            onItemProductClickListener = {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onBookmarkProductClickListener = {
                activityViewModel.requestBookmarkProduct(it)
            },
            onActionBestPriceProductClickListener = {
            },
            onTagBestPriceProductClickListener = { product ->
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // Any compare-price URL is opened with whichever app handles ACTION_VIEW.
                        // If the groupBuy, comparePrice or url step is null, nothing is launched.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }.onFailure {
                        // A failed launch, for example when no activity can handle the intent, is
                        // only logged, so the click does nothing instead of crashing.
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            },
            onShowMoreOverviewProductsClickListener = { overviewProducts ->
                ProductOverviewActivity.startActivity(
                    requireContext(),
                    shopId,
                    overviewProducts.type,
                    overviewProducts.title?.getTitleOverviewProducts(appLanguagePref.getCurrentAppLanguage())
                )
            },
            onShowMoreSuggestProductsClickListener = {

            },
            onEditBannerClickListener = {

            })
    }

    private fun initRecyclerView() {
        rvShopExplore.apply {
            adapter = shopExploreAdapter
            setHasFixedSize(true)
            // Spacing is set for a span count of 2, matching the layout manager below. The 12 is
            // converted to pixels for the current context.
            addItemDecoration((SpanSizeItemDecoration(2, 12f.toPx(requireContext()))))
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Both suggested-product view types take one of the two spans, so they sit two
                    // per row. Every other item type takes both spans and fills the row. For
                    // example, a voucher row returns 2, and two adjacent suggested products each
                    // return 1 and share one row.
                    override fun getSpanSize(position: Int): Int {
                        val viewType = shopExploreAdapter.getItemViewType(position)
                        return when (viewType) {
                            ItemShopExploreType.TYPE_PRODUCT_SUGGEST.value,
                            ItemShopExploreType.TYPE_PRODUCT_SUGGEST_BEST_PRICE.value -> 1

                            else -> 2
                        }
                    }
                }
            }
            setLoadMoreEnabled(true)
            // Each load-more request asks the view model for more suggested products for this
            // shop. Without a shop id the callback does nothing.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    shopId?.let {
                        viewModel.getShopExploreSuggestProducts(it)
                    }
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.navigationObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopExploreViewModel.NavigationState.OpenVoucherDetail -> {
                    // Only OpenVoucherDetail is acted on. The dialog is shown in the child
                    // fragment manager and tagged with its class name.
                    VoucherDetailDialog(it.voucherId).show(
                        childFragmentManager,
                        VoucherDetailDialog::class.simpleName
                    )
                }

                else -> Unit
            }
        }
        viewModel.getShopExploreVouchersObs.observe(viewLifecycleOwner) {
            // A success with an empty list is ignored, just like any non-success state, so the
            // voucher item is left as it was.
            if (it is ShopExploreViewModel.GetShopExploreVouchersState.Success && it.vouchers.isNotEmpty()) {
                shopExploreAdapter.updateItemShopExploreVouchers(it.vouchers)
            }
        }

        viewModel.getShopExploreOverviewProductsObs.observe(viewLifecycleOwner) {
            if (it is ShopExploreViewModel.GetShopExploreOverviewProductsState.Success) {
                shopExploreAdapter.updateItemShopExploreOverviewProducts(it.overviewProducts)

                // update banner
                val user = activityViewModel.user
                // The banner is refreshed only after the overview products load successfully. It
                // uses the user already held by the activity view model. If the user, the shop or
                // the banner is null, the banner is skipped.
                user?.shop?.middleBanner?.let { banner ->
                    shopExploreAdapter.updateItemShopExploreBanner(banner)
                }
            }
        }

        viewModel.getShopExploreSuggestProductsObs.observe(viewLifecycleOwner) {
            if (it is ShopExploreViewModel.GetShopExploreSuggestProductsState.Success) {
                // The force-update flag from the state is passed straight through to the adapter.
                shopExploreAdapter.updateItemShopExploreProductSuggest(it.products, it.isForceUpdate)
            }
        }

        activityViewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            // The pair holds the product id first and the new bookmark flag second.
            updateBookmarkStatus(it.first, it.second)
        }

        activityViewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            if (it is UserProfileCommerceViewModel.BookmarkProductState.Success) {
                // A successful bookmark request is applied using the product's own current
                // bookmark state.
                updateBookmarkStatus(it.product.id ?: "", it.product.isBookmarked())
            }
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopExploreViewModel.SaveVoucherState.Loading -> {
                    // The loading indicator stays up for the whole save request. Both Success and
                    // Error hide it again.
                    showLoading()
                }

                is ShopExploreViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToastDialog(getString(R.string.save_voucher_success))
                }

                is ShopExploreViewModel.SaveVoucherState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }

                else -> Unit
            }
        }
    }

    /**
     * Updates the adapter's data first, then the screen. A visible view holder is changed in
     * place. A row with no view holder, such as one that is off-screen, is marked changed so it
     * rebinds with the new data.
     */
    private fun updateBookmarkStatus(pId: String, isBookmark: Boolean) {
        // update overview products
        val positions = shopExploreAdapter.findAndUpdateProductOverview(pId, isBookmark)
        // Each pair is an overview row position and a product position inside it. A pair with -1
        // on either side is skipped. An attached view holder of another type gets no update.
        positions.forEach { (parentPos, childPos) ->
            if (parentPos != -1 && childPos != -1) {
                val positionToUpdate = rvShopExplore.findViewHolderForAdapterPosition(parentPos)
                positionToUpdate?.let {
                    if (it is ItemShopExploreOverviewProductsVH) {
                        (it as? ItemShopExploreOverviewProductsVH)?.updateProductBookmarkState(pId, isBookmark)
                    }
                } ?: kotlin.run {
                    shopExploreAdapter.notifyItemChanged(parentPos)
                }
            }
        }
        // update suggest product
        val position = shopExploreAdapter.findAndUpdateProductSuggest(pId, isBookmark)
        // A result of -1 means the product is not among the suggested items. Otherwise both
        // product view holder kinds are updated directly, or the item is rebound when no view
        // holder is attached.
        if (position != -1) {
            rvShopExplore.findViewHolderForAdapterPosition(position)?.let {
                when (it) {
                    is ProductAdapter.ItemProductVH -> {
                        it.updateBookmarkState(isBookmark)
                    }

                    is BestPriceProductAdapter.ItemProductVH -> {
                        it.updateBookmarkState(isBookmark)
                    }

                    else -> Unit
                }
            } ?: kotlin.run {
                shopExploreAdapter.notifyItemChanged(position)
            }
        }


    }
}
