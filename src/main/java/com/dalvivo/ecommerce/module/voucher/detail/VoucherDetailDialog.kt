/*
 * Shows the details of one voucher in a bottom sheet, loading it by id through
 * VoucherDetailViewModel. init closes the sheet when there is no id. Otherwise it wires the close
 * button, subscribes to the view model's detail state, and only then requests the voucher. Each
 * state switches the loading, error and copy-code views. A success state passes the voucher to
 * updateUI, which fills every text field and binds the copy action to that voucher's code.
 */
package com.dalvivo.ecommerce.module.voucher.detail

import android.widget.TextView
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VoucherDetailDialog(
    private val voucherId: String? = null,
    private val isAvailable: Boolean = true
) : com.dalvivo.core.ui.TransparentBottomSheetFragment() {

    @Inject
    lateinit var userPref: UserPref

    val viewModel: VoucherDetailViewModel by viewModels()

    override fun setLayoutId(): Int {
        return R.layout.dialog_voucher_detail
    }

    override fun init() {
        // With no id, the sheet is dismissed before any listener or observer is set, so no request
        // is made.
        if (voucherId == null) {
            dismiss()
            return
        }
        initEventListener()
        // The observer is registered before the request so that the states the request produces
        // reach this sheet. It is tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        registerViewModelObs()
        viewModel.getVoucherDetail(voucherId)
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            dismiss()
        }
    }

    private fun registerViewModelObs() {
        viewModel.getVoucherDetailObs.observe(viewLifecycleOwner) {
            // All three states set the same three views. The copy icon is visible only in Success,
            // so it cannot be tapped before updateUI has bound its listener.
            when (it) {
                is VoucherDetailViewModel.GetVoucherDetailState.Loading -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(true)
                    requireView().findViewById<ConstraintLayout>(R.id.viewError).setVisible(false)
                    requireView().findViewById<ImageView>(R.id.ivCopyCode).setVisible(false)
                }
                is VoucherDetailViewModel.GetVoucherDetailState.Success -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(false)
                    requireView().findViewById<ConstraintLayout>(R.id.viewError).setVisible(false)
                    requireView().findViewById<ImageView>(R.id.ivCopyCode).setVisible(true)
                    updateUI(it.voucher)
                }
                is VoucherDetailViewModel.GetVoucherDetailState.Error -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(false)
                    requireView().findViewById<ConstraintLayout>(R.id.viewError).setVisible(true)
                    requireView().findViewById<ImageView>(R.id.ivCopyCode).setVisible(false)
                    requireView().findViewById<TextView>(R.id.tvError).text = it.message
                }
            }
        }
    }

    private fun updateUI(voucher: Voucher) {
        // A voucher with no classification is shown as a DISCOUNT.
        val typeClassify = voucher.typeClassify ?: Voucher.TypeClassify.DISCOUNT
        if (isAvailable) {
            requireView().findViewById<TextView>(R.id.tvVoucherCode)
                .setColorText(R.color.colorGrayCod)
        } else {
            requireView().findViewById<TextView>(R.id.tvVoucherCode)
                .setColorText(R.color.colorGrayDusty)
        }
        requireView().findViewById<TextView>(R.id.tvVoucherCode).text = voucher.code
        // FREE_SHIPPING uses the free-ship text. DISCOUNT and CASH_BACK_DISCOUNT share the
        // discount text. Every other type, for example CASH_BACK, falls to the cash-back text.
        requireView().findViewById<TextView>(R.id.tvVoucherValue).text = when (typeClassify) {
            Voucher.TypeClassify.FREE_SHIPPING -> getString(
                R.string.discount_s_freeship,
                voucher.voucherValue
            )
            Voucher.TypeClassify.DISCOUNT ->
                getString(R.string.discount_s, voucher.voucherValue)
            Voucher.TypeClassify.CASH_BACK_DISCOUNT ->
                getString(R.string.discount_s, voucher.voucherValue)
            else ->
                getString(R.string.cash_back_s, voucher.voucherValue)
        }
        // The type label appears only for the two cash-back types, so CASH_BACK_DISCOUNT shows the
        // discount value plus a cash-back label.
        when (typeClassify) {
            Voucher.TypeClassify.CASH_BACK_DISCOUNT,
            Voucher.TypeClassify.CASH_BACK -> {
                requireView().findViewById<TextView>(R.id.tvVoucherType).setVisible(true)
                requireView().findViewById<TextView>(R.id.tvVoucherType).text =
                    getString(R.string.cash_back_)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvVoucherType).setVisible(false)
            }
        }
        val startDate = voucher.startTime.getDefault()
        val endDate = voucher.endTime.getDefault()
        // Both ends use the same pattern and are joined as "start - end" in tvTimeEffective.
        val startDateFormat = DateTimeUtils.convertUTCToDateString(startDate, "HH:mm | dd.MM.yyyy")
        val endDateFormat = DateTimeUtils.convertUTCToDateString(endDate, "HH:mm | dd.MM.yyyy")
        requireView().findViewById<TextView>(R.id.tvTimeEffective).text =
            "%s - %s".format(startDateFormat, endDateFormat)
        requireView().findViewById<TextView>(R.id.tvPaymentMethod).text =
            voucher.getVoucherConditionPaymentMethod(requireContext())

        // The condition text is a series of paragraphs separated by blank lines. In order: the
        // price condition, with the target shop if set; the product scope; the delivery services;
        // the payment method; the refund rule.
        val conditionContent = StringBuilder().apply {
            append(voucher.getVoucherConditionPrice(requireContext()))
            if (voucher.userNameShopTarget != null) {
                append(
                    " %s".format(
                        getString(
                            R.string.of_s,
                            voucher.userNameShopTarget
                        )
                    )
                )
            }
            val categories = voucher.conditions?.categoryList
            val products = voucher.products
            // Categories take precedence over products. If both lists are non-empty, only the
            // category message is shown. If both are null or empty, the voucher is described as
            // applying to all products.
            val productCondition = when {
                !categories.isNullOrEmpty() -> getString(R.string.apply_to_certain_categories_only)
                !products.isNullOrEmpty() -> getString(R.string.apply_for_some_product)
                else -> getString(R.string.apply_for_all_product)
            }
            append("\n\n").append(productCondition)
            val shippingCondition = voucher.getVoucherConditionShippingMethod(requireContext())
            when (typeClassify) {
                // Free-shipping vouchers get an extra usage line before the delivery services,
                // separated from it by a single newline instead of a blank line.
                Voucher.TypeClassify.FREE_SHIPPING -> {
                    append("\n\n")
                        .append(getString(R.string.use_the_free_shipping_code_for_eligible_orders_at_bidu_app))
                        .append("\n")
                        .append(getString(R.string.available_delivery_services_s, shippingCondition))
                }
                else -> {
                    append("\n\n")
                        .append(
                            getString(
                                R.string.available_delivery_services_s,
                                shippingCondition
                            )
                        )
                }
            }
            // The payment method text is the same value shown in tvPaymentMethod, wrapped here in
            // its own label.
            val paymentMethodCondition = getString(
                R.string.payment_method2_s,
                voucher.getVoucherConditionPaymentMethod(requireContext())
            )
            append("\n\n").append(paymentMethodCondition)
            append("\n\n")
                .append(getString(R.string.code_can_only_be_refunded_according_to_bidu_regulations))
        }
        requireView().findViewById<TextView>(R.id.tvCondition).text = conditionContent
        // The listener is bound inside updateUI, so it copies the code of the voucher from the
        // latest Success state.
        requireView().findViewById<ImageView>(R.id.ivCopyCode).setOnDelayClickListener {
            // A voucher without a code copies nothing and shows no toast.
            voucher.code?.let {
                requireContext().copyToClipboard(it)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.copyed_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
