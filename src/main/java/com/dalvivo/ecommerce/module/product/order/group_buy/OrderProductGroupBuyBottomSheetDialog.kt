/*
 * Lets the user build a group buy order inside a bottom sheet, with OrderProductGroupBuyViewModel
 * holding all selection state. init pushes the constructor values into the view model. Each
 * LiveData it exposes then redraws one part of the sheet (group chips, option chips, price, stock,
 * quantity controls), and selection taps go back to the view model rather than changing views
 * directly. Submitting goes through viewModel.submitOrder. The SubmitOrderState it emits either
 * shows a message, asks a question first, or calls submit, which hands the choice and the
 * constructor's orderRoom to onResultOrder and closes the sheet.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.order.OptionValueModel
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel.DisplayProductState
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel.SubmitOrderState
import com.dalvivo.ecommerce.module.product.size_chart.DisplayDetailSizeChartDialog
import com.dalvivo.ecommerce.module.shared.widget.SelectionChipView
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OptionType
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.VariationGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Group buy order sheet: pick a group (by its number of members), the variant within it and the
 * quantity, then onResultOrder receives them with orderRoom, the room being joined (null opens a
 * new room). group, variationValue, quantityValue and optionValue preselect what they name; the
 * submit button reads button, else title. The size and body shape checks of
 * OrderProductGroupBuyViewModel decide whether the order goes through at once or after a question.
 */
@AndroidEntryPoint
class OrderProductGroupBuyBottomSheetDialog(
    private val title: String = "",
    private val button: String? = null,
    private val product: Product = Product(),
    private val quantityValue: Int? = null,
    private val variationValue: VariationGroup? = null,
    private val optionValue: OptionValue? = null,
    private val group: Group? = null,
    private val orderRoom: OrderRoom? = null,
    private val onResultOrder: (quantity: Int, variation: VariationGroup?, group: Group?, orderRoom: OrderRoom?) -> Unit = { _, _, _, _ -> }
) : TransparentBottomSheetFragment() {

    override fun setLayoutId(): Int = R.layout.dialog_order_product_group_buy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its product and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    // Hilt fills this when the fragment attaches; it supplies the language used to localize option
    // type names and option chip labels.
    @Inject
    lateinit var appLanguagePref: LanguagePref

    // Scoped to this fragment by viewModels(), so every observer and setter below talks to the
    // same instance.
    private val viewModel by viewModels<OrderProductGroupBuyViewModel>()

    // optionValue is preselected on the first build of the chips only.
    private var isFirstDisplay = true

    // A body shape entered on the body shape screen resubmits with the just-applied path.
    private val bodyShapeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The flag is set before submitOrder so that this very submit takes the
                // just-applied body shape path.
                viewModel.setJustApplyBodyShape(true)
                viewModel.submitOrder()
            }
        }

    // Views and listeners are set up first, then observers. Only after that are product, group,
    // variant and quantity handed to the view model whose emissions drive every display method
    // below.
    override fun init() {
        displayConfigUI()
        setEventListener()
        registerViewModelObs()
        viewModel.setProduct(product)
        // Each preset is applied only after setProduct, so the view model already holds the
        // product when it receives the group, variant and quantity.
        group?.let { viewModel.setGroup(it) }
        // Only given values override the view model, so omitted ones keep its defaults.
        variationValue?.let { viewModel.setVariationValue(it) }
        quantityValue?.let { viewModel.setQuantityValue(it) }
    }

    private fun displayConfigUI() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvSubmit).text = button ?: title
        // The size chart link appears only when the product has a size chart; its click listener
        // is attached either way.
        requireView().findViewById<TextView>(R.id.tvRecommendSizeChart)
            .setVisible(product.sizeChart != null)
        // Only the first banner is used. With no banners the image area is hidden; with a banner
        // whose url is null the area stays visible but no image is loaded.
        val image = ProductModel(product).banners.firstOrNull()
        requireView().findViewById<View>(R.id.viewProductImage).setVisible(image != null)
        image?.url?.let { requireView().findViewById<ImageView>(R.id.ivProductImage).loadImageBanner(it) }
    }

    private fun setEventListener() {
        requireView().findViewById<View>(R.id.ivDismiss).setOnDelayClickListener {
            dismiss()
        }
        requireView().findViewById<View>(R.id.ivMinus).setOnDelayClickListener {
            // Quantity bounds are not checked in the sheet; the view model decides, and the result
            // comes back through displayQuantity or a stock message.
            viewModel.minusQuantity()
        }
        requireView().findViewById<View>(R.id.ivPlus).setOnDelayClickListener {
            viewModel.plusQuantity()
        }
        requireView().findViewById<View>(R.id.tvSubmit).setOnDelayClickListener {
            // Submitting only asks the view model; what happens next arrives as a SubmitOrderState
            // on submitOrderObs.
            viewModel.submitOrder()
        }
        requireView().findViewById<View>(R.id.tvRecommendSizeChart).setOnDelayClickListener {
            DisplayDetailSizeChartDialog(product.id ?: "").show(childFragmentManager, "DisplayDetailSizeChartDialog")
        }
    }

    private fun registerViewModelObs() {
        // All observers use viewLifecycleOwner, so they stop when the sheet's view is destroyed. A
        // null groupSelected falls back to the group the view model currently holds.
        viewModel.displayGroups.observe(viewLifecycleOwner) {
            displayGroups(it.groups, it.groupSelected ?: viewModel.getGroup())
        }
        // Both product streams feed the same method, so either one redraws price and stock.
        viewModel.displayProduct.observe(viewLifecycleOwner) {
            displayProductInfo(it.group, it.variation, it.stock)
        }
        viewModel.displayProductInfo.observe(viewLifecycleOwner) {
            displayProductInfo(it.group, it.variation, it.stock)
        }
        viewModel.displayOptionType.observe(viewLifecycleOwner) {
            displayOptionTypes(it.optionType1, it.optionType2)
        }
        viewModel.displayOptionValue1.observe(viewLifecycleOwner) {
            displayOptionValue1(it.optionValueModels1)
        }
        viewModel.displayOptionValue2.observe(viewLifecycleOwner) {
            // Option type 2 has no preselection step and goes straight to the shared chip builder,
            // unlike option type 1.
            displayOptionValues(R.id.viewOptionType2, R.id.chipGroupOptionType2, it.optionValueModels2) { model ->
                viewModel.onSelectionOptionValue2(model)
            }
        }
        viewModel.displayQuantity.observe(viewLifecycleOwner) {
            displayQuantity(it.variation, it.quantity, it.stock)
        }
        // Over-stock and out-of-stock messages only show a toast; the selection stays as the view
        // model has it.
        viewModel.overStockObs.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.outOfStockObs.observe(viewLifecycleOwner) {
            showToast(it)
        }
        // Only the two plain order states and the confirming branches of the dialogs below call
        // submit. Every error state just shows its message and keeps the sheet open.
        viewModel.submitOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is SubmitOrderState.SubmitOrderQuantity -> {
                    // The quantity-only state carries no variation, so null is passed.
                    submit(it.quantity, null, it.group)
                }
                is SubmitOrderState.SubmitOrderVariation -> {
                    submit(it.quantity, it.variation, it.group)
                }
                is SubmitOrderState.SubmitErrorStockEmpty -> {
                    showToast(it.message)
                }
                is SubmitOrderState.SubmitErrorStockVariationEmpty -> {
                    showToast(it.message)
                }
                is SubmitOrderState.SubmitErrorVariationEmpty -> {
                    showToast(it.message)
                }
                is SubmitOrderState.SubmitOrderWithNotSetupBodyShape -> {
                    // "No" skips the check for the next submit, "Yes" opens the body shape screen.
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
                is SubmitOrderState.SubmitOrderWithJustApplyBodyShape -> {
                    // After a body shape was just applied, the order is sent only when the user
                    // confirms this dialog.
                    SuccessDialog(
                        context = requireContext(),
                        title = getString(R.string.confirm),
                        content = it.message,
                        submitText = getString(R.string.ok)
                    ) {
                        submit(it.quantity, it.variation, it.group)
                    }.show()
                }
                is SubmitOrderState.SubmitOrderWithSuggestSizeDetail -> {
                    // Confirming only skips the check; the user submits again.
                    SuccessDialog(
                        context = requireContext(),
                        title = getString(R.string.confirm),
                        content = it.message,
                        submitText = getString(R.string.ok)
                    ) {
                        viewModel.setSkipCheckBodyShape(true)
                    }.show()
                }
                is SubmitOrderState.SubmitOrderWithHaveSizeDetail -> {
                    // "No" orders the chosen size, "Yes" keeps the sheet open to choose another.
                    ConfirmDialog(
                        context = requireContext(),
                        message = it.message,
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        cancel = {
                            submit(it.quantity, it.variation, it.group)
                        },
                        action = {
                            viewModel.setSkipCheckBodyShape(true)
                        }
                    ).show()
                }
                is SubmitOrderState.SubmitOrderWithNotMatchSize -> {
                    // "Yes" orders as it is, "No" skips the check for the next submit.
                    ConfirmDialog(
                        context = requireContext(),
                        message = it.message,
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        cancel = {
                            viewModel.setSkipCheckBodyShape(true)
                        },
                        action = {
                            submit(it.quantity, it.variation, it.group)
                        }
                    ).show()
                }
                // A null value from the LiveData is ignored.
                null -> {
                }
            }
        }
    }

    // The room passed to the sheet at construction goes out unchanged with every result, and the
    // callback runs before dismiss.
    private fun submit(quantity: Int, variation: VariationGroup?, group: Group?) {
        onResultOrder.invoke(quantity, variation, group, orderRoom)
        dismiss()
    }

    /**
     * A sheet joining a room keeps that room's group, so the other groups are not offered then.
     */
    private fun displayGroups(groups: List<Group>, groupSelected: Group?) {
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupGroup)
        // Example: groups A, B and C with a room whose group is B leave only the B chip. If the
        // room's group is missing from the list, nothing is left and the group section is hidden.
        val selectableGroups = if (orderRoom?.groupOrder != null) {
            groups.filter { it.id == orderRoom.groupOrder?.id }
        } else {
            groups
        }
        requireView().findViewById<View>(R.id.viewGroup).setVisible(selectableGroups.isNotEmpty())
        chipGroup.removeAllViews()
        selectableGroups.forEach { item ->
            chipGroup.addView(SelectionChipView(requireContext()).apply {
                chipView.text = getString(R.string.buy_in_d_person_group, item.numberOfMember.getDefault())
                // Every group chip is enabled; only the one whose id matches groupSelected is
                // drawn as selected.
                setBackground(true, item.id == groupSelected?.id)
                setOnDelayClickListener {
                    // Tapping the group the view model already holds does nothing, so setGroup is
                    // not called again for it.
                    if (item.id != viewModel.getGroup()?.id) {
                        viewModel.setGroup(item)
                    }
                }
            })
        }
    }

    private fun displayOptionTypes(optionType1: OptionType?, optionType2: OptionType?) {
        // A null option type hides its whole section; a type with a null name keeps whatever text
        // the label already had.
        requireView().findViewById<View>(R.id.viewOptionType1).setVisible(optionType1 != null)
        requireView().findViewById<View>(R.id.viewOptionType2).setVisible(optionType2 != null)
        optionType1?.name?.let {
            requireView().findViewById<TextView>(R.id.tvOptionTypeName1).text =
                it.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }
        optionType2?.name?.let {
            requireView().findViewById<TextView>(R.id.tvOptionTypeName2).text =
                it.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }
    }

    private fun displayOptionValue1(optionValueModels1: List<OptionValueModel>) {
        // The value passed in is selected once, when the first values arrive.
        if (isFirstDisplay && optionValueModels1.isNotEmpty()) {
            isFirstDisplay = false
            optionValueModels1.firstOrNull { it.optionValue.name == optionValue?.name }?.let {
                viewModel.onSelectionOptionValue1(it)
                return
            }
        }
        displayOptionValues(R.id.viewOptionType1, R.id.chipGroupOptionType1, optionValueModels1) { model ->
            viewModel.onSelectionOptionValue1(model)
        }
    }

    private fun displayOptionValues(
        viewId: Int,
        chipGroupId: Int,
        optionValueModels: List<OptionValueModel>,
        onSelect: (OptionValueModel) -> Unit
    ) {
        // An empty list hides the section and leaves the chip group empty.
        requireView().findViewById<View>(viewId).setVisible(optionValueModels.isNotEmpty())
        val chipGroup = requireView().findViewById<ChipGroup>(chipGroupId)
        // Rebuilt on every emission, so the old chips go first.
        chipGroup.removeAllViews()
        optionValueModels.forEach { model ->
            chipGroup.addView(SelectionChipView(requireContext()).apply {
                chipView.text = model.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage())
                // Disabled chips are still shown, drawn as disabled, and ignore taps.
                setBackground(model.isEnable, model.isSelected)
                setOnDelayClickListener {
                    if (model.isEnable) {
                        onSelect(model)
                    }
                }
            })
        }
    }

    /**
     * The price of the chosen variant in the group, else the group's lowest price.
     */
    private fun displayProductInfo(group: Group?, variation: VariationGroup?, stock: Int) {
        // When neither the variant nor the group yields a price, the text falls back to
        // ProductModel's minimum sale price, which is shown as given rather than passed through
        // convertLongToPrice.
        val price = variation?.groupBuyPrice ?: group?.getMinGroupBuyPrice()
        requireView().findViewById<TextView>(R.id.tvProductPrice).text =
            price?.let { PriceUtils.convertLongToPrice(it) } ?: ProductModel(product).minSalePrice
        requireView().findViewById<TextView>(R.id.tvProductStock).text = getString(R.string.stock_d, stock)
    }

    /**
     * With variants to choose, submitting waits for a variant; plus is off at the stock and minus at
     * one.
     */
    private fun displayQuantity(variation: VariationGroup?, quantity: Int, stock: Int) {
        requireView().findViewById<TextView>(R.id.tvQuantity).text = quantity.toString()
        // needVariant is true when the group has variants and none is chosen. Example: quantity 5
        // with stock 5 shows the disabled plus icon; quantity 1 shows the disabled minus icon.
        val needVariant = viewModel.getGroupVariants().isNotEmpty() && variation == null
        // These icons only change appearance; the plus and minus listeners still call the view
        // model.
        requireView().findViewById<ImageView>(R.id.ivPlus).setImageResource(
            if (needVariant || quantity >= stock) R.drawable.ic_plus_circle_disable
            else R.drawable.ic_plus_white
        )
        requireView().findViewById<ImageView>(R.id.ivMinus).setImageResource(
            if (quantity <= 1) R.drawable.ic_minus_disable
            else R.drawable.ic_minus_white_circle
        )
        val tvSubmit = requireView().findViewById<TextView>(R.id.tvSubmit)
        val tvSelectVariation = requireView().findViewById<TextView>(R.id.tvSelectVariation)
        // The submit button is grayed whenever a variant is missing or stock is zero or less, but
        // its click listener stays active, so submitOrder still decides.
        if (needVariant || stock <= 0) {
            tvSubmit.setBackgroundResource(R.drawable.bg_gray_disable_border_4)
            tvSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayDusty))
            tvSelectVariation.text = getString(R.string.please_select_variation)
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_gradient_0_color_pink_corner_4)
            tvSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            tvSelectVariation.text = getString(R.string.please_select_purchase)
        }
    }
}
