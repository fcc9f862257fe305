/*
 * Shows a product's group-buy screen: it loads the product detail through a view model shared with
 * the host activity, then fills in a member count, a horizontal list of order rooms and a
 * countdown to the group-buy end. Tapping a room asks the view model to start a group purchase.
 * The view model answers on a second observable, which opens a bottom-sheet order dialog whose
 * choices go back to the view model. onViewCreated wires the listeners and observers before it
 * starts the load.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.userId
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainV2Dialog
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAdapter
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shared.widget.TimeCountDownView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupOrderGroupBuyFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref

    /**
     * Read once from the arguments; null when the key is absent, and then no load is requested.
     */
    private val productId by lazy { arguments?.getString("extra-product-id") }

    /**
     * Activity-scoped, so the product id and states are shared with other fragments of the same
     * activity.
     */
    val viewModel: ProductDetailV2ViewModel by activityViewModels()

    override fun layoutId() = R.layout.fragment_group_order_group_buy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
        // Only when an id was passed does the fragment store it on the view model and then request
        // the detail.
        productId?.let {
            viewModel.productId = it
            viewModel.getProductDetail()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvOrderRoomGroupBuy).run {
            this.setAdapter(roomOrderPageAdapter)
            this.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    /**
     * Lazy, so first use needs userPref, which Hilt injects before the view exists; the first
     * callback does nothing, the second handles a room tap and the third opens a user profile.
     */
    val roomOrderPageAdapter by lazy {
        PageRoomOrderAdapter(
            userPref.userId,
            {
            }, {
                // A room the user already joined shows a toast, and no purchase request is sent.
                if (it.joined.default) {
                    showToast(getString(R.string.you_joined_group_buy))
                    return@PageRoomOrderAdapter
                }
                viewModel.requestBuyGroup(it)
            },
            {
                it?.let {
                    // Built as "user/" plus the id, e.g. id 42 gives "user/42"; a null id opens
                    // nothing.
                    val deeplink = "user/" + it
                    startActivity(DeepLinkInApp.getIntentDeepLink(deeplink))
                }
            })
    }

    private fun registerViewModelObs() {
        viewModel.getProductDetailObs.observe(viewLifecycleOwner, {
            when (it) {
                is ProductDetailV2ViewModel.GetProductDetailState.Loading -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).show()
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Success -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    val product = ProductModel(it.product)
                    val count = product.joiningMemberOrderRoomCount
                    // With zero members, neither the label nor the room list is touched, so both
                    // keep their previous contents.
                    if (count > 0) {
                        requireView().findViewById<TextView>(R.id.tvNumberOfMemberJoinedGroupBuy)
                            .run {
                                text =
                                    getString(
                                        R.string.number_member_joining,
                                        count.formatToString()
                                    )
                            }
                        roomOrderPageAdapter.setShopId(product.shopUserId)
                        roomOrderPageAdapter.updateAdapter(product.orderRooms)
                    }
                    val timeNow = System.currentTimeMillis()
                    // A missing end time falls back to now, giving a zero-length countdown; e.g.
                    // end 1,000,000 ms and now 940,000 ms gives 60,000 ms.
                    val timeEndGroupBuy = product.groupBuyEndTime ?: timeNow
                    requireView().findViewById<TimeCountDownView>(R.id.timeCountDown)
                        .startCountDown(timeEndGroupBuy - timeNow)
                    // Styling is applied to the same view after the countdown has already started.
                    requireView().findViewById<TimeCountDownView>(R.id.timeCountDown).apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                        setTextSize(24f)
                        setIsGroupBuy(true)
                    }
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Failed -> {
                    // The host activity is closed when the message dialog's callback fires.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
            }
        })

        // khách đặt mua nhóm
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) {
            // The event carries the product, the selected group and the selected room as a triple.
            val product = it.first
            val group = it.second
            val room = it.third
            val productModel = ProductModel(product)
            // The stock check runs before any dialog is built, so an out-of-stock product only
            // shows a toast.
            if (productModel.isOutOfStockGroupBuy) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            // The callback passes the quantity, variation, group and room chosen in the sheet back
            // to onBuyGroup.
            OrderProductGroupBuyBottomSheetDialog(
                getString(R.string.group_buy),
                getString(R.string.buy_now),
                product,
                null,
                null,
                null,
                group,
                room
            ) { quantity, variation, selectedGroup, selectedRoom ->
                viewModel.onBuyGroup(
                    quantity,
                    variation,
                    selectedGroup,
                    selectedRoom
                )
            }.also {
                // Shown with the child fragment manager, so the sheet belongs to this fragment
                // rather than the activity.
                it.show(childFragmentManager, "OrderProductBottomSheetDialog")
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // Tapping the title opens the group-buy explanation dialog.
        requireView().findViewById<TextView>(R.id.tvTitle).setOnDelayClickListener {
            GroupBuyExplainV2Dialog(requireContext()).show()
        }
    }
}
