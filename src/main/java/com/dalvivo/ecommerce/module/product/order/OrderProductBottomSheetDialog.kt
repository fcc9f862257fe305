/*
 * Shows a bottom sheet where the user picks up to two option values and a quantity for a product,
 * then either submits an order or adds it to the cart, and hands the result back through
 * onResultOrder. The constructor arguments carry the product and any starting selection. init
 * wires the layout, click listeners and LiveData observers, then feeds that state into
 * OrderProductViewModel, whose emissions drive all rendering. The submit state from the view model
 * decides what happens next: return the result and dismiss, show a toast, or open a body-shape or
 * size dialog that either finishes the order or sets the skip flag. isActionAddToCart is written
 * by whichever button was pressed and read when a result is delivered.
 */
package com.dalvivo.ecommerce.module.product.order

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.size_chart.DisplayDetailSizeChartDialog
import com.dalvivo.ecommerce.module.shared.widget.SelectionChipView
import com.dalvivo.ecommerce.pojo.model.OptionType
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_order_product.*

@AndroidEntryPoint
class OrderProductBottomSheetDialog(
        private val title: String = "",
        private val button: String? = null,
        private val product: Product = Product(),
        private val quantityValue: Int? = null,
        private val variationValue: Variation? = null,
        private val optionValue: OptionValue? = null,
        private val onResultOrder: (quantity: Int, variation: Variation?, isActionAddToCart: Boolean) -> Unit = { _, _, _ -> },
        private val isAddToCart: Boolean = false,
        private val beforePrice: String? = null,
        private val percentPromotion: String? = null,
        private val isEdit: Boolean = false,
) : TransparentBottomSheetFragment() {
    override fun setLayoutId(): Int = R.layout.dialog_order_product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its product and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    // Supplies the current app language used to localize option type and option value names.
    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel by viewModels<OrderProductViewModel>()

    // Keeps the passed-in optionValue preselection to the first chip render only; later emissions
    // of option values 1 leave the user's choice alone.
    private var isFirstDisplay = true

    // Records which button started the latest submit, so every later result for that submit
    // reports the right action, including a resubmit after the body-shape screen returns.
    private var isActionAddToCart = false

    // The views are reached through synthetic accessors, so the layout must be inflated before
    // this runs. The product is fed before the optional variation and quantity, and each of those
    // is pushed only when it is non-null.
    override fun init() {
        displayConfigUI()
        setEventListener()
        registerViewModelObs()
        viewModel.setProduct(product)
        variationValue?.let { viewModel.setVariationValue(it) }
        quantityValue?.let { viewModel.setQuantityValue(it) }
    }

    private fun registerViewModelObs() {
        viewModel.displayProduct.observe(viewLifecycleOwner) {
            // Uses the raw name of the passed optionValue as the variant name for picking the
            // image, so a matching variant image stays shown across product re-emissions.
            displayProductUI(it.product, it.variation, optionValue?.name)
        }
        viewModel.displayOptionType.observe(viewLifecycleOwner) {
            displayOptionTypes(it.optionType1, it.optionType2)
        }
        viewModel.displayOptionValue1.observe(viewLifecycleOwner) {
            displayOptionValue1(it.optionValueModels1)
        }
        viewModel.displayOptionValue2.observe(viewLifecycleOwner) {
            displayOptionValue2(it.optionValueModels2)
        }
        viewModel.displayQuantity.observe(viewLifecycleOwner) {
            displayQuantityUI(it.product,it.variation ,it.quantity, it.stock)
        }
        viewModel.overStockObs.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.outOfStockObs.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.displayVariation.observe(viewLifecycleOwner) {
            displayVariation(it.product, it.variation)
        }
        // Only the SubmitOrderQuantity, SubmitOrderVariation and SubmitOrderWithJustApplyBodyShape
        // states return a result without asking the user first; the error states leave the sheet
        // open.
        viewModel.submitOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is OrderProductViewModel.SubmitOrderState.SubmitOrderQuantity -> {
                    // A quantity-only order always reports a null variation.
                    onResultOrder.invoke(it.quantity, null, isActionAddToCart)
                    dismiss()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderVariation -> {
                    onResultOrder.invoke(it.quantity, it.variation, isActionAddToCart)
                    dismiss()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitErrorVariationEmpty -> {
                    showToast(it.message)
                    // Called with its default argument, so submit and add-to-cart are disabled and
                    // the user is asked to pick a variation.
                    displayViewNoteSelectVariant()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitErrorStockVariationEmpty -> {
                    showToast(it.message)
                }
                is OrderProductViewModel.SubmitOrderState.SubmitErrorStockEmpty -> {
                    showToast(it.message)
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderWithNotSetupBodyShape -> {
                    // The cancel callback only sets the skip flag and the fragment does not
                    // resubmit here. The action callback opens the body-shape screen, whose OK
                    // result is handled by bodyShapeResultLauncher.
                    ConfirmDialog(
                        context = requireContext(),
                        message = it.message,
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        cancel = {
                            viewModel.setSkipCheckBodyShape(true)
                        },
                        action = {
                            bodyShapeResultLauncher.launch(DeepLinkInApp.getIntentDeepLink("body_shape"))
                        }
                    ).show()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderWithJustApplyBodyShape -> {
                    // The result is delivered only when the success dialog's callback runs, not
                    // when the dialog is shown.
                    SuccessDialog(
                        context = requireContext(),
                        content = it.message,
                        title = getString(R.string.confirm),
                        submitText = getString(R.string.ok)
                    ){
                        onResultOrder.invoke(it.quantity, it.variation, isActionAddToCart)
                        dismiss()
                    }.show()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderWithSuggestSizeDetail -> {
                    SuccessDialog(
                        context = requireContext(),
                        content = it.message,
                        title = getString(R.string.confirm),
                        submitText = getString(R.string.ok)
                    ){
                        // Only sets the skip flag; the order is not delivered from this dialog.
                        viewModel.setSkipCheckBodyShape(true)
                    }.show()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderWithHaveSizeDetail -> {
                    // In this state the cancel callback delivers the order and the action callback
                    // sets the skip flag. This is the reverse of SubmitOrderWithNotMatchSize
                    // below.
                    ConfirmDialog(
                        context = requireContext(),
                        message = it.message,
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        cancel = {
                            onResultOrder.invoke(it.quantity, it.variation, isActionAddToCart)
                            dismiss()
                        },
                        action = {
                            viewModel.setSkipCheckBodyShape(true)
                        }
                    ).show()
                }
                is OrderProductViewModel.SubmitOrderState.SubmitOrderWithNotMatchSize -> {
                    // In this state cancel sets the skip flag and action delivers the order and
                    // dismisses.
                    ConfirmDialog(
                        context = requireContext(),
                        message = it.message,
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        cancel = {
                            viewModel.setSkipCheckBodyShape(true)
                        },
                        action = {
                            onResultOrder.invoke(it.quantity, it.variation, isActionAddToCart)
                            dismiss()
                        }
                    ).show()
                }
            }
        }
    }

    // Registered in a property initializer so the launcher exists before the fragment starts, as
    // the Activity Result API requires. Only RESULT_OK marks the body shape as just applied and
    // resubmits; any other result leaves the sheet open as it was.
    private val bodyShapeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.setJustApplyBodyShape(true)
                viewModel.submitOrder()
            }
        }

    // Both submit paths set isActionAddToCart before calling submitOrder, so the flag is in place
    // before any submit state arrives.
    private fun setEventListener() {
        tvSubmit.setOnDelayClickListener {
            isActionAddToCart = false
            viewModel.submitOrder()
        }
        ivDismiss.setOnDelayClickListener {
            dismiss()
        }
        ivMinus.setOnDelayClickListener {
            viewModel.minusQuantity()
        }
        ivPlus.setOnDelayClickListener {
            viewModel.plusQuantity()
        }
        ivAddToCart.setOnDelayClickListener {
            isActionAddToCart = true
            viewModel.submitOrder()
        }
        tvCancel.setOnDelayClickListener {
            dismiss()
        }
        tvRecommendSizeChart.setOnDelayClickListener {
            // A product with a null id opens the size chart with an empty id.
            DisplayDetailSizeChartDialog(product.id ?: "").show(childFragmentManager, "DisplayDetailSizeChartDialog")
        }
    }

    // This sets visibility from whether each option type exists. displayOptionValue1 and
    // displayOptionValue2 later set it again from whether their value lists are empty.
    private fun displayOptionTypes(optionType1: OptionType?, optionType2: OptionType?) {
        viewOptionType1.setVisible(optionType1 != null)
        viewOptionType2.setVisible(optionType2 != null)
        if (optionType1 != null) {
            tvOptionTypeName1.text = optionType1.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }
        if (optionType2 != null) {
            tvOptionTypeName2.text = optionType2.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }
    }

    // Rebuilds every chip on each emission, so chip views hold no state between renders; selection
    // and enabled state come only from the OptionValueModel items.
    private fun displayOptionValue1(optionValueModels1: List<OptionValueModel>) {
        viewOptionType1.setVisible(optionValueModels1.isNotEmpty())
        chipGroupOptionType1.removeAllViews()
        optionValueModels1.forEach {
            chipGroupOptionType1.addView(SelectionChipView(requireContext()).apply {
                chipView.text = it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage())
                // Preselect the option value passed in, only on the first render
                if(optionValue!=null && optionValue.name == it.optionValueName && isFirstDisplay){
                    displayProductUI(product,variationValue, it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage()))
                    viewModel.onSelectionOptionValue1(it)
                    isFirstDisplay = false
                }
                // Applied after the possible preselection, so a chip selected by
                // onSelectionOptionValue1 above can render as selected.
                setBackground(it.isEnable, it.isSelected)
                setOnDelayClickListener {
                    // The view model is told first, and the image choice then reads it.isSelected.
                    // If the tap deselected the chip, no variant name is passed and the image
                    // falls back to the first banner.
                    viewModel.onSelectionOptionValue1(it)
                    if(it.isSelected){
                        displayProductUI(product,variationValue, it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage()))
                    }else{
                        displayProductUI(product,variationValue)
                    }
                }
            })
        }
    }

    // Same rebuild-on-emit approach as option 1, but without preselection, and each chip's enabled
    // state is also checked against stock.
    private fun displayOptionValue2(optionValueModels2: List<OptionValueModel>) {
        viewOptionType2.setVisible(optionValueModels2.isNotEmpty())
        chipGroupOptionType2.removeAllViews()
        optionValueModels2.forEach {
            chipGroupOptionType2.addView(SelectionChipView(requireContext()).apply {
                // Marks the model disabled before setBackground, so chips whose option value the
                // view model reports as out of quantity render as disabled.
                if(viewModel.checkOutOfQuantityOptionValue2(it.optionValue))
                    it.isEnable = false
                chipView.text = it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage())
                setBackground(it.isEnable, it.isSelected)
                setOnDelayClickListener {
                    viewModel.onSelectionOptionValue2(it)
                }
            })
        }
    }

    // Add-to-cart shows only when neither isAddToCart nor isEdit is set; with isEdit true it is
    // hidden and Cancel is shown instead. A null button label falls back to title.
    private fun displayConfigUI() {
        ivAddToCart.setVisible(!isAddToCart && !isEdit)
        tvSubmit.text = button ?: title
        tvCancel.setVisible(isEdit)
    }

    // With no variant images, the whole image area is hidden. Otherwise it uses the variant image
    // whose variantName matches, or else the first banner. For example, "Red" with no "Red"
    // variant image loads the first banner. A null url skips loading through return@let.
    private fun displayProductUI(product: Product?,variation: Variation?, variantName: String? = null) {
        if (product != null) {
            val productModel = ProductModel(product)
            if(productModel.variantImages.isNotEmpty()){
                val banner = productModel.variantImages.firstOrNull { it.variantName == variantName } ?: productModel.banners.firstOrNull()
                banner?.let {
                    ivProductImage.loadImageBanner(it.url ?: return@let)
                }
            }else{
                viewProductImage.hide()
            }
            displayVariation(product,variation)
            tvRecommendSizeChart.visibility = if (product.sizeChart == null) View.GONE else View.VISIBLE
        }
    }

    // Price, stock and the plus icon come from the selected variation through ProductModel. A null
    // variation is passed through unchanged to getStockFromVariation and getPriceFromVariation.
    private fun displayVariation(product: Product?, variation: Variation?){
        if (product != null) {
            val productModel = ProductModel(product)
            val stock = productModel.getStockFromVariation(variation)
            // The struck-through old price shows only when beforePrice is set and differs from the
            // current price string. For example, a beforePrice of "100" with a current price of
            // "100" stays hidden.
            tvPreProductPrice.setVisible(beforePrice != null && beforePrice != productModel.getPriceFromVariation(variation))
            tvPreProductPrice.text = beforePrice
            // Setting the strike-through flag with OR leaves any other paint flags in place, and
            // running it again has no further effect.
            tvPreProductPrice.paintFlags =
                    tvPreProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The discount label needs both a percentPromotion text and a discountPercent above
            // zero.
            tvProductDiscountPercent.setVisible(percentPromotion != null && ProductModel(product).discountPercent > 0)
            tvProductDiscountPercent.text = percentPromotion
            tvProductPrice.text = productModel.getPriceFromVariation(variation)
            tvProductStock.text =
                    getString(R.string.stock_d, stock)
            // For products with variants, actions are enabled only once a variation is chosen. For
            // products without variants, they are enabled only when stock is at least 1.
            if(product.variants.isNotNullOrEmpty()){
                ivPlus.setImageResource(
                    if (variation != null) R.drawable.ic_plus_white
                    else R.drawable.ic_plus_circle_disable
                )
                displayViewNoteSelectVariant(variation == null)
            }else{
                ivPlus.setImageResource(
                    if (stock >= 1) R.drawable.ic_plus_white
                    else R.drawable.ic_plus_circle_disable
                )
                displayViewNoteSelectVariant(stock  <1)
            }
        }
    }

    // This changes only the icons; taps on plus and minus still go to the view model. For example,
    // with stock 3 and quantity 3 the plus icon shows as disabled, and with quantity 1 the minus
    // icon shows as disabled.
    private fun displayQuantityUI(product: Product?, variation: Variation?, quantity: Int, stock: Int) {
        tvQuantity.text = quantity.toString()
        if (product != null) {
            if(product.variants.isNotNullOrEmpty()){
                ivPlus.setImageResource(
                    if (variation == null || quantity >= stock) R.drawable.ic_plus_circle_disable
                    else R.drawable.ic_plus_white
                )
                // Only products with variants re-check the action buttons here. For products
                // without variants, the enabled state stays as displayVariation last set it.
                displayViewNoteSelectVariant(variation == null)
            }else{
                ivPlus.setImageResource(
                    if (quantity >= stock) R.drawable.ic_plus_circle_disable
                    else R.drawable.ic_plus_white
                )
            }
            ivMinus.setImageResource(
                if (quantity == 1) R.drawable.ic_minus_disable
                else R.drawable.ic_minus_white_circle
            )
        }
    }

    // The default of true means a call with no argument disables submit and add-to-cart and shows
    // the select-variation prompt.
    private fun displayViewNoteSelectVariant(isVariantEmpty:Boolean = true) {
        if (isVariantEmpty) {
            tvSubmit.setBackgroundResource(R.drawable.bg_gray_disable_border_4)
            tvSubmit.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorGrayDusty))
            ivAddToCart.setImageResource(R.drawable.ic_add_to_cart_border_gray)
            tvSubmit.isEnabled = false
            ivAddToCart.isEnabled = false
            tvSelectVariation.text = requireContext().getString(R.string.please_select_variation)
        } else {
            // When enabled in edit mode, the sheet uses the black button and keeps the
            // select-variation text. Otherwise it shows the gradient button and the purchase
            // prompt.
            if(isEdit){
                tvSubmit.setBackgroundResource(R.drawable.bg_black_corner_5)
                tvSelectVariation.text = requireContext().getString(R.string.please_select_variation)
            }else{
                tvSubmit.setBackgroundResource(R.drawable.bg_gradient_0_color_pink_corner_4)
                tvSelectVariation.text = requireContext().getString(R.string.please_select_purchase)
            }
            tvSubmit.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorWhite))
            ivAddToCart.setImageResource(R.drawable.ic_add_to_cart_border)
            tvSubmit.isEnabled = true
            ivAddToCart.isEnabled = true
        }
    }
}
