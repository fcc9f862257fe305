/*
 * Builds a return request for one order. The order id, return items and address are read from the
 * fragment arguments and passed to ReturnOrderViewModel, and the screen is filled from the
 * defaults the view model emits. Each user action (payment method, pickup address, note, item
 * selection, send) goes to the view model first. The UI is then updated either from that call's
 * return value or from the observed state. On a successful creation the host activity gets
 * RESULT_OK with a true status extra and finishes once the success dialog is acknowledged.
 */
package com.dalvivo.ecommerce.module.order.return_refund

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setDrawableCompat
import com.dalvivo.common.ext.setNavigationBarColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.address.SelectionAddressFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReturnOrderItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReturnOrderFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    companion object {
        const val SELECTION_ADDRESS_REQUEST_CODE = 9773
        /**
         * Argument key for the parcelable list of CreateReturnOrderItem read by
         * createReturnOrderItems.
         */
        const val ARG_RETURN_ORDER_ITEM_LIST = "arg_return_order_item_list"
        const val EXTRA_REASONS_RETURN = "extra_reasons_return"
        /**
         * Boolean extra set to true in the result Intent when the return order is created.
         */
        const val EXTRA_RETURN_ORDER_STATUS_RESULT = "extra-return-order-status-result"

        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_ORDER_ITEM = "extra_order_item"
        const val EXTRA_LIST_ORDER_ITEM = "extra_list_order_item"
        const val EXTRA_ORDER_ADDRESS = "extra_order_address"
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: ReturnOrderViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_return_order

    /**
     * Read lazily from the arguments on first access in onViewCreated. A missing value is null and
     * sends the screen down the error path instead of loading defaults.
     */
    private val orderId by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }
    /**
     * May be null when the argument is absent. It is passed to the view model unchanged, and the
     * product list renders empty for null.
     */
    private val createReturnOrderItems: List<CreateReturnOrderItem>? by lazy {
        arguments?.getParcelableArrayList(ARG_RETURN_ORDER_ITEM_LIST)
    }
    private val orderAddress by lazy {
        arguments?.getParcelable<Address?>(EXTRA_ORDER_ADDRESS)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Non-OK results and a missing address are
     * ignored. A picked address is stored in the view model first, then drawn directly without
     * waiting for an observer.
     */
    private val requestOnSelectAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The address is read under a literal key, so an extra stored under any other key
                // comes back null and the result is dropped.
                val address = it.data?.getParcelableExtra<Address?>("extra-address-result")
                address?.let { item ->
                    viewModel.setAddress(item)
                    updateUIAddress(item)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let {
            setStatusBarColor(it, R.color.backgroundColorWhite)
        }
        activity?.let {
            setNavigationBarColor(it, R.color.staticColorGrayCod)
        }
        view.findViewById<TextView>(R.id.tvSend).applyGradientColorPink()
        initEventListener()
        registerViewModelObs()
        // Because orderId is a delegated property it cannot be smart-cast. The elvis on the next
        // line only satisfies the non-null parameter type and never yields the empty string after
        // this check.
        if (orderId != null) {
            viewModel.setDefaultValue(orderId ?: "", createReturnOrderItems, orderAddress)
        } else {
            // Without an order id, the user sees an error toast and the host activity closes, so
            // the view model never receives defaults.
            val msg = getString(R.string.error_data)
            showToast(msg)
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // Each default emission redraws both the address block and the whole product list.
        viewModel.getReturnOrderDefaultValueObs.observe(viewLifecycleOwner) {
            updateUIAddress(it.address)
            updateUIProduct(it.createReturnOrderItems)
        }

        viewModel.validateObs.observe(viewLifecycleOwner) {
            showToast(it)
        }

        // Loading shows the progress indicator, and both Error and Success hide it before showing
        // their dialog.
        viewModel.createReturnOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ReturnOrderViewModel.CreateReturnOrderState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                is ReturnOrderViewModel.CreateReturnOrderState.Loading -> {
                    showLoading()
                }
                is ReturnOrderViewModel.CreateReturnOrderState.Success -> {
                    hideLoading()
                    val msg = getString(R.string.request_return_order_success)
                    // The result is set inside the dialog callback and before finish, so the
                    // caller receives RESULT_OK only after the user dismisses the success message.
                    showToastDialogCallback(msg) {
                        activity?.apply {
                            val intent = Intent().apply {
                                putExtra(EXTRA_RETURN_ORDER_STATUS_RESULT, true)
                            }
                            setResult(Activity.RESULT_OK, intent)
                        }
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        // Each method option updates the view model and then redraws all three indicators locally.
        // The icons are not derived from any observed state.
        requireView().findViewById<AppCompatTextView>(R.id.tvMethodMomo).setOnClickListener {
            viewModel.onSelectPaymentMethod(TypePaymentMethod.MOMO)
            updateUISelectMethod(TypePaymentMethod.MOMO)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvMethodVNPay).setOnClickListener {
            viewModel.onSelectPaymentMethod(TypePaymentMethod.VNPAY)
            updateUISelectMethod(TypePaymentMethod.VNPAY)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvMethodBank).setOnClickListener {
            viewModel.onSelectPaymentMethod(TypePaymentMethod.BANK_CARD)
            updateUISelectMethod(TypePaymentMethod.BANK_CARD)
        }
        // Opens the address picker with the currently selected address id, which may be null, and
        // a pickup title. The picked address comes back through requestOnSelectAddressResult.
        requireView().findViewById<ConstraintLayout>(R.id.viewAddress).setOnDelayClickListener {
            requestOnSelectAddressResult.launch(
                IntentActivity.getIntent(
                    requireContext(), SelectionAddressFragment::class.java, Bundle().apply {
                        putString(
                            "extra-address-id",
                            viewModel.getAddress()?.id
                        )
                        putString(
                            "extra-title",
                            getString(R.string.title_pick_up_address)
                        )
                    }
                )
            )
        }
        requireView().findViewById<EditText>(R.id.etNote)
            .addTextChangedListener(object : TextWatcher {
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

                // Runs after every edit and passes the trimmed text, so the view model never holds
                // leading or trailing spaces even though the field still shows them.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeNote(s.toString().trim())
                }
            })
        // Send only asks the view model to create the order. Validation messages and progress come
        // back through the observers registered in registerViewModelObs.
        requireView().findViewById<LinearLayout>(R.id.viewSend).setOnDelayClickListener {
            viewModel.requestCreateReturnOrder()
        }
    }

    /**
     * Exactly one of the three options gets the ticked icon and the other two get the empty
     * circle. For example, BANK_CARD ticks the bank option and unticks MoMo and VNPay.
     */
    private fun updateUISelectMethod(typePaymentMethod: TypePaymentMethod) {
        requireView().findViewById<AppCompatTextView>(R.id.tvMethodMomo).setDrawableCompat(
            if (typePaymentMethod == TypePaymentMethod.MOMO) {
                R.drawable.ic_checkbox_tick_black
            } else {
                R.drawable.ic_uncheckbox_circle_auth
            }
        )
        requireView().findViewById<AppCompatTextView>(R.id.tvMethodVNPay).setDrawableCompat(
            if (typePaymentMethod == TypePaymentMethod.VNPAY) {
                R.drawable.ic_checkbox_tick_black
            } else {
                R.drawable.ic_uncheckbox_circle_auth
            }
        )

        requireView().findViewById<AppCompatTextView>(R.id.tvMethodBank).setDrawableCompat(
            if (typePaymentMethod == TypePaymentMethod.BANK_CARD) {
                R.drawable.ic_checkbox_tick_black
            } else {
                R.drawable.ic_uncheckbox_circle_auth
            }
        )
    }

    /**
     * The container is cleared first, so repeated default emissions replace rows instead of
     * appending duplicates. A null or empty list leaves it empty.
     */
    private fun updateUIProduct(list: List<CreateReturnOrderItem>?) {
        requireView().findViewById<LinearLayoutCompat>(R.id.llOrderItem).removeAllViews()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                requireView().findViewById<LinearLayoutCompat>(R.id.llOrderItem)
                    .addView(
                        requireContext().inflateView(R.layout.item_return_order_item_info).apply {
                            this.findViewById<AppCompatImageView>(R.id.ivProductImage)
                                .loadImageProduct(it.previewReviewInfo.productImage)
                            this.findViewById<TextView>(R.id.tvProductName).text =
                                it.previewReviewInfo.productName
                            this.findViewById<TextView>(R.id.tvProductQuantity).text =
                                getString(R.string.x_d, it.previewReviewInfo.orderItem.quantity.getDefault())
                            this.findViewById<TextView>(R.id.tvProductPrice).text =
                                it.previewReviewInfo.finalPrice
                            // The variation row is hidden when there are no variants, but its text
                            // is still set. For variants Red and XL it reads the variation label
                            // followed by "Red, XL".
                            this.findViewById<TextView>(R.id.tvProductVariation)
                                .setVisible(it.previewReviewInfo.variants.isNotEmpty())
                            this.findViewById<TextView>(R.id.tvProductVariation).text =
                                "${getString(R.string.variation)} ${
                                    it.previewReviewInfo.variants.joinToString(
                                        ", "
                                    )
                                }"

                            // Tapping the row lets the view model decide the selection, and the
                            // checkbox is set to the returned value rather than simply toggled.
                            this.setOnClickListener { _ ->
                                val result = viewModel.onSelectOrderItem(it)
                                this.findViewById<CheckBox>(R.id.cbSelect).isChecked = result
                            }

                            // Assigning isChecked from the row click handler fires this listener
                            // while the checkbox is not pressed. The guard stops that assignment
                            // from calling onSelectOrderItem a second time.
                            this.findViewById<CheckBox>(R.id.cbSelect)
                                .setOnCheckedChangeListener { view, _ ->
                                    // Only react to changes made by the user's touch
                                    if (!view.isPressed) return@setOnCheckedChangeListener
                                    // The view model's answer overrides the state the checkbox
                                    // just toggled to, keeping the box in line with the stored
                                    // selection.
                                    val result = viewModel.onSelectOrderItem(it)
                                    this.findViewById<CheckBox>(R.id.cbSelect).isChecked = result
                                }
                        }
                    )
            }
        }
    }

    /**
     * With a null address both rows are hidden and keep their previous text. Otherwise the rows
     * are shown and filled with the address's name-and-phone and address strings.
     */
    private fun updateUIAddress(address: Address? = null) {
        requireView().findViewById<TextView>(R.id.tvNameAndPhone)
            .setVisible(address != null)
        requireView().findViewById<TextView>(R.id.tvMainAddress).setVisible(address != null)
        address?.let {
            requireView().findViewById<TextView>(R.id.tvNameAndPhone).text =
                it.nameAndPhoneToString
            requireView().findViewById<TextView>(R.id.tvMainAddress).text =
                it.addressToString
        }
    }
}
