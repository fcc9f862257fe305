/*
 * Shows one banner's detail screen: the banner image for the current app language and a vertical
 * list of top shops, each with its products. The banner id comes from the fragment arguments. Once
 * the view exists, the list, click handlers and LiveData observers are set up before the banner
 * request is sent, so every state the view model publishes has an observer. Bookmark results and
 * bookmark change events both update the adapter in place. The cart badge is refreshed on each
 * resume.
 */
package com.dalvivo.ecommerce.module.banner.top_shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.banner.top_shop.HomeBannerTopShopViewModel.BookmarkProductState
import com.dalvivo.ecommerce.module.banner.top_shop.HomeBannerTopShopViewModel.GetBannerDetailState
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_home_banner_top_shop.view.*
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class HomeBannerTopShopFragment : BaseEcommerceFragment() {

    /**
     * Null when arguments are missing or lack EXTRA_BANNER_ID; in that case no banner request is
     * made and the screen keeps its initial layout.
     */
    private val bannerId: String? by lazy { arguments?.getString(EXTRA_BANNER_ID) }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: HomeBannerTopShopViewModel by viewModels()

    /**
     * Built lazily on first access in initRecyclerView, after Hilt has injected userPref. The
     * lambdas are passed by position, so their order must match the adapter constructor's
     * parameter order; the third callback does nothing.
     */
    private val topShopAdapter: HomeBannerTopShopAdapter by lazy {
        HomeBannerTopShopAdapter(
            userPref,
            { item ->
                ProductDetailActivity.startActivity(requireContext(), item)
            },
            { item ->
                viewModel.requestBookmarkProduct(item)
            },
            {
            },
            {
                GroupBuyExplainDialog(requireContext()).show()
            },
            { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // runCatching keeps the screen alive when the intent cannot be started,
                        // for example when no app can handle the URL; the error is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure { error ->
                        Timber.e("/// actionView: $url error=$error")
                    }
                }
            },
            { shop ->
                startActivity(DeepLinkInApp.getIntentDeepLink("user/${shop.shop?.idUser}/commerce"))
            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_banner_top_shop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // Called on every view creation; its events arrive through onBookmarkProductChangeObs,
        // which is observed in registerViewModelObs.
        viewModel.registerStateBookmarkChangeObs()

        // Observers use viewLifecycleOwner, so they are removed with the view and re-added when
        // the view is recreated.
        bannerId?.let { viewModel.getBannerDetail(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge reflects changes made on other screens such as the
        // cart or product detail.
        viewModel.getBadgeNumberCart()
    }

    private fun initRecyclerView() {
        with(requireView()) {
            // RecyclerView setup
            rvTopShop.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Adds 2 dp of spacing between items, converted to pixels for the current screen
            // density.
            rvTopShop.addItemDecoration(
                SpacingItemDecoration(2f.toPx(requireContext()), false, false)
            )
            rvTopShop.adapter = topShopAdapter
        }
    }

    private fun setEventListener() {
        with(requireView()) {
            // Back
            ivBack.setOnDelayClickListener {
                activity?.onBackPressed()
            }

            // Share: hidden, no action
            ivShare.hide()
            ivShare.setOnDelayClickListener {
            }

            // Cart
            ivCart.setOnDelayClickListener {
                // The cart opens only for a logged-in user; otherwise the login flow starts.
                if (userPref.isLogged()) {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                } else {
                    openLogin()
                }
            }
        }
    }

    private fun registerViewModelObs() {
        // Get banner detail
        viewModel.getBannerDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GetBannerDetailState.Loading -> {
                    showLoading()
                }
                is GetBannerDetailState.Success -> {
                    hideLoading()

                    // Banner
                    state.bannerSystem.getImagesByLanguage(appLanguagePref.getCurrentAppLanguage())?.detail?.let { bannerDetail ->
                        requireView().ivBanner.loadImageBanner(bannerDetail)
                    }

                    // Shop top
                    val nonEmptyTransactionTops = state.bannerSystem.topShop.orEmpty().filter { !it.shop?.products.isNullOrEmpty() }
                    topShopAdapter.updateAdapter(nonEmptyTransactionTops)

                    // Runs after the adapter update, so itemCount already reflects the filtered
                    // list.
                    updateUI()
                }
                is GetBannerDetailState.Error -> {
                    hideLoading()
                    // Dismissing the error dialog closes the screen, because the screen has
                    // nothing to show without the banner.
                    showToastDialogCallback(state.message) {
                        activity?.onBackPressed()
                    }
                }
            }
        }

        // Bookmark
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BookmarkProductState.Loading -> { /* ignore */ }
                is BookmarkProductState.Success -> {
                    // The product in the result carries its new state: bookmarked shows the liked
                    // text, otherwise the unlike text.
                    val bookmarkMessage =
                        if (state.product.isBookmarked()) R.string.liked else R.string.unlike
                    showToast(getString(bookmarkMessage))

                    // Handle for update data.
                    topShopAdapter.findPositionAndUpdateBookmarked(state.product.id.orEmpty(), state.product.isBookmarked()).forEach { itemPosition ->
                        val holder = requireView().rvTopShop.findViewHolderForAdapterPosition(itemPosition)
                            ?: kotlin.run {
                                topShopAdapter.notifyItemChanged(itemPosition)
                                return@forEach
                            }

                        // A holder of any other view type is left untouched.
                        if (holder is HomeBannerTopShopAdapter.ItemHomeBannerTopShopVH) {
                            holder.updateBookmarkState(state.product.id.orEmpty(), state.product.isBookmarked())
                        }
                    }
                }
                is BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // Bookmark on product change.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { (productId, isBookmarked) ->
            // Handle for update data.
            topShopAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked).forEach { itemPosition ->
                val holder = requireView().rvTopShop.findViewHolderForAdapterPosition(itemPosition)
                    ?: kotlin.run {
                        topShopAdapter.notifyItemChanged(itemPosition)
                        return@forEach
                    }

                if (holder is HomeBannerTopShopAdapter.ItemHomeBannerTopShopVH) {
                    holder.updateBookmarkState(productId, isBookmarked)
                }
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    private fun updateUI() {
        // The empty view is visible only when the adapter has no rows.
        requireView().viewEmpty.setVisible(topShopAdapter.itemCount <= 0)
    }

    private fun displayBadgeCart(cartNumber: Int) {
        // The badge is hidden for zero or negative counts, and the count is written only when it
        // is positive.
        requireView().ivCart.setShow(cartNumber > 0)
        if (cartNumber > 0) requireView().ivCart.setCount(cartNumber)
    }

    companion object {
        /**
         * Key under which callers must put the banner id in the fragment arguments.
         */
        const val EXTRA_BANNER_ID = "extra-bannerSystem-id"
    }
}
