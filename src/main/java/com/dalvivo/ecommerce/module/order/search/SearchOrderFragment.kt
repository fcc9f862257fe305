/*
 * Searches the user's orders by keyword, shows the results in a paged list, and lets each row
 * start follow-up actions: open the order, open a product, chat with the shop, pay, confirm
 * receipt, repurchase or rate. A keyword from the enter/search key or from load-more goes to
 * SearchOrderViewModel.onSearchOrder. The observers in registerViewModelObs push state back into
 * the adapter and the loading and empty views through updateUI. After a cancellation, a confirmed
 * receipt or a review result, the search re-runs with the force flag and isUpdateData is set. That
 * flag goes back to the calling activity under EXTRA_DATA_CHANGE_RESULT whenever the screen is
 * closed with the back icon or the back key.
 */
package com.dalvivo.ecommerce.module.order.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.detail.OrderDetailFragment
import com.dalvivo.ecommerce.module.order.manager.OrdersAdapter
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.module.payment.PaymentActivity
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.TypeOrder
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SearchOrderFragment : BaseEcommerceFragment() {

    companion object {
        /**
         * Key of the boolean extra in the result intent; its value is isUpdateData at the moment
         * the screen is closed.
         */
        const val EXTRA_DATA_CHANGE_RESULT = "extra-data-change-result"
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Starts false and turns true after any forced refresh; nothing in this class sets it back to
     * false.
     */
    private var isUpdateData: Boolean = false

    private val viewModel: SearchOrderViewModel by viewModels()

    /**
     * Built lazily, so the first access happens in initRecyclerView, after Hilt has injected
     * appLanguagePref. The three lambdas handle, in order, a tap on an order, a tap on a product,
     * and the order's action button.
     */
    private val orderAdapter: OrdersAdapter by lazy {
        OrdersAdapter(
            null,
            appLanguagePref,
            { orderModer: OrderModel ->
                val bundle = Bundle().apply {
                    // The order id travels as a plain bundle that IntentActivity hands to the
                    // OrderDetailFragment it hosts.
                    putString("extra-order-id", orderModer.orderId)
                }
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        OrderDetailFragment::class.java,
                        bundle
                    )
                )
            },
            { productId: String ->
                ProductDetailActivity.startActivity(
                    requireContext(),
                    productId
                )
            },
            { orderModel: OrderModel ->
                when (orderModel.orderAction) {
                    // The chat room is created asynchronously; the result comes back through
                    // createRoomChatObs, which opens ChatActivity.
                    OrderModel.OrderAction.TYPE_CONTACT -> {
                        viewModel.requestChatShop(orderModel)
                    }
                    OrderModel.OrderAction.TYPE_PAYMENT -> {
                        // A cash order only gets an informational toast. Any other method asks for
                        // confirmation first, then requests payment; requestPaymentOrderObs opens
                        // PaymentActivity once a URL arrives.
                        if (orderModel.paymentMethodType == TypePaymentMethod.CASH) {
                            val message = getString(R.string.please_payment_when_receipt)
                            showToastDialog(message)
                        } else {
                            val message = getString(R.string.confirm_payment_order)
                            ConfirmDialog(
                                requireContext(),
                                message = message,
                                positiveText = getString(R.string.payment),
                                negativeText = getString(R.string.cancel),
                                action = {
                                    viewModel.requestPaymentOrder(
                                        CreatePaymentParam(
                                            orderId = orderModel.orderId,
                                            typeId = TypeOrder.ORDER.id,
                                            paymentMethod = orderModel.paymentMethodType,
                                            cardTokenId = orderModel.bankPaymentInfo?.id
                                        )
                                    )
                                },
                                cancel = {}
                            ).show()
                        }
                    }
                    OrderModel.OrderAction.TYPE_CONFIRM_RECEIVED -> {
                        // Only the positive button calls confirmShippedOrder; the success state
                        // then refreshes the list and marks the data as changed.
                        ConfirmDialog(
                            context = requireContext(),
                            message = getString(R.string.confirm_received_order),
                            positiveText = getString(R.string.ok),
                            negativeText = getString(R.string.no),
                            action = {
                                viewModel.confirmShippedOrder(orderModel.orderId)
                            },
                            cancel = {}
                        ).show()
                    }
                    OrderModel.OrderAction.TYPE_REPURCHASE -> {
                        // With two or more items, the shop's commerce page opens through a deep
                        // link built from userShopId; for example, shop 42 gives
                        // "user/42/commerce".
                        if (orderModel.orderItems.size > 1) {
                            startActivity(DeepLinkInApp.getIntentDeepLink("user/${orderModel.userShopId}/commerce"))
                        } else {
                            // With one item, its product detail opens. With no items, or a null
                            // product on the first item, firstOrNull yields null and nothing
                            // happens.
                            orderModel.orderItems.map { it.product?.id }.firstOrNull()?.also { productId ->
                                ProductDetailActivity.startActivity(
                                    requireContext(),
                                    productId
                                )
                            }
                        }
                    }
                    OrderModel.OrderAction.TYPE_RATING -> {
                        // Collects the items whose isFeedback, after getDefault, is false, meaning
                        // they are still waiting for a rating.
                        val items = arrayListOf<OrderItem>()
                        orderModel.orderItems.forEach {
                            if (!it.isFeedback.getDefault()) {
                                items.add(it)
                            }
                        }
                        // If every item is already rated, OrderReviewFragment opens; otherwise
                        // CreateRatingFragment is launched for a result that
                        // onRequestReviewLauncher handles.
                        if (items.isEmpty()) {
                            val intent = IntentActivity.getIntent(
                                requireContext(),
                                OrderReviewFragment::class.java
                            )
                            intent.putExtra("extra_order_id", orderModel.orderId)
                            startActivity(intent)
                        } else {
                            // xu ly danh gia nguoi dung
                            onRequestReviewLauncher.launch(
                                CreateRatingFragment.getIntent(
                                    orderModel.orderId,
                                    requireContext()
                                )
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; registering later throws.
     */
    private val onRequestReviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Refreshes only when the result is OK and the extra is true; missing data or a
                // missing extra counts as false.
                val isRefresh = result.data?.getBooleanExtra(
                    "extra-review-order-status-result",
                    false
                ) == true
                if (isRefresh) {
                    // Re-runs the search with the field's current text; the true argument reaches
                    // the adapter as state.forceUpdate.
                    viewModel.onSearchOrder(
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                        true
                    )
                    isUpdateData = true
                }
            }
        }

    override fun layoutId(): Int {
        return R.layout.fragment_search_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status-bar icons over the white status-bar colour set on the next line.
        setStatusBarIconColor(this, isDark = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Observers are registered after the adapter is attached, and updateUI runs last so the
        // empty-state views start out correct.
        onListenerSystemBackEvent()
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<IRecyclerView>(R.id.rvOrderSearch).apply {
            adapter = orderAdapter
            setLayoutManager(layoutManager)
            // 4 dp of spacing between items, converted to pixels for the decoration.
            val spaceInPx = 4f.toPx(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    spaceInPx,
                    true,
                    true
                )
            )
            // Each load-more request asks for more results for the keyword currently in the field.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    val keySearch =
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString()
                            .trim()
                    // A keyword that isNotEmptySpace rejects sends no request.
                    if (isNotEmptySpace(keySearch)) {
                        viewModel.onSearchOrder(keySearch)
                    }
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.onSearchOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchOrderViewModel.SearchOrderState.Loading -> {
                    // With isLoading true, the full-screen spinner shows only while the list is
                    // empty, so paging loads keep the existing rows visible.
                    updateUI(isLoading = true)
                }
                is SearchOrderViewModel.SearchOrderState.Success -> {
                    // updateUI afterwards hides the spinner and shows the description only if the
                    // adapter is still empty.
                    orderAdapter.updateAdapter(state.orders, state.forceUpdate)
                    updateUI()
                }
                is SearchOrderViewModel.SearchOrderState.Error -> {
                    showToast(state.message)
                    updateUI()
                }
            }
        }

        // A successful cancellation refreshes the list with force and marks the data as changed; a
        // failure only hides the loader and shows the message.
        viewModel.cancelOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchOrderViewModel.CancelOrderState.Loading -> {
                    showLoading()
                }
                is SearchOrderViewModel.CancelOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_cancel_order_success))
                    viewModel.onSearchOrder(
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                        true
                    )
                    isUpdateData = true
                }
                is SearchOrderViewModel.CancelOrderState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        // Same flow as cancellation, for confirming that the order was received.
        viewModel.confirmShippedOderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchOrderViewModel.ConFirmShippedOrderState.Loading -> {
                    showLoading()
                }
                is SearchOrderViewModel.ConFirmShippedOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_shipped_order_success))
                    viewModel.onSearchOrder(
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                        true
                    )
                    isUpdateData = true
                }
                is SearchOrderViewModel.ConFirmShippedOrderState.Failed -> {
                    hideLoading()
                    showToast(state.message)
                }
            }
        }

        viewModel.createRoomChatObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchOrderViewModel.CreateRoomChatState.Loading -> {
                    showLoading()
                }
                is SearchOrderViewModel.CreateRoomChatState.Failed -> {
                    showToast(state.message)
                    hideLoading()
                }
                is SearchOrderViewModel.CreateRoomChatState.Success -> {
                    // Opens the chat as the buyer, tied to the order that requested it.
                    hideLoading()
                    ChatActivity.startActivity(
                        context = requireContext(),
                        chatRoomId = state.chatRoom.id,
                        roleUser = RoleUserType.TYPE_BUYER.value,
                        orderId = state.orderModel.orderId
                    )
                }
            }
        }
        viewModel.requestPaymentOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BasePaymentViewModel.RequestPaymentOrderState.Loading -> {
                    showLoading()
                }
                is BasePaymentViewModel.RequestPaymentOrderState.Error -> {
                    showToast(state.message)
                    hideLoading()
                }
                is BasePaymentViewModel.RequestPaymentOrderState.Success -> {
                    hideLoading()
                    // Without a payment URL, success only hides the loader.
                    state.paymentURL?.also {
                        PaymentActivity.startActivity(
                            requireContext(),
                            state.paymentMethod.nameQuery,
                            it
                        )
                    }
                }
                else -> hideLoading()
            }
        }
    }

    private fun setEventListener() {
        // This back icon, the field's key listener and the root view's key listener each build the
        // same result separately, so any change to the result has to be made in all three places.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.also {
                val mResultIntent =
                    Intent().apply { putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData) }
                it.setResult(Activity.RESULT_OK, mResultIntent)
            }
            activity?.finish()
        }

        requireView().findViewById<EditText>(R.id.etKeywordSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val keySearch = s.toString().trim()

                    // The clear icon is visible only while the trimmed text passes
                    // isNotEmptySpace.
                    requireView().findViewById<ImageView>(R.id.ivRemoveKeyword)
                        .setVisible(isNotEmptySpace(keySearch))

                }
            })

        // When the field loses focus, focus and the back-key handler go back to the root view, so
        // the back key still returns the result.
        requireView().findViewById<EditText>(R.id.etKeywordSearch)
            .setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    onListenerSystemBackEvent()
                }
            }
        requireView().findViewById<EditText>(R.id.etKeywordSearch)
            .setOnKeyListener { _: View, keyCode: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    val keySearch =
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString()
                            .trim()
                    if (isNotEmptySpace(keySearch)) {
                        viewModel.onSearchOrder(keySearch)
                        // The keyboard is hidden only when a search is actually sent.
                        requireView().findViewById<EditText>(R.id.etKeywordSearch).hideKeyboard()
                    }
                    return@setOnKeyListener true
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.also {
                        val mResultIntent =
                            Intent().apply { putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData) }
                        it.setResult(Activity.RESULT_OK, mResultIntent)
                    }
                    activity?.finish()
                    return@setOnKeyListener true
                }
                false
            }

        // Clears the text and refreshes the empty-state text to the placeholder; rows already in
        // the adapter stay.
        requireView().findViewById<ImageView>(R.id.ivRemoveKeyword).setOnDelayClickListener {
            requireView().findViewById<EditText>(R.id.etKeywordSearch).text.clear()
            updateUI()
        }

        // Runs 100 ms later, when the view may already be gone, so every lookup is null-safe; it
        // focuses the field and opens the keyboard.
        view?.postDelayed({
            view?.findViewById<EditText>(R.id.etKeywordSearch)?.requestFocus()
            view?.findViewById<EditText>(R.id.etKeywordSearch)?.showKeyboard()
        }, 100)
    }

    private fun onListenerSystemBackEvent() {
        // The root view must be focusable in touch mode and hold focus before its setOnKeyListener
        // receives key events.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Replaces any earlier key listener on the root, so calling this again on focus loss is
        // harmless.
        view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.also {
                    val mResultIntent =
                        Intent().apply { putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData) }
                    it.setResult(Activity.RESULT_OK, mResultIntent)
                }
                activity?.finish()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Example: loading with 0 items shows the spinner and hides the description; loading with 5
     * items hides both; idle with 0 items shows the description only.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && orderAdapter.itemCount == 0)

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(isLoading.not() && orderAdapter.itemCount == 0)

        // An empty field shows the search prompt; a non-empty field with no rows shows the
        // no-results text.
        if (requireView().findViewById<EditText>(R.id.etKeywordSearch).text.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvDescription)
                .setText(getString(R.string.search_order_place_holder))
        } else {
            requireView().findViewById<TextView>(R.id.tvDescription)
                .setText(getString(R.string.search_order_empty))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Results that are not OK, and any other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                OrderDetailFragment.REQUEST_CODE_REVIEW_ORDER -> {
                    val isRefresh = data?.getBooleanExtra(
                        "extra-review-order-status-result",
                        false
                    ) == true
                    if (isRefresh) {
                        viewModel.onSearchOrder(
                            requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                            true
                        )
                        isUpdateData = true
                    }
                }
                else -> {
                }
            }
        }
    }
}
