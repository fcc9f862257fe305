/*
 * Shows one product collection as a two-column grid that pages in more items as the user scrolls,
 * and lets the user bookmark, add to cart, buy now or join a group buy. onViewCreated asks the
 * view model for the first page, and the observers set up in registerViewModelObs then drive the
 * grid, the loading and empty views, dialogs and navigation. Taps in the adapter go to the view
 * model, which sends back dialog requests or checkout results; each successful checkout fires the
 * tracking events. beforeSalePrice and discountPercent are set by updateBeforePriceAndDiscount
 * just before the order dialogs read them. selectedProductOnVerify carries a product across the
 * phone-verification activity.
 */
package com.dalvivo.ecommerce.module.home.custom_collection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.module.verify.phone.NavigationFrom
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.BaseProductBannerViewModel
import com.dalvivo.ecommerce.module.base.BaseProductCollectionViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.CollectionProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.ecommerce.pojo.model.getProductPrice
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.PixelAppEventContent
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.trackings.impl.toJson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class ProductHomeCustomCollectionFragment : BaseEcommerceFragment() {

    /**
     * Read only in onHandleOpenSuggestBuyGroup, where its referralGroupBuy decides whether a group
     * buy starts with a suggested order room.
     */
    @Inject
    lateinit var paymentManger: PaymentManager

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Supplies the user id for group-buy eligibility and tracking, and is handed to the adapter.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Set only when the user confirms the verify dialog, and read by
     * verifyPhoneNumberResultLauncher. It is cleared only after a verified result, so a cancelled
     * verification leaves it until the next confirm overwrites it.
     */
    private var selectedProductOnVerify: Product? = null

    override fun layoutId(): Int {
        return R.layout.fragment_product_collection_suggest
    }

    /**
     * Scoped to this fragment, so it survives configuration changes but not leaving the screen.
     */
    val viewModel by viewModels<ProductCustomCollectionViewModel>()

    /**
     * Cached by updateBeforePriceAndDiscount and passed as beforePrice to the buy-now and
     * add-to-cart dialogs. Null hides it.
     */
    private var beforeSalePrice: String? = null
    /**
     * Cached alongside beforeSalePrice and passed as percentPromotion. Null when the product does
     * not show a discount.
     */
    private var discountPercent: String? = null
    /**
     * True only until the first successful product load, so only an empty first result closes the
     * screen.
     */
    private var isFirstLoad = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstLoad = true
        // forceUpdate = true makes the first Success replace the adapter contents instead of
        // adding to them.
        viewModel.getListProducts(forceUpdate = true)
        viewModel.registerBookmarkProductChangeObs()
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge reflects items added or removed on the cart or
        // checkout screens.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        val rvProducts = requireView().findViewById<IRecyclerView>(R.id.rvProducts)
        rvProducts.setAdapter(collectionProductAdapter)
        rvProducts.setLayoutManager(GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false))
        // Must match the span count of the GridLayoutManager above, or the spacing decoration
        // would compute the wrong columns.
        val spanCount = 2
        // 11 converted to pixels for the current screen density, applied between items and not on
        // the outer edges (the false flag).
        val spacing = 11f.toPx(requireContext())
        rvProducts.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, false))
        rvProducts.setLoadMoreEnabled(true)
        rvProducts.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                // No forceUpdate here, so the Success state decides through its own flag how
                // updateAdapter merges the next page.
                viewModel.getListProducts()
            }
        })
        rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Finds the first visible adapter position for whichever layout manager is
                // attached. Staggered grids report one position per span, and the first span's is
                // used.
                val firstVisibleItem: Int = when (val layoutManager = rv.layoutManager) {
                    is LinearLayoutManager -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }

                    is GridLayoutManager -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }

                    is StaggeredGridLayoutManager -> {
                        val firstVisibleItemPositions = IntArray(layoutManager.spanCount)
                        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions).get(0)
                    }

                    else -> {
                        // Unknown layout managers count as being at the top, so the back-to-top
                        // button stays hidden.
                        0
                    }
                }
                // With two columns, position 4 means two full rows have scrolled past. For
                // example, first visible item 5 shows the button and 3 hides it.
                requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setVisible(firstVisibleItem >= 4)
            }
        })
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            // Only RequestLogin is handled, and other authentication states are ignored here.
            if (it is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
        viewModel.requestApiStateObs.observe(viewLifecycleOwner) {
            // Used for cart and checkout calls. Success is not handled here; hideLoading is called
            // from the checkout success branches instead.
            if (it is BaseProductBannerViewModel.RequestApiState.Loading) {
                showLoading()
            }
            if (it is BaseProductBannerViewModel.RequestApiState.Failed) {
                showToastDialog(it.message)
                hideLoading()
            }
        }
        viewModel.getListProductObs.observe(viewLifecycleOwner) {
            if (it is BaseProductBannerViewModel.GetProductsState.Loading) {
                // updateUI(true) shows the loading view and hides the empty description while the
                // request is running.
                updateUI(true)
            }
            if (it is BaseProductBannerViewModel.GetProductsState.Success) {
                // Update the adapter before updateUI, because updateUI reads itemCount to decide
                // whether to show the empty description.
                collectionProductAdapter.updateAdapter(it.products, it.forceUpdate)
                updateUI()

                if (it.products.isEmpty() && it.forceUpdate) {
                    // An empty forced reload asks the home screen to refresh its collection list.
                    viewModel.onRequestUpdateHomeCollection()
                }

                if (it.products.isEmpty() && isFirstLoad) {
                    // An empty first page leaves the screen through the back dispatcher, which
                    // runs the callback registered in initEventListener. That callback requests
                    // the home update again and finishes the activity, so the home update is
                    // requested twice on an empty first load.
                    activity?.onBackPressed()
                }
                // Reset after any Success, so an empty later refresh shows the empty description
                // instead of closing the screen.
                isFirstLoad = false
            }
            // A failure does not touch the adapter, so the empty description appears only if
            // nothing was loaded before.
            if (it is BaseProductBannerViewModel.GetProductsState.Failed) {
                updateUI()
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            // Result of a bookmark tap on this screen: shows a toast, then patches the matching
            // row.
            showToast(getString(if (it.isBookmarked()) R.string.liked else R.string.unlike))
            onUpdateBookmarkedProduct(it.id.orEmpty(), it.isBookmarked())
        }

        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            // Bookmark changes arriving through registerBookmarkProductChangeObs as (id, state)
            // pairs patch the row without a toast.
            onUpdateBookmarkedProduct(it.first, it.second)
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            if (state is BaseProductBannerViewModel.NavigationScreenState.NavigationCart) {
                // Opens the cart hosted in IntentActivity.
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            }

            if (state is BaseProductBannerViewModel.NavigationScreenState.NavigationVerifyPhoneNumber) {
                // The product is stored only when the user confirms, and cancelling does nothing.
                ConfirmDialog(
                    requireContext(),
                    title = null,
                    message = getString(R.string.please_verify_your_account_before_payment),
                    positiveText = getString(R.string.verify),
                    negativeText = getString(R.string.cancel),
                    action = {
                        selectedProductOnVerify = state.product
                        verifyPhoneNumberResultLauncher.launch(
                            Intent(requireContext(), VerifyPhoneNumberActivity::class.java).apply {
                                // Tells the verification screen it was opened from checkout.
                                putExtra("extra-navigation-from", NavigationFrom.CHECKOUT.value)
                            }
                        )
                    },
                    cancel = {
                    }
                ).show()
            }
        }

        viewModel.requestShowDialogCheckoutBuyNowObs.observe(viewLifecycleOwner) { product ->
            val productModel = ProductModel(product)
            // Stock is checked here again because the view model only requests the dialog.
            if (productModel.isOutOfStock) {
                showToast(getString(R.string.product_out_of_stock))
            } else {
                OrderProductBottomSheetDialog(
                    title = getString(R.string.buy_now),
                    product = product,
                    beforePrice = beforeSalePrice,
                    percentPromotion = discountPercent,
                    onResultOrder = { quantity, variation, isAddToCart ->
                        if (isAddToCart) {
                            // The dialog's third value chooses between adding to the cart and
                            // going straight to checkout with the same quantity and variation.
                            viewModel.onAddToCart(product, quantity, variation)
                        } else {
                            // Buy-now path; its result comes back as SuccessBuyNow in
                            // checkoutProductToCartObs.
                            viewModel.onBuyNow(product, quantity, variation)
                        }
                    }
                ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
            }
        }

        // Add-to-cart requests go through requestAddToCart, which skips the dialog for products
        // without options.
        viewModel.requestShowDialogAddToCartObs.observe(viewLifecycleOwner) { product ->
            requestAddToCart(product)
        }

        // Group-buy stock is checked on its own flag, not the regular isOutOfStock.
        // suggestOrderRoom preselects a room in the dialog.
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) { (product, groupInfo, suggestOrderRoom) ->
            val productModel = ProductModel(product)

            if (productModel.isOutOfStockGroupBuy) {
                showToast(getString(R.string.product_out_of_stock))
            } else {
                OrderProductGroupBuyBottomSheetDialog(
                    title = getString(R.string.group_buy),
                    button = getString(R.string.buy_now),
                    product = product,
                    group = groupInfo,
                    orderRoom = suggestOrderRoom,
                    onResultOrder = { quantity, variation, selectedGroup, orderRoom ->
                        viewModel.onBuyGroup(product, quantity, variation, selectedGroup, orderRoom)
                    }
                ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
            }
        }

        viewModel.checkoutProductToCartObs.observe(viewLifecycleOwner) {
            // Adding to the cart keeps the user on this screen with a toast. The two branches
            // below open checkout instead.
            if (it is BaseProductCollectionViewModel.CheckoutProductState.SuccessAddToCart) {
                onTrackingAddProductToCart(it.product, it.quantity)
                hideLoading()
                showToast(R.string.add_product_to_cart_success)
            }

            if (it is BaseProductCollectionViewModel.CheckoutProductState.SuccessBuyNow) {
                onTrackingAddProductToCart(it.product, it.quantity)
                hideLoading()
                startActivity(IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, Bundle().apply {
                    // CheckOutFragment reads its parameters under this key.
                    putParcelable("extra-checkout-param", it.checkoutCartParam)
                }))
            }

            if (it is BaseProductCollectionViewModel.CheckoutProductState.SuccessBuyGroup) {
                onTrackingAddProductToCart(it.product, it.quantity)
                hideLoading()
                startActivity(IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, Bundle().apply {
                    putParcelable("extra-checkout-param", it.checkoutCartParam)
                }))
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            // Fed by getCartNumber, which runs on every onResume.
            displayBadgeCart(it)
        }
    }

    private fun initEventListener() {
        // Tied to the view lifecycle and enabled from the start, so back replaces the default pop:
        // it asks home to refresh the collection, then closes the whole activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onRequestUpdateHomeCollection()
                activity?.finish()
            }
        })

        // The title string comes from the shared CustomCollectionObject, not from fragment
        // arguments.
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(CustomCollectionObject.titleStringRes)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Going through the dispatcher makes the toolbar arrow run the same callback as the
            // system back.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // Reloads from the first page. updateUI stops the spinner when a result or failure
                // arrives.
                viewModel.getListProducts(forceUpdate = true)
            }
        }

        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            // Scrolls to the first item. The scroll listener then hides this button once the
            // position drops below 4.
            requireView().findViewById<IRecyclerView>(R.id.rvProducts).smoothScrollToPosition(0)
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
    }

    private fun onUpdateBookmarkedProduct(productId: String, isBookmarked: Boolean) {
        // The adapter updates its own data and returns the row position, or -1 when the product is
        // not in the list.
        val position = collectionProductAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
        if (position != -1) {
            // A row on screen is patched through its view holder without a full rebind. Off-screen
            // rows are marked changed so they rebind with the new state when they appear.
            requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(position)?.also { viewHolder ->
                when (viewHolder) {
                    is CollectionProductAdapter.ItemCollectionProductVH -> {
                        viewHolder.updateBookmarkState(isBookmarked = isBookmarked)
                    }

                    is BestPriceProductAdapter.ItemProductVH -> {
                        viewHolder.updateBookmarkState(isBookmarked = isBookmarked)
                    }
                }
            } ?: run {
                collectionProductAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun displayBadgeCart(cartNumber: Int) {
        // The badge is hidden when the count is zero or below, and the count is set only when
        // positive.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(cartNumber > 0)
        if (cartNumber > 0) requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(cartNumber)
    }

    /**
     * Lazy so it is built on first use in onViewCreated, after Hilt has injected userPref.
     */
    private val collectionProductAdapter by lazy {
        CollectionProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onItemAddToCartClickListener = {
                viewModel.requestAddToCart(it)
            },
            onItemBuyNowClickListener = { product ->
                requestBuyProduct(product)
            },
            onCheckMyProduct = {
                viewModel.onCheckMyProduct(it)
            },
            onActionBestPriceProductClickListener = {
            },
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.also { url ->
                    runCatching {
                        // Opens the compare-price link in whatever app handles it. runCatching
                        // logs a bad URL or a missing handler instead of crashing.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            }
        )
    }

    private fun requestAddToCart(product: Product) {
        val productModel = ProductModel(product)
        // Refreshes the cached prices before any dialog reads them.
        updateBeforePriceAndDiscount(product)
        if (productModel.isOutOfStock) {
            showToast(getString(R.string.product_out_of_stock))
        } else {
            val productOptionTypes = product.optionTypes
            if (productOptionTypes.isNullOrEmpty()) {
                // Without option types there is nothing to choose, so one unit is added straight
                // away without a dialog.
                viewModel.onAddToCart(product, 1)
            } else {
                OrderProductBottomSheetDialog(
                    title = getString(R.string.add_to_cart),
                    product = product,
                    beforePrice = beforeSalePrice,
                    percentPromotion = discountPercent,
                    isAddToCart = true,
                    onResultOrder = { quantity, productVariation, _ ->
                        viewModel.onAddToCart(product, quantity, productVariation)
                    }
                ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Called from the adapter's buy-now tap. The price cache is refreshed first so the buy-now
     * dialog, requested later by the view model, shows this product's prices.
     */
    fun requestBuyProduct(product: Product) {
        val productModel = ProductModel(product)
        updateBeforePriceAndDiscount(product)

        // onHandleOpenSuggestBuyGroup is evaluated only while a group
        // buy is running. That call may itself request a group buy with the suggested order room.
        // requestBuyGroup here passes no room.
        if (productModel.groupBuyRunning()) {
            if (!onHandleOpenSuggestBuyGroup(product)) {
                viewModel.requestBuyGroup(product)
            }
        } else {
            viewModel.requestBuyNow(product)
        }
    }

    /**
     * Returns true only when a referral group buy exists, the product allows the current user to
     * buy in a group, and one of the product's order rooms has the referral's room id. For
     * example, referral room id r2 with rooms [r1, r2] requests a group buy with r2 and returns
     * true. Rooms [r1] or null return false, and the caller then requests a group buy with no
     * room.
     */
    private fun onHandleOpenSuggestBuyGroup(product: Product): Boolean {
        if (paymentManger.referralGroupBuy == null) {
            return false
        }

        return if (ProductModel(product).isAvailableBuyGroup(userPref.getUserId())) {
            // Read again with an elvis because a property of another class cannot be smart-cast
            // after the null check above.
            val referralGroupBuy = paymentManger.referralGroupBuy ?: return false
            val suggestOrderRoom = product.orderRooms?.firstOrNull { it.id == referralGroupBuy.orderRoomId }
            if (suggestOrderRoom != null) {
                viewModel.requestBuyGroup(product, suggestOrderRoom)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    private fun updateBeforePriceAndDiscount(product: Product) {
        val productModel = ProductModel(product)
        // The before-sale price is hidden during a running group buy or when the product turns it
        // off. For example, a running group buy gives null even if the detail flag is on.
        beforeSalePrice = if (productModel.groupBuyRunning() || !productModel.isShowBeforeSalePriceDetail) {
            null
        } else {
            productModel.beforeSalePriceDetail
        }

        // The discount ignores group-buy state and depends only on its own display flag.
        discountPercent = if (productModel.isShowDiscountPercent) {
            productModel.getDiscountPercentDisplay()
        } else {
            null
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Stops the pull-to-refresh spinner on every state change, whether loading, success or
        // failure.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading)
        // The empty description shows only when loading has finished and the adapter has no items.
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && collectionProductAdapter.itemCount == 0)
    }

    private fun onTrackingAddProductToCart(product: Product, quantity: Int) {
        // Sends the same add-to-cart event to four trackers with matching product id, price and
        // quantity. Missing values become empty strings or the getDefault value, and currency is
        // always VND.
        trackingManager.trackEvent(
            BEvent(
                name = "add_product_to_cart",
                data = mapOf(
                    "user_id" to userPref.getUserId().orEmpty(),
                    "user_age" to userPref.getUserAge().getDefault(),
                    "product_id" to product.getProductId().orEmpty(),
                    "product_name" to product.getProductName().orEmpty(),
                    "product_category" to product.getProductCategory().orEmpty(),
                    "product_price" to product.getProductPrice().getDefault(),
                    "count" to quantity
                )
            )
        )

        /**
         *  PIXEL
         */
        trackingManager.trackPixelEventWithPrice(
            BEvent(
                name = "fb_mobile_add_to_cart",
                data = mapOf(
                    "fb_content" to listOf(PixelAppEventContent(product.getProductId().orEmpty(), quantity)).toJson(),
                    "fb_content_type" to "product",
                    "fb_currency" to CurrencyUtils.Currency.VND.name

                )
            ), price = product.getProductPrice().getDefault().toDouble()
        )

        /**
         *  AppsFlyer
         */
        Timber.d("AppsFlyer: AddToCart")
        // AppsFlyer event with the product name and category as content fields.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_add_to_cart",
                data = mapOf(
                    "af_content_id" to product.getProductId().orEmpty(),
                    "af_content" to product.getProductName().orEmpty(),
                    "af_content_type" to product.getProductCategory().orEmpty(),
                    "af_price" to product.getProductPrice().getDefault(),
                    "af_currency" to CurrencyUtils.Currency.VND.name,
                    "af_quantity" to quantity
                )
            )
        )

        // In-app event that uses the short description instead of the product name.
        trackingManager.onTrackingAppEvent(
            BEvent(
                TrackingAppEvent.EventName.ADD_TO_CART.name,
                TrackingAppEvent.getTrackingValue(
                    contentId = product.getProductId().orEmpty(),
                    description = product.shortDescription.orEmpty(),
                    currency = CurrencyUtils.Currency.VND.name,
                    productPrice = product.getProductPrice().getDefault().toDouble(),
                    contentType = "product"
                )
            )
        )
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment starts. It proceeds only on RESULT_OK with a user whose phone is verified, then
     * goes straight to requestBuyNow with the stored product, without the group-buy check in
     * requestBuyProduct.
     */
    val verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val userResult = it?.data?.getParcelableExtra<User>("extra-user-result")
            if (userResult != null && userResult.phoneVerified) {
                selectedProductOnVerify?.also { product -> viewModel.requestBuyNow(product) }
                selectedProductOnVerify = null
            }
        }
    }
}
