/*
 * Lets a seller search their orders by keyword and act on each result from the list. A keyword
 * from the search box goes to the fragment-scoped view model when Enter or Search is pressed, or
 * when the list asks for more. That view model's search state then feeds the adapter and the
 * loading and empty views through updateUI. Taps on row actions mostly go to the activity-scoped
 * OrderManagerSellerViewModel or open other screens. A successful cancel or confirm-shipped
 * re-runs the search with forceUpdate and sets isUpdateData. The back arrow and both back-key
 * listeners return that flag with RESULT_OK before finishing the activity.
 */
package com.dalvivo.seller.module.order.search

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.manager.OrderManagerSellerViewModel
import com.dalvivo.seller.module.order.manager.OrdersAdapter
import com.dalvivo.seller.module.order.shipping.ShippingInfoOrderFragment
import com.dalvivo.seller.module.review.view.ViewReviewOrderFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SellerSearchOrderFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * Scoped to this fragment; it owns the search, cancel and confirm-shipped states observed in
     * registerViewModelObs.
     */
    private val viewModel by viewModels<SellerSearchOrderViewModel>()

    /**
     * Shared with the hosting activity, so detail, prepare, chat and rating requests from rows are
     * handled by the activity's view model, not here.
     */
    internal val viewModelActivity by activityViewModels<OrderManagerSellerViewModel>()

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Becomes true after a cancel or confirm-shipped success and is never set back to false here;
     * each back path sends its value to the caller under EXTRA_DATA_CHANGE_RESULT.
     */
    private var isUpdateData = false

    /**
     * Built lazily on first use in initRecyclerView, which runs after injection, so
     * appLanguagePref and userPref are set by then. Product clicks are ignored.
     */
    private val orderAdapter by lazy {
        OrdersAdapter(null,
                appLanguagePref,
                onClickItemListener = {
                    viewModelActivity.showOrderDetail(it.orderId)
                }, onClickProductListener = { }, onClickActionListener = {
                    when (it.orderAction) {
                        OrderModel.OrderAction.TYPE_PREPARING -> {
                            // If the user, shop or location type is null, the safe-call chain
                            // gives null, which is not equal to TYPE_VIETNAM, so those cases also
                            // get the toast instead of preparing.
                            if (userPref.getUserInfo()?.shop?.shopLocationType != Shop.ShopLocationType.TYPE_VIETNAM) {
                                showToastDialog(getString(R.string.can_not_prepare_goods_if_the_store_is_not_in_vietnam))

                            } else {
                                viewModelActivity.prepareOrder(it.orderId)
                            }
                        }
                        OrderModel.OrderAction.TYPE_PREPARED -> {
                            // This action and TYPE_SHIPPING_INFO open the same screen with the
                            // same bundle key holding the order id.
                            startActivity(
                                    IntentActivity.getIntent(
                                            requireContext(),
                                            ShippingInfoOrderFragment::class.java,
                                            Bundle().apply {
                                                putString("extra-order-id", it.orderId)
                                            }
                                    )
                            )
                        }
                        OrderModel.OrderAction.TYPE_CONTACT_BUYER -> {
                            viewModelActivity.createRoomChat(it)
                        }
                        OrderModel.OrderAction.TYPE_SHIPPING_INFO -> {
                            startActivity(
                                    IntentActivity.getIntent(
                                            requireContext(),
                                            ShippingInfoOrderFragment::class.java,
                                            Bundle().apply {
                                                putString("extra-order-id", it.orderId)
                                            }
                                    )
                            )
                        }
                        OrderModel.OrderAction.TYPE_RATING -> {
                            // A row without an attached order makes this tap do nothing.
                            it.order?.let { order ->
                                viewModelActivity.ratingBuyer(order)
                            }
                        }
                        OrderModel.OrderAction.TYPE_VIEW_RATING -> {
                            startActivity(
                                    IntentActivity.getIntent(requireContext(), ViewReviewOrderFragment::class.java).apply {
                                        // The order id goes in as a plain Intent extra under a key
                                        // with an underscore, unlike the hyphenated bundle key
                                        // used for the shipping screen.
                                        putExtra("extra_order_id", it.orderId)
                                    })
                        }
                        OrderModel.OrderAction.TYPE_CANCEL_DETAIL -> {

                            // Only the first item's productId is used for the deep link; an order
                            // with no items opens nothing.
                            val products = it.orderItems.map { item -> OrderItemModel(item) }
                            if (products.isNotEmpty()) {
                                startActivity(DeepLinkInApp.getIntentDeepLink("product/${products[0].productId}"))
                            }
                        }
                        OrderModel.OrderAction.TYPE_RETURN_DETAIL -> {
                            viewModelActivity.showOrderDetail(it.orderId)
                        }

                        else -> {
                            // Any other action falls back to the order detail, the same as a
                            // return detail.
                            viewModelActivity.showOrderDetail(it.orderId)
                        }
                    }
                })
    }

    override fun layoutId(): Int = R.layout.fragment_seller_search_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        onListenerSystemBackEvent()

        // The list is set up before observers are registered, and updateUI runs last. On first
        // show the adapter is empty and the box is empty, so the description view shows the
        // placeholder text.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
    }


    private fun initRecyclerView() {
        val rvOrderSearch = requireView().findViewById<IRecyclerView>(R.id.rvOrderSearch)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        rvOrderSearch.setAdapter(orderAdapter)
        rvOrderSearch.setLayoutManager(linearLayoutManager)

        // The spacing is 4dp, converted to pixels for this context.
        rvOrderSearch.addItemDecoration(SpacingItemDecoration(4f.toPx(requireContext()), true, true))
        rvOrderSearch.setLoadMoreEnabled(true)
        rvOrderSearch.setOnLoadMoreListener(object: IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                // Reads the box's current text, trimmed, at the moment of the load-more; if it is
                // blank, no request is made.
                val keyword = requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString().trim()
                if (keyword.isNotEmptySpace()) {
                    viewModel.onSearchOrder(keyword = keyword)
                }
            }
        })
    }

    private fun registerViewModelObs() {
        viewModel.onSearchOrderObs.observe(viewLifecycleOwner, {
            when (it) {
                is SellerSearchOrderViewModel.SearchOrderState.Loading -> {
                    // Shows the full-screen loader only while the list is empty; see updateUI.
                    updateUI(true)
                }
                is SellerSearchOrderViewModel.SearchOrderState.Success -> {
                    // forceUpdate is passed through, so results re-fetched after a cancel or
                    // shipped confirmation are applied with that flag.
                    orderAdapter.updateAdapter(it.orders, it.forceUpdate)
                    updateUI(false)
                }
                is SellerSearchOrderViewModel.SearchOrderState.Error -> {
                    showToast(it.message)
                    updateUI(false)
                }
            }
        })

        viewModel.cancelOrderObs.observe(viewLifecycleOwner, {
            when (it) {
                is SellerSearchOrderViewModel.CancelOrderState.Loading -> {
                    showLoading()
                }
                is SellerSearchOrderViewModel.CancelOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_cancel_order_success))
                    // Repeats the search with the box's text untrimmed, unlike the key and
                    // load-more paths, and with forceUpdate set.
                    viewModel.onSearchOrder(
                            keyword = requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                            forceUpdate = true
                    )
                    isUpdateData = true
                }
                is SellerSearchOrderViewModel.CancelOrderState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        })

        viewModel.confirmShippedOderObs.observe(viewLifecycleOwner, {
            when (it) {
                is SellerSearchOrderViewModel.ConFirmShippedOrderState.Loading -> {
                    showLoading()
                }
                is SellerSearchOrderViewModel.ConFirmShippedOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_shipped_order_success))
                    viewModel.onSearchOrder(
                            keyword = requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString(),
                            forceUpdate = true
                    )
                    isUpdateData = true
                }
                is SellerSearchOrderViewModel.ConFirmShippedOrderState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        })
    }

    private fun setEventListener() {
        // The back arrow returns the same result as the back key before finishing.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData)
                })
            }

            activity?.finish()
        }
        requireView().findViewById<EditText>(R.id.etKeywordSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                val keyword = p0.toString().trim()
                // The clear button is visible only while the trimmed text is not blank.
                requireView().findViewById<ImageView>(R.id.ivRemoveKeyword).setVisible(keyword.isNotEmptySpace())
            }
        })
        // When the box loses focus, the root view takes focus again and its back listener is
        // reinstalled, so the back key still returns the result.
        requireView().findViewById<EditText>(R.id.etKeywordSearch).setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus)
                onListenerSystemBackEvent()
        }
        // Enter and Search count only on key down. Back matches on any action. Returning true
        // consumes the key, so Enter never reaches the box as input.
        requireView().findViewById<EditText>(R.id.etKeywordSearch).setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_SEARCH)) {
                val keyword = requireView().findViewById<EditText>(R.id.etKeywordSearch).text.toString().trim()
                if (keyword.isNotEmptySpace()) {
                    viewModel.onSearchOrder(keyword = keyword)

                    // The keyboard is hidden only after a search is sent; a blank keyword leaves
                    // it open but still consumes the key.
                    requireView().findViewById<EditText>(R.id.etKeywordSearch).hideKeyboard()

                }
                true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.let {
                    it.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData)
                    })
                }

                activity?.finish()
                true
            } else {
                false
            }
        }
        requireView().findViewById<ImageView>(R.id.ivRemoveKeyword).setOnDelayClickListener {
            // Clearing the text does not clear the adapter. The description view reappears only if
            // the list is already empty, and it then shows the placeholder text because the box is
            // empty.
            requireView().findViewById<EditText>(R.id.etKeywordSearch).text.clear()
            updateUI(false)
        }

        // Focus the search box and open the keyboard shortly after the view is shown
        (view?.postDelayed({
            view?.findViewById<EditText>(R.id.etKeywordSearch)?.requestFocus()
            view?.findViewById<EditText>(R.id.etKeywordSearch)?.showKeyboard()
        }, 100))

    }

    private fun onListenerSystemBackEvent() {
        // The root view must be focusable in touch mode and hold focus to get key events. The
        // listener ignores the event action, so back on either key down or key up finishes the
        // activity and consumes the event.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.let {
                    it.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(EXTRA_DATA_CHANGE_RESULT, isUpdateData)
                    })
                }

                activity?.finish()
                true
            } else {
                false
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // The loader shows only while loading with no rows, and the description only when not
        // loading with no rows. For example, loading with 3 rows shows neither view, loading with
        // 0 rows shows the loader, and finishing with 0 rows shows the description.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && orderAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && orderAdapter.itemCount == 0)
        // Only a truly empty box gives the placeholder; text made only of spaces counts as
        // non-empty and shows the empty-result message.
        if (requireView().findViewById<EditText>(R.id.etKeywordSearch).text.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.search_order_place_holder)
        } else {
            requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.search_order_empty)
        }
    }

    companion object {
        /**
         * The key for the boolean result telling the caller whether an order changed while this
         * screen was open.
         */
        const val EXTRA_DATA_CHANGE_RESULT = "extra-data-change-result"
    }
}
