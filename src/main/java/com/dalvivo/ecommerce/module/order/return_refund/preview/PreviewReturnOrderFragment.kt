/*
 * Shows the order items passed in the launch arguments so the buyer can pick a return reason and
 * attach photos or a video for each one, and then either open the return/refund form or start a
 * chat to arrange an exchange. The arguments go to the view model through setUpItemRated, and the
 * item list it publishes feeds the adapter. Adapter events either write straight to the view model
 * or open a media picker. Media results land in the visible row and in the view model under the
 * item held in addMediaOrderItemID. A validation flag enables both action buttons together, and a
 * successful result from either follow-up screen is passed on to the host activity, which then
 * finishes.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.GradientCustomColor
import com.dalvivo.common.widgets.NoticeRadiusDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.return_refund.ReturnOrderFragment
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReviewInfo
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingInfoModel
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PreviewReturnOrderFragment : BaseEcommerceFragment() {

    internal val viewModel by viewModels<PreviewReturnOrderViewModel>()

    @Inject
    protected lateinit var languagePref: LanguagePref

    /**
     * Built lazily because languagePref is injected field state and cannot be read at
     * construction. Its first use is initRecyclerView in onViewCreated. Each listener callback
     * carries the order item ID so the view model can tell rows apart.
     */
    private val adapter by lazy {
        PreviewReturnOrderAdapter(
            languagePref.getCurrentAppLanguage(),
            object : PreviewReturnOrderAdapter.OnEventListener {
                override fun onProductClickItem(productId: String) {
                    ProductDetailActivity.startActivity(context, productId)
                }

                override fun onSelectReturnReason(orderItemID: String, reason: ReasonReturn) {
                    viewModel.onChangeReason(orderItemID, reason)
                }

                override fun onSelectImageListener(orderItemID: String, limit: Int) {
                    // Must be set before the picker opens, because picker results carry only URLs
                    // and onUpdateImages and the video launcher use this field to find the row and
                    // the view model entry.
                    addMediaOrderItemID = orderItemID
                    showMenuAddImage(limit)
                }

                override fun onSelectVideoListener(orderItemID: String) {
                    addMediaOrderItemID = orderItemID
                    showMenuAddVideo()
                }

                override fun onViewMediaClickListener(medias: List<String>, position: Int) {
                    val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
                    intent.putExtra("medias", ArrayList(medias))
                    // position must be a valid index into medias, otherwise this access throws.
                    intent.putExtra("media_selected", medias[position])
                    startActivity(intent)
                }

                override fun onRemoveMediaListener(orderItemID: String, url: String) {
                    viewModel.onRemoveMedia(url, orderItemID)
                }

            }
        )
    }


    /**
     * A missing argument gives an empty list rather than null, so setUpItemRated always gets a
     * list.
     */
    private val ratedOrderItem by lazy { arguments?.getParcelableArrayList<PreviewReviewInfo>(
        ARG_RATED_ORDER_ITEM)?.toList() ?: emptyList() }

    private val orderDeliveryTime by lazy { arguments?.getString(ARG_ORDER_DELIVERY_TIME)}

    private val orderId by lazy { arguments?.getString(ARG_RATED_ORDER_ID) }

    // Order item that the currently picked media belongs to
    private var addMediaOrderItemID: String? = null

    override fun layoutId() = R.layout.fragment_preview_return_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        viewModel.setUpItemRated(ratedOrderItem, orderDeliveryTime, orderId)
    }

    override fun initRegisterViewModelObs() {
        super.initRegisterViewModelObs()
        // Loading shows the spinner and every other state hides it, so an Error both hides the
        // spinner and shows its message as a toast.
        viewModel.ecommerceUIStateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseStateEcommerceViewModel.UIState.Loading -> showLoading()
                else -> hideLoading()
            }

            when (state) {
                is BaseStateEcommerceViewModel.UIState.Error -> showToast(state.message)
                else -> {}
            }

        }

        viewModel.previewReturnOrderItemsObs.observe(viewLifecycleOwner) {
            adapter.updateData(it)
        }

        // Both buttons share one validity flag, so neither action can run while the view model
        // reports the items as invalid.
        viewModel.onValidateState.observe(viewLifecycleOwner) {
            requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReturnRefund).enableButton = it
            requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonContactExchange).enableButton = it
        }

        // The chat is launched through onContactExchangeProductResult so that a confirmed exchange
        // in the chat closes this screen too.
        viewModel.createChatRoomObs.observe(viewLifecycleOwner) {
            onContactExchangeProductResult.launch(
                ChatActivity.getIntent(
                requireContext(),
                it.id,
                RoleUserType.TYPE_BUYER.value,
                isContactExchangeProduct = true)
            )
        }

        viewModel.onNavigateToRefundObs.observe(viewLifecycleOwner) {
            // Only the first emitted item supplies the order ID. An empty list passes a null order
            // ID.
            val data = it.firstOrNull()
            onReturnOrderResult.launch(IntentActivity.getIntent(
                requireContext(), ReturnOrderFragment::class.java, Bundle().apply {
                    putString("extra_order_id", data?.orderId)
                    // The address is read through an OrderModel built from the view model's order.
                    // It is null when getOrder returns null.
                    putParcelable("extra_order_address", viewModel.getOrder()?.let { order -> OrderModel(order) }?.address)
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type. A null result leaves the key holding null.
                    putParcelableArrayList("arg_return_order_item_list", viewModel.getCreateReturnOrderItems()?.let { it1 -> java.util.ArrayList(it1) })
                }
            ))
        }
    }

    override fun initViewEventListener() {
        super.initViewEventListener()
        requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReturnRefund).text = getString(
            R.string.return_refund_).capitalizeAllWords()
        requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonContactExchange).text = getString(R.string.contact_exchange)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Exchange is confirmed first in a dialog. Only its end button is wired to
        // executeContactExchange.
        requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonContactExchange).setOnDelayClickListener {
            NoticeRadiusDialog(
                requireContext(),
                content = getString(R.string.contact_exchange_product_warning),
                endButtonGradientCustomColor = GradientCustomColor("#5398FF", "#5398FF"),
                startButtonGradientCustomColor = GradientCustomColor("#5398FF", "#5398FF"),
                endButtonText = getString(R.string.contact_exchange),
                startButtonText = getString(R.string.back_2).capitalizeAllWords(),
                onEndButtonCallback = viewModel::executeContactExchange
            ).show()
        }

        requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReturnRefund).setOnDelayClickListener(viewModel::onRefundOrder)
    }


    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvPreviewOrderItems).apply {
            adapter = this@PreviewReturnOrderFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Receives the single URL from recording or choosing a video. If getPositionByID finds no row,
     * nothing is updated. If the row is off screen, findViewHolderForAdapterPosition returns null,
     * so only the view model gets the URL.
     */
    private val addSingleMediaResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCode ->
            if (resultCode.resultCode != Activity.RESULT_OK)
                return@registerForActivityResult
            val mediaUrl = resultCode.data?.getStringExtra("extra_media_result") ?: return@registerForActivityResult
            // A null item ID is looked up as the empty string, so it only matches a row whose ID
            // is empty.
            adapter.getPositionByID(addMediaOrderItemID ?: "")?.run {
                (requireView().findViewById<RecyclerView>(R.id.rvPreviewOrderItems).findViewHolderForAdapterPosition(this) as? PreviewReturnOrderAdapter.PreviewReturnOrderVH)?.updateVideo(mediaUrl)
                viewModel.onUpdateMedia(listOf(mediaUrl), addMediaOrderItemID ?: "")
            }

        }

    private val addImageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCode ->
            if (resultCode.resultCode != Activity.RESULT_OK)
                return@registerForActivityResult
            val mediaUrl = resultCode.data?.getStringExtra("extra_media_result")
            // Blank entries are dropped, and a list left empty becomes null. Example: ["a", " "]
            // gives ["a"], while [" "] gives null, so the single extra is used instead.
            val mediaUrls = resultCode.data?.getStringArrayExtra("extra_array_media_result")?.filter { it.isNotBlank() }?.toList()?.takeIf { media -> media.isNotEmpty() }

            // Ignored only when neither extra holds a usable value.
            if (mediaUrl == null && mediaUrls == null)
                return@registerForActivityResult
            // If mediaUrls is null, the check above guarantees mediaUrl is not null, so the
            // empty-string fallback is never reached here.
            onUpdateImages(mediaUrls ?: listOf(mediaUrl ?: ""))
        }

    /**
     * Taking a photo yields one URL, wrapped in a list. Choosing from the gallery allows up to
     * limit images, where limit comes from the adapter for that item. Both paths ask for
     * permission first.
     */
    private fun showMenuAddImage(limit: Int) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = getString(R.string.gallery_image),
            onOption1Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.takePhoto(context) {
                        onUpdateImages(listOf(it))
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseMultiPhoto(context, limit) {
                        onUpdateImages(it)
                    }
                }
            }
        ).show(childFragmentManager, tag)
    }

    /**
     * Shared by the camera, gallery and image-result paths. It updates the visible row directly
     * and records the URLs in the view model for addMediaOrderItemID. If that ID is not found in
     * the adapter, the view model is not updated either.
     */
    private fun onUpdateImages(url: List<String>) {
        adapter.getPositionByID(addMediaOrderItemID ?: "")?.run {
            (requireView().findViewById<RecyclerView>(R.id.rvPreviewOrderItems).findViewHolderForAdapterPosition(this) as? PreviewReturnOrderAdapter.PreviewReturnOrderVH)?.updateImages(url)
            viewModel.onUpdateMedia(url, addMediaOrderItemID ?: "")
        }
    }

    /**
     * Unlike the photo options, both video options deliver their result through
     * addSingleMediaResultLauncher rather than a callback, so the result arrives in that launcher.
     */
    private fun showMenuAddVideo() {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.record_video),
            textOption2 = getString(R.string.select_your_video),
            onOption1Callback = {
                requestPermissionForVideo {
                    CameraUtils.recordVideoWithLauncher(context, addSingleMediaResultLauncher)
                }
            },
            onOption2Callback = {
                requestPermissionForVideo {
                    CameraUtils.chooseVideoWithLauncher(context, addSingleMediaResultLauncher)
                }
            }
        ).show(childFragmentManager, tag)
    }

    /**
     * Acts only when the return form reports RESULT_OK with its status flag set. It then passes
     * the same flag to the host activity's caller and finishes. Any other outcome leaves this
     * screen open.
     */
    private val onReturnOrderResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK)
            return@registerForActivityResult

        if (it.data?.getBooleanExtra("extra-return-order-status-result", false) == true) {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra-return-order-status-result", true)
                })
            }
            activity?.finish()
        }
    }

    /**
     * Same pattern as onReturnOrderResult, keyed on EXTRA_CONTACT_EXCHANGE_PRODUCT_RESULT, which
     * callers of this screen can read from the result Intent.
     */
    private val onContactExchangeProductResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK)
            return@registerForActivityResult

        if (it.data?.getBooleanExtra(EXTRA_CONTACT_EXCHANGE_PRODUCT_RESULT, false) == true) {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_CONTACT_EXCHANGE_PRODUCT_RESULT, true)
                })
            }
            activity?.finish()
        }
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy argument properties above.
         */
        const val ARG_RATED_ORDER_ITEM = "arg-rated-order-item"
        const val ARG_RATED_ORDER_ID = "arg-rated-order-id"
        const val ARG_ORDER_DELIVERY_TIME = "arg-order-delivery-time"

        const val EXTRA_CONTACT_EXCHANGE_PRODUCT_RESULT = "extra-contact-exchange-product-result"

        /**
         * Each RatingInfoModel is reduced to a PreviewReviewInfo holding its orderItem and
         * ratingStar, which is the type ratedOrderItem reads back from the arguments.
         */
        fun getIntent(context: Context, ratingInfoModels: List<RatingInfoModel>, orderID: String?, orderDeliveryTime: String?): Intent {
            return IntentActivity.getIntent(context, PreviewReturnOrderFragment::class.java, bundleOf(
                ARG_RATED_ORDER_ITEM to ratingInfoModels.map { PreviewReviewInfo(it.orderItem, it.ratingStar) },
                ARG_ORDER_DELIVERY_TIME to orderDeliveryTime,
                ARG_RATED_ORDER_ID to orderID
            ))
        }
    }
}
