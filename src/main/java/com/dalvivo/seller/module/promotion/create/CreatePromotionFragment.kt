/*
 * Screen that creates a new promotion, or edits an existing one when a promotion id argument is
 * present. Edits in the name, discount and limit fields and the date pickers are written straight
 * into the view model's promotion object. Loading, saving and product changes go through the view
 * model and come back as observed states that redraw the form or close the host activity with a
 * result. Products are chosen on a separate screen launched for result, and the list it returns is
 * handed to the view model. Listeners and observers are set up in onViewCreated before the detail
 * request starts, so its states are caught.
 */
package com.dalvivo.seller.module.promotion.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.DateTimePickerBottomSheetFragment
import com.dalvivo.common.widgets.NumberEditText
import com.dalvivo.common.widgets.PercentEditText
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.promotion.selection.SelectionProductCreatePromotionFragment
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Promotion
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatePromotionFragment : BaseBiDuFragment() {

    companion object {
        /**
         * Argument key. When it is present the screen runs in update mode and loads that
         * promotion; when it is absent the screen runs in create mode with an empty form.
         */
        const val EXTRA_PROMOTION_ID = "extra-promotion-id"
        /**
         * Result extra set to true after both a successful create and a successful update, so the
         * caller can tell that its promotion data changed.
         */
        const val EXTRA_UPDATE_PROMOTION_RESULT = "extra-update-promotion-result"
    }

    private val viewModel: CreatePromotionViewModel by viewModels()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment starts. Results other than RESULT_OK, and results without a product
     * list, are ignored, which leaves the current selection as it was.
     */
    private val selectionProductsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The key must match the one the selection screen puts into its result intent.
                result.data?.getParcelableArrayListExtra<Product>("extra-product-result")?.let {
                    viewModel.updateProducts(it)
                }
            }
        }

    override fun layoutId(): Int = R.layout.fragment_create_promotion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        view.findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        setEventListener()
        registerViewModelObs()
        // In update mode only the title is set here; the form is filled later by the Success
        // branch of getPromotionDetailObs. Create mode draws an empty product list, which shows
        // the add-product placeholder row.
        arguments?.getString(EXTRA_PROMOTION_ID)?.let {
            view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.update_promotion)
            viewModel.getPromotionDetail(it)
            viewModel.isCreatePromotion = false
        } ?: run {
            view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.title_create_promotion)
            displayProducts(listOf())
            viewModel.isCreatePromotion = true
        }
    }

    private fun setEventListener() {
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
        // Copies the name into the promotion on every change, but only while the view model holds
        // a promotion. It also updates the counter against a fixed 150; typing "Summer" shows 6
        // and 150 through R.string.d_d.
        view?.findViewById<EditText>(R.id.etNamePromotion)?.addTextChangedListener(
            onTextChanged = { s, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { s ->
                viewModel.promotion?.let {
                    it.name = s.toString()
                }
                view?.findViewById<TextView>(R.id.tvCountNamePromotion)?.text = getString(
                    R.string.d_d,
                    s.toString().length, 150
                )
            }
        )
        // Stores the integer value that the widget reports, not the raw text. That value may be
        // null, and null is written into the promotion unchanged.
        view?.findViewById<PercentEditText>(R.id.etDiscountPercent)?.addTextChangedListener(
            onTextChanged = { s, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = {
                viewModel.promotion?.let { it.discount = view?.findViewById<PercentEditText>(R.id.etDiscountPercent)?.getValueInteger() }
            }
        )
        view?.findViewById<NumberEditText>(R.id.etOrderLimits)?.addTextChangedListener(
            onTextChanged = { s, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = {
                viewModel.promotion?.let { it.limitQuantity = view?.findViewById<NumberEditText>(R.id.etOrderLimits)?.getValueInteger() }
            }
        )

        view?.findViewById<TextView>(R.id.tvAddProduct)?.setOnDelayClickListener {
            openSelectionProducts()
        }

        // Both modes use the same call. The outcome arrives on createPromotionObs as either
        // CreateSuccess or UpdateSuccess.
        view?.findViewById<LinearLayout>(R.id.viewSave)?.setOnDelayClickListener {
            viewModel.createPromotion()
        }

        view?.findViewById<TextView>(R.id.tvTimeStartPromotion)?.setOnDelayClickListener {
            // Opens on the current start time, or on now if there is none, and does not allow past
            // moments. The picked timestamp is stored as a GMT string in the
            // "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" pattern, then converted back to "dd-MM-yyyy HH:mm"
            // for the label.
            DateTimePickerBottomSheetFragment(
                title = getString(R.string.select_day_time),
                defaultTime = viewModel.startTimePromotion?.time ?: System.currentTimeMillis(),
                minTime = System.currentTimeMillis(),
                onDoneCallback = { startTime ->
                    val startDate = DateTimeUtils.convertTimeStampToDateString(
                        startTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "GMT"
                    )
                    viewModel.promotion?.startTime = startDate
                    displayStartTimePromotion(startDate)
                },
                onCancelCallback = {
                }
            ).show(childFragmentManager, DateTimePickerBottomSheetFragment::class.simpleName)
        }

        view?.findViewById<TextView>(R.id.tvTimeEndPromotion)?.setOnDelayClickListener {
            // The earliest selectable time is the view model's current start time, or now if no
            // start is set. This keeps the picker from offering an end before the start. The
            // picked value is stored in endTime despite the startDate name.
            DateTimePickerBottomSheetFragment(
                title = getString(R.string.select_day_time),
                defaultTime = viewModel.endTimePromotion?.time ?: System.currentTimeMillis(),
                minTime = viewModel.startTimePromotion?.time ?: System.currentTimeMillis(),
                onDoneCallback = { startTime ->
                    val startDate = DateTimeUtils.convertTimeStampToDateString(
                        startTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "GMT"
                    )
                    viewModel.promotion?.endTime = startDate
                    displayEndTimePromotion(startDate)
                },
                onCancelCallback = {
                }
            ).show(childFragmentManager, DateTimePickerBottomSheetFragment::class.simpleName)
        }
    }

    private fun registerViewModelObs() {
        // If loading the details fails, the message is shown, and after it is dismissed the screen
        // closes with RESULT_CANCELED, since there is nothing to edit.
        viewModel.getPromotionDetailObs.observe(viewLifecycleOwner) { state ->
            when(state) {
                is CreatePromotionViewModel.GetPromotionDetailState.Loading -> {
                    showLoading()
                }
                is CreatePromotionViewModel.GetPromotionDetailState.Error -> {
                    hideLoading()
                    showToastDialogCallback(state.message) {
                        activity?.setResult(Activity.RESULT_CANCELED)
                        activity?.finish()
                    }
                }
                is CreatePromotionViewModel.GetPromotionDetailState.Success -> {
                    // The form is filled before the loading indicator is hidden. The setText calls
                    // fire the text listeners above, which write the same values back into the
                    // promotion.
                    displayPromotion(state.promotion)
                    hideLoading()
                }
            }
        }

        viewModel.createPromotionObs.observe(viewLifecycleOwner) { state ->
            when(state) {
                is CreatePromotionViewModel.CreatePromotionState.Loading -> {
                    showLoading()
                }
                is CreatePromotionViewModel.CreatePromotionState.Error -> {
                    hideLoading()
                    // A failed save only shows a toast and keeps the form open, so the user can
                    // correct it and save again.
                    showToast(state.message)

                }

                is CreatePromotionViewModel.CreatePromotionState.CreateSuccess -> {
                    hideLoading()
                    // The result is set and the activity finishes only after the user dismisses
                    // the success dialog.
                    showToastDialogCallback(getString(R.string.add_promotion_success)) {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK, Intent().apply {
                                this.putExtra(EXTRA_UPDATE_PROMOTION_RESULT, true)
                            })
                        }
                        activity?.finish()
                    }
                }

                is CreatePromotionViewModel.CreatePromotionState.UpdateSuccess -> {
                    hideLoading()
                    showToastDialogCallback(getString(R.string.update_promotion_success)) {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK, Intent().apply {
                                this.putExtra(EXTRA_UPDATE_PROMOTION_RESULT, true)
                            })
                        }
                        activity?.finish()
                    }
                }
            }
        }

        viewModel.updateProductsObs.observe(viewLifecycleOwner) {
            displayProducts(it)
        }

        // Validation messages come from the view model; this fragment does no validation of its
        // own.
        viewModel.validateObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }
    }

    /**
     * Fills every field from the promotion. A missing name becomes an empty string, missing times
     * leave their labels untouched, and discount and limit pass through getDefault before
     * formatting.
     */
    private fun displayPromotion(promotion: Promotion) {
        view?.findViewById<EditText>(R.id.etNamePromotion)?.setText(promotion.name ?: "")
        promotion.startTime?.let {
            displayStartTimePromotion(it)
        }
        promotion.endTime?.let {
            displayEndTimePromotion(it)
        }
        view?.findViewById<PercentEditText>(R.id.etDiscountPercent)?.setText(PercentEditText.formatIntegerToPercentString(promotion.discount.getDefault()))
        view?.findViewById<NumberEditText>(R.id.etOrderLimits)?.setText(NumberEditText.formatIntegerToNumberString(promotion.limitQuantity.getDefault()))
        displayProducts(promotion.products ?: listOf())
    }

    /**
     * Turns the stored GMT string into the displayed "dd-MM-yyyy HH:mm" form. It is shared by the
     * start picker callback and displayPromotion.
     */
    fun displayStartTimePromotion(time: String) {
        view?.findViewById<TextView>(R.id.tvTimeStartPromotion)?.text = DateTimeUtils.convertGMTToDateString(time, "dd-MM-yyyy HH:mm")
    }

    fun displayEndTimePromotion(time: String) {
        view?.findViewById<TextView>(R.id.tvTimeEndPromotion)?.text = DateTimeUtils.convertGMTToDateString(time, "dd-MM-yyyy HH:mm")
    }

    /**
     * Rebuilds the whole list on each call. The add-product text is shown only when there are
     * products, because an empty list shows the placeholder row instead, so exactly one add entry
     * point is visible at a time.
     */
    private fun displayProducts(products: List<Product>) {
        view?.findViewById<TextView>(R.id.tvAddProduct)?.setVisible(products.isNotEmpty())
        view?.findViewById<LinearLayout>(R.id.productsLinearLayout)?.removeAllViews()
        products.forEach {
            val product = ProductModel(it)
            view?.findViewById<LinearLayout>(R.id.productsLinearLayout)?.addView(
                requireContext().inflateView(R.layout.item_product_create_promotion).apply {
                    findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(product.image ?: "")
                    findViewById<TextView>(R.id.tvProductName).text = product.name
                    findViewById<TextView>(R.id.tvProductPrice).text = product.price
                    findViewById<TextView>(R.id.tvProductQuantity).text = getString(R.string.rest_s, product.quantity)
                    // Asks for confirmation and then passes the product to the view model. The row
                    // is not removed here, so the list changes only when a new list is drawn.
                    findViewById<ImageView>(R.id.ivRemove).setOnDelayClickListener {
                        ConfirmDialog(
                            context = requireContext(),
                            message = getString(R.string.are_you_sure_you_want_delete_product),
                            positiveText = getString(R.string.yes),
                            negativeText = getString(R.string.no),
                            action = {
                                viewModel.removeProduct(it)
                            },
                            cancel = {
                            }
                        ).show()
                    }
                }
            )
        }
        // The placeholder row is wrap-content with margins of 16, 8, 16 and 0 dp, converted to
        // pixels for the current context. It opens the same selection screen as the add-product
        // text.
        if (products.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.productsLinearLayout)?.addView(
                requireContext().inflateView(R.layout.item_plus_product).apply {
                    val margins = LinearLayout.LayoutParams.WRAP_CONTENT
                    val add = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams = LinearLayout.LayoutParams(add, margins).apply {
                        setMargins(16f.toPx(requireContext()), 8f.toPx(requireContext()), 16f.toPx(requireContext()), 0)
                    }
                    setOnDelayClickListener {
                        openSelectionProducts()
                    }
                }
            )
        }
    }

    /**
     * Sends the current selection to the selection screen, copied into an ArrayList because Bundle
     * only accepts ArrayList for parcelable lists. The list that comes back goes through
     * updateProducts.
     */
    private fun openSelectionProducts() {
        selectionProductsResultLauncher.launch(
            IntentActivity.getIntent(
                requireContext(),
                SelectionProductCreatePromotionFragment::class.java,
                Bundle().apply {
                    putParcelableArrayList("extra-product", ArrayList(viewModel.promotion?.products ?: listOf()))
                }
            )
        )
    }
}
