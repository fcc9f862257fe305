/*
 * Shows the details of one voucher in a bottom sheet. init closes the sheet when there is no
 * voucherId; otherwise it wires the close button, subscribes to the view model's detail state, and
 * only then requests the detail. Each Loading, Success or Error state toggles the loading view,
 * the error view and the copy icon. On Success, updateUI fills in the code, the value, the
 * cash-back label, the validity window and a multi-paragraph conditions text, and binds the copy
 * icon to the loaded code. isAvailable changes only the color of the code text.
 */
package com.dalvivo.seller.module.home.voucher

import android.widget.Toast
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_my_voucher_detail.view.*
import javax.inject.Inject

@AndroidEntryPoint
class MyVoucherDetailDialog(
    private val voucherId: String? = null,
    private val isAvailable: Boolean = true
) : com.dalvivo.core.ui.TransparentBottomSheetFragment() {

    private val viewModel: MyVoucherDetailViewModel by viewModels()

    @Inject
    lateinit var userPref: UserPref

    override fun setLayoutId(): Int = R.layout.dialog_my_voucher_detail

    /**
     * A null voucherId dismisses the sheet at once and skips the listeners, the observer and the
     * request.
     */
    override fun init() {
        if (voucherId == null) {
            dismiss()
            return
        }

        initEventListener()
        registerViewModelObs()

        // The observer is registered on the line above, so it is attached before the request
        // starts.
        viewModel.getVoucherDetail(voucherId = voucherId)
    }

    private fun initEventListener() {
        view!!.apply {
            ivClose.setOnDelayClickListener {
                dismiss()
            }
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
     * Each state shows at most one of the loading and error views, and only Success shows the copy
     * icon.
     */
    private fun registerViewModelObs() = viewModel.getVoucherDetailObs.observe(viewLifecycleOwner) {
        when (it) {
            is MyVoucherDetailViewModel.GetVoucherDetailState.Loading -> {
                view!!.apply {
                    viewLoading.setVisible(true)
                    viewError.setVisible(false)
                    ivCopyCode.setVisible(false)
                }
            }

            is MyVoucherDetailViewModel.GetVoucherDetailState.Success -> {
                view!!.apply {
                    viewLoading.setVisible(false)
                    viewError.setVisible(false)
                    ivCopyCode.setVisible(true)
                    updateUI(it.voucher)
                }
            }

            is MyVoucherDetailViewModel.GetVoucherDetailState.Error -> {
                view!!.apply {
                    viewLoading.setVisible(false)
                    viewError.setVisible(true)
                    ivCopyCode.setVisible(false)
                    // The state's message is shown in tvError as it is.
                    tvError.text = it.message
                }
            }
        }
    }

    private fun updateUI(data: Voucher) {
        // A voucher with no typeClassify is handled as DISCOUNT, so it gets discount_s text and no
        // cash-back label.
        val type = data.typeClassify ?: Voucher.TypeClassify.DISCOUNT

        if (isAvailable) {
            view!!.tvVoucherCode.setColorText(R.color.colorGrayCod)
        } else {
            view!!.tvVoucherCode.setColorText(R.color.colorGrayDusty)
        }
        view!!.tvVoucherCode.text = data.code
        // CASH_BACK_DISCOUNT uses the same discount_s text as DISCOUNT. Every other type,
        // CASH_BACK included, falls through to cash_back_s.
        view!!.tvVoucherValue.text = when (type) {
            Voucher.TypeClassify.FREE_SHIPPING -> getString(R.string.discount_s_freeship, data.voucherValue)
            Voucher.TypeClassify.DISCOUNT -> getString(R.string.discount_s, data.voucherValue)
            Voucher.TypeClassify.CASH_BACK_DISCOUNT -> getString(R.string.discount_s, data.voucherValue)
            else -> getString(R.string.cash_back_s, data.voucherValue)
        }

        view!!.apply {
            when (type) {
                // The cash-back label appears for both cash-back types and is hidden for all
                // others.
                Voucher.TypeClassify.CASH_BACK_DISCOUNT,
                Voucher.TypeClassify.CASH_BACK -> {
                    tvVoucherType.setVisible(true)
                    tvVoucherType.text = getString(R.string.cash_back_)
                }
                else -> {
                    tvVoucherType.setVisible(false)
                }
            }
        }
        // getDefault is applied to both times before they are formatted. Both ends use the same
        // pattern and are joined with " - " in tvTimeEffective.
        val timeStart = data.startTime.getDefault()
        val timeEnd = data.endTime.getDefault()
        val dateStart = DateTimeUtils.convertUTCToDateString(timeStart, "HH:mm | dd.MM.yyyy")
        val dateEnd = DateTimeUtils.convertUTCToDateString(timeEnd, "HH:mm | dd.MM.yyyy")
        view!!.tvTimeEffective.text = String.format("%s - %s", dateStart, dateEnd)
        view!!.tvPaymentMethod.text = data.getVoucherConditionPaymentMethod(requireContext())
        // Builds the conditions text as paragraphs split by blank lines: the price condition (plus
        // the target shop when one is set), the product scope, shipping, payment, and the refund
        // rule.
        val builder = StringBuilder()
        builder.append(data.getVoucherConditionPrice(requireContext()))
        if (data.userNameShopTarget != null) {
            builder.append(" ${getString(R.string.of_s, data.userNameShopTarget)}")
        }

        val applyCategory: String
        // A non-empty category list takes priority over the product list. When both are null or
        // empty, the text says the voucher applies to all products.
        if (data.conditions?.categoryList?.isNotEmpty() == true) {
            applyCategory = getString(R.string.apply_to_certain_categories_only)
        } else if (data.products?.isNotEmpty() == true) {
            applyCategory = getString(R.string.apply_for_some_product)
        } else {
            applyCategory = getString(R.string.apply_for_all_product)
        }

        builder.append("\n\n")
        builder.append(applyCategory)

        val shippingMethods = data.getVoucherConditionShippingMethod(requireContext())
        // Only free-shipping vouchers get the extra eligibility line before the delivery-services
        // line. Both branches append the same delivery-services text.
        if (type == Voucher.TypeClassify.FREE_SHIPPING) {
            builder.append("\n\n")
            builder.append(getString(R.string.use_the_free_shipping_code_for_eligible_orders_at_bidu_app))
            builder.append("\n")
            val availableDeliveryServices = getString(R.string.available_delivery_services_s, shippingMethods)
            builder.append(availableDeliveryServices)
        } else {
            builder.append("\n\n")
            val availableDeliveryServices = getString(R.string.available_delivery_services_s, shippingMethods)
            builder.append(availableDeliveryServices)
        }

        // The payment-method condition is fetched a second time here. The same value is already
        // shown in tvPaymentMethod.
        val paymentMethod2 = getString(R.string.payment_method2_s, data.getVoucherConditionPaymentMethod(requireContext()))
        builder.append("\n\n")
        builder.append(paymentMethod2)
        builder.append("\n\n")
        builder.append(getString(R.string.code_can_only_be_refunded_according_to_bidu_regulations))

        view!!.tvCondition.text = builder

        // The click listener is bound again on every Success. When code is null, a click does
        // nothing and shows no toast.
        view!!.ivCopyCode.setOnDelayClickListener {
            data.code?.let {
                requireContext().copyToClipboard(it)
                Toast.makeText(requireContext(), getString(R.string.copyed_success), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
