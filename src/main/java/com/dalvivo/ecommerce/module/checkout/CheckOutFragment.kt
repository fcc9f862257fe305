/*
 * Runs the checkout screen. It loads a cart checkout from the CheckoutCartParam in the fragment
 * arguments, then draws shops, items, shipping options, vouchers, payment method, delivery address
 * and totals, and lets the user change them before placing the order. Every user action goes to
 * CheckOutViewModel, which answers through the observed state streams, and each Success of the
 * cart state redraws the whole order from the returned CartCheckout. Address and payment pickers
 * run as activities whose results go back into the view model, and vouchers are picked in a bottom
 * sheet. Analytics are sent on first load, on each pause, on destroy and when an order is
 * confirmed.
 */
package com.dalvivo.ecommerce.module.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.address.SelectionAddressFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.checkout.voucher.SelectionVoucherCheckoutFragment
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemBannerAdapter
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.order.OrderManagerActivity
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.module.payment.PaymentActivity
import com.dalvivo.ecommerce.module.payment.method.PaymentMethodActivity
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.getPaymentType
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.AppsFlyerTrackConstant
import com.dalvivo.trackings.impl.BlookTrackingInfo
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.trackings.impl.toJson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_checkout.*
import timber.log.Timber

@AndroidEntryPoint
class CheckOutFragment : BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key under which the caller puts the CheckoutCartParam; without it no cart is
         * fetched, although the voucher preview and banners still load.
         */
        const val EXTRA_CHECKOUT_PARAM = "extra-checkout-param"
        /**
         * Boolean extra set to true in the RESULT_OK intent, both after an order is created and
         * after a payment request succeeds, so the caller can tell checkout went through.
         */
        const val EXTRA_CHECKOUT_SUCCESS_RESULT = "extra-checkout-success-result"
    }

    /**
     * Read when drawing product variations, so each variation label uses the current app language.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var appPref: AppPref

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the screen itself; all
     * observers below are bound to viewLifecycleOwner and stop when the view is destroyed.
     */
    internal val viewModel: CheckOutViewModel by viewModels()

    /**
     * Read once from the arguments on first access and then reused; it is null when the fragment
     * was opened without EXTRA_CHECKOUT_PARAM, and every use below skips work in that case.
     */
    private val checkoutCartParam by lazy {
        arguments?.getParcelable<CheckoutCartParam>(EXTRA_CHECKOUT_PARAM)
    }

    var guidelineShowed = false

    /**
     * Built on first access in onViewCreated, so it takes the view model's appLanguage at that
     * moment; tapping a banner routes to displayBannerDetail.
     */
    private val systemBannerAdapter: HomePageSystemBannerAdapter by lazy {
        HomePageSystemBannerAdapter(viewModel.appLanguage, { displayBannerDetail(it) }, true)
    }

    /**
     * Makes sure the initiated-checkout events go out only once per fragment instance, even though
     * the cart Success state can be emitted many times while the user changes options.
     */
    private var isTrackedInitCheckOut: Boolean = false

    @Inject
    lateinit var paymentManager: PaymentManager

    /**
     * Receives every analytics event this screen sends, through its plain, keyed, pixel and
     * app-event entry points.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Supplies the user id and age that go into the stay, close and confirm events.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; registering later, in a click handler for
     * example, would throw.
     */
    private val onSelectAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, such as the user backing out, leaves the current
            // address untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                // This key must match the one the address picker writes; a missing extra yields
                // null and is ignored.
                val address = it.data?.getParcelableExtra<Address>("extra-address-result")
                address?.let {
                    viewModel.setSelectionAddress(it)
                }
            }
        }

    /**
     * The views of fragment_checkout are reached through the synthetic imports, so view ids used
     * below must exist in this layout.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_checkout
    }

    /**
     * Listeners and observers are wired before the first fetch so that the responses land on
     * registered observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
        // Attaching the adapter creates it lazily here, after the view model is available.
        sliderBanner.setSliderAdapter(systemBannerAdapter)
        tvCreateOrder.applyGradientColorPink()
        // Without a checkout param nothing is fetched and the order sections stay as the layout
        // defines them.
        checkoutCartParam?.let {
            viewModel.fetchCheckoutCart(it)
        }
        // The system voucher preview is requested on its own, independent of the cart fetch.
        viewModel.getPreviewSystemVoucher()
    }

    /**
     * Second launcher, also registered at construction; it carries the payment picker's answer
     * back.
     */
    private val onSelectPaymentMethodResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val paymentMethod =
                    it.data?.getParcelableExtra<PaymentMethod?>("extra-payment-method-result")
                // The card extra uses an underscore key while the method uses hyphens; both must
                // match what PaymentMethodActivity returns.
                val bankCardInfo = it.data?.getParcelableExtra<CardInfo?>("extra_bank_card_result")
                // Either value may be null, for example when no card was chosen, and both are
                // passed to the view model as they are.
                viewModel.setPaymentMethod(paymentMethod, bankCardInfo)
            }
        }

    /**
     * Binds every view model stream to the view; each observer only translates a state into
     * loading indicators, dialogs, navigation or a redraw, and keeps no state of its own apart
     * from the tracking flag.
     */
    private fun registerViewModelObs() {
        viewModel.checkoutCartObs.observe(viewLifecycleOwner) { checkoutState ->
            when (checkoutState) {
                is CheckOutViewModel.CheckoutCartState.Loading -> {
                    showLoading()
                }

                is CheckOutViewModel.CheckoutCartState.Failed -> {
                    // Dismissing the error dialog retries the fetch with the same param, so a
                    // failed load can be retried without leaving the screen.
                    showToastDialogCallback(checkoutState.message) {
                        checkoutCartParam?.let {
                            viewModel.fetchCheckoutCart(it)
                        }
                    }
                    hideLoading()
                }

                is CheckOutViewModel.CheckoutCartState.Success -> {
                    // The first Success triggers the initiated-checkout tracking before drawing,
                    // so the view model's order totals are already filled when the events read
                    // them.
                    if (!isTrackedInitCheckOut) {
                        onTrackingCheckoutOrder()
                        isTrackedInitCheckOut = true
                    }

                    // A Success without a CartCheckout draws nothing but can still end the loading
                    // state below.
                    checkoutState.cartCheckout?.let {
                        displayUI(it)
                    }

                    // keepLoading lets the view model keep the spinner up across a redraw while a
                    // follow-up step is still running; a later HideLoading clears it.
                    if (!checkoutState.keepLoading) {
                        hideLoading()
                    }
                }

                is CheckOutViewModel.CheckoutCartState.HideLoading -> {
                    hideLoading()
                }
            }
        }

        viewModel.getPreviewSystemVoucherObs.observe(viewLifecycleOwner) {
            // The preview line is hidden when there is no preview voucher, and its text is only
            // built when one exists.
            tvPreviewSystemVoucher.setVisible(it.isHavePreviewVoucher)
            if (it.isHavePreviewVoucher) {
                tvPreviewSystemVoucher.text =
                    it.getPreviewSystemVoucherValue(requireContext())
            }
        }

        viewModel.paymentMethodObs.observe(viewLifecycleOwner) {
            // Only the selection request is handled here; the picker's answer comes back through
            // onSelectPaymentMethodResult.
            when (it) {
                is CheckOutViewModel.PaymentMethodState.RequestSelectionPaymentMethod -> {
                    val intent = Intent(context, PaymentMethodActivity::class.java)
                    // The group-buy flag, the current method and the current card go to the picker
                    // under the keys it reads.
                    intent.putExtra("extra-group-buy-order", it.isGroupBuy)
                    intent.putExtra("extra-payment-method", it.paymentMethod)
                    intent.putExtra("extra_bank_card", it.bankPaymentInfo)
                    onSelectPaymentMethodResult.launch(intent)
                }
            }
        }

        viewModel.createOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is CheckOutViewModel.CreateOrderState.Loading -> {
                    showLoading()
                }

                is CheckOutViewModel.CreateOrderState.Error -> {
                    // The loading overlay is hidden before the message so the dialog is not
                    // covered.
                    hideLoading()
                    showToastDialog(it.message)
                }

                is CheckOutViewModel.CreateOrderState.ErrorValidateAddress -> {
                    // Only a toast is shown, asking the user to choose a shipping address before
                    // placing the order.
                    showToast(getString(R.string.please_select_shipping_address))
                }

                is CheckOutViewModel.CreateOrderState.Success -> {
                    hideLoading()
                    // RESULT_OK is recorded for the host without finishing, so the screen stays
                    // open here; it closes through the back button or the payment-request branches
                    // below.
                    activity?.let { activity ->
                        val result = Intent().apply {
                            putExtra(EXTRA_CHECKOUT_SUCCESS_RESULT, true)
                        }
                        activity.setResult(Activity.RESULT_OK, result)
                    }
                    displayCreateOrderSuccess(it)
                    // The confirm and purchase events use the order id returned with the created
                    // order.
                    onTrackingConfirmOrder(it.createPaymentParam.orderId)
                }
            }
        }

        viewModel.requestPaymentOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is BasePaymentViewModel.RequestPaymentOrderState.Loading -> {
                    showLoading()
                }

                is BasePaymentViewModel.RequestPaymentOrderState.Error -> {
                    hideLoading()
                    // After a failed payment request the user is sent to the order list and
                    // checkout is closed rather than left open for another try.
                    showToast(it.message)
                    OrderManagerActivity.startActivity(requireContext())
                    activity?.finish()
                }

                is BasePaymentViewModel.RequestPaymentOrderState.Success -> {
                    hideLoading()
                    // Result is set again here so the caller still sees success even though this
                    // branch closes the activity.
                    activity?.let { activity ->
                        val result = Intent().apply {
                            putExtra(EXTRA_CHECKOUT_SUCCESS_RESULT, true)
                        }
                        activity.setResult(Activity.RESULT_OK, result)
                    }
                    // finish only schedules the close, so requireContext() below still has the
                    // activity to start the next screen from.
                    activity?.finish()
                    val url = it.paymentURL
                    // Without a payment URL the order list is opened; with one, PaymentActivity
                    // opens it together with the method's nameQuery.
                    if (url == null) {
                        OrderManagerActivity.startActivity(requireContext())
                    } else {
                        PaymentActivity.startActivity(
                            requireContext(),
                            it.paymentMethod.nameQuery,
                            url
                        )
                    }
                }
            }
        }

        viewModel.addressObs.observe(viewLifecycleOwner) {
            when (it) {
                is CheckOutViewModel.AddressState.SuggestAddAddress -> {
                    // Shown when an address is needed; Yes asks the view model to start address
                    // selection, and No just closes the dialog.
                    ConfirmDialog(
                        requireContext(),
                        message = getString(R.string.confirm_add_delivery_address),
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        action = {
                            viewModel.requestSelectionAddress()
                        },
                        cancel = {

                        }
                    ).show()
                }

                is CheckOutViewModel.AddressState.RequestSelectionAddress -> {
                    // The current address id goes to the picker under extra-address-id; it is null
                    // when no address is set yet.
                    val bundle = Bundle().apply {
                        putString("extra-address-id", it.address?.id)
                    }
                    // The picker is hosted in IntentActivity, and its result is handled by
                    // onSelectAddressResult.
                    onSelectAddressResult.launch(
                        IntentActivity.getIntent(
                            requireContext(),
                            SelectionAddressFragment::class.java,
                            args = bundle
                        )
                    )
                }

                is CheckOutViewModel.AddressState.OnChangeAddress -> {
                    // Only the address block is redrawn; the rest of the order stays as last
                    // drawn.
                    displayDeliveryAddressUI(it.address)
                }
            }
        }

        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is CheckOutViewModel.CreateRoomChatState.Loading -> {
                    showLoading()
                }

                is CheckOutViewModel.CreateRoomChatState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }

                is CheckOutViewModel.CreateRoomChatState.Success -> {
                    hideLoading()
                    // A successful room creation opens the chat with this user in the buyer role.
                    ChatActivity.startActivity(
                        requireContext(),
                        it.chatRoom.id,
                        RoleUserType.TYPE_BUYER.value,
                    )
                }
            }
        }

        // Banners are requested here, and their result is drawn by updateSliderBanner once the
        // observer below receives it.
        viewModel.getBannerCategories()
        viewModel.getBannerCategoriesObs.observe(viewLifecycleOwner) { banners ->
            updateSliderBanner(banners)
        }
    }

    /**
     * Maps taps to view model calls; every handler goes through setOnDelayClickListener, and both
     * payment views and both voucher areas share one action each.
     */
    private fun setEventListener() {
        // Back reports RESULT_CANCELED; since the last setResult wins, this replaces any RESULT_OK
        // set earlier by order creation.
        ivBack.setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }
        // Both the current method row and the empty selection row open the same payment picker.
        tvPaymentMethod.setOnDelayClickListener {
            viewModel.requestSelectionPaymentMethod()
        }
        tvSelectionPaymentMethod.setOnDelayClickListener {
            viewModel.requestSelectionPaymentMethod()
        }
        viewCreateOrder.setOnDelayClickListener {
            // Validation, such as the missing address case, happens in the view model and comes
            // back as a CreateOrderState.
            viewModel.submitCreateOrder()
        }
        itemDeliveryAddress.setOnDelayClickListener {
            viewModel.requestSelectionAddress()
        }
        // With no CartModel the voucher sheet covers the system vouchers and every shop in the
        // cart.
        systemVoucherConstraintLayout.setOnDelayClickListener {
            onSelectionVoucher()
        }
        vouchersLinearLayout.setOnDelayClickListener {
            onSelectionVoucher()
        }
    }

    /**
     * Draws the payment row from the cart's method and card; the whole row is hidden when no
     * method is set, and a chosen card takes priority over the method's own icon and name.
     */
    private fun displayPaymentMethod(cardCheckout: CartCheckout) {
        val paymentMethod = cardCheckout.paymentMethod
        val bankCardInfo = cardCheckout.bankPaymentInfo
        viewPaymentMethod.setVisible(paymentMethod != null)

        paymentMethod?.let {
            val typePaymentMethod = it.getPaymentType()
            // With a card, the icon is hidden and the text combines the card name with the card
            // number through spannableBuilderV2, using a 14f-to-px size, colorGrayCod and the
            // regular font.
            if (bankCardInfo != null) {
                ivPaymentMethod.setVisible(false)
                tvPaymentMethod.setVisible(true)
                tvPaymentMethod.text = bankCardInfo.bankCardName.spannableBuilderV2(
                    bankCardInfo.bankCardNumber,
                    14f.toPx(this@CheckOutFragment.requireContext()).toFloat(),
                    ContextCompat.getColor(
                        this@CheckOutFragment.requireContext(),
                        R.color.colorGrayCod
                    ),
                    ResourcesCompat.getFont(
                        this@CheckOutFragment.requireContext(),
                        R.font.lexend_regular
                    )
                )
            } else {
                ivPaymentMethod.setVisible(true)
                ivPaymentMethod.setImageResource(typePaymentMethod.iconRes)
                // For TypePaymentMethod.VNPAY only the icon is shown, so the name text is neither
                // shown nor set.
                tvPaymentMethod.setVisible(typePaymentMethod != TypePaymentMethod.VNPAY)
                if (typePaymentMethod != TypePaymentMethod.VNPAY) {
                    tvPaymentMethod.text =
                        this@CheckOutFragment.requireContext().getString(typePaymentMethod.nameRes)
                }
            }
        }

        // Icon selection payment method
        val iconEndRes = if (paymentMethod == null) {
            // The arrow on the selection row appears only while no payment method is chosen,
            // inviting a choice; once one exists, the drawable is cleared.
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_next_pink)
        } else {
            null
        }
        tvSelectionPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            iconEndRes,
            null
        )
    }

    /**
     * Redraws the whole order from one CartCheckout. It is called on each cart Success, so every
     * sub-step clears and rebuilds its views rather than appending to them.
     */
    private fun displayUI(cardCheckout: CartCheckout) {
        itemPaymentOptions.setVisible(true)
        itemDeliveryAddress.setVisible(true)

        displayOrderItems(cardCheckout)
        displayPaymentMethod(cardCheckout)
        displaySystemVoucher(cardCheckout)

        // Both the summary total and the place-order bar show totalPayment.
        tvMerchandiseSubtotal.text =
            PriceUtils.convertLongToPrice(cardCheckout.merchandiseSubtotal.getDefault())
        tvShippingSubtotal.text =
            PriceUtils.convertLongToPrice(cardCheckout.shippingTotal.getDefault())
        tvTotalPayment.text =
            PriceUtils.convertLongToPrice(cardCheckout.totalPayment.getDefault())
        tvTotalPricePlaceOrder.text =
            PriceUtils.convertLongToPrice(cardCheckout.totalPayment.getDefault())
        val totalShippingDiscount =
            cardCheckout.shippingTotalDiscount.getDefault()
        // Each discount line is shown only when its amount is above zero; zero or negative amounts
        // hide both the title and the value.
        tvTitleTotalShippingDiscountSubtotal.setVisible(totalShippingDiscount > 0)
        tvTotalShippingDiscountSubtotal.setVisible(totalShippingDiscount > 0)
        if (totalShippingDiscount > 0) {
            tvTotalShippingDiscountSubtotal.text = getString(
                R.string._s, PriceUtils.convertLongToPrice(totalShippingDiscount)
            )
        }
        val totalVoucherShopDiscount =
            cardCheckout.totalDiscountOfShop.getDefault()
        tvTitleTotalDiscountShop.setVisible(totalVoucherShopDiscount > 0)
        tvTotalDiscountShop.setVisible(totalVoucherShopDiscount > 0)
        if (totalVoucherShopDiscount > 0) {
            tvTotalDiscountShop.text = getString(
                R.string._s, PriceUtils.convertLongToPrice(totalVoucherShopDiscount)
            )
        }
        // The system discount shown is totalDiscount plus totalCashbackDiscount minus the shop
        // discount; for example 50,000 + 10,000 − 20,000 gives 40,000 on the system line, while
        // the 20,000 goes on the shop line.
        val totalVoucherSystemDiscount =
            cardCheckout.totalDiscount.getDefault() +
                cardCheckout.totalCashbackDiscount.getDefault() -
                cardCheckout.totalDiscountOfShop.getDefault()
        tvTitleTotalDiscountSystem.setVisible(totalVoucherSystemDiscount > 0)
        tvTotalDiscountSystem.setVisible(totalVoucherSystemDiscount > 0)
        if (totalVoucherSystemDiscount > 0) {
            tvTotalDiscountSystem.text = getString(
                R.string._s, PriceUtils.convertLongToPrice(totalVoucherSystemDiscount)
            )
        }
        // Unlike the discount lines, this line appears for any non-zero cashback, negative
        // included, and formats it with convertToKPrice.
        tvTotalCashbackNextOrder.setVisible(
            cardCheckout.cashbackNextOrder.getDefault() != 0L
        )
        if (cardCheckout.cashbackNextOrder.getDefault() != 0L) {
            tvTotalCashbackNextOrder.text = getString(
                R.string.cashback_s_next_order,
                PriceUtils.convertToKPrice(cardCheckout.cashbackNextOrder.getDefault())
            )
        }
        displayDeliveryAddressUI(cardCheckout.address)
        // onHandleShowHint runs last, after every section has been filled for this cart.
        onHandleShowHint(cardCheckout)
    }

    /**
     * Rebuilds the system voucher chips. The whole block is hidden when the cart has none, and
     * otherwise up to four chips are added in a fixed order: free shipping, discount, cashback
     * discount and cashback.
     */
    private fun displaySystemVoucher(cardCheckout: CartCheckout) {
        viewSystemVoucher.setVisible(cardCheckout.isHaveSystemVoucher)
        if (cardCheckout.isHaveSystemVoucher) {
            // Old chips are removed first so repeated redraws do not stack duplicates.
            vouchersLinearLayout.removeAllViews()
            val systemFreeShippingVoucher = cardCheckout.systemFreeShippingVoucher
            if (systemFreeShippingVoucher != null) {
                // The free-shipping chip is only inflated and placed; no text is set on it.
                vouchersLinearLayout.addView(
                    requireContext().inflateView(
                        R.layout.item_voucher_free_shipping
                    ).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Each chip gets a 4f-to-px start margin and fills the width.
                            setMargins(4f.toPx(context), 0, 0, 0)
                        }
                    }
                )
            }

            val systemDiscountVoucher = cardCheckout.systemDiscountVoucher
            if (systemDiscountVoucher != null) {
                vouchersLinearLayout.addView(
                    requireContext().inflateView(R.layout.item_voucher_discount).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4f.toPx(context), 0, 0, 0)
                        }
                        // Discount chips show the voucher's valueDiscountForThisCart in the pink
                        // gradient style.
                        findViewById<TextView>(R.id.tvDiscountValue).applyGradientColorPink()
                        findViewById<TextView>(R.id.tvDiscountValue).text =
                            systemDiscountVoucher.valueDiscountForThisCart
                    }
                )
            }

            val systemCashbackDiscountVoucher = cardCheckout.systemCashbackDiscountVoucher
            if (systemCashbackDiscountVoucher != null) {
                vouchersLinearLayout.addView(
                    requireContext().inflateView(R.layout.item_voucher_discount).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4f.toPx(context), 0, 0, 0)
                        }
                        findViewById<TextView>(R.id.tvDiscountValue).applyGradientColorPink()
                        findViewById<TextView>(R.id.tvDiscountValue).text =
                            systemCashbackDiscountVoucher.valueDiscountForThisCart
                    }
                )
            }

            val systemCashbackVoucher = cardCheckout.systemCashbackVoucher
            if (systemCashbackVoucher != null) {
                vouchersLinearLayout.addView(
                    requireContext().inflateView(R.layout.item_voucher_discount).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4f.toPx(context), 0, 0, 0)
                        }
                        findViewById<TextView>(R.id.tvDiscountValue).applyGradientColorPink()
                        // The plain cashback chip formats voucherValue through cash_back_s instead
                        // of using a cart-specific value.
                        findViewById<TextView>(R.id.tvDiscountValue).text =
                            getString(R.string.cash_back_s, systemCashbackVoucher.voucherValue)
                    }
                )
            }
        }
    }

    /**
     * Builds one card per shop from cardCheckout.items, filling in shop badges, shipping options,
     * note field, shop voucher or its preview, totals and product rows; a null items list leaves
     * the container empty.
     */
    private fun displayOrderItems(cardCheckout: CartCheckout) {
        // Clearing first matters because every cart Success redraws all shops.
        cartsLinearLayout.removeAllViews()
        // Each shop's items are wrapped as ItemCartModel with false, and the CartModel gives the
        // badges, name, totals and shop id used below.
        cardCheckout.items?.forEach { item ->
            val cartModel = CartModel(
                item,
                itemsCartModel = item.items?.map { ItemCartModel(it, false) }
            )
            cartsLinearLayout.addView(
                requireContext().inflateView(R.layout.item_cart_checkout).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 4f.toPx(context), 0, 0)
                    }
                    // shop info
                    findViewById<TextView>(R.id.tvBestBrand).setVisible(
                        cartModel.isBestSeller
                    )
                    findViewById<AppCompatTextView>(R.id.tvOfficial).setVisible(
                        cartModel.isOfficial
                    )
                    findViewById<TextView>(R.id.tvShopName).text = cartModel.shopName
                    // shipping method
                    if (item.shippingMethods.isNullOrEmpty() && item.shippingMethod != null) {
                        item.shippingMethod?.let { shippingMethod ->
                            val estimatedDeliveryTime =
                                shippingMethod.getEstimatedDeliveryTime(requireContext())
                            // shipping method
                            findViewById<LinearLayout>(R.id.shippingMethodsLinearLayout).removeAllViews()
                            findViewById<LinearLayout>(R.id.shippingMethodsLinearLayout).addView(
                                requireContext().inflateView(R.layout.item_shipping_method)
                                    .apply {
                                        findViewById<CheckBox>(R.id.cbShippingMethod).isChecked =
                                            item.shippingMethods.isNullOrEmpty()
                                        findViewById<TextView>(R.id.tvShippingMethodName).text =
                                            shippingMethod.getShippingMethodNameText(
                                                requireContext()
                                            )
                                        findViewById<TextView>(R.id.tvShippingMethodPrice).text =
                                            PriceUtils.convertLongToPrice(
                                                shippingMethod.shippingFee.getDefault()
                                            )
                                        findViewById<TextView>(R.id.tvShippingMethodPrice).setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                if (findViewById<CheckBox>(R.id.cbShippingMethod).isChecked) R.color.colorGrayCod
                                                else R.color.colorGrayDusty
                                            )
                                        )
                                        findViewById<TextView>(R.id.tvShippingMethodEstimatedTime).setVisible(
                                            estimatedDeliveryTime != null
                                        )
                                        estimatedDeliveryTime?.let {
                                            findViewById<TextView>(R.id.tvShippingMethodEstimatedTime).text =
                                                it
                                        }
                                        // isPressed limits the reaction to changes made by the
                                        // user touching the box, so setting isChecked from code
                                        // does not call the view model.
                                        findViewById<CheckBox>(R.id.cbShippingMethod)
                                            .setOnCheckedChangeListener { checkBox, _ ->
                                                if (checkBox.isPressed) {
                                                    viewModel.setShippingMethod(
                                                        CartModel(item).shopId,
                                                        shippingMethod
                                                    )
                                                    // The box is forced back to checked, so tapping the
                                                    // only option cannot leave it unchecked.
                                                    checkBox.isChecked = true
                                                }
                                            }
                                        // Tapping the row itself does nothing while its box is
                                        // checked, which avoids resending the current choice.
                                        setOnDelayClickListener {
                                            if (findViewById<CheckBox>(R.id.cbShippingMethod).isChecked) {
                                                return@setOnDelayClickListener
                                            }
                                            viewModel.setShippingMethod(
                                                CartModel(item).shopId,
                                                shippingMethod
                                            )
                                        }
                                    }
                            )
                        }
                    } else {
                        // The container is cleared before listing the methods, so redraws do not
                        // duplicate rows.
                        findViewById<LinearLayout>(R.id.shippingMethodsLinearLayout).removeAllViews()
                        item.shippingMethods.orEmpty().forEach { shippingMethod ->
                            val isSelected =
                                shippingMethod.nameQuery == item.shippingMethod?.nameQuery
                            val estimatedDeliveryTime =
                                shippingMethod.getEstimatedDeliveryTime(requireContext())
                            findViewById<LinearLayout>(R.id.shippingMethodsLinearLayout).addView(
                                requireContext().inflateView(R.layout.item_shipping_method)
                                    .apply {
                                        findViewById<CheckBox>(R.id.cbShippingMethod).isChecked =
                                            isSelected
                                        findViewById<TextView>(R.id.tvShippingMethodName).text =
                                            shippingMethod.getShippingMethodNameText(requireContext())
                                        findViewById<TextView>(R.id.tvShippingMethodPrice).text =
                                            PriceUtils.convertLongToPrice(
                                                shippingMethod.shippingFee.getDefault()
                                            )
                                        findViewById<TextView>(R.id.tvShippingMethodPrice).setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                if (isSelected) R.color.colorGrayCod
                                                else R.color.colorGrayDusty
                                            )
                                        )
                                        findViewById<TextView>(R.id.tvShippingMethodEstimatedTime).setVisible(
                                            estimatedDeliveryTime != null
                                        )
                                        estimatedDeliveryTime?.let {
                                            findViewById<TextView>(R.id.tvShippingMethodEstimatedTime).text =
                                                it
                                        }
                                        // Here the box is not forced back to checked; the next
                                        // redraw sets the boxes from the view model's choice.
                                        findViewById<CheckBox>(R.id.cbShippingMethod)
                                            .setOnCheckedChangeListener { checkBox, _ ->
                                                if (checkBox.isPressed) {
                                                    viewModel.setShippingMethod(
                                                        CartModel(item).shopId,
                                                        shippingMethod
                                                    )
                                                }
                                            }
                                        setOnDelayClickListener {
                                            // Tapping the already selected row is ignored; any
                                            // other row sends its method with the shop id from a
                                            // fresh CartModel.
                                            if (isSelected) return@setOnDelayClickListener
                                            viewModel.setShippingMethod(
                                                CartModel(item).shopId,
                                                shippingMethod
                                            )
                                        }
                                    }
                            )
                        }
                    }

                    // Shop totals come from CartModel: the product count fills total_order_d and
                    // totalPrice is formatted as a price.
                    findViewById<TextView>(R.id.tvTotalOrder).text =
                        requireContext().getString(R.string.total_order_d, cartModel.totalProduct)
                    findViewById<TextView>(R.id.tvTotalOrderPrice).text =
                        PriceUtils.convertLongToPrice(cartModel.totalPrice)
                    // note
                    findViewById<EditText>(R.id.etMessage).setText(item.note)
                    // The saved note is set before the watcher is attached, so filling the field
                    // does not report a change; after that, every edit sends the full text.
                    findViewById<EditText>(R.id.etMessage).addTextChangedListener(object :
                            TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // A null cart id is sent as an empty string.
                                viewModel.onChangeNoteCart(item.id.orEmpty(), s.toString())
                            }
                        })
                    // shop voucher
                    val voucherDiscountData = item.voucher
                    findViewById<LinearLayout>(R.id.shopVouchersLinearLayout).setVisible(
                        voucherDiscountData != null
                    )
                    // When a shop voucher is applied, its chip shows valueDiscountForThisShop and
                    // tapping it opens the voucher sheet for this shop only.
                    if (voucherDiscountData != null) {
                        findViewById<LinearLayout>(R.id.shopVouchersLinearLayout).removeAllViews()
                        findViewById<LinearLayout>(R.id.shopVouchersLinearLayout).addView(
                            requireContext().inflateView(R.layout.item_voucher_discount).apply {
                                findViewById<TextView>(R.id.tvDiscountValue).applyGradientColorPink()
                                findViewById<TextView>(R.id.tvDiscountValue).text =
                                    voucherDiscountData.valueDiscountForThisShop
                            }
                        )
                        findViewById<LinearLayout>(R.id.shopVouchersLinearLayout).setOnDelayClickListener {
                            onSelectionVoucher(cartModel)
                        }
                    }
                    // preview voucher
                    with(item.voucherPreview) {
                        // The preview hint appears only when a preview voucher exists and no shop
                        // voucher is applied yet, so the two never show together.
                        findViewById<TextView>(R.id.tvPreviewShopVoucher).setVisible(
                            (this?.isHavePreviewVoucher.getDefault()) && voucherDiscountData == null
                        )
                        if (this?.isHavePreviewVoucher.getDefault() && voucherDiscountData == null) {
                            findViewById<TextView>(R.id.tvPreviewShopVoucher).text =
                                this?.getPreviewShopVoucherCheckoutValue(requireContext())
                            // Tapping the preview opens the same shop-only voucher sheet as the
                            // applied chip.
                            findViewById<TextView>(R.id.tvPreviewShopVoucher).setOnDelayClickListener {
                                onSelectionVoucher(cartModel)
                            }
                        }
                    }
                    // Products go into productsLinearLayout of the freshly inflated shop card, so
                    // no clearing is needed.
                    cartModel.itemsCartModel?.forEachIndexed { index, itemProductModel ->
                        val variationProductCheckout =
                            itemProductModel.variationProductCheckout
                        findViewById<LinearLayout>(R.id.productsLinearLayout).addView(
                            requireContext().inflateView(R.layout.item_product_cart_checkout)
                                .apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        // Every product row after the first gets a 16f-to-px top
                                        // gap; the first sits flush.
                                        setMargins(0, if (index > 0) 16f.toPx(context) else 0, 0, 0)
                                    }
                                    // product
                                    findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(
                                        itemProductModel.productModel?.image.orEmpty()
                                    )
                                    findViewById<TextView>(R.id.tvProductName).text =
                                        itemProductModel.productModel?.name.orEmpty()
                                    findViewById<TextView>(R.id.tvProductPrice).text =
                                        PriceUtils.convertLongToPrice(
                                            itemProductModel.priceProductCheckout.getDefault()
                                        )
                                    findViewById<TextView>(R.id.tvProductQuantity).text =
                                        this@CheckOutFragment.requireContext().getString(
                                            R.string.x_d,
                                            itemProductModel.quantity
                                        )
                                    findViewById<TextView>(R.id.tvNumberOfUsesOrderGroupBuy).setVisible(
                                        itemProductModel.isOrderGroupBuy
                                    )
                                    // The group-buy line is shown and filled only for group-buy
                                    // items, using their member count.
                                    if (itemProductModel.isOrderGroupBuy) {
                                        findViewById<TextView>(R.id.tvNumberOfUsesOrderGroupBuy).text =
                                            getString(
                                                R.string.buy_in_d_person_group,
                                                itemProductModel.numberMemberOrderGroupBuy
                                            )
                                    }
                                    findViewById<TextView>(R.id.tvProductVariation).setVisible(
                                        variationProductCheckout != null
                                    )
                                    if (variationProductCheckout != null) {
                                        // The variation value is taken in the current app
                                        // language, then placed into variation_s with that value
                                        // styled by spannableBuilderV2.
                                        val variation =
                                            variationProductCheckout.getValue(getCurrentAppLanguage(appLanguagePref))
                                        findViewById<TextView>(R.id.tvProductVariation).text =
                                            requireContext().getString(
                                                R.string.variation_s,
                                                variation
                                            ).spannableBuilderV2(
                                                variation,
                                                12f.toPx(context).toFloat(),
                                                ContextCompat.getColor(context, R.color.colorGrayCod),
                                                ResourcesCompat.getFont(context, R.font.lexend_regular)
                                            )
                                    }
                                }
                        )
                    }
                }
            )
        }
    }

    /**
     * Opens the voucher bottom sheet. With no CartModel it offers system vouchers plus every shop;
     * with one, it is restricted to that shop. For example, tapping shop A's voucher sends one
     * ShopVoucherParam for A and the flag true, and the submit passes A's shop id.
     */
    private fun onSelectionVoucher(cartModel: CartModel? = null) {
        // Everything is read from the view model's latest cart; if none is loaded yet, the
        // nullable fields stay null and the id lists become empty.
        val cartCheckout = viewModel.cartCheckout
        val paymentMethodId = cartCheckout?.paymentMethod?.id
        val totalPayment = cartCheckout?.merchandiseSubtotal
        val shopIds = cartCheckout?.shopIds.orEmpty()
        val productIds = cartCheckout?.productIds.orEmpty()
        val productConditionIds =
            cartCheckout?.categoryIds
        val totalVoucherShopDiscount =
            cartCheckout?.totalDiscountOfShop
        val products = cartCheckout?.additionalProductsInfo
        val shippingMethodIds =
            cartCheckout?.shippingMethodIds.orEmpty()
        // System voucher eligibility is judged on the merchandise subtotal, the chosen shipping
        // and payment methods, shops, products, categories, shop discount and the order room id
        // from the launch param.
        val conditionParam = SystemVoucherCondition(
            totalAmount = totalPayment,
            shippingMethodIds = shippingMethodIds,
            paymentMethodId = paymentMethodId,
            shopIds = shopIds,
            productIds = productIds,
            categoryIds = productConditionIds,
            totalDiscountOfShop = totalVoucherShopDiscount,
            additionalProductsInfo = products,
            orderRoomId = checkoutCartParam?.orderRoomId
        )
        // Each shop is described by id, name, avatar, total price and product ids taken from its
        // CartModel.
        val cartModels =
            if (cartModel == null) cartCheckout?.items.orEmpty()
                .map {
                    CartModel(it).let { model ->
                        ShopVoucherParam(
                            shopId = model.shopId,
                            name = model.shopName,
                            avatar = model.shopAvatar,
                            totalValue = model.totalPrice,
                            products = model.shopProductIds
                        )
                    }
                }
            else listOf(
                cartModel.let {
                    ShopVoucherParam(
                        shopId = it.shopId,
                        name = it.shopName,
                        avatar = it.shopAvatar,
                        totalValue = it.totalPrice,
                        products = it.shopProductIds
                    )
                }
            )
        // Currently selected system and shop voucher ids are handed over so the sheet starts from
        // the present choice.
        val bottomSheetDialog = SelectionVoucherCheckoutFragment(
            systemVoucherCondition = conditionParam,
            systemVoucherIdSelected = viewModel.systemVoucherIds,
            shopVoucherParams = cartModels,
            shopVoucherIdSelected = viewModel.shopVoucherIds,
            selectionShopVoucher = cartModel != null,
            selectionVoucherListener = object : SelectionVoucherCheckoutFragment.SelectionVoucherListener {
                // Chosen vouchers go back with the shop id when the sheet was opened for one shop,
                // or null for the cart-wide sheet.
                override fun onSubmitCallback(systemVouchers: List<Voucher>, shopVouchers: List<Voucher>) {
                    viewModel.setVouchers(systemVouchers, shopVouchers, cartModel?.shopId)
                }

                // Dismissing without submitting changes nothing.
                override fun onDismissCallback() {

                }
            })
        // Shown in the child fragment manager, so the sheet is tied to this fragment's lifetime.
        bottomSheetDialog.show(
            childFragmentManager,
            SelectionVoucherCheckoutFragment::class.java.simpleName
        )
    }

    /**
     * The slider's auto cycling is stopped before super, while the synthetic view reference is
     * still available.
     */
    override fun onDestroyView() {
        stopAutoCycle()
        super.onDestroyView()
    }

    /**
     * With no address the prompt text replaces name and phone and the address line is hidden.
     */
    private fun displayDeliveryAddressUI(deliveryAddress: Address?) {
        tvAddressDeliveryAddress.setVisible(deliveryAddress != null)
        tvNameAndPhoneDeliveryAddress.text = deliveryAddress?.nameAndPhoneToString
            ?: getString(R.string.add_new_address_2)
        tvAddressDeliveryAddress.text = deliveryAddress?.addressToString
    }

    /**
     * When the screen last came to the front; getTimeStayAtScreen gives the milliseconds since.
     */
    private var resumedAtMillis = System.currentTimeMillis()

    private fun getTimeStayAtScreen(): Long = System.currentTimeMillis() - resumedAtMillis

    /**
     * Each resume restarts the stay timer, so every pause reports only the time since the last
     * resume; for example, resumed at 10,000 ms and paused at 25,000 ms reports 15,000.
     */
    override fun onResume() {
        super.onResume()
        resumedAtMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // The stay event is sent on every pause, not just when leaving for good.
        onTrackingTimeStayAtScreen()
    }

    override fun onDestroy() {
        // The close event is sent before super while the view model is still reachable.
        onTrackingCloseScreen()
        super.onDestroy()
    }

    /**
     * Reports the user, the order total, the product count and the milliseconds spent on screen
     * since the last resume.
     */
    private fun onTrackingTimeStayAtScreen() {
        val map = mapOf(
            "user_id" to userPref.getUserId().orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "order_total" to viewModel.orderTotalPayment,
            "order_product_count" to viewModel.orderTotalProduct,
            "time" to getTimeStayAtScreen()
        )
        trackingManager.trackEvent(BEvent("stay_at_order_page", map))
    }

    /**
     * Reports the user, the order total and the products as a string when the fragment is
     * destroyed.
     */
    private fun onTrackingCloseScreen() {
        val map = mapOf(
            "user_id" to userPref.getUserId().orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "order_total" to viewModel.orderTotalPayment,
            "products" to viewModel.orderProduct.toStringValue()
        )
        trackingManager.trackEvent(BEvent("close_order_page", map))
    }

    /**
     * Sends the initiated-checkout family: a keyed event through trackEventAppsFlyer, a plain
     * event, a pixel event carrying the total as its price, and a CHECKOUT app event keyed by the
     * first product's id.
     */
    private fun onTrackingCheckoutOrder() {
        Timber.d("AppsFlyer: Checkout")
        val mapAcAF = mapOf(
            "af_price" to viewModel.orderTotalPayment,
            "af_content_id" to viewModel.orderProduct.toStringValue()
        )
        trackingManager.trackEventAppsFlyer(
            BEvent("af_initiated_checkout", mapAcAF)
        )
        val map = mapOf(
            "product_price" to viewModel.orderTotalPayment,
            "content_id" to viewModel.orderProduct.toStringValue(),
        )
        trackingManager.trackEvent(BEvent("initiated_checkout", map))
        // fb_payment_info_available is 1 only when the launch param already carried bank card
        // info; a card picked later on this screen does not change it.
        trackingManager.trackPixelEventWithPrice(
            BEvent(
                "fb_mobile_initiated_checkout",
                mapOf(
                    "fb_content" to viewModel.listProductWithQuantity.toJson(),
                    "fb_content_type" to "product",
                    "fb_num_items" to viewModel.orderQuantity,
                    "fb_payment_info_available" to (if (checkoutCartParam?.bankPaymentInfo != null) 1 else 0),
                    "fb_currency" to "VND"
                )
            ),
            viewModel.orderTotalPayment.toDouble()
        )
        // An empty content id is sent when there is no first product.
        trackingManager.onTrackingAppEvent(
            BEvent(
                TrackingAppEvent.EventName.CHECKOUT.name,
                TrackingAppEvent.getTrackingValue(
                    contentId = viewModel.firstOrderProduct?.getProductId().orEmpty(),
                    currency = CurrencyUtils.Currency.VND.name,
                    content = viewModel.listProductContent,
                    finalPrice = viewModel.orderTotalPayment.toDouble(),
                    quantity = viewModel.orderQuantity
                )
            )
        )
    }

    /**
     * Sends the purchase family for a created order: confirm_order, af_purchase, a PURCHASE app
     * event using the order id as content id, a pixel purchase event with the total as price, and
     * a Blook purchase event when the screen was opened with Blook info.
     */
    private fun onTrackingConfirmOrder(orderId: String) {
        val map = mapOf(
            "user_id" to userPref.getUserId().orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "order_total" to viewModel.orderTotalPayment,
            "products" to viewModel.orderProduct.toStringValue()
        )
        trackingManager.trackEvent(BEvent("confirm_order", map))

        // tracking purchase AF
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_purchase",
                mapOf(
                    "af_price" to viewModel.orderTotalPayment,
                    "af_content_id" to viewModel.orderProduct.toStringValue()
                )
            )
        )

        // tracking app event
        trackingManager.onTrackingAppEvent(
            BEvent(
                TrackingAppEvent.EventName.PURCHASE.name,
                TrackingAppEvent.getTrackingValue(
                    contentId = orderId,
                    currency = CurrencyUtils.Currency.VND.name,
                    contentType = "order",
                    content = viewModel.listProductContent,
                    finalPrice = viewModel.orderTotalPayment.toDouble()
                )
            )
        )

        // The pixel purchase reuses the quantity and product list from the view model, as the
        // initiated-checkout pixel did.
        trackingManager.trackPixelEventWithPrice(
            BEvent(
                "event_purchase",
                mapOf(
                    "fb_num_items" to viewModel.orderQuantity,
                    "fb_content_type" to "product",
                    "fb_content" to viewModel.listProductWithQuantity.toJson(),
                    "fb_currency" to "VND"
                )
            ),
            viewModel.orderTotalPayment.toDouble()
        )

        // The Blook event is sent only when the arguments carry EXTRA_OPEN_FROM_BLOOK, and it
        // describes the order by its first product.
        getBlookTrackingInfo()?.let {
            trackingManager.trackEventAppsFlyer(
                AppsFlyerTrackConstant.BlookTracking.getBlookPurchaseEventData(
                    productId = viewModel.firstOrderProduct?.getProductId().orEmpty(),
                    productType = viewModel.firstOrderProduct?.getProductCategory().orEmpty(),
                    productTitle = viewModel.firstOrderProduct?.getProductName().orEmpty(),
                    blookId = it.id,
                    blookTitle = it.title,
                    totalPrice = viewModel.orderTotalPayment,
                    currency = "VND"
                )
            )
            Timber.d("/// AppsFlyer onTrackingBlookPurchase: product=${viewModel.firstOrderProduct?.getProductName().orEmpty()} blook=${getBlookTrackingInfo()?.title.orEmpty()}")
        }
    }

    /**
     * An empty list hides the slider; any banners fill the adapter, and auto cycling starts only
     * for two or more, so a single banner stays still.
     */
    private fun updateSliderBanner(banners: List<BannerSystem>) {
        if (banners.isEmpty()) {
            sliderBanner.hide()
            return
        }

        systemBannerAdapter.updateAdapter(banners)
        if (banners.count() > 1) {
            sliderBanner.startAutoCycle()
            sliderBanner.isAutoCycle = true
        }
    }

    /**
     * The safe call covers the case where the synthetic view lookup returns null, and the flag is
     * cleared together with stopping.
     */
    fun stopAutoCycle() {
        sliderBanner?.apply {
            stopAutoCycle()
            isAutoCycle = false
        }
    }

    /**
     * Opens the banner detail screen hosted in IntentActivity, passing the banner id under
     * banner-id.
     */
    internal fun displayBannerDetail(banner: BannerSystem) {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                BannerDetailFragment::class.java,
            ).putExtra("banner-id", banner.id)
        )
    }

    /**
     * Only a success toast is shown; the result's fields are not read here.
     */
    private fun displayCreateOrderSuccess(result: CheckOutViewModel.CreateOrderState.Success) {
        showToast(getString(R.string.create_order_success))
    }

    /**
     * Reads the arguments again on each call, returning null when the screen was not opened with
     * this extra.
     */
    private fun getBlookTrackingInfo(): BlookTrackingInfo? {
        return arguments?.getParcelable<BlookTrackingInfo>("EXTRA_OPEN_FROM_BLOOK")
    }
}
