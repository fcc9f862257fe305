/*
 * Shows one home banner's detail: its title, an HTML header rendered in a WebView, and a
 * two-column grid of the banner's products, along with cart badge, back-to-top and view-more
 * controls. onViewCreated passes the banner id from the arguments to BannerDetailViewModel and
 * requests the detail. It then wires click listeners and LiveData observers and sets up the grid.
 * When the detail arrives, its observer loads the header HTML and, unless childClassify is "none",
 * requests products. Links with the bidu scheme tapped in the header go to the view model as short
 * links, and the resolved ShortenLinkDetail decides which screen or action follows.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.banner.product.HomeBannerProductActivity
import com.dalvivo.ecommerce.module.banner.voucher.HomeBannerVoucherActivity
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.blook.detail.BLookDetailFragment
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.home.rating.RatingFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BannerDetailFragment : BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key read by bannerId; callers must put the id as a String under this key.
         */
        const val BANNER_ID = "banner-id"
    }

    override fun layoutId() = R.layout.fragment_banner_detail

    internal val viewModel: BannerDetailViewModel by viewModels()

    /**
     * Lazy, so arguments are read on first use in onViewCreated; null when the key is absent.
     */
    private val bannerId by lazy { arguments?.getString(BANNER_ID) }

    /**
     * Lazy, and it reads userPref, which Hilt injects during attach, so it must first be touched
     * after that; onViewCreated and the observers are where that happens. Bookmark taps go through
     * the view model, and results come back through bookmarkProductsObs.
     */
    private val productAdapter : ProductAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onItemBookmarkClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onActionBestPriceProductClickListener = {},
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = {
                it.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // Opens the compare-price URL in whatever app handles ACTION_VIEW;
                        // runCatching keeps a missing handler from crashing the screen, and the
                        // failure is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            }
        )
    }

    @Inject
    lateinit var userPref: UserPref

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When bannerId is null, setBannerId is skipped, but the next line still requests the
        // detail.
        bannerId?.let { viewModel.setBannerId(it) }
        viewModel.getHomeBannerDetail()

        // Observers registered here can fire at once with values the view model kept across
        // recreation; they reach the adapter through the lazy productAdapter, so they do not
        // depend on initRecyclerView having run first.
        setEventListener()
        registerViewModelObs()
        initRecyclerView()

        // The back-to-top card appears only once scrollY passes 1000 converted by toPx for this
        // context, and it hides again when the user scrolls back above that point.
        view.findViewById<NestedScrollView>(R.id.nsvBannerDetail).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            view.findViewById<MaterialCardView>(R.id.viewBackToTop)?.setVisible(
                (scrollY > 1000F.toPx(v.context))
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is refreshed after returning from the cart or any
        // other screen.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvProduct).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            // The decoration's spanCount must match the layout manager's 2 columns, or the spacing
            // is applied to the wrong items.
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = 11f.toPx(requireContext()),
                    includeEdge = false,
                )
            )
        }
    }

    /**
     * headerBanner is raw HTML. Base64-encoding it before loadData stops characters such as # or %
     * in the markup from being read as URL syntax, and the MIME type declares UTF-8 so non-ASCII
     * text renders correctly.
     */
    private fun initBannerDetail(headerBanner: String) {
        requireView().findViewById<WebView>(R.id.wvBannerDetail).also { wv ->
            wv.settings.builtInZoomControls = true
            wv.settings.javaScriptEnabled = true
            wv.settings.displayZoomControls = false
            wv.isVerticalScrollBarEnabled = false
            // Set before loadData so link taps on the very first page already go through the
            // custom client.
            wv.webViewClient = webViewCallbackAction
            val base64Encoded: String = Base64.encodeToString(
                headerBanner.toByteArray(charset("utf-8")),
                Base64.DEFAULT
            )
            wv.loadData(base64Encoded, "text/html; charset=UTF-8", "base64")
        }
    }

    private fun registerViewModelObs() {
        viewModel.getHomeBannerDetailObs.observe(viewLifecycleOwner) {
            // Only these three states are handled; any other value leaves the screen unchanged.
            if (it is BannerDetailViewModel.GetHomeBannerDetailState.Loading) {
                showLoading()
            } else if (it is BannerDetailViewModel.GetHomeBannerDetailState.Success) {
                hideLoading()
                // For a null name, toString yields the literal text "null".
                requireView().findViewById<TextView>(R.id.tvTitleBanner).text = it.bannerDetail.name.toString()
                if(it.bannerDetail.headerBanner != null) {
                    initBannerDetail(it.bannerDetail.headerBanner)
                }
                // Products are requested only after the detail succeeds. A childClassify of
                // exactly "none" skips the request, while a null value still triggers it.
                if (it.bannerDetail.childClassify != "none")
                    viewModel.fetchProductOfBanner(true)
            } else if (it is BannerDetailViewModel.GetHomeBannerDetailState.Failed) {
                hideLoading()
                showToast(it.message)
            }
        }

        viewModel.getProductOfBannerObs.observe(viewLifecycleOwner) { state ->
            if (state is BannerDetailViewModel.GetProductOfBannerState.Loading) {
                showLoading()
            } else if (state is BannerDetailViewModel.GetProductOfBannerState.Success) {
                productAdapter.updateAdapter(state.products)
                // View more is shown only when the list has exactly 20 entries; 19 or an empty
                // list hides it. A Failed state leaves the view as it was.
                requireView().findViewById<ConstraintLayout>(R.id.clViewMore).setVisible(state.products.isNotNullOrEmpty() && state.products.size == 20)
                hideLoading()
            } else if (state is BannerDetailViewModel.GetProductOfBannerState.Failed) {
                hideLoading()
            }
        }

        // Maps each resolved short link to one destination. PRODUCT and the two banner types pass
        // id through even when it is null, while USER, SHOP_EXPLORE, VOUCHER_SAVE and
        // VOUCHER_BANNER do nothing without an id.
        viewModel.getOnRequestShortLinkObs().observe(viewLifecycleOwner) { shortenLinkDetail ->
            when(shortenLinkDetail.typeShortenLinkDetail) {
                ShortenLinkDetail.TypeShortenLinkDetail.PRODUCT -> ProductDetailActivity.startActivity(requireContext(), shortenLinkDetail.id)
                ShortenLinkDetail.TypeShortenLinkDetail.USER -> shortenLinkDetail.id?.let {
                    startActivity(
                        DeepLinkInApp.getIntentDeepLink("user/$it")
                    )
                }
                ShortenLinkDetail.TypeShortenLinkDetail.SHOP_EXPLORE -> shortenLinkDetail.id?.let {
                    startActivity(
                        DeepLinkInApp.getIntentDeepLink("user/$it/commerce")
                    )
                }
                ShortenLinkDetail.TypeShortenLinkDetail.BANNER_PRODUCT -> HomeBannerProductActivity.startActivity(requireContext(), shortenLinkDetail.id)
                ShortenLinkDetail.TypeShortenLinkDetail.BANNER_VOUCHER -> HomeBannerVoucherActivity.startActivity(requireContext(), shortenLinkDetail.id)
                ShortenLinkDetail.TypeShortenLinkDetail.VOUCHER_SAVE -> {
                    // The outcome of saving arrives later on saveVoucherObs, which shows the
                    // loading overlay and a toast.
                    shortenLinkDetail.id?.let { viewModel.onSaveVoucher(it) }
                }
                ShortenLinkDetail.TypeShortenLinkDetail.VOUCHER_BANNER -> {
                    shortenLinkDetail.id?.let {
                        VoucherDetailDialog(it).show(
                            childFragmentManager,
                            VoucherDetailDialog::class.simpleName
                        )
                    }
                }
                ShortenLinkDetail.TypeShortenLinkDetail.TOP_PRODUCT -> {
                    startActivity(IntentActivity.getIntent(requireContext(), RatingFragment::class.java))
                }
                ShortenLinkDetail.TypeShortenLinkDetail.B_LOOK -> {
                    // The id is put under "B-Look-Id" and may be null, since it is not checked
                    // here.
                    startActivity(
                        IntentActivity.getIntent(requireContext(), BLookDetailFragment::class.java)
                            .putExtra(
                                "B-Look-Id",
                                shortenLinkDetail.id
                            )
                    )
                }
                else -> {/* Ignore */}
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            if (it is BannerDetailViewModel.BookmarkProductState.Loading) {
            } else if (it is BannerDetailViewModel.BookmarkProductState.Success) {
                // The toast reflects the product's new bookmark state, so a tap that removes a
                // bookmark shows the unlike text.
                showToast(if (it.product.isBookmarked()) getString(R.string.liked) else getString(R.string.unlike))
                // The adapter updates its stored item and returns a position; -1 skips any view
                // update.
                val position = productAdapter.findPositionAndUpdateBookmarked(it.product.id.orEmpty(), it.product.isBookmarked())
                if (position != -1) {
                    // A visible row gets its holder updated in place. When the holder is null (row
                    // off screen), the let branch calls notifyItemChanged so the row rebinds when
                    // it comes back into view.
                    requireView()
                        .findViewById<RecyclerView>(R.id.rvProduct)
                        .findViewHolderForAdapterPosition(position)
                        ?.run {
                            when(this) {
                                is ProductAdapter.ItemProductVH -> updateBookmarkState(it.product.isBookmarked())
                                is BestPriceProductAdapter.ItemProductVH -> updateBookmarkState(it.product.isBookmarked())
                                else -> {/* do nothing */}
                            }
                        } ?: let {
                        productAdapter.notifyItemChanged(position)
                    }
                }
            } else if (it is BannerDetailViewModel.BookmarkProductState.Failed) {
                showToastDialog(it.message)
            }
        }

        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            // The pair is (product id, new bookmarked flag), with no toast. It goes through the
            // same in-place-or-rebind update as above.
            val position = productAdapter.findPositionAndUpdateBookmarked(it.first, it.second)
            if (position != -1) {
                requireView()
                    .findViewById<RecyclerView>(R.id.rvProduct)
                    .findViewHolderForAdapterPosition(position)
                    ?.run {
                        when(this) {
                            is ProductAdapter.ItemProductVH -> updateBookmarkState(it.second)
                            is BestPriceProductAdapter.ItemProductVH -> updateBookmarkState(it.second)
                            else -> {/* do nothing */}
                        }
                    } ?: let {
                    productAdapter.notifyItemChanged(position)
                }
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BannerDetailViewModel.SaveVoucherState.Loading -> showLoading()
                is BannerDetailViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.save_voucher_success))
                }
                is BannerDetailViewModel.SaveVoucherState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is BannerDetailViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
                is BannerDetailViewModel.NavigationScreenState.NavigationOpenLogin -> {
                    openLogin()
                }
            }
        }
    }

    private fun displayBadgeCart(count: Int) {
        // Zero or negative counts hide the badge; setCount runs only for positive counts, so a
        // hidden badge keeps its last number.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener { activity?.onBackPressed() }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener { viewModel.navigationScreenCart() }
        // Unlike the first load, View more calls fetchProductOfBanner without the true argument.
        requireView().findViewById<ConstraintLayout>(R.id.clViewMore).setOnDelayClickListener { viewModel.fetchProductOfBanner() }
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            // Scrolling to the top also drops scrollY below the threshold, so the scroll listener
            // hides this card again.
            requireView().findViewById<NestedScrollView>(R.id.nsvBannerDetail).smoothScrollTo(0, 0)
        }
    }

    /**
     * Intercepts navigation inside the header WebView.
     */
    val webViewCallbackAction = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // Only the exact scheme bidu is caught. The page load is stopped and the full URL goes
            // to requestGetShortLink; returning true keeps the WebView from loading it.
            if(request?.url?.scheme == "bidu") {
                view?.stopLoading()
                viewModel.requestGetShortLink(request.url.toString())
                return true
            }
            // Any other URL falls to the default WebViewClient behaviour, which returns false and
            // lets the WebView load the link itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
