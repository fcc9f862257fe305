/*
 * Shows a two-column, paginated grid of suggested products and runs the bookmark, add-to-cart,
 * buy-now and group-buy flows that start from it. onViewCreated asks the view model for the first
 * page. The observers in registerViewModelObs turn the view model's LiveData states into list
 * updates, toasts, order bottom sheets and screen launches. Adapter callbacks and dialog results
 * go back into the view model, which then emits further states, so most user actions make a round
 * trip through it. The fields discountPercent, beforeSalePrice, selectedProductOnVerify and
 * isFirstLoad carry state between these steps.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.BaseProductBannerViewModel
import com.dalvivo.ecommerce.module.base.BaseProductCollectionViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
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
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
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
class ProductHomeSuggestCollectionFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    companion object {
        const val EXTRA_RELOAD_COLLECTION = "EXTRA_RELOAD_COLLECTION"
    }

    /**
     * Scoped to this fragment. It is internal, so other code in the same module can also reach it.
     */
    internal val viewModel: ProductHomeSuggestCollectionViewModel by viewModels()

    /**
     * Only referralGroupBuy is read from it here, when deciding whether a buy should join a
     * referred group-buy room.
     */
    @Inject
    lateinit var paymentManger: PaymentManager

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Passed to the adapter. It also supplies the user id for group-buy eligibility and the user
     * id and age for tracking.
     */
    @Inject
    lateinit var userPref: UserPref
    /**
     * Display strings for the order bottom sheets, written only by updateBeforePriceAndDiscount. A
     * dialog therefore shows the values from the most recent product passed to that method, and
     * null means it gets no value.
     */
    private var discountPercent: String? = null
    private var beforeSalePrice: String? = null
    /**
     * Holds the product while the phone verification screen is open. It is read and cleared only
     * when verification returns verified.
     */
    private var selectedProductOnVerify: Product? = null
    /**
     * True from onViewCreated until the first Success list state has been handled. A Failed state
     * leaves it true.
     */
    private var isFirstLoad: Boolean = false

    /**
     * Built on first access, which happens after injection, so userPref is already set. Most
     * callbacks forward to the view model; detail, explanation and compare-price actions are
     * handled here directly.
     */
    private val collectionProductAdapter by lazy {
        CollectionProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onActionBestPriceProductClickListener = {

            },
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    val actionView = runCatching {
                        // Runs inside runCatching: if no app can open the URL, or the launch
                        // throws, the error is logged instead of crashing the screen.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url),
                        )
                        startActivity(intent)
                    }
                    // Only a failure is acted on. A successful launch needs nothing further.
                    actionView.exceptionOrNull()?.let {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            },
            onItemAddToCartClickListener = { product ->
                viewModel.requestAddToCart(product)
            },
            onItemBuyNowClickListener = { product ->
                requestBuyProduct(product)
            },
            onCheckMyProduct = {
                viewModel.onCheckMyProduct(it)
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_product_collection_suggest

    /**
     * isFirstLoad is set before the first request so the first Success sees it as true. The
     * request is made before observers are registered, which is fine because LiveData hands the
     * latest value to an observer once it becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstLoad = true
        viewModel.getListProducts(forceUpdate = true)
        viewModel.registerBookmarkProductChangeObs()
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
    }

    /**
     * Runs on every return to the foreground, so the cart badge catches up with changes made on
     * the cart or checkout screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            setAdapter(collectionProductAdapter)
            // Two columns laid out top to bottom. The span count of 2 must match the spacing
            // decoration below.
            layoutManager = GridLayoutManager(
                requireContext(),
                2,
                RecyclerView.VERTICAL,
                false,
            )
            // An 11dp gap is converted to pixels for the current screen. includeEdge = false puts
            // spacing only between cells, not along the outer edges.
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = 11f.toPx(requireContext()),
                    includeEdge = false,
                )
            )
            // Paging: each load-more event asks for the next page without forceUpdate, unlike the
            // initial load and pull-to-refresh.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                viewModel.getListProducts()
            }
            // Show the back-to-top button once the list is scrolled past the first rows
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    // Stays 0 for any other layout manager, which keeps the back-to-top button
                    // hidden.
                    var firstVisibleItemPosition = 0
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        }
                        is GridLayoutManager -> {
                            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        }
                        is StaggeredGridLayoutManager -> {
                            // A staggered grid reports one first-visible position per span. The
                            // array is sized to the span count and only the first span's value is
                            // used.
                            val positions = IntArray(layoutManager.spanCount)
                            firstVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPositions(positions)[0]
                        }
                    }
                    // With two columns, position 4 is the first cell of the third row. The button
                    // shows once the first two rows have scrolled above the top; for example, a
                    // first visible position of 3 keeps it hidden and 4 shows it.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setVisible(
                        firstVisibleItemPosition >= 4,
                    )
                }
            })
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again on the next onViewCreated.
     */
    private fun registerViewModelObs() {
        // Only RequestLogin is acted on. Every other authentication state is ignored on this
        // screen.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }

                else -> {

                }
            }
        }
        // Failed shows the message and removes the loading indicator. Other states are ignored
        // here; successful checkouts hide loading in the checkoutProductToCartObs observer.
        viewModel.requestApiStateObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseProductBannerViewModel.RequestApiState.Loading -> {
                    showLoading()
                }

                is BaseProductBannerViewModel.RequestApiState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }

                else -> {

                }
            }
        }
        // Loading shows the in-page loader, while Success and Failed hide it and stop the refresh
        // spinner.
        viewModel.getListProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseProductBannerViewModel.GetProductsState.Loading -> {
                    updateUI(isLoading = true)
                }

                is BaseProductBannerViewModel.GetProductsState.Success -> {
                    // The adapter is updated before updateUI, so updateUI's empty check sees the
                    // new item count.
                    collectionProductAdapter.updateAdapter(it.products, it.forceUpdate)
                    updateUI(isLoading = false)
                    // An empty forced load, from the first load or a pull-to-refresh, asks the
                    // view model to update the home collection.
                    if(it.products.isEmpty() && it.forceUpdate){
                        viewModel.onRequestUpdateHomeCollection()
                    }
                    // Nothing to show on the first load: leave the screen
                    if(it.products.isEmpty() && isFirstLoad){
                        // This goes through the back callback registered in initEventListener,
                        // which also requests the home update and finishes the activity.
                        activity?.onBackPressed()
                    }
                    // Cleared after any Success, so an empty result from a later refresh or page
                    // keeps the screen open. Because Failed does not clear it, a failed first load
                    // followed by an empty success still leaves.
                    isFirstLoad = false
                }

                is BaseProductBannerViewModel.GetProductsState.Failed -> {
                    updateUI(isLoading = false)
                }
            }
        }
        // The result of a bookmark toggled here: a liked or unliked toast, then the matching grid
        // cell is updated.
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { product ->
            val message = getString(
                if (product.isBookmarked()) {
                    R.string.liked
                } else {
                    R.string.unlike
                }
            )
            showToast(message)
            onUpdateBookmarkedProduct(
                product.id.orEmpty(),
                product.isBookmarked()
            )
        }
        // A pair of product id and bookmarked flag, from the change stream started by
        // registerBookmarkProductChangeObs, applied to the grid without a toast.
        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            onUpdateBookmarkedProduct(it.first, it.second)
        }
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseProductBannerViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            clazz = ManagerCartFragment::class.java
                        )
                    )
                }

                is BaseProductBannerViewModel.NavigationScreenState.NavigationVerifyPhoneNumber -> {
                    // Asks the user to verify before paying. Confirming stores the product and
                    // opens verification tagged as coming from checkout. The result comes back in
                    // verifyPhoneNumberResultLauncher, which resumes the buy.
                    ConfirmDialog(
                        requireContext(),
                        null,
                        message = getString(R.string.please_verify_your_account_before_payment),
                        positiveText = getString(R.string.verify),
                        negativeText = getString(R.string.cancel),
                        action = {
                            selectedProductOnVerify = it.product
                            verifyPhoneNumberResultLauncher.launch(
                                Intent(
                                    requireContext(),
                                    VerifyPhoneNumberActivity::class.java
                                ).apply {
                                    putExtra(
                                        "extra-navigation-from",
                                        NavigationFrom.CHECKOUT.value
                                    )
                                }
                            )
                        },
                        cancel = {},
                    ).show()
                }
            }
        }
        // Stock is checked before any dialog opens. An out-of-stock product only gets a toast.
        viewModel.requestShowDialogCheckoutBuyNowObs.observe(viewLifecycleOwner) { product ->
            if (ProductModel(product).isOutOfStock) {
                val message = getString(R.string.product_out_of_stock)
                showToast(message)
                return@observe
            }
            val name = getString(R.string.buy_now)
            // The sheet reports quantity, variation and an addToCart flag, which picks add-to-cart
            // or buy-now in the view model. Prices come from the cached beforeSalePrice and
            // discountPercent.
            OrderProductBottomSheetDialog(
                title = name,
                button = null,
                product = product,
                onResultOrder = { quantity, variation, addToCart ->
                    if (addToCart) {
                        viewModel.onAddToCart(product, quantity, variation)
                    } else {
                        viewModel.onBuyNow(product, quantity, variation)
                    }
                },
                beforePrice = beforeSalePrice,
                percentPromotion = discountPercent,
            ).show(
                childFragmentManager,
                OrderProductBottomSheetDialog::class.java.simpleName,
            )
        }
        // Add-to-cart requests from the view model go through requestAddToCart, which decides
        // between a direct add and the option dialog.
        viewModel.requestShowDialogAddToCartObs.observe(viewLifecycleOwner, Observer {
            requestAddToCart(it)
        })
        // The Triple is product, group-buy info and an optional order room. Stock is checked
        // against the group-buy stock, not the regular stock.
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) { groupData ->
            val product = groupData.first
            val groupBuy = groupData.second
            val room = groupData.third
            if (ProductModel(product).isOutOfStockGroupBuy) {
                val message = getString(R.string.product_out_of_stock)
                showToast(message)
                return@observe
            }
            val title = getString(R.string.group_buy)
            val orderName = getString(R.string.buy_now)
            // The sheet's result carries the chosen group and room back to onBuyGroup.
            OrderProductGroupBuyBottomSheetDialog(
                title = title,
                button = orderName,
                product = product,
                group = groupBuy,
                orderRoom = room,
                onResultOrder = { quantity, variationGroup, groupResult, roomResult ->
                    viewModel.onBuyGroup(
                        product,
                        quantity,
                        variationGroup,
                        groupResult,
                        roomResult
                    )
                }
            ).show(
                childFragmentManager,
                OrderProductBottomSheetDialog::class.java.simpleName,
            )
        }
        // Each success is tracked with its product and quantity, and then loading is hidden.
        // Buy-now and buy-group open checkout with the prepared param under
        // "extra-checkout-param". Add-to-cart stays here and shows a toast.
        viewModel.checkoutProductToCartObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseProductCollectionViewModel.CheckoutProductState.SuccessBuyNow -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            args = Bundle().apply {
                                putParcelable(
                                    "extra-checkout-param",
                                    state.checkoutCartParam
                                )
                            }
                        )
                    )
                }
                is BaseProductCollectionViewModel.CheckoutProductState.SuccessAddToCart -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    showToast(R.string.add_product_to_cart_success)
                }
                is BaseProductCollectionViewModel.CheckoutProductState.SuccessBuyGroup -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            args = Bundle().apply {
                                putParcelable(
                                    "extra-checkout-param",
                                    state.checkoutCartParam
                                )
                            }
                        )
                    )
                }
                else -> {

                }
            }
        }
        // The cart count comes from getCartNumber, which is called in onResume.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    private fun initEventListener() {
        // Tied to the view lifecycle and enabled from the start, so it takes every back press
        // while the view exists. The ivBack button and the empty-first-load exit both call
        // onBackPressed and end up here too.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onRequestUpdateHomeCollection()
                    activity?.finish()
                }
            },
        )
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // A refresh forces a full reload. The spinner is stopped by updateUI when the Loading,
        // Success or Failed state arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                viewModel.getListProducts(forceUpdate = true)
            }
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            requireView().findViewById<IRecyclerView>(R.id.rvProducts)
                .smoothScrollToPosition(0)
        }
        // Leaves the decision to the view model. The cart screen opens only when
        // navigationScreenObs emits NavigationCart.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    clazz = InputSearchProductV2Fragment::class.java
                )
            )
        }
    }

    /**
     * The adapter updates its data and returns the position, or -1 when the id is not in the list.
     * A bound holder is updated in place; otherwise notifyItemChanged lets the row pick up the new
     * state when it is next bound.
     */
    private fun onUpdateBookmarkedProduct(productId: String, isBookmarked: Boolean) {
        val productUpdate = collectionProductAdapter.findPositionAndUpdateBookmarked(
            productId = productId,
            isBookmarked = isBookmarked,
        )
        if (productUpdate != -1) {
            val itemView =
                requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(
                    productUpdate
                )
            if (itemView != null) {
                when (itemView) {
                    is CollectionProductAdapter.ItemCollectionProductVH -> {
                        itemView.updateBookmarkState(isBookmarked)
                    }
                    is BestPriceProductAdapter.ItemProductVH -> {
                        itemView.updateBookmarkState(isBookmarked)
                    }
                }
            } else {
                collectionProductAdapter.notifyItemChanged(productUpdate)
            }
        }
    }

    /**
     * The badge is hidden for 0 or fewer items. The count is written only when positive, so a zero
     * is never displayed.
     */
    private fun displayBadgeCart(cartNumber: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(cartNumber > 0)
        if (cartNumber > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).count = cartNumber
        }
    }

    /**
     * Price and discount caches are refreshed first so the dialog shows this product's values. A
     * product without option types is added with quantity 1 and no variation, with no dialog.
     * Otherwise the sheet opens in add-to-cart mode, and its addToCart flag is ignored.
     */
    private fun requestAddToCart(product: Product) {
        val productModel = ProductModel(product)
        updateBeforePriceAndDiscount(product)
        if (productModel.isOutOfStock) {
            val message = getString(R.string.product_out_of_stock)
            showToast(message)
        } else if (product.optionTypes.isNullOrEmpty()) {
            viewModel.onAddToCart(
                product = product,
                quantity = 1,
                variation = null
            )
        } else {
            val orderName = getString(R.string.add_to_cart)
            OrderProductBottomSheetDialog(
                title = orderName,
                button = null,
                product = product,
                onResultOrder = { quantity, variation, addToCart ->
                    viewModel.onAddToCart(product, quantity, variation)
                },
                isAddToCart = true,
                beforePrice = beforeSalePrice,
                percentPromotion = discountPercent,
            ).show(
                childFragmentManager,
                OrderProductBottomSheetDialog::class.java.simpleName,
            )
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Only an OK result whose returned user has phoneVerified
     * true resumes the buy; any other result leaves selectedProductOnVerify in place until it is
     * overwritten.
     */
    private var verifyPhoneNumberResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val user = data?.getParcelableExtra<User?>("extra-user-result")
            if (user?.phoneVerified == true) {
                selectedProductOnVerify?.let { productModel ->
                    viewModel.requestBuyNow(productModel)
                }
                selectedProductOnVerify = null
            }
        }
    }

    /**
     * Called from the adapter's buy-now button. With a running group buy, a referred room takes
     * priority, and otherwise a plain group buy is requested. Without a group buy, a normal
     * buy-now is requested.
     */
    internal fun requestBuyProduct(product: Product) {
        val productModel = ProductModel(product)
        updateBeforePriceAndDiscount(product)
        // onHandleOpenSuggestBuyGroup is evaluated only while a group buy is running. For other
        // products the referral room is never looked up.
        if (productModel.groupBuyRunning()) {
            if (!onHandleOpenSuggestBuyGroup(product)) {
                viewModel.requestBuyGroup(product)
            }
        } else {
            viewModel.requestBuyNow(product)
        }
    }

    // Joins the referred group-buy room when the product offers it
    private fun onHandleOpenSuggestBuyGroup(product: Product): Boolean {
        // With no referral, this returns false at once and the caller falls back to a group buy
        // without a room.
        if (paymentManger.referralGroupBuy == null) {
            return false
        }
        val productModel = ProductModel(product)
        // Eligibility is judged against the current user's id.
        val isAvailableBuyGroup = productModel.isAvailableBuyGroup(userPref.getUserId())
        if (isAvailableBuyGroup) {
            val referralGroupBuy = paymentManger.referralGroupBuy ?: return false
            // The referral applies only if the product has an order room with the referred id. If
            // none matches, this returns false and the caller requests a group buy without a room.
            val room = product.orderRooms?.find { it.id == referralGroupBuy.orderRoomId }
            if (room != null) {
                viewModel.requestBuyGroup(product, room)
                return true
            }
        }
        return false
    }

    /**
     * While a group buy is running, the before-sale price is always dropped, but the discount
     * percent is decided on its own. For example, a running group buy with a displayable discount
     * gives beforeSalePrice null and discountPercent set.
     */
    private fun updateBeforePriceAndDiscount(product: Product) {
        val productModel = ProductModel(product)
        beforeSalePrice = if (productModel.groupBuyRunning()) {
            null
        } else if (productModel.isShowBeforeSalePriceDetail) {
            productModel.beforeSalePriceDetail
        } else {
            null
        }
        discountPercent = if (productModel.isShowDiscountPercent) {
            productModel.discountPercentDisplay
        } else {
            null
        }
    }

    /**
     * The empty-state view shows only when not loading and the adapter holds no items, so it stays
     * hidden while a first page is loading.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && collectionProductAdapter.itemCount == 0)
    }

    /**
     * Sends four add-to-cart events for one action. Missing product fields become empty strings
     * and a missing price or age falls back through getDefault.
     */
    private fun onTrackingAddProductToCart(product: Product, quantity: Int) {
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
                    "count" to quantity,
                ),
            )
        )
        // The content field is a JSON list with a single entry holding the product id and
        // quantity. The price is passed separately as a Double, in VND.
        trackingManager.trackPixelEventWithPrice(
            event = BEvent(
                name = "fb_mobile_add_to_cart",
                data = mapOf(
                    "fb_content" to listOf(
                        PixelAppEventContent(
                            id = product.getProductId().orEmpty(),
                            quantity = quantity,
                        )
                    ).toJson(),
                    "fb_content_type" to "product",
                    "fb_currency" to "VND",
                )
            ),
            price = product.getProductPrice().getDefault().toDouble(),
        )
        Timber.d("AppsFlyer: AddToCart")
        // Uses the same product fields as the first event, keyed with af_ names. The quantity goes
        // under af_quantity.
        trackingManager.trackEventAppsFlyer(
            event = BEvent(
                name = "af_add_to_cart",
                data = mapOf(
                    "af_content_id" to product.getProductId().orEmpty(),
                    "af_content" to product.getProductName().orEmpty(),
                    "af_content_type" to product.getProductCategory().orEmpty(),
                    "af_price" to product.getProductPrice().getDefault(),
                    "af_currency" to "VND",
                    "af_quantity" to quantity,
                ),
            ),
        )
        // The in-app event uses the product's short description and the VND currency name, with
        // the price converted to Double.
        trackingManager.onTrackingAppEvent(
            BEvent(
                name = TrackingAppEvent.EventName.ADD_TO_CART.name,
                data = TrackingAppEvent.getTrackingValue(
                    contentId = product.getProductId().orEmpty(),
                    description = product.shortDescription.orEmpty(),
                    currency = CurrencyUtils.Currency.VND.name,
                    productPrice = product.getProductPrice().getDefault().toDouble(),
                    contentType = "product",
                ),
            )
        )
    }
}
