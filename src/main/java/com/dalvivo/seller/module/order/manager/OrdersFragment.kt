/*
 * Shows one tab of the seller's order list, with the tab chosen by a serialized tab type in the
 * fragment arguments. Pages are requested through the fragment's own OrdersViewModel, and its
 * Loading, Failed and Success states drive the adapter and the loading and empty views. Order
 * actions either go to the activity-scoped view model shared by all tabs or open new screens.
 * Forced reloads happen on view creation, on pull-to-refresh and on the activity's reload signal,
 * and load-more asks for the next page without forcing. A reload signal meant for another tab only
 * sets a flag, which onResume acts on.
 */
package com.dalvivo.seller.module.order.manager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.shipping.ShippingInfoOrderFragment
import com.dalvivo.seller.module.review.view.ViewReviewOrderFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_orders_manager_seller.*
import javax.inject.Inject

@AndroidEntryPoint
class OrdersFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    companion object {
        /**
         * Key that newInstance writes the tab under and that tabType reads back; both must use the
         * same constant.
         */
        private const val EXTRA_TAB_TYPE = "extra-tab-type"
        fun newInstance(tabType: OrderManagerPagerAdapter.TabType): OrdersFragment {
            val fragment = OrdersFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TAB_TYPE, tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: OrdersViewModel by viewModels()
    internal val viewModelActivity: OrderManagerSellerViewModel by activityViewModels()

    /**
     * Null when the arguments are missing or hold another type. Every request below sits inside
     * tabType?.let, so a fragment built without newInstance never loads anything.
     */
    private val tabType: OrderManagerPagerAdapter.TabType? by lazy {
        arguments?.getSerializable(EXTRA_TAB_TYPE) as? OrderManagerPagerAdapter.TabType
    }

    /**
     * Built lazily on first access, which happens in initRecyclerView, after injection has filled
     * appLanguagePref. The first callback opens the order detail, the second does nothing, and the
     * third dispatches on the order's action.
     */
    private val ordersAdapter: OrdersAdapter by lazy {
        OrdersAdapter(
            tabType,
            appLanguagePref,
            { orderModel ->
                viewModelActivity.showOrderDetail(orderModel.orderId)
            },
            {

            },
            { orderModel ->
                when(orderModel.orderAction){
                    OrderModel.OrderAction.TYPE_PREPARING -> {

                        // A missing user, shop or location type also fails this check, because
                        // null is not equal to TYPE_VIETNAM, so the toast is shown instead of
                        // preparing the order.
                        if(userPref.getUserInfo()?.shop?.shopLocationType != Shop.ShopLocationType.TYPE_VIETNAM){
                            this@OrdersFragment.showToastDialog(getString(R.string.can_not_prepare_goods_if_the_store_is_not_in_vietnam))
                        }else{
                            viewModelActivity.prepareOrder(orderModel.orderId)
                        }

                    }
                    OrderModel.OrderAction.TYPE_PREPARED -> {
                        // TYPE_PREPARED and TYPE_SHIPPING_INFO both open the shipping screen and
                        // pass the order id under "extra-order-id".
                        startActivity(IntentActivity.getIntent(
                            requireContext(),
                            ShippingInfoOrderFragment::class.java,
                            Bundle().apply {
                                putString("extra-order-id", orderModel.orderId)
                            }
                        ))
                    }
                    OrderModel.OrderAction.TYPE_CONTACT_BUYER -> {
                        viewModelActivity.createRoomChat(orderModel)
                    }
                    OrderModel.OrderAction.TYPE_SHIPPING_INFO -> {
                        startActivity(IntentActivity.getIntent(
                            requireContext(),
                            ShippingInfoOrderFragment::class.java,
                            Bundle().apply {
                                putString("extra-order-id", orderModel.orderId)
                            }
                        ))
                    }
                    OrderModel.OrderAction.TYPE_RATING -> {
                        // Rating only starts when the model carries its order. With a null order,
                        // this action does nothing.
                        orderModel.order?.let {
                            viewModelActivity.ratingBuyer(it)
                        }
                    }
                    OrderModel.OrderAction.TYPE_VIEW_RATING -> {
                        val intent = IntentActivity.getIntent(requireContext(), ViewReviewOrderFragment::class.java)
                        // This screen gets the id under an underscore key, unlike the hyphenated
                        // key sent to the shipping screen.
                        intent.putExtra("extra_order_id", orderModel.orderId)
                        startActivity(intent)
                    }
                    OrderModel.OrderAction.TYPE_CANCEL_DETAIL -> {
                        // Only the first item's product is opened. With items [A, B], the deep
                        // link is "product/" plus A's productId; with no items, nothing opens.
                        val listOrderItem = orderModel.orderItems.map { OrderItemModel(it) }
                        if (listOrderItem.isNotEmpty()) {
                            startActivity(DeepLinkInApp.getIntentDeepLink("product/" + listOrderItem[0].productId))
                        }
                    }
                    OrderModel.OrderAction.TYPE_RETURN_DETAIL -> {
                        viewModelActivity.showOrderDetail(orderModel.orderId)
                    }
                    else ->{
                        // Every action not matched above falls back to the order detail, the same
                        // as TYPE_RETURN_DETAIL.
                        viewModelActivity.showOrderDetail(orderModel.orderId)
                    }
                }

            }
        )
    }

    // Set when another tab asked for a reload; the list is refreshed on the next resume.
    private var needUpdateData = false

    override fun layoutId(): Int {
        return R.layout.fragment_orders_manager_seller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // At this point the adapter is empty and not loading, so the empty description shows until
        // the Loading state swaps it for the spinner.
        updateUI()
        tabType?.let {
            viewModel.requestListOrderWithFilter(it.tabCode, isForceUpdate = true)
        }
    }

    private fun setEventListener() {
        // Pull-to-refresh forces page one again and also refreshes the activity's unread count.
        swipeLayoutOrders.setOnRefreshListener {
            tabType?.let {
                viewModel.requestListOrderWithFilter(it.tabCode, isForceUpdate = true)
            }
            viewModelActivity.getOrderSellerUnreadCount()
        }
    }

    private fun registerViewModelObs() {
        // Failed keeps the items already shown. Success forwards forceUpdate so the adapter can
        // tell a fresh first page from an appended one.
        viewModel.getListOrderWithFilterObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OrdersViewModel.GetListOrderWithFilterState.Loading -> {
                    updateUI(true)
                }

                is OrdersViewModel.GetListOrderWithFilterState.Failed -> {
                    this.showToastDialog(state.message)
                    updateUI()
                }

                is OrdersViewModel.GetListOrderWithFilterState.Success -> {
                    ordersAdapter.updateAdapter(state.orders, state.forceUpdate)
                    updateUI()
                }

                else -> {

                }
            }
        }

        viewModelActivity.onReLoadDataObs.observe(viewLifecycleOwner) {
            // The signal names a tab. The matching tab reloads at once and clears its flag, while
            // every other tab only marks itself for a reload on its next resume.
            if(it == tabType){
                tabType?.let { tab ->
                    viewModel.requestListOrderWithFilter(tab.tabCode, isForceUpdate = true)
                }
                needUpdateData = false
            } else {
                needUpdateData = true
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        with(rvOrders) {
            adapter = ordersAdapter
            setLayoutManager(layoutManager)

            addItemDecoration(
                SpacingItemDecoration(
                    requireContext().run { 4f.toPx(this) },
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener{
                override fun onLoadMore() {
                    tabType?.let {
                        // No isForceUpdate is passed here, so the view model's default applies,
                        // unlike the forced requests elsewhere.
                        viewModel.requestListOrderWithFilter(it.tabCode)
                    }
                }

            })
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Both views show only when the list is empty. While loading with 5 items, neither view
        // shows; while loading with 0 items, the spinner shows; once finished with 0 items, the
        // description shows.
        viewLoading.setVisible(isLoading && ordersAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && ordersAdapter.itemCount == 0)

        // Every finished state ends a pull-to-refresh, including failures, so the indicator never
        // stays spinning.
        if (!isLoading && swipeLayoutOrders.isRefreshing) swipeLayoutOrders.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared right after the request, so one signal leads to a single reload
        // however many times the fragment resumes.
        if(needUpdateData){
            tabType?.let {
                viewModel.requestListOrderWithFilter(it.tabCode, isForceUpdate = true)
            }
            needUpdateData = false
        }
    }



}
