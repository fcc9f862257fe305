/*
 * Shows the shopping cart screen. CartAdapter lists each shop's cart items, and the fragment keeps
 * a running selected-product count, the selected Product objects and a snapshot of the loaded
 * shops. Selection, quantity and removal clicks first adjust that local state, then ask
 * ManagerCartViewModel to rebuild the shop's checkout param and request a new checkout preview.
 * The view model's LiveData states come back through the observers in registerViewModelObs. Those
 * observers either patch a visible row's view holder in place or hand whole shops to the adapter.
 * Checkout, voucher picking and phone verification run as started activities, and their results
 * return through onActivityResult or the registered launcher.
 */
package com.dalvivo.ecommerce.module.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.formatToStringValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.NoticeRadiusDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.CreateRoomChatState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.GetListCartState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.GetPreviewCartCheckoutState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.GetPreviewShopVouchersState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.RemoveManyCartState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.RemoveProductState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.SelectionShopState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.SubmitCheckoutCartState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.UpdateQuantityProductState
import com.dalvivo.ecommerce.module.cart.ManagerCartViewModel.UpdateVariationProductState
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemBannerAdapter
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.module.voucher.add_voucher.AddVoucherFragment
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.ItemPendingReview
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.ShopVoucher
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.utils.NavigationHelper
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ManagerCartFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Because the view model belongs to the activity, a view recreated after onDestroyView
     * observes the same LiveData again. Each LiveData then delivers its latest value to the new
     * observers straight away.
     */
    internal val viewModel: ManagerCartViewModel by activityViewModels()

    /**
     * Built lazily, on first use in initRecyclerView, which runs after injection has set
     * appLanguagePref. Each handler object is constructed with this fragment as its argument. The
     * adapter is the single list owner that the observers later ask for shop positions.
     */
    private val cartAdapter: CartAdapter by lazy {
        CartAdapter(
            appLanguagePref,
            CartShopSelectionHandler(this),
            CartProductSelectionHandler(this),
            CartAdapterBottomSheetDefault(this),
            CartAdapterBottomSheetWithQuantity(this),
            CartAdapterBottomSheetWithoutQuantity(this),
            CartAdapterUpdateQuantity(this),
            CartAdapterDeleteConfirm(this),
            CartAdapterRemoveProduct(this),
            CartAdapterOpenSimilar(this),
            CartRemoveInvalidProductHandler(this),
            CartShopUserClickHandler(this),
            CartProductClickHandler(this),
            CartShopVoucherHandler(this),
            CartDeleteAllHandler(this),
        )
    }

    /**
     * Lazy, so the activity-scoped viewModel is first read only when the slider is set up in
     * onViewCreated. The click callback opens the detail screen for the tapped banner.
     */
    private val systemBannerAdapter: HomePageSystemBannerAdapter by lazy {
        HomePageSystemBannerAdapter(
            viewModel.appLanguage,
            { banner -> displayBannerDetail(banner) },
            true,
        )
    }

    /**
     * Products the user has selected, kept next to productSelectedCount and sent to the voucher
     * screen. The click methods add one product per selected item and remove products by product
     * id or by shop id. A fresh list load empties it.
     */
    var products = mutableListOf<Product>()
    /**
     * This count and totalProductCount fill the select_all_d_d label. The total is summed again
     * from each shop's shopProductIds on every successful list load. The selected count is reset
     * to 0 on load and then moved only by the click methods and the select-all box.
     */
    var productSelectedCount = 0
    var totalProductCount = 0

    /**
     * Copy of the valid shops from the last successful list load. Select-all and delete-all walk
     * this list rather than asking the adapter, so it only changes on the next load.
     */
    private var cartModels = mutableListOf<CartModel>()

    /**
     * Ids of selected cart items. Only the SelectionShops observer fills it, and each list load
     * empties it. The delete-selection button opens its dialog only when it holds at least one id.
     */
    var itemCartIdsSelected = mutableListOf<String>()
    /**
     * Filled from cartModels on each delete-all tap and passed to removeManyCart only if the user
     * confirms the dialog.
     */
    var itemCartToDeleteAll = mutableListOf<String>()

    /**
     * Last checkout preview returned by the view model. The voucher buttons read it to build the
     * system voucher param they send to the voucher screen.
     */
    private var cartCheckout = CartCheckout()

    /**
     * Invalid items from the last list load. Asking to remove all invalid items empties it.
     */
    var cartModelInvalid: List<ItemCartModel> = mutableListOf()


    /**
     * Registered as a field initializer, because the Activity Result API needs launchers
     * registered before the fragment is created. On RESULT_OK with a returned User whose
     * phoneVerified is true, checkout is submitted again through the view model. A cancelled
     * result, a missing user or an unverified phone leaves the cart unchanged.
     */
    var verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val user: User? = it.data?.getParcelableExtra("extra-user-result")
                user?.let {
                    if (it.phoneVerified) {
                        viewModel.submitCheckoutCart()
                    }
                }
            }
        }

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Vouchers returned by the voucher screen. Opening that screen from the voucher list sends
     * them back under VOUCHER_SELECTED.
     */
    private var voucherSelected = mutableListOf<Voucher>()

    override fun layoutId(): Int {
        return R.layout.fragment_manager_cart
    }

    /**
     * The order of calls matters here. initRecyclerView gives rvCart its layout manager and
     * adapter before registerViewModelObs attaches observers that look up view holders in it. The
     * first list load is requested only after that, with the same true flag used by
     * swipe-to-refresh and by reloading after a bulk delete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(this, true)
        activity?.let { activity ->
            setStatusBarColor(activity, R.color.backgroundColorWhite)
        }
        requireView().findViewById<TextView>(R.id.tvYouCart).text =
            requireContext().getString(R.string.cart).capitalizeAllWords()
        requireView().findViewById<AppCompatTextView>(R.id.tvViewOrderSummary).text =
            requireContext().getString(R.string.view_summery_order).capitalizeAllWords()

        requireView().findViewById<AppCompatTextView>(R.id.tvOrderSummary).text =
            requireContext().getString(R.string.order_summary).capitalizeAllWords()

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        requireView().findViewById<SliderView>(R.id.sliderBanner).setSliderAdapter(systemBannerAdapter)

        viewModel.getListCarts(true)
        viewModel.registerUpdateCartChanged()

        requireView().findViewById<TextView>(R.id.tvTotalPrice).applyGradientColorPink()
    }

    /**
     * Rows are separated by a spacing decoration of 4 dp, converted to pixels for the current
     * screen density by toPx.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCart).run {
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(SpacingItemDecoration(toPx(4f, requireContext()), false, false))
            adapter = cartAdapter
        }
    }

    /**
     * An empty banner list hides the slider. One banner is shown without cycling, and two or more
     * start auto cycling. The non-empty branch never calls show, so a slider hidden by an earlier
     * empty list stays hidden when banners later arrive.
     */
    private fun updateSliderBanner(banners: List<BannerSystem>) {
        if (banners.isEmpty()) {
            requireView().findViewById<SliderView>(R.id.sliderBanner).hide()
        } else {
            systemBannerAdapter.updateAdapter(banners)
            if (banners.size > 1) {
                requireView().findViewById<SliderView>(R.id.sliderBanner)?.apply {
                    startAutoCycle()
                    isAutoCycle = true
                }
            }
        }
    }

    /**
     * Stops the slider's automatic cycling and clears its flag. onDestroyView calls it before
     * super.onDestroyView, while requireView still returns the view.
     */
    fun stopAutoCycle() {
        requireView().findViewById<SliderView>(R.id.sliderBanner)?.apply {
            stopAutoCycle()
            isAutoCycle = false
        }
    }

    /**
     * Each resume requests the chat badge count. The result reaches displayBadgeChat through
     * getBadgeChatObs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getBadgeChat()
    }

    override fun onDestroyView() {
        stopAutoCycle()
        super.onDestroyView()
    }

    /**
     * Every observer is bound to viewLifecycleOwner. They therefore only run while the fragment's
     * view exists, and the requireView calls inside them find that view.
     */
    private fun registerViewModelObs() {
        viewModel.registerUpdateBadgeChat()
        viewModel.getListCartObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetListCartState.Success -> {
                    // A successful load hides the loader and the selection bar, then hands both
                    // lists and the forceUpdate flag to the adapter.
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                    requireView().findViewById<ConstraintLayout>(R.id.viewSelectionAll).hide()
                    cartAdapter.updateAdapter(it.cartModels, it.cartModelInvalid, it.forceUpdate)
                    cartModelInvalid = it.cartModelInvalid.items
                    // The empty view shows only when both the valid and the invalid lists are
                    // empty.
                    if (it.cartModels.isEmpty() && it.cartModelInvalid.items.isEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.viewEmpty).show()
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.viewEmpty).hide()
                    }
                    // Selection state is reset on every load: both counters go to 0, and products
                    // and itemCartIdsSelected are emptied. Example: shops with 2, 3 and 1 product
                    // ids give totalProductCount 6, so the label is built from 0 and 6.
                    totalProductCount = 0
                    productSelectedCount = 0
                    products.clear()
                    itemCartIdsSelected.clear()
                    it.cartModels.forEach {
                        totalProductCount += it.shopProductIds.size
                    }
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text = requireContext().getString(
                        R.string.select_all_d_d,
                        0,
                        totalProductCount
                    )

                    // toMutableList makes a new list, so select-all and delete-all work on this
                    // snapshot and not on the list held by the state.
                    cartModels = it.cartModels.toMutableList()
                }

                is GetListCartState.Loading -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).show()
                }

                is GetListCartState.Failed -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                    showToastDialog(it.message)
                }

                else -> requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
            }
        }

        // A shop voucher preview carries the full valid and invalid lists. The adapter is
        // refreshed as it is on a list load, but counters, products and cartModels are left as
        // they are.
        viewModel.getPreviewShopVouchersObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetPreviewShopVouchersState.Success -> {
                    cartAdapter.updateAdapter(it.cartModels, it.cartModelInvalid, it.forceUpdate)
                }

                else -> {}
            }
        }
        // Submit opens CheckOutFragment inside IntentActivity for a result under
        // REQUEST_CODE_CHECK_OUT_RESULT, with the view model's checkout param in the bundle. The
        // success flag is read in onActivityResult.
        viewModel.submitCheckoutCartObs.observe(viewLifecycleOwner) {
            when (it) {
                is SubmitCheckoutCartState.Submit -> {
                    startActivityForResult(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            Bundle().apply {
                                putParcelable("extra-checkout-param", it.checkoutCartParam)
                            }
                        ),
                        REQUEST_CODE_CHECK_OUT_RESULT
                    )
                }

                is SubmitCheckoutCartState.ErrorEmpty -> {
                    showToastDialog(getString(R.string.please_select_product_order))
                }

                is SubmitCheckoutCartState.ErrorVerifyPhoneNumber -> {
                    // This dialog has no title and its cancel does nothing. Its verify action is a
                    // RegisterVerifyPhoneAction built with this fragment. A verified user who
                    // comes back through verifyPhoneNumberResultLauncher triggers a new submit.
                    ConfirmDialog(
                        requireContext(),
                        title = null,
                        message = getString(R.string.please_verify_your_account_before_payment),
                        positiveText = getString(R.string.verify),
                        negativeText = getString(R.string.cancel),
                        action = RegisterVerifyPhoneAction(this@ManagerCartFragment),
                        cancel = {}
                    ).show()
                }

                else -> {}
            }
        }

        // Only a shop row that is laid out on screen is refreshed in place. When findPositionShop
        // returns -1, or the row has no view holder, nothing is redrawn here. The is check skips
        // positions that hold another row type.
        viewModel.updateSelectionShopObs.observe(viewLifecycleOwner) {
            when (it) {
                is SelectionShopState.SelectionShop -> {
                    if (it.cartModel != null) {
                        val position = cartAdapter.findPositionShop(it.cartModel)
                        if (position != -1) {
                            val viewHolder =
                                requireView().findViewById<RecyclerView>(R.id.rvCart)
                                    .findViewHolderForAdapterPosition(position)
                            if (viewHolder is CartAdapter.ItemCartVH) {
                                viewHolder.updateSelectAllProductStateUI(it.cartModel)
                            }
                        }
                    }
                }

                is SelectionShopState.SelectionShops -> {
                    // Rebuilds itemCartIdsSelected from the selected items of the given shops. Items
                    // with a null id are skipped, because `return@forEach` only ends that item's
                    // lambda. Shops whose row is not laid out get no view holder, so their data is
                    // pushed through updateShop and they redraw on bind.
                    val cartModels = it.cartModels
                    itemCartIdsSelected.clear()
                    cartModels.forEach { cartModel ->
                        cartModel.itemsCartModel?.filter { it.isSelected }?.forEach { itemCartModel ->
                            itemCartIdsSelected.add(itemCartModel.itemCart.id ?: return@forEach)
                        }
                        // findPositionShop can return -1 here. findViewHolderForAdapterPosition
                        // then gives null, so that shop is also handed to updateShop.
                        val position = cartAdapter.findPositionShop(cartModel)
                        val viewHolder =
                            requireView().findViewById<RecyclerView>(R.id.rvCart)
                                .findViewHolderForAdapterPosition(position)
                        if (viewHolder == null) {
                            cartAdapter.updateShop(cartModel)
                        } else {
                            if (viewHolder is CartAdapter.ItemCartVH) {
                                viewHolder.updateSelectAllProductStateUI(cartModel)
                            }
                        }
                    }
                }
            }
        }

        // Any value on this LiveData hides the selection bar; the value itself is not read.
        viewModel.updateShopsObs.observe(viewLifecycleOwner) {
            requireView().findViewById<ConstraintLayout>(R.id.viewSelectionAll).hide()
        }
        // Both the old and the new select-all boxes follow the view model. Setting isChecked from
        // code fires their change listeners, but those listeners act only when cb.isPressed, so
        // these updates do not call back into onSelectAllShop.
        viewModel.updateSelectAllShopObs.observe(viewLifecycleOwner) { selected ->
            requireView().findViewById<CheckBox>(R.id.cbSelectAll).isChecked = selected
            requireView().findViewById<CheckBox>(R.id.cbSelectAllNew).isChecked = selected
        }

        // Example: a total of 0 gives the gray background and the check_out label. A total of
        // 150000 gives the pink gradient and pay_s with the formatted price. For a long, below 1
        // and not above 0 are the same set, so the background and the label always switch
        // together.
        viewModel.updateTotalPriceObs.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tvTotalPrice).text = PriceUtils.convertLongToPrice(it)
            if (it < 1) {
                requireView().findViewById<LinearLayout>(R.id.viewPurchase)
                    .setBackgroundResource(R.drawable.bg_gray_corner_5)
            } else {
                requireView().findViewById<LinearLayout>(R.id.viewPurchase)
                    .setBackgroundResource(R.drawable.bg_gradient_0_color_pink_corner_4)
            }
            requireView().findViewById<TextView>(R.id.tvPurchase).text =
                if (it > 0) requireContext().getString(R.string.pay_s, PriceUtils.convertLongToPrice(it)) else requireContext().getString(
                    R.string.check_out
                )
        }

        // A removed product is taken out of its visible shop row. The row's shop selection UI is
        // updated and the row is rebound with notifyItemChanged. A row that is not laid out gets
        // no update from this branch.
        viewModel.removeProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is RemoveProductState.SuccessRemoveProduct -> {
                    if (it.cartModel != null) {
                        val position = cartAdapter.findPositionShop(it.cartModel)
                        if (position != -1) {
                            val viewHolder =
                                requireView().findViewById<RecyclerView>(R.id.rvCart)
                                    .findViewHolderForAdapterPosition(position)
                            if (viewHolder is CartAdapter.ItemCartVH) {
                                viewHolder.removeProduct(it.cartModel, it.itemCartModel)
                                viewHolder.updateSelectShopStateUI(it.cartModel)
                                cartAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }

                is RemoveProductState.SuccessRemoveShop -> {
                    cartAdapter.removeShop(it.cartModel)
                }

                is RemoveProductState.SuccessRemoveProductInvalid -> {
                    // findPositionProductInvalid takes no argument and returns one position. That
                    // row drops the one removed invalid item and is rebound.
                    val position = cartAdapter.findPositionProductInvalid()
                    if (position != -1) {
                        val viewHolder = requireView().findViewById<RecyclerView>(R.id.rvCart)
                            .findViewHolderForAdapterPosition(position)
                        if (viewHolder is CartAdapter.ItemCartInvalidVH) {
                            viewHolder.removeProductInvalid(it.itemCartModel)
                            cartAdapter.notifyItemChanged(position)
                        }
                    }
                }

                is RemoveProductState.SuccessRemoveAllProductInvalid -> {
                    cartAdapter.removeProductInvalid()
                }

                else -> {}
            }
        }

        // Success only refreshes the quantity UI of a visible shop row. The new totals come from
        // the preview that clickChangeItemProductQuantity already requested.
        viewModel.updateQuantityProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is UpdateQuantityProductState.Failed -> {
                    showToastDialog(it.message)
                }

                is UpdateQuantityProductState.Success -> {
                    if (it.cartModel != null) {
                        val position = cartAdapter.findPositionShop(it.cartModel)
                        if (position != -1) {
                            val viewHolder =
                                requireView().findViewById<RecyclerView>(R.id.rvCart)
                                    .findViewHolderForAdapterPosition(position)
                            if (viewHolder is CartAdapter.ItemCartVH) {
                                viewHolder.updateQuantityProductStateUI(it.itemCartModel)
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        // Every state except Loading hides the loader that Loading showed, so a failed variation
        // update does not leave the overlay on screen.
        viewModel.updateVariationProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is UpdateVariationProductState.UpdateShop -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                    cartAdapter.updateShop(it.cartModel)
                }

                is UpdateVariationProductState.AddShop -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                    cartAdapter.addShop(it.cartModel)
                }

                is UpdateVariationProductState.Failed -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                    showToastDialog(it.message)
                }

                is UpdateVariationProductState.Loading -> {
                    requireView().findViewById<FrameLayout>(R.id.flLoading).show()
                }

                else -> {}
            }
        }

        viewModel.getBadgeChatObs.observe(viewLifecycleOwner) {
            displayBadgeChat(it)
        }

        // After a bulk delete the whole cart is reloaded with forceUpdate true. The list observer
        // then also resets the counters, products and selected ids.
        viewModel.removeManyCartObs.observe(viewLifecycleOwner) {
            when (it) {
                is RemoveManyCartState.Loading -> requireView().findViewById<FrameLayout>(R.id.flLoading).show()
                is RemoveManyCartState.Success -> {
                    viewModel.getListCarts(true)
                    requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                }

                is RemoveManyCartState.Failed -> requireView().findViewById<FrameLayout>(R.id.flLoading).hide()
                else -> {}
            }
        }

        // Only Success is handled. The stored preview feeds the voucher params, and the summary
        // view shows its totals and vouchers.
        viewModel.getPreviewCartCheckoutObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetPreviewCartCheckoutState.Success -> {
                    cartCheckout = it.cartCheckout
                    displayOrderSummaryUI(it.cartCheckout)
                }

                else -> {}
            }
        }

        // The loader is shown while the room is created. On success a product becomes message
        // metadata of type product, and the before-sale price is sent only when discountPercent is
        // above 0, otherwise 0f. Without a product, productMetaData is null and the chat opens on
        // the shop alone.
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateRoomChatState.Loading -> showLoading()
                is CreateRoomChatState.Success -> {
                    hideLoading()
                    ChatActivity.startActivity(
                        context = requireContext(),
                        chatRoomId = it.chatRoom.id,
                        roleUser = RoleUserType.TYPE_BUYER.value,
                        productMetaData = it.product?.let { productItem -> ProductModel(productItem) }?.let { product ->
                            MessageProductMetaData(
                                type = "product",
                                productId = product.id,
                                name = product.name,
                                image = product.image,
                                salePriceValue = product.salePriceValue,
                                beforeSalePriceValue = if (product.discountPercent > 0) product.beforeSalePriceValue else 0f,
                                discountPercent = product.discountPercent,
                                beforeSalePrice = product.beforeSalePriceDetail,
                                salePrice = product.salePriceDetail
                            )
                        }
                    )
                }

                is CreateRoomChatState.Failed -> {
                    hideLoading()
                    showToastDialog(it.message)
                }

                else -> {
                    // no-op
                }
            }
        }

        // The banner request is made before its observer is attached. LiveData still delivers a
        // value set in between to the observer when observe is called.
        viewModel.getBannerCategories()
        viewModel.getBannerCategoriesObs.observe(viewLifecycleOwner) { banners ->
            updateSliderBanner(banners)
        }
    }

    private fun setEventListener() {

        // Back goes through the activity's OnBackPressedDispatcher, so any registered back
        // callbacks run before the default back handling.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // isPressed tells a user tap apart from updateSelectAllShopObs setting isChecked, so only
        // taps reach onSelectAllShop.
        requireView().findViewById<CheckBox>(R.id.cbSelectAll).setOnCheckedChangeListener { cb, isChecked ->
            if (cb.isPressed) {
                viewModel.onSelectAllShop(isChecked)
            }
        }

        // Checking sets the counter to the total and rebuilds products from every cart item;
        // unchecking sets it to 0 and empties products. Both refresh the checkout param of each shop.
        requireView().findViewById<CheckBox>(R.id.cbSelectAllNew).setOnCheckedChangeListener { cb, isChecked ->
            if (cb.isPressed) {
                viewModel.onSelectAllShop(isChecked)
                if (isChecked) {
                    productSelectedCount = totalProductCount
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text = requireContext().getString(
                        R.string.select_all_d_d,
                        productSelectedCount,
                        totalProductCount
                    )
                    products.clear()
                    cartModels.forEach {
                        it.itemsCartModel?.forEach {
                            // Items without a product are skipped, and the loop moves on to the
                            // next item.
                            val product = it.product ?: return@forEach
                            products.add(product)
                        }
                        // The checkout param update and the preview request sit inside the
                        // per-shop loop, so a cart with N shops makes N preview requests in a row.
                        viewModel.updateCheckoutParam(it)

                        viewModel.getPreviewCartCheckout()
                    }
                    // The notice counts shops flagged isOffline7Days, and a null flag counts as
                    // not offline. Example: flags true, false and true give two, so the notice
                    // shows. A single offline shop does not show it.
                    if (viewModel.getCartModels.map { cartModel -> cartModel.shop?.isOffline7Days }
                            .filter { bool -> bool == true }.size >= 2
                    ) displayNoticeSomeShopsOffline()
                } else {
                    // Unchecking sets the counter straight to 0 and empties products without
                    // reading the adapter. Each shop still gets its checkout param refreshed and a
                    // preview request passed true.
                    productSelectedCount = 0
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text = requireContext().getString(
                        R.string.select_all_d_d,
                        productSelectedCount,
                        totalProductCount
                    )
                    products.clear()
                    cartModels.forEach {
                        viewModel.updateCheckoutParam(it)
                        viewModel.getPreviewCartCheckout(true)
                    }

                }
            }
        }


        // Submits checkout. The outcome returns as a SubmitCheckoutCartState in
        // submitCheckoutCartObs.
        requireView().findViewById<LinearLayout>(R.id.viewPurchase).setOnDelayClickListener {
            viewModel.submitCheckoutCart()
        }

        // The collapsed link and the expanded summary card swap visibility, and a tap on either
        // one switches back to the other.
        requireView().findViewById<AppCompatTextView>(R.id.tvViewOrderSummary).setOnDelayClickListener {
            requireView().findViewById<AppCompatTextView>(R.id.tvViewOrderSummary).hide()
            requireView().findViewById<LinearLayout>(R.id.cvOrderSummary).show()
        }

        requireView().findViewById<LinearLayout>(R.id.cvOrderSummary).setOnDelayClickListener {
            requireView().findViewById<AppCompatTextView>(R.id.tvViewOrderSummary).show()
            requireView().findViewById<LinearLayout>(R.id.cvOrderSummary).hide()
        }

        // With no selected product a toast is shown instead of opening the screen. Otherwise the
        // selected products, the system voucher param built from the last preview and the shop
        // voucher params go in the bundle. The chosen vouchers come back as VOUCHERS_EXTRA under
        // REQUEST_ADD_VOUCHER_CODE.
        requireView().findViewById<AppCompatTextView>(R.id.tvSelectVoucher).setOnDelayClickListener {
            if (products.isNotEmpty()) {
                val bundle = Bundle().apply {
                    putParcelableArrayList(PRODUCT_EXTRA, ArrayList(products))
                    putParcelable(SYSTEM_VOUCHER_PARAM, products.toSystemVoucherParams(cartCheckout))
                    putParcelableArrayList(SHOP_VOUCHER_PARAM, ArrayList(products.toShopVoucherParams()))
                }
                startActivityForResult(
                    IntentActivity.getIntent(
                        requireContext(),
                        AddVoucherFragment::class.java,
                        bundle
                    ), REQUEST_ADD_VOUCHER_CODE
                )
            } else showToast(getString(R.string.please_select_product_order))
        }
        // Unlike tvSelectVoucher, this opens the voucher screen even when products is empty, and
        // it also passes voucherSelected.
        requireView().findViewById<LinearLayout>(R.id.llListVoucher).setOnDelayClickListener {
            val bundle = Bundle().apply {
                putParcelableArrayList(PRODUCT_EXTRA, ArrayList(products))
                putParcelable(SYSTEM_VOUCHER_PARAM, products.toSystemVoucherParams(cartCheckout))
                putParcelableArrayList(SHOP_VOUCHER_PARAM, ArrayList(products.toShopVoucherParams()))
                putParcelableArrayList(VOUCHER_SELECTED, ArrayList(voucherSelected))
            }
            startActivityForResult(
                IntentActivity.getIntent(
                    requireContext(),
                    AddVoucherFragment::class.java,
                    bundle
                ), REQUEST_ADD_VOUCHER_CODE
            )

        }

        // itemCartIdsSelected is filled only by the SelectionShops observer and emptied on each
        // list load. An empty list shows a toast instead of the confirm dialog.
        requireView().findViewById<TextView>(R.id.tvDeleteSelection).setOnDelayClickListener {
            if (itemCartIdsSelected.isNotNullOrEmpty()) {
                ConfirmDialog(
                    requireContext(),
                    title = getString(R.string.delete_product),
                    message = requireContext().getString(R.string.are_you_sure_you_want_to_remove_selected_products)
                        .capitalizeAllWords(),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = ManagerCartDeleteSelectionConfirmAction(this@ManagerCartFragment),
                    cancel = {},
                ).show()
            } else showToast(requireContext().getString(R.string.please_select_product_you_want_to_delete))
        }

        // The id list is rebuilt on every tap. A remove event is tracked for each item once the
        // user confirms. Items with a null id are tracked but left out of the delete list.
        requireView().findViewById<TextView>(R.id.tvDeleteAll).setOnDelayClickListener {
            // Cleared first, so ids gathered on an earlier tap that the user dismissed do not
            // carry over.
            itemCartToDeleteAll.clear()
            // A shop with a null item list is skipped, and an item with a null id is left out of
            // the delete list.
            cartModels.forEach() { cartModel ->
                (cartModel.itemsCartModel ?: return@forEach).forEach() { itemCartModel ->
                    itemCartToDeleteAll.add(itemCartModel.itemCart.id ?: return@forEach)
                }
            }
            ConfirmDialog(
                requireContext(),
                title = getString(R.string.delete_product),
                message = requireContext().getString(R.string.are_you_sure_you_want_to_remove_all_products)
                    .capitalizeAllWords(),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                action = {
                    cartModels.forEach() { cartModel ->
                        (cartModel.itemsCartModel ?: return@forEach).forEach() { itemCartModel ->
                            trackingRemoveFromCart(
                                productId = itemCartModel.itemCart.productId,
                                category = itemCartModel.itemCart.product.getProductCategory()
                            )
                        }
                    }
                    viewModel.removeManyCart(itemCartToDeleteAll)
                },
                cancel = {},
            ).show()
        }

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the deep link's target activity
        // to the top and finishes the activities stacked above it.
        requireView().findViewById<TextView>(R.id.tvAddFullCart).setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("home").addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        // The swipe spinner is stopped at once. The screen's own flLoading overlay then shows
        // progress while the list reloads.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swListCart).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swListCart).isRefreshing = false
            viewModel.getListCarts(true)
        }
    }

    /**
     * Null amounts go through getDefault before formatting. The pay label here follows the
     * preview's totalPayment, while updateTotalPriceObs sets the same label from its own total, so
     * whichever arrives last sets the label.
     */
    private fun displayOrderSummaryUI(cartCheckout: CartCheckout) {
        requireView().findViewById<TextView>(R.id.tvSummaryPrice).text =
            PriceUtils.convertLongToPrice(cartCheckout.totalBeforePayment.getDefault())
        requireView().findViewById<TextView>(R.id.tvSummaryShippingPrice).text =
            PriceUtils.convertLongToPrice(cartCheckout.shippingTotal.getDefault())

        // voucher
        displayVoucherOrderSummary(cartCheckout)

        requireView().findViewById<TextView>(R.id.tvPurchase).text =
            if (cartCheckout.totalPayment.getDefault() > 0) requireContext().getString(
                R.string.pay_s,
                PriceUtils.convertLongToPrice(cartCheckout.totalPayment.getDefault())
            ) else requireContext().getString(
                R.string.check_out
            )
    }

    /**
     * System vouchers are added in a fixed order: free ship, cashback, discount, cashback
     * discount, then every shop voucher. removeAllViews runs first, so each preview rebuilds the
     * list from scratch instead of appending to it.
     */
    private fun displayVoucherOrderSummary(cartCheckout: CartCheckout) {
        val vouchers = mutableListOf<VoucherModel>()
        cartCheckout.systemFreeShippingVoucher?.let { voucher ->
            vouchers.add(VoucherModel(voucher, voucherType = CartVoucherType.FREE_SHIP.value))
        }

        cartCheckout.systemCashbackVoucher?.let { voucher ->
            vouchers.add(VoucherModel(voucher, voucherType = CartVoucherType.CASH_BACK.value))
        }

        cartCheckout.systemDiscountVoucher?.let { voucher ->
            vouchers.add(VoucherModel(voucher, voucherType = CartVoucherType.DISCOUNT.value))
        }

        cartCheckout.systemCashbackDiscountVoucher?.let { voucher ->
            vouchers.add(VoucherModel(voucher, voucherType = CartVoucherType.CASH_BACK_DISCOUNT.value))
        }

        if (cartCheckout.vouchers.isNotNullOrEmpty()) {
            cartCheckout.vouchers?.let {
                for (voucher in it) {
                    vouchers.add(VoucherModel(voucher, voucherType = CartVoucherType.SHOP.value))
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llListVoucher).removeAllViews()
        if (vouchers.isNotNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectVoucher).hide()
            requireView().findViewById<LinearLayout>(R.id.llListVoucher).show()
            val vouchersDisplay = ArrayList<VoucherModel>()
            // At most four vouchers are shown. Example: 6 vouchers keep the first 4, and 3
            // vouchers are all kept.
            if (vouchers.size > 4) {
                vouchersDisplay.addAll(vouchers.take(4))
            } else vouchersDisplay.addAll(vouchers)

            vouchersDisplay.forEachIndexed { index, voucherModel ->
                val itemVoucher = requireContext().inflateView(R.layout.item_voucher_preview_cart)
                // Free-ship rows show their voucherType text in green. Other rows show a formatted
                // amount when the voucher's type is price, otherwise the value as a whole percent.
                // Example: a value of 10.5 with a non-price type shows 10%, because toInt drops
                // the fraction.
                if (voucherModel.voucherType != CartVoucherType.FREE_SHIP.value) {
                    if (voucherModel.voucher.type == "price") {
                        itemVoucher.findViewById<TextView>(
                            R.id.tvVoucherDiscount
                        ).text = voucherModel.voucher.value?.toInt()?.formatToStringValue().toString()
                    } else {
                        itemVoucher.findViewById<TextView>(
                            R.id.tvVoucherDiscount
                        ).text = "${voucherModel.voucher.value?.toInt()}%"
                    }
                } else {
                    itemVoucher.findViewById<TextView>(
                        R.id.tvVoucherDiscount
                    ).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreenJade))
                    itemVoucher.findViewById<TextView>(
                        R.id.tvVoucherDiscount
                    ).text = voucherModel.voucherType
                }

                // Example: with 4 rows, rows 0 to 2 get a divider and only row 3 shows the
                // ivSelectVoucher icon. A single row shows the icon and no divider.
                itemVoucher.findViewById<View>(R.id.view).setVisible(index != vouchersDisplay.size - 1)
                itemVoucher.findViewById<ImageView>(
                    R.id.ivSelectVoucher
                ).setVisible(index == vouchersDisplay.size - 1)

                this@ManagerCartFragment.requireView().findViewById<LinearLayout>(R.id.llListVoucher)
                    .addView(itemVoucher)
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectVoucher).show()
            requireView().findViewById<LinearLayout>(R.id.llListVoucher).hide()
        }
    }

    private fun clickNavigateToShop(shop: Shop) {
        NavigationHelper.navigateShopDetail(requireContext(), shop.id)
    }

    private fun clickWriteReview(review: ItemPendingReview, shop: Shop) {
        NavigationHelper.navigateBuyerMakeReview(requireContext(), review, shop)
    }

    /**
     * Returns without navigating when the item has no product or the product has no id. The shop
     * id is passed when the cart model and shop are present.
     */
    private fun clickNavigateToProduct(cartModel: CartModel?, itemCartModel: ItemCartModel) {
        NavigationHelper.navigateShopProductDetail(
            requireContext(),
            itemCartModel.product?.id ?: return,
            pictureIndex = "",
            openFlashSale = false,
            shopId = cartModel?.shop?.id,
        )
    }

    /**
     * The counter and the label change before the product null check. For an item without a
     * product, the count moves but nothing is added to products and the view model is not told.
     * Example: with 6 total and 2 selected, selecting gives label values 3 and 6. Deselecting
     * removes every product with that id.
     */
    private fun clickSelectItemCart(
        cartModel: CartModel?,
        itemCartModel: ItemCartModel,
        selected: Boolean
    ) {
        if (selected) {
            productSelectedCount++
            requireView().findViewById<TextView>(R.id.tvSelectAllNew).text = requireContext().getString(
                R.string.select_all_d_d,
                productSelectedCount,
                totalProductCount
            )
            products.add(itemCartModel.product ?: return)
        } else {
            productSelectedCount--
            requireView().findViewById<TextView>(R.id.tvSelectAllNew).text = requireContext().getString(
                R.string.select_all_d_d,
                productSelectedCount,
                totalProductCount
            )
            products.removeAll { it.id == itemCartModel.product?.id }
        }
        // A null cartModel stops here, after the local list and counter have already changed.
        // Otherwise the selection, checkout param and preview are updated in that order, then the
        // offline notice is checked.
        viewModel.onSelectProduct(cartModel ?: return, itemCartModel)
        viewModel.updateCheckoutParam(cartModel)
        viewModel.getPreviewCartCheckout(true)
        if (viewModel.getCartModels.map { it.shop?.isOffline7Days }
                .filter { it == true }.size >= 2
        ) displayNoticeSomeShopsOffline()
    }

    /**
     * A null cartModel does nothing. When selecting, a null item list or any item without a
     * product makes the method return before anything is added or counted. Deselecting removes
     * every product whose shopId matches the shop. Example: 2 selected and a shop with 3 product
     * ids give 5 on select and 2 again on deselect.
     */
    private fun clickSelectAllProductByShop(cartModel: CartModel?, selected: Boolean) {
        if (cartModel == null) {
        } else {
            when (selected) {
                true -> {
                    products.addAll(
                        cartModel.itemsCartModel?.map { it.product ?: return } ?: return)
                    productSelectedCount =
                        cartModel.shopProductIds.size + productSelectedCount
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text =
                        requireContext().getString(
                            R.string.select_all_d_d,
                            productSelectedCount,
                            totalProductCount
                        )

                }

                else -> {
                    products.removeAll() {
                        it.shopId == cartModel.shop?.id
                    }
                    productSelectedCount =
                        productSelectedCount - cartModel.shopProductIds.size
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text =
                        requireContext().getString(
                            R.string.select_all_d_d,
                            productSelectedCount,
                            totalProductCount
                        )
                }
            }
            viewModel.updateCheckoutParam(cartModel)
            // The preview flag passes the selection state, where single-item clicks always pass
            // true.
            viewModel.getPreviewCartCheckout(selected)
            if (viewModel.getCartModels.map { it.shop?.isOffline7Days }
                    .filter { it == true }.size >= 2
            ) displayNoticeSomeShopsOffline()
        }
    }

    /**
     * The preview refreshes as soon as the icon is tapped. The item itself is removed, and the
     * counter drops if it was selected, only on the dialog's positive button. With a null cartModel the dialog still
     * shows, but no preview is requested.
     */
    private fun clickRemoveProduct(cartModel: CartModel?, itemCartModel: ItemCartModel, isRemove: Boolean) {
        ConfirmDialog(requireContext(),
            title = requireContext().getString(R.string.delete_product),
            message = requireContext().getString(R.string.delete_product_please_confirm)
                .capitalizeAllWords(),
            positiveText = requireContext().getString(R.string.yes),
            negativeText = requireContext().getString(R.string.no),
            action = {
                if (products.any { it.id == itemCartModel.product?.id }) {
                    // The counter drops only when the product is among the selected products.
                    // products itself is not changed here, and the next list load resets it.
                    productSelectedCount--
                    requireView().findViewById<TextView>(R.id.tvSelectAllNew).text =
                        requireContext().getString(
                            R.string.select_all_d_d,
                            productSelectedCount,
                            totalProductCount
                        )
                }
                viewModel.removeProduct(cartModel, itemCartModel)
            }).show()
        viewModel.updateCheckoutParam(cartModel ?: return)
        viewModel.getPreviewCartCheckout(true)
        if (viewModel.getCartModels.map { it.shop?.isOffline7Days }
                .filter { it == true }.size >= 2
        ) displayNoticeSomeShopsOffline()
    }

    private fun clickChangeToProductVariationDetails(cartModel: CartModel?, itemCartModel: ItemCartModel) {
    }

    /**
     * The new quantity is written into the item's model first, so the model passed to
     * updateQuantityProduct already holds it. A null cartModel skips the checkout param update and
     * the preview.
     */
    private fun clickChangeItemProductQuantity(
        cartModel: CartModel?,
        itemCartModel: ItemCartModel,
        quantity: Int
    ) {
        itemCartModel.itemCart.quantity = quantity
        viewModel.updateQuantityProduct(cartModel, itemCartModel)
        viewModel.updateCheckoutParam(cartModel ?: return)
        viewModel.getPreviewCartCheckout(true)
    }

    /**
     * cartModelInvalid is emptied before the dialog shows, whether or not the user confirms. On
     * confirm, each listed item gets its own removeProductInvalid call.
     */
    private fun clickRemoveAllProductInvalid(listItem: List<ItemCartModel>) {
        cartModelInvalid = mutableListOf()
        ConfirmDialog(requireContext(),
            title = requireContext().getString(R.string.delete_product),
            message = requireContext().getString(R.string.text_notice_delete_all_invalid_item)
                .capitalizeAllWords(),
            positiveText = requireContext().getString(R.string.yes),
            negativeText = requireContext().getString(R.string.no),
            action = {
                listItem.forEach { viewModel.removeProductInvalid(it) }
            }).show()
    }

    private fun clickNavigateToBanner(
        bannerSystem: BannerSystem,
        bannerIndex: Int,
        isAutoSlide: Boolean
    ) {
        displayBannerDetail(bannerSystem)
    }

    /**
     * A null shopId returns before anything changes. A null voucher list is sent as empty, then
     * the shop voucher preview is requested.
     */
    private fun clickSelectVoucher(shopVoucher: ShopVoucher, shopId: String?) {
        shopId ?: return
        viewModel.updateVoucherApplied(shopVoucher.vouchers.orEmpty())
        viewModel.getPreviewShopVouchers()
    }

    /**
     * The product is passed so the chat result can attach product metadata. The outcome arrives
     * through createRoomChatObs.
     */
    private fun clickMessageProduct(shop: Shop, itemCartModel: ItemCartModel) {
        viewModel.createRoomChat(shop, itemCartModel.product)
    }

    /**
     * Passing null as the product opens the shop chat with no product metadata.
     */
    private fun clickMessageShop(shop: Shop) {
        viewModel.createRoomChat(shop, null)
    }

    private fun updateNote(shopId: String, note: String) {
        viewModel.updateNoteShop(shopId, note)
    }

    /**
     * Used by the banner adapter's callback and by clickNavigateToBanner. Only the banner id goes
     * in the extra, under banner-id.
     */
    fun displayBannerDetail(banner: BannerSystem) {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                BannerDetailFragment::class.java
            ).putExtra("banner-id", banner.id)
        )
    }

    private fun displayBadgeChat(number: Int) {
    }

    /**
     * The end button runs doNext. The start button opens a chat with the shop, carrying product
     * metadata when a product is given.
     */
    fun displayNoticeShopOffline(shopName: String?, shop: Shop, product: Product? = null, doNext: () -> Unit) {
        NoticeRadiusDialog(
            requireContext(),
            content = getString(R.string.text_notice_shop_offline, shopName),
            contentSize = 14,
            endButtonText = getString(R.string.next_capital),
            onEndButtonCallback = { doNext() },
            startButtonText = getString(R.string.chat),
            onStartButtonCallback = { viewModel.createRoomChat(shop, product) }
        ).show()
    }

    /**
     * Only a close button is offered; the caller's flow carries on regardless.
     */
    private fun displayNoticeSomeShopsOffline() {
        NoticeRadiusDialog(
            requireContext(),
            content = getString(R.string.text_notice_some_shop_offline),
            endButtonText = getString(R.string.close)
        ).show()
    }

    /**
     * A null product id or category is replaced by an empty string, so the event map never holds
     * null values.
     */
    fun trackingRemoveFromCart(productId: String?, category: String? = null) {
        Timber.d("AppsFlyer: RemoveFromCart")
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "remove_from_cart",
                data = mapOf(
                    "af_content_id" to (productId ?: ""),
                    "af_content_type" to (category ?: "")
                )
            )
        )
    }

    /**
     * Any result other than RESULT_OK is ignored. A voucher result must carry VOUCHERS_EXTRA,
     * because the !! throws when it is absent. The returned vouchers are applied, a preview is
     * requested and voucherSelected is replaced. A checkout result whose success flag is true
     * finishes the host activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_ADD_VOUCHER_CODE) {
            val voucherArrayIntent = data?.getParcelableArrayListExtra<Voucher>(VOUCHERS_EXTRA)!!
            viewModel.updateVoucherApplied(voucherArrayIntent)
            viewModel.getPreviewCartCheckout()
            voucherSelected.clear()
            voucherSelected.addAll(voucherArrayIntent)

        }
        if (requestCode
            == REQUEST_CODE_CHECK_OUT_RESULT && data?.getBooleanExtra("extra-checkout-success-result", false).getDefault()) {
            activity?.finish()
        }

    }

    /**
     * Bundle keys exchanged with the voucher screen, and the request codes that onActivityResult
     * matches results against.
     */
    companion object {
        const val IS_CHECK_OUT_SUCCESS = "is_check_out_success"
        const val REQUEST_ADD_VOUCHER_CODE = 123
        const val VOUCHERS_EXTRA = "vouchers-extra"
        const val PRODUCT_EXTRA = "product-extra"
        const val SYSTEM_VOUCHER_PARAM = "system_voucher_param"
        const val SHOP_VOUCHER_PARAM = "shop_voucher_param"
        const val VOUCHER_SELECTED = "voucher_selected"
        const val REQUEST_CODE_CHECK_OUT_RESULT = 7676
    }
}
