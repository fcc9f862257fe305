/*
 * Drives a group-buy order screen: it tracks the chosen group, up to two option types, the matched
 * variation, the stock and the quantity, and publishes each piece of screen state through its own
 * LiveData. setProduct must run first, and it resets everything through setGroup and
 * onUpdateGroup. User taps then flow through the option-selection handlers, updateVariation and
 * updateQuantity, which keep the enabled flags, the variation, the stock and the quantity
 * consistent. submitOrder reads that shared state and posts exactly one SubmitOrderState, or an
 * out-of-stock message, deciding by stock, the selections and a body-measurement size check.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.BodyMeasurement
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.localized.onCheckLocalizedHeight
import com.dalvivo.common.localized.onCheckLocalizedSize
import com.dalvivo.common.localized.onCheckLocalizedWeight
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.order.OptionValueModel
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel.DisplayProductState.*
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel.SubmitOrderState.*
import com.dalvivo.ecommerce.pojo.model.DetailSize
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OptionType
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.VariationGroup
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.max

/**
 * The constructor takes the saved-state handle as an assisted argument. It uses userPref both for
 * the base class and to read the user's body measurement at submit time. It uses appLanguagePref
 * to localize option type names in the "please select" errors.
 */
class OrderProductGroupBuyViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val appLanguagePref: LanguagePref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Starts at 1 and is re-clamped by updateQuantity against stock and LIMIT_QUANTITY_ORDER. It
     * can end up at 0 when stock is zero or negative.
     */
    private var quantity: Int = 1
    /**
     * When true, submitOrder goes straight to a plain SubmitOrderVariation in three cases: a
     * missing body measurement, a suggested size, or no match at all.
     */
    private var skipCheckBodyShape = false
    private var justApplyBodyShape = false
    /**
     * Stock of the current group or variation as computed by ProductModel. A value of 0 or below
     * counts as out of stock in onCheckOutOfStockProduct.
     */
    private var stock = 0

    /**
     * The first and second group-buy option types, taken in list order. The second stays null when
     * the product has fewer than two.
     */
    private var optionType1: OptionType? = null
    private var optionType2: OptionType? = null

    /**
     * The option value currently selected in each column, derived from whichever OptionValueModel
     * has isSelected set. It stays null while nothing is picked.
     */
    private var optionValueSelection1: OptionValue? = null
    private var optionValueSelection2: OptionValue? = null

    private val optionTypes = mutableListOf<OptionType>()

    /**
     * UI models for each column's option values. They are filled in onUpdateGroup and mutated in
     * place by the selection handlers, so the same list instances are re-posted each time.
     */
    private val optionValueModels1 = mutableListOf<OptionValueModel>()
    private val optionValueModels2 = mutableListOf<OptionValueModel>()

    /**
     * The variation matching the current selections. It is null until both the group and the
     * selected values resolve to one through getVariationGroupBuyFromOptionValues.
     */
    private var variation: VariationGroup? = null

    /**
     * lateinit, so calling any method that reads product before setProduct throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Product

    /**
     * The group the user explicitly picked. getGroup falls back to the product's first group when
     * this is null.
     */
    private var currentGroup: Group? = null

    /**
     * Stores the product, then re-applies the effective group, which is the previously set one or
     * else the first group. This triggers a full state reset.
     */
    fun setProduct(_product: Product) {
        this.product = _product
        setGroup(getGroup())
    }

    /**
     * Publishes the full group list together with the selection, then rebuilds all option and
     * quantity state for that group. Passing null means later getGroup calls fall back to the
     * first group.
     */
    fun setGroup(group: Group?) {
        currentGroup = group
        _displayGroups.postValue(DisplayGroup(ProductModel(product).groups, currentGroup))
        onUpdateGroup()
    }

    /**
     * Example: with currentGroup null and groups [A, B], this returns A. With no groups at all, it
     * returns null.
     */
    fun getGroup(): Group? {
        return currentGroup ?: ProductModel(product).groups.firstOrNull()
    }

    /**
     * Returns nothing unless the product has group-buy option types. A group that has variants but
     * no option types is therefore treated as variant-less everywhere else.
     */
    fun getGroupVariants(): List<VariationGroup> {
        return if (!product.optionTypesGroupBuy.isNullOrEmpty()) {
            getGroup()?.variants ?: emptyList()
        } else {
            emptyList()
        }
    }

    private val _displayProduct = MutableLiveData<DisplayProduct>()
    val displayProduct: LiveData<DisplayProduct> = _displayProduct

    private val _displayGroups = MutableLiveData<DisplayGroup>()
    val displayGroups: LiveData<DisplayGroup> = _displayGroups

    private val _displayOptionType = MutableLiveData<DisplayOptionType>()
    val displayOptionType: LiveData<DisplayOptionType> = _displayOptionType

    private val _displayOptionValue1 = MutableLiveData<DisplayOptionValue1>()
    val displayOptionValue1: LiveData<DisplayOptionValue1> = _displayOptionValue1

    private val _displayOptionValue2 = MutableLiveData<DisplayOptionValue2>()
    val displayOptionValue2: LiveData<DisplayOptionValue2> = _displayOptionValue2

    private val _displayQuantity = MutableLiveData<DisplayQuantity>()
    val displayQuantity: LiveData<DisplayQuantity> = _displayQuantity

    private val _displayProductInfo = MutableLiveData<DisplayProductInfo>()
    val displayProductInfo: LiveData<DisplayProductInfo> = _displayProductInfo

    private val _overStockObs = MutableLiveData<String>()
    val overStockObs: LiveData<String> = _overStockObs

    private val _outOfStockObs = MutableLiveData<String>()
    val outOfStockObs: LiveData<String> = _outOfStockObs

    /**
     * Nullable so that a consumer can clear the last submit result. Only non-null states are
     * posted within this class.
     */
    private val _submitOrderObs = MutableLiveData<SubmitOrderState?>()
    val submitOrderObs: LiveData<SubmitOrderState?> = _submitOrderObs

    /**
     * Resets every selection, then branches on whether the group has variants. The no-variant path
     * posts only product and quantity. The variant path also builds the option columns and
     * computes their enabled flags before posting.
     */
    fun onUpdateGroup() {
        val productModel = ProductModel(product)
        val groupVariants = getGroupVariants()

        // All of these are cleared first, so no selection from the previous group survives a group
        // change.
        variation = null
        stock = 0
        quantity = 1
        optionValueSelection1 = null
        optionValueSelection2 = null

        optionValueModels1.clear()
        optionValueModels2.clear()
        optionTypes.clear()
        optionType1 = null
        optionType2 = null

        // No variants: stock comes from the product-level group-buy stock, and no option columns
        // are shown.
        if (groupVariants.isEmpty()) {
            stock = productModel.getStockFromVariationGroupBuy()
            // Example: quantity 1 and stock 0 gives quantity 0, so the quantity display shows 0
            // for a sold-out product. With stock 5, quantity stays 1.
            if (quantity >= stock) {
                quantity = stock
            }
            _displayProduct.postValue(DisplayProduct(product, getGroup(), null, stock))
            _displayQuantity.postValue(
                DisplayQuantity(
                    product,
                    getGroup(),
                    null,
                    quantity,
                    stock,
                    quantity >= LIMIT_QUANTITY_ORDER
                )
            )
        } else {
            // With variants, stock is the aggregate over the group's variants because no variation
            // is chosen yet. variation remains null, so the posted DisplayProduct carries none.
            stock = productModel.getStockFromVariationGroupBuy(groupVariants)

            optionTypes.addAll(productModel.optionTypesGroupBuy)
            optionType1 = optionTypes.firstOrNull()
            optionType2 = if (optionTypes.size >= 2) optionTypes[1] else null

            optionType1?.optionValues?.run {
                optionValueModels1.addAll(map { OptionValueModel(it) })
            }

            optionType2?.optionValues?.run {
                optionValueModels2.addAll(map { OptionValueModel(it) })
            }

            // Called without a counterpart selection, so each value is enabled only if some
            // variation containing it alone has stock, or if no variation is found for it.
            updateOptionValues1()
            updateOptionValues2()

            _displayProduct.postValue(DisplayProduct(product, getGroup(), variation, stock))
            _displayOptionType.postValue(DisplayOptionType(optionType1, optionType2))
            _displayOptionValue1.postValue(DisplayOptionValue1(optionValueModels1))
            _displayOptionValue2.postValue(DisplayOptionValue2(optionValueModels2))
            _displayQuantity.postValue(
                DisplayQuantity(
                    product,
                    getGroup(),
                    variation,
                    quantity,
                    stock,
                    quantity >= LIMIT_QUANTITY_ORDER
                )
            )
        }

        // Fires the out-of-stock message after the reset whenever the computed stock is 0 or
        // below, in either branch.
        if (onCheckOutOfStockProduct()) {
            _outOfStockObs.postValue(appResources.getString(R.string.product_out_of_stock))
        }
    }

    /**
     * Applies a variation chosen from outside the option columns. It looks up the full product
     * variation by variantId and marks every option value whose name matches one of that
     * variation's value names, ignoring case.
     */
    fun setVariationValue(variationValue: VariationGroup) {
        val variationSelected =
            ProductModel(product).variations.firstOrNull { it.id == variationValue.variantId }
        // Names default to empty strings, so an unnamed option value in the variation matches only
        // an option model whose name is also empty or null.
        val optionValueNames = variationSelected?.optionValues?.map { it.name ?: "" } ?: emptyList()
        variation = variationValue

        // Selection here is set directly by name match, not toggled. A value matching no name is
        // deselected.
        optionValueModels1.forEach {
            val nameOptionValue = it.optionValue.name ?: ""
            it.isSelected = optionValueNames.any { it.equals(nameOptionValue, true) }
        }

        optionValueModels2.forEach {
            val nameOptionValue = it.optionValue.name ?: ""
            it.isSelected = optionValueNames.any { it.equals(nameOptionValue, true) }
        }

        optionValueSelection1 = optionValueModels1.firstOrNull { it.isSelected }?.optionValue
        optionValueSelection2 = optionValueModels2.firstOrNull { it.isSelected }?.optionValue

        // Each column's enabled flags are recomputed against the other column's new selection, the
        // same cross-dependency the tap handlers use.
        updateOptionValues1(optionValueSelection2)
        updateOptionValues2(optionValueSelection1)

        _displayOptionValue1.postValue(DisplayOptionValue1(optionValueModels1))
        _displayOptionValue2.postValue(DisplayOptionValue2(optionValueModels2))

        displayProductInfo()
    }

    /**
     * Re-reads stock for the current variation before clamping. An externally supplied quantity is
     * therefore validated against fresh stock, and not against a value cached by an earlier step.
     */
    fun setQuantityValue(quantityValue: Int) {
        stock = ProductModel(product).getStockFromVariationGroupBuy(getGroupVariants(), variation)
        quantity = quantityValue
        updateQuantity()
    }

    /**
     * Tapping a value toggles it and clears every other value in column 1. Tapping the already
     * selected value therefore leaves the column with nothing selected.
     */
    fun onSelectionOptionValue1(optionValueModel: OptionValueModel) {
        optionValueModels1.forEach {
            if (it.optionValue.id == optionValueModel.optionValue.id) {
                it.isSelected = !it.isSelected
            } else {
                it.isSelected = false
            }
        }

        optionValueModel.isSelected = optionValueModel.isSelected

        // After the toggle, column 2 is re-enabled against the new column 1 choice. Passing null
        // re-checks each column 2 value on its own.
        if (optionValueModel.isSelected) {
            updateOptionValues2(optionValueModel.optionValue)
        } else {
            updateOptionValues2(null)
        }

        updateOptionValueSelections()
    }

    /**
     * Mirror of onSelectionOptionValue1 for column 2. The toggle clears the other values in that
     * column and then recomputes column 1's enabled flags.
     */
    fun onSelectionOptionValue2(optionValueModel: OptionValueModel) {
        optionValueModels2.forEach {
            if (it.optionValue.id == optionValueModel.optionValue.id) {
                it.isSelected = !it.isSelected
            } else {
                it.isSelected = false
            }
        }

        optionValueModel.isSelected = optionValueModel.isSelected

        if (optionValueModel.isSelected) {
            updateOptionValues1(optionValueModel.optionValue)
        } else {
            updateOptionValues1(null)
        }

        updateOptionValueSelections()
    }

    /**
     * For each column 1 value, builds the list [thisValue, optionValue2] and asks ProductModel for
     * the matching group variation. When optionValue2 is null, the list is just [thisValue].
     */
    private fun updateOptionValues1(optionValue2: OptionValue? = null) {
        val productModel = ProductModel(product)

        optionValueModels1.forEach {
            val optionValueSelection: MutableList<OptionValue> = mutableListOf()
            optionValueSelection.add(it.optionValue)

            // The list is always ordered column 1 first, then column 2, the same order
            // updateOptionValues2 and updateVariation use.
            if (optionValue2 != null) {
                optionValueSelection.add(optionValue2)
            }

            val variationSelected = productModel.getVariationGroupBuyFromOptionValues(
                getGroup(),
                optionValueSelection
            )

            // A combination with no variation stays enabled. Only a variation that exists with
            // stock of 0 or less disables the value.
            if (variationSelected == null) {
                it.isEnable = true
            } else {
                it.isEnable = productModel.getStockFromVariationGroupBuy(
                    getGroupVariants(),
                    variationSelected
                ) > 0
            }
        }
    }

    /**
     * Same check as updateOptionValues1 with the roles swapped: each column 2 value is paired
     * after the given column 1 value.
     */
    private fun updateOptionValues2(optionValue1: OptionValue? = null) {
        val productModel = ProductModel(product)

        optionValueModels2.forEach {
            val optionValueSelection: MutableList<OptionValue> = mutableListOf()

            if (optionValue1 != null) {
                optionValueSelection.add(optionValue1)
            }

            optionValueSelection.add(it.optionValue)

            val variationSelected = productModel.getVariationGroupBuyFromOptionValues(
                getGroup(),
                optionValueSelection
            )

            if (variationSelected == null) {
                it.isEnable = true
            } else {
                it.isEnable = productModel.getStockFromVariationGroupBuy(
                    getGroupVariants(),
                    variationSelected
                ) > 0
            }
        }
    }

    /**
     * Shared tail of both tap handlers. The order matters: selections are refreshed before
     * updateVariation reads them, and variation and stock are updated before updateQuantity clamps
     * against them.
     */
    private fun updateOptionValueSelections() {
        optionValueSelection1 = optionValueModels1.firstOrNull { it.isSelected }?.optionValue
        optionValueSelection2 = optionValueModels2.firstOrNull { it.isSelected }?.optionValue
        _displayOptionValue1.postValue(DisplayOptionValue1(optionValueModels1))
        _displayOptionValue2.postValue(DisplayOptionValue2(optionValueModels2))
        updateVariation()
        updateQuantity()
    }

    /**
     * Resolves the selections to a variation and recomputes its stock, then posts product info.
     * With only one column selected, the lookup gets a single value and may return null.
     */
    private fun updateVariation() {
        // Without a group, variation and stock keep their previous values and no product info is
        // posted.
        if (getGroup() == null) return
        val productModel = ProductModel(product)
        val optionValueSelection = mutableListOf<OptionValue>()
        optionValueSelection1?.run { optionValueSelection.add(this) }
        optionValueSelection2?.run { optionValueSelection.add(this) }
        // The non-null assertion is covered by the early return above, since getGroup is
        // re-evaluated but depends only on fields unchanged in between.
        variation = productModel.getVariationGroupBuyFromOptionValues(
            getGroup()!!,
            optionValueSelection
        )
        stock = productModel.getStockFromVariationGroupBuy(
            getGroupVariants(),
            variation
        )
        displayProductInfo()
    }

    private fun displayProductInfo() {
        _displayProductInfo.postValue(DisplayProductInfo(product, getGroup(), variation, stock))
    }

    /**
     * Decrement and increment only move the raw value. updateQuantity then clamps it to the
     * allowed range and posts it.
     */
    fun minusQuantity() {
        quantity--
        updateQuantity()
    }

    fun plusQuantity() {
        quantity++
        updateQuantity()
    }

    /**
     * Clamps quantity in three steps: a floor of 1, a reset to 1 while a variant product has no
     * variation, then a cap by stock or LIMIT_QUANTITY_ORDER. It always posts the result.
     */
    private fun updateQuantity() {
        if (getGroupVariants().isEmpty()) {
            if (quantity <= 1) {
                quantity = 1
            }
        } else {
            // Until a variation is matched, plus and minus cannot move quantity away from 1.
            if (variation == null) {
                quantity = 1
            }

            if (quantity <= 1) {
                quantity = 1
            }
        }

        // Example with LIMIT_QUANTITY_ORDER 1: quantity 2 with stock 5 is not out of stock, so
        // quantity becomes 1 and the over-stock message is posted.
        if (quantity > stock || quantity > LIMIT_QUANTITY_ORDER) {
            // Example: stock 0 with quantity 1 exceeds stock, so quantity becomes max(0, 0) = 0
            // with the out-of-stock message. Stock -3 also yields 0 and never a negative quantity.
            if (onCheckOutOfStockProduct()) {
                quantity = max(stock, 0)
                _outOfStockObs.postValue(appResources.getString(R.string.product_out_of_stock))
            } else {
                quantity = LIMIT_QUANTITY_ORDER
                _overStockObs.postValue(appResources.getString(R.string.over_stock_msg))
            }
        }

        // overLimit is true whenever quantity has reached the limit, so with a limit of 1 every
        // quantity of 1 or more reports true.
        _displayQuantity.postValue(
            DisplayQuantity(
                product,
                getGroup(),
                variation,
                quantity,
                stock,
                quantity >= LIMIT_QUANTITY_ORDER
            )
        )
    }

    /**
     * Both flags default to false when called without an argument. They persist until set again
     * and are read only in submitOrder.
     */
    fun setSkipCheckBodyShape(isSkip: Boolean = false) {
        skipCheckBodyShape = isSkip
        Timber.d("/// setSkipCheckBodyShape: $isSkip")
    }

    /**
     * When true, a size that matches produces SubmitOrderWithJustApplyBodyShape, and a suggested
     * size produces SubmitOrderWithSuggestSizeDetail unless skipCheckBodyShape is also set.
     */
    fun setJustApplyBodyShape(isApply: Boolean = false) {
        justApplyBodyShape = isApply
        Timber.d("/// setJustApplyBodyShape: $isApply")
    }

    /**
     * Zero and negative stock both count as out of stock.
     */
    private fun onCheckOutOfStockProduct(): Boolean {
        return stock <= 0
    }

    /**
     * Checks run in a fixed order, and each returns after posting: stock, then the no-variant
     * path, then a missing variation, then zero quantity, then the presence of size details, then
     * body measurement, then size matching. An earlier check masks any later one.
     */
    fun submitOrder() {
        if (onCheckOutOfStockProduct()) {
            _outOfStockObs.postValue(appResources.getString(R.string.product_out_of_stock))
            return
        }

        // Products without group variants finish here. A zero quantity reports sold out, and
        // otherwise the order carries only quantity and group.
        if (getGroupVariants().isEmpty()) {
            if (quantity == 0) {
                _submitOrderObs.postValue(
                    SubmitErrorStockEmpty(
                        appResources.getString(R.string.product_selected_has_been_sold_out_please_choose_another_product)
                    )
                )
            } else {
                _submitOrderObs.postValue(SubmitOrderQuantity(quantity, getGroup()))
            }
            return
        }

        // The error names the first column still missing a selection, localized in the current app
        // language. If both columns are selected but no variation matched, it uses the generic
        // message.
        if (variation == null) {
            if (optionValueModels1.isNotEmpty() && optionValueSelection1 == null) {
                _submitOrderObs.postValue(
                    SubmitErrorVariationEmpty(
                        "${appResources.getString(R.string.please_select)} ${optionType1?.name?.getLocalized(
                            appLanguagePref.getCurrentAppLanguage()
                        )}"
                    )
                )
            } else if (optionValueModels2.isNotEmpty() && optionValueSelection2 == null) {
                _submitOrderObs.postValue(
                    SubmitErrorVariationEmpty(
                        "${appResources.getString(R.string.please_select)} ${optionType2?.name?.getLocalized(
                            appLanguagePref.getCurrentAppLanguage()
                        )}"
                    )
                )
            } else {
                _submitOrderObs.postValue(SubmitErrorVariationEmpty(appResources.getString(R.string.please_select_variation)))
            }

            return
        }
        // Quantity is 0 only after updateQuantity clamped it against zero stock, so this reports
        // the chosen variation as empty.
        if (quantity == 0) {
            _submitOrderObs.postValue(
                SubmitErrorStockVariationEmpty(
                    appResources.getString(R.string.variation_empty_please_selection_other_variation)
                )
            )
            return
        }

        // Products without size details skip every body-measurement check.
        if (product.detailSize.isNullOrEmpty()) {
            _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
            return
        }

        // Looked up before the measurement check but used only after it, so a user without
        // measurements never reaches the size comparison.
        val sizeDetail = getSizeDetailSelected()
        val bodyShape = userPref.getUserInfo()?.bodyMeasurement

        // Without a stored body measurement, the order proceeds directly if skipping is enabled.
        // Otherwise the UI is asked to prompt for measurements and still receives the order data.
        if (bodyShape == null) {
            if (skipCheckBodyShape) {
                _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
            } else {
                _submitOrderObs.postValue(
                    SubmitOrderWithNotSetupBodyShape(
                        appResources.getString(R.string.would_you_like_to_enter_measurements),
                        quantity,
                        variation,
                        getGroup()
                    )
                )
            }

            return
        }

        // The variation's size name may match no size option or no entry in detailSize. The order
        // then proceeds without any size comparison.
        if (sizeDetail == null) {
            _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
            return
        }

        // The selected size fits the measurement. The only difference justApplyBodyShape makes is
        // to add a confirmation message.
        if (onCheckMatchSize(sizeDetail, bodyShape)) {
            if (justApplyBodyShape) {
                _submitOrderObs.postValue(
                    SubmitOrderWithJustApplyBodyShape(
                        appResources.getString(R.string.the_size_is_right_for_you),
                        quantity,
                        variation,
                        getGroup()
                    )
                )
            } else {
                _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
            }

            return
        }

        // Picks the first detail size in product order that fits the measurement. That size could
        // be the one already rejected only if it appears twice, since the selected size was
        // checked just above.
        val sizeDetailSuggest = getSizeDetailSuggest(bodyShape)
        if (sizeDetailSuggest != null) {
            if (skipCheckBodyShape) {
                _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
            } else if (justApplyBodyShape) {
                _submitOrderObs.postValue(
                    SubmitOrderWithSuggestSizeDetail(
                        appResources.getString(
                            R.string.size_you_input_not_match_size_choose_suggest_size_s,
                            sizeDetailSuggest.typeSize.orEmpty()
                        ),
                        quantity,
                        variation,
                        getGroup()
                    )
                )
            } else {
                _submitOrderObs.postValue(
                    SubmitOrderWithHaveSizeDetail(
                        appResources.getString(R.string.size_you_choose_not_match_your_measurements),
                        quantity,
                        variation,
                        getGroup()
                    )
                )
            }

            return
        }

        // No listed size fits the measurement. The order either proceeds or carries a not-match
        // warning, depending on skipCheckBodyShape.
        if (skipCheckBodyShape) {
            _submitOrderObs.postValue(SubmitOrderVariation(quantity, variation, getGroup()))
        } else {
            _submitOrderObs.postValue(
                SubmitOrderWithNotMatchSize(
                    appResources.getString(R.string.size_product_not_match_you_still_select_product),
                    quantity,
                    variation,
                    getGroup()
                )
            )
        }
    }

    /**
     * Finds the current variation in the product's variations by variantId, then looks for an
     * option value whose name matches a size option value name, ignoring case. It returns the
     * detailSize whose typeSize matches that name.
     */
    private fun getSizeDetailSelected(): DetailSize? {
        val sizeValueNames = getListSizeNameProduct()
        var sizeName: String? = null
        ProductModel(product).variations
            .firstOrNull { it.id == variation?.variantId }
            ?.optionValues?.forEach { optionValue ->
                for (name in sizeValueNames) {
                    // The break leaves only the inner name loop, and forEach keeps scanning the
                    // option values, so the last matching option value decides sizeName.
                    if (optionValue.name.equals(name, true)) {
                        sizeName = name
                        break
                    }
                }
            }

        var sizeDetail: DetailSize? = null
        if (sizeName != null) {
            // No early exit here either, so when several entries share the typeSize ignoring case,
            // the last one wins.
            product.detailSize?.forEach { detailSize ->
                if (sizeName.equals(detailSize?.typeSize, true)) {
                    sizeDetail = detailSize
                }
            }
        }
        return sizeDetail
    }

    /**
     * Uses the product's regular option types, not the group-buy ones. The size type is the first
     * whose name passes onCheckLocalizedSize.
     */
    private fun getOptionTypeSizeDetail() = product.optionTypes?.firstOrNull {
        return@firstOrNull it.name.onCheckLocalizedSize()
    }

    /**
     * Returns an empty list when there is no size option type. Unnamed values map to empty
     * strings.
     */
    private fun getListSizeNameProduct(): List<String> {
        return getOptionTypeSizeDetail()?.optionValues.run {
            (this ?: emptyList()).map { it.name ?: "" }
        }
    }

    /**
     * The labelled return exits the whole function from inside forEach, so this yields the first
     * fitting size and not the last.
     */
    private fun getSizeDetailSuggest(bodyShape: BodyMeasurement): DetailSize? {
        product.detailSize?.forEach {
            if (onCheckMatchSize(it, bodyShape)) {
                return@getSizeDetailSuggest it
            }
        }
        return null
    }

    /**
     * A bound is enforced only when its entry and min or max exist. A null sizeDetail or missing
     * height and weight entries therefore count as a match. Example: height min 150 and max 160
     * accept body heights from 147 to 163 inclusive.
     */
    private fun onCheckMatchSize(sizeDetail: DetailSize?, bodyShape: BodyMeasurement): Boolean {
        val sizeInfos = sizeDetail?.sizeInfos
        val height = sizeInfos?.firstOrNull { it.name.onCheckLocalizedHeight() }
        val weight = sizeInfos?.firstOrNull { it.name.onCheckLocalizedWeight() }

        // Each range is widened by 3 on both sides
        val minHeight = height?.min?.run { getDefault(this).toFloat() - 3 }
        val maxHeight = height?.max?.run { getDefault(this).toFloat() + 3 }
        val minWeight = weight?.min?.run { getDefault(this).toFloat() - 3 }
        val maxWeight = weight?.max?.run { getDefault(this).toFloat() + 3 }

        val heightBodyShape = bodyShape.height
        val weightBodyShape = bodyShape.weight

        // Comparisons are strict, so a body value exactly on a widened bound still fits.
        if (minHeight != null && minHeight > heightBodyShape) {
            return false
        }

        if (maxHeight != null && maxHeight < heightBodyShape) {
            return false
        }

        if (minWeight != null && minWeight > weightBodyShape) {
            return false
        }

        if (maxWeight != null && maxWeight < weightBodyShape) {
            return false
        }

        return true
    }

    /**
     * Payload types for the display LiveData fields. Each is posted to its own stream rather than
     * through one shared state stream.
     */
    sealed class DisplayProductState {
        class DisplayProduct(
            val product: Product?,
            val group: Group?,
            val variation: VariationGroup?,
            val stock: Int
        ) : DisplayProductState()

        class DisplayOptionType(
            val optionType1: OptionType?,
            val optionType2: OptionType?
        ) : DisplayProductState()

        class DisplayOptionValue1(
            val optionValueModels1: List<OptionValueModel>
        ) : DisplayProductState()

        class DisplayOptionValue2(
            val optionValueModels2: List<OptionValueModel>
        ) : DisplayProductState()

        class DisplayProductInfo(
            val product: Product?,
            val group: Group?,
            val variation: VariationGroup?,
            val stock: Int
        ) : DisplayProductState()

        class DisplayQuantity(
            val product: Product?,
            val group: Group?,
            val variation: VariationGroup?,
            val quantity: Int,
            val stock: Int,
            val overLimit: Boolean = false
        ) : DisplayProductState()

        class DisplayGroup(
            val groups: List<Group>,
            val groupSelected: Group?
        ) : DisplayProductState()
    }

    /**
     * Outcomes of submitOrder. The error types carry only a message, and the order types carry
     * quantity, group and, except for SubmitOrderQuantity, the variation, plus a message when the
     * UI must confirm or warn first.
     */
    sealed class SubmitOrderState {
        class SubmitErrorStockEmpty(val message: String) : SubmitOrderState()
        class SubmitErrorStockVariationEmpty(val message: String) : SubmitOrderState()
        class SubmitErrorVariationEmpty(val message: String) : SubmitOrderState()
        class SubmitOrderQuantity(val quantity: Int, val group: Group?) : SubmitOrderState()
        class SubmitOrderVariation(
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()

        class SubmitOrderWithJustApplyBodyShape(
            val message: String,
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()

        class SubmitOrderWithNotSetupBodyShape(
            val message: String,
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()

        class SubmitOrderWithNotMatchSize(
            val message: String,
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()

        class SubmitOrderWithHaveSizeDetail(
            val message: String,
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()

        class SubmitOrderWithSuggestSizeDetail(
            val message: String,
            val quantity: Int,
            val variation: VariationGroup?,
            val group: Group?
        ) : SubmitOrderState()
    }

    companion object {
        /**
         * The per-order quantity cap used by updateQuantity and by the overLimit flag. At 1, any
         * quantity above 1 is clamped back with the over-stock message.
         */
        const val LIMIT_QUANTITY_ORDER = 1
    }
}
