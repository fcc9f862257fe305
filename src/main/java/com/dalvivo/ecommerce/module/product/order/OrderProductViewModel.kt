/*
 * Drives a product order screen: it holds one product, lets the user pick up to two option values
 * and a quantity, and turns those choices into LiveData states and an order outcome. setProduct
 * must run first, because every other method reads the lateinit product; it seeds the option
 * lists, stock and quantity. Selection calls flip selection flags and recompute which values of
 * the other option stay enabled. They then resolve the matching variation and its stock, which
 * updateQuantity uses to clamp the quantity. submitOrder checks stock, variation, quantity and
 * body size in a fixed order and posts exactly one SubmitOrderState, or only an out-of-stock
 * message.
 */
package com.dalvivo.ecommerce.module.product.order

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.BodyMeasurement
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.equalValue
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
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayOptionType
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayOptionValue1
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayOptionValue2
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayProduct
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayQuantity
import com.dalvivo.ecommerce.module.product.order.OrderProductViewModel.DisplayProductState.DisplayVariation
import com.dalvivo.ecommerce.pojo.model.DetailSize
import com.dalvivo.ecommerce.pojo.model.OptionType
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation
import javax.inject.Inject
import timber.log.Timber

/**
 * The saved-state handle and user prefs go to the base class; userPref also supplies the body
 * measurement for size checks, and appLanguagePref picks the language for localized option type
 * names in prompts.
 */
class OrderProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val appLanguagePref: LanguagePref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    // Product Source
    private lateinit var product: Product
    /**
     * The variation matching the current selections, or null while the selection is incomplete or
     * matches nothing; the stock and submit checks all read it.
     */
    private var variation: Variation? = null
    /**
     * Starts at 1 and is clamped by setProduct and updateQuantity, so it can drop to 0 when stock
     * is 0.
     */
    private var quantity = 1
    /**
     * setProduct appends to this list rather than replacing it; only its first two entries are
     * used, as optionType1 and optionType2.
     */
    private val optionTypes = mutableListOf<OptionType>()
    private var optionType1: OptionType? = null
    private var optionType2: OptionType? = null
    // Option Value Display
    private val optionValueModels1 = mutableListOf<OptionValueModel>()
    /**
     * Each model carries isSelected and isEnable flags for one value of optionType2; the flags are
     * mutated in place and the same list is re-posted to observers.
     */
    private val optionValueModels2 = mutableListOf<OptionValueModel>()
    /**
     * Cached first selected value of each list, refreshed by setVariationValue and
     * updateOptionValueSelections; updateVariation and submitOrder read these instead of scanning
     * the flags.
     */
    private var optionValueSelection1: OptionValue? = null
    private var optionValueSelection2: OptionValue? = null

    /**
     * Stock of the current variation, or of the whole product when it has no variants; it is only
     * refreshed by setProduct, setQuantityValue and updateVariation.
     */
    private var stock = 0
    /**
     * Flags set from outside and read only by submitOrder: skip turns every size prompt into a
     * plain order, and justApply switches to the post-measurement messages.
     */
    private var skipCheckBodyShape: Boolean = false
    private var justApplyBodyShape: Boolean = false

    // Display
    private val _displayProduct = MutableLiveData<DisplayProduct>()
    /**
     * Each display state has its own LiveData. All updates use postValue, so they may come from
     * any thread, but rapid posts to one LiveData can merge and only the latest reaches the
     * observer.
     */
    val displayProduct: LiveData<DisplayProduct> = _displayProduct

    private val _displayOptionType = MutableLiveData<DisplayOptionType>()
    val displayOptionType: LiveData<DisplayOptionType> = _displayOptionType

    private val _displayOptionValue1 = MutableLiveData<DisplayOptionValue1>()
    val displayOptionValue1: LiveData<DisplayOptionValue1> = _displayOptionValue1

    private val _displayOptionValue2 = MutableLiveData<DisplayOptionValue2>()
    val displayOptionValue2: LiveData<DisplayOptionValue2> = _displayOptionValue2

    private val _displayQuantity = MutableLiveData<DisplayQuantity>()
    val displayQuantity: LiveData<DisplayQuantity> = _displayQuantity

    private val _displayVariation = MutableLiveData<DisplayVariation>()
    val displayVariation: LiveData<DisplayVariation> = _displayVariation

    /**
     * One-shot user messages carrying a localized string, posted when the quantity is clamped
     * above stock or the product is out of stock.
     */
    private val _overStockObs = MutableLiveData<String>()
    val overStockObs: LiveData<String> = _overStockObs

    private val _outOfStockObs = MutableLiveData<String>()
    val outOfStockObs: LiveData<String> = _outOfStockObs

    private val _submitOrderObs = MutableLiveData<SubmitOrderState>()
    /**
     * Carries the single outcome of each submitOrder call.
     */
    val submitOrderObs: LiveData<SubmitOrderState> = _submitOrderObs

    /**
     * Initialize UI State
     */

    fun setProduct(_product: Product) {
        // Everything below and every later method reads this lateinit field, so calling any of
        // them before setProduct throws.
        product = _product

        // Handle Product Display
        if (product.variants.isNullOrEmpty()) {
            // With no variants, stock comes from the product itself. The quantity is capped by it:
            // with quantity 1, stock 5 keeps 1, and stock 0 gives 0.
            stock = ProductModel(product).getStockFromVariation(null)
            quantity = if (quantity >= stock) stock else quantity

            _displayProduct.postValue(
                DisplayProduct(
                    product = product,
                    variation = null
                )
            )

            // Handle Stock & Quantity
            _displayQuantity.postValue(
                DisplayQuantity(
                    product = product,
                    variation = null,
                    quantity = quantity,
                    stock = stock
                )
            )
        } else {
            // Handle Stock by Default Variation
            stock = ProductModel(product).getStockFromVariation(variation)

            // Handle Product Options
            optionTypes.addAll(product.optionTypes ?: emptyList())
            // At most two option types are shown; a third or later type is ignored by the
            // selection logic.
            optionType1 = optionTypes.firstOrNull()
            optionType2 = if (optionTypes.size >= 2) optionTypes[1] else null
            optionType1?.apply {
                optionValues?.apply {
                    // Wraps every value of the first option type in a selectable model; values of
                    // a type with null optionValues produce an empty list.
                    optionValueModels1.addAll(map { option -> OptionValueModel(option) })
                }
            }
            optionType2?.apply {
                optionValues?.apply {
                    optionValueModels2.addAll(map { option -> OptionValueModel(option) })
                }
            }
            // Handle Option Value Display
            updateOptionValues1()
            // Without a selection on the other side, each value is enabled unless it alone
            // resolves to a variation without stock.
            updateOptionValues2()

            // The variation here is whatever setVariationValue stored before this call, or null on
            // a fresh view model.
            _displayProduct.postValue(
                DisplayProduct(
                    product = product,
                    variation = variation
                )
            )

            _displayOptionType.postValue(
                DisplayOptionType(
                    optionType1 = optionType1,
                    optionType2 = optionType2
                )
            )

            _displayOptionValue1.postValue(
                DisplayOptionValue1(
                    optionValueModels1 = optionValueModels1
                )
            )

            _displayOptionValue2.postValue(
                DisplayOptionValue2(
                    optionValueModels2 = optionValueModels2
                )
            )

            // Handle Stock & Quantity
            _displayQuantity.postValue(
                DisplayQuantity(
                    product = product,
                    variation = variation,
                    quantity = quantity,
                    stock = stock
                )
            )
        }

        // Runs for both branches, so an out-of-stock product raises its message as soon as it is
        // set, not only on submit.
        if (onCheckOutOfStockProduct()) {
            _outOfStockObs.postValue(
                appResources.getString(
                    R.string.product_out_of_stock
                )
            )
        }
    }

    fun setVariationValue(variationValue: Variation) {
        // Option value names of the given variation, with null names turned into empty strings,
        // used to preselect matching models in both lists.
        val optionValueNames = variationValue.optionValues?.map { option ->
            option.name ?: ""
        } ?: emptyList()
        // Only the variation is stored here; stock is not recomputed until setQuantityValue or a
        // later selection runs, so callers set the quantity after this.
        this.variation = variationValue

        // Update Option Value Models
        optionValueModels1.forEachIndexed { _, optionValueModel ->
            optionValueModel.isSelected = optionValueNames.any { optionValue ->
                (optionValueModel.optionValue.name ?: "").equals(
                    optionValue, ignoreCase = true
                )
            }
        }
        // A model is selected when its name equals any name of the variation, ignoring case, so a
        // name shared by both option types selects in both lists.
        optionValueModels2.forEachIndexed { _, optionValueModel ->
            optionValueModel.isSelected = optionValueNames.any { optionValue ->
                (optionValueModel.optionValue.name ?: "").equals(
                    optionValue, ignoreCase = true
                )
            }
        }
        // If several models match, the first selected one in list order becomes the cached
        // selection.
        optionValueSelection1 =
            optionValueModels1.firstOrNull { optionValueModel -> optionValueModel.isSelected }?.optionValue
        optionValueSelection2 =
            optionValueModels2.firstOrNull { optionValueModel -> optionValueModel.isSelected }?.optionValue

        // Handle Option Value 1
        updateOptionValues1(optionValueSelection2)

        // Handle Option Value 2
        updateOptionValues2(optionValueSelection1)

        _displayOptionValue1.postValue(
            DisplayOptionValue1(
                optionValueModels1 = optionValueModels1
            )
        )
        _displayOptionValue2.postValue(
            DisplayOptionValue2(
                optionValueModels2 = optionValueModels2
            )
        )

        // Publishes the stored variation as is; unlike updateVariation, it does not look up a
        // variation from the selections.
        displayVariation()
    }

    fun setQuantityValue(quantityValue: Int) {
        // Stock is refreshed from the current variation before the new quantity is clamped against
        // it.
        stock = ProductModel(product).getStockFromVariation(variation)
        quantity = quantityValue

        updateQuantity()
    }

    fun onSelectionOptionValue1(optionValueModel: OptionValueModel) {
        // Tapping a value toggles it and clears every other value, so each list has at most one
        // selected value and tapping it again deselects it.
        optionValueModels1.forEachIndexed { index, valueModel ->
            if (valueModel.optionValue.id == optionValueModel.optionValue.id) {
                valueModel.isSelected = !valueModel.isSelected
            } else {
                valueModel.isSelected = false
            }
        }
        optionValueModel.isSelected = optionValueModel.isSelected

        // This reads the passed model's flag, which reflects the toggle above when the caller
        // passes an element of optionValueModels1.
        if (optionValueModel.isSelected) {
            // A selected value limits the second list to values that pair with it; a deselection
            // rechecks the second list with no partner.
            updateOptionValues2(optionValueModel.optionValue)
        } else {
            updateOptionValues2()
        }

        // Finishes with the shared path: cache selections, post both lists, resolve the variation,
        // then clamp the quantity.
        updateOptionValueSelections()
    }

    fun onSelectionOptionValue2(optionValueModel: OptionValueModel) {
        // Mirror of onSelectionOptionValue1 for the second list: toggle the tapped value, clear
        // the rest, then recompute the first list's enablement.
        optionValueModels2.forEachIndexed { index, valueModel ->
            if (valueModel.optionValue.id == optionValueModel.optionValue.id) {
                valueModel.isSelected = !valueModel.isSelected
            } else {
                valueModel.isSelected = false
            }
        }
        optionValueModel.isSelected = optionValueModel.isSelected

        if (optionValueModel.isSelected) {
            updateOptionValues1(optionValueModel.optionValue)
        } else {
            updateOptionValues1()
        }

        updateOptionValueSelections()
    }

    /**
     * Sets isEnable on each first-list value paired with optionValue2. Example: sizes S and M with
     * Red selected; [S, Red] resolves to a variation with stock 0, so S is disabled; [M, Red]
     * resolves to nothing, so M stays enabled.
     */
    private fun updateOptionValues1(optionValue2: OptionValue? = null) {
        val productModel = ProductModel(product)
        optionValueModels1.forEach { optionValueModel ->
            val variation = arrayListOf(optionValueModel.optionValue)
            optionValue2?.let { variation.add(it) }
            val variationSelection = productModel.getVariationFromOptionValues(
                variation
            )
            // A combination that resolves to no variation is left enabled, so a value is never
            // disabled just because its partner is still unchosen.
            if (variationSelection == null) {
                optionValueModel.isEnable = true
            } else {
                val stock = productModel.getStockFromVariation(
                    variationSelection
                )
                optionValueModel.isEnable = stock > 0
                // A variation with exactly two option values whose names match this value and
                // optionValue2, in that order, overrides the stock check: its quantity alone
                // decides. With a null optionValue2, only variations whose second name is null
                // match.
                productModel.variations.forEach { variation ->
                    if (
                        variation.optionValues?.size == 2 &&
                        variation.optionValues?.get(0)?.name == optionValueModel.optionValue.name &&
                        variation.optionValues?.get(1)?.name == optionValue2?.name
                    ) {
                        optionValueModel.isEnable = variation.quantity != 0
                    }
                }
            }
        }
    }

    /**
     * Mirror of updateOptionValues1 for the second list; the lookup order is [optionValue1, this
     * value], matching the order of the two-value check below.
     */
    private fun updateOptionValues2(optionValue1: OptionValue? = null) {
        val productModel = ProductModel(product)
        optionValueModels2.forEach { optionValueModel ->
            val variation = arrayListOf<OptionValue>()
            optionValue1?.let { variation.add(it) }
            variation.add(optionValueModel.optionValue)
            val variationSelection = productModel.getVariationFromOptionValues(
                variation
            )
            if (variationSelection == null) {
                optionValueModel.isEnable = true
            } else {
                val stock = productModel.getStockFromVariation(
                    variationSelection
                )
                optionValueModel.isEnable = stock > 0
                // Same override as in updateOptionValues1, with optionValue1 expected first and
                // this value second.
                productModel.variations.forEach { variation ->
                    if (
                        variation.optionValues?.size == 2 &&
                        variation.optionValues?.get(0)?.name == optionValue1?.name &&
                        variation.optionValues?.get(1)?.name == optionValueModel.optionValue.name
                    ) {
                        optionValueModel.isEnable = variation.quantity != 0
                    }
                }
            }
        }
    }

    /**
     * Shared tail of both selection handlers. The order matters: updateVariation must set the
     * stock before updateQuantity clamps against it.
     */
    private fun updateOptionValueSelections() {
        optionValueSelection1 =
            optionValueModels1.firstOrNull { optionValueModel -> optionValueModel.isSelected }?.optionValue
        optionValueSelection2 =
            optionValueModels2.firstOrNull { optionValueModel -> optionValueModel.isSelected }?.optionValue

        // The posted states wrap the same mutable lists, so observers see the flags as they stand
        // when they read them.
        _displayOptionValue1.postValue(
            DisplayOptionValue1(
                optionValueModels1 = optionValueModels1
            )
        )
        _displayOptionValue2.postValue(
            DisplayOptionValue2(
                optionValueModels2 = optionValueModels2
            )
        )

        updateVariation()
        updateQuantity()
    }

    /**
     * Resolves the variation from whichever selections exist. With only one of two selected, the
     * lookup gets one value and may return null, which leaves the stock at whatever
     * getStockFromVariation gives for null.
     */
    private fun updateVariation() {
        val productModel = ProductModel(product)
        val variationOptionValues = arrayListOf<OptionValue>()
        optionValueSelection1?.let { variationOptionValues.add(it) }
        optionValueSelection2?.let { variationOptionValues.add(it) }

        variation =
            productModel.getVariationFromOptionValues(variationOptionValues)
        stock = productModel.getStockFromVariation(variation)

        displayVariation()
    }

    /**
     * Posts the current variation without recomputing it; callers update variation and stock
     * first.
     */
    private fun displayVariation() {
        _displayVariation.postValue(
            DisplayVariation(
                product = product,
                variation = variation
            )
        )
    }

    /**
     * Out-of-range values are corrected by updateQuantity: going below 1 is raised back to 1, and
     * going above stock is capped with a message.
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
     * Adds up the quantities of all variants that have any option value whose name matches, of any
     * option type, and returns true when that total is at most 0. Example: two Red variants with
     * quantities 0 and 0 give 0, so Red is out.
     */
    fun checkOutOfQuantityOptionValue2(optionValue: OptionValue): Boolean {
        val stock = product.variants?.mapNotNull { variation ->
            if (variation.optionValues?.any { value ->
                    value.name.equalValue(
                        optionValue.name
                    )
                }.getDefault()) variation.quantity else null
        }?.sum().getDefault()

        return stock <= 0
    }

    /**
     * Raises the quantity to at least 1, or back to 1 when a variant product has no resolved
     * variation, then caps it at the stock. Example: stock 3, plus from 3 gives 4, capped to 3
     * with the over-stock message.
     */
    private fun updateQuantity() {
        if (product.variants.isNullOrEmpty()) {
            quantity = if (quantity > 1) quantity else 1
        } else {
            // Without a chosen variation, any earlier quantity is reset to 1, so switching to an
            // incomplete selection starts from 1.
            quantity = if (variation != null) quantity else 1
            quantity = if (quantity > 1) quantity else 1
        }

        // Reaching this branch with stock 0 gives quantity 0; the message then depends on whether
        // the whole product is out of stock or only this choice exceeds its stock.
        if (quantity > stock) {
            quantity = stock

            if (onCheckOutOfStockProduct()) {
                _outOfStockObs.postValue(
                    appResources.getString(
                        R.string.product_out_of_stock
                    )
                )
            } else {
                _overStockObs.postValue(
                    appResources.getString(R.string.over_stock_msg)
                )
            }
        }

        // Posted on every call, even when nothing changed, so the quantity view always reflects
        // the clamped value.
        _displayQuantity.postValue(
            DisplayQuantity(
                product = product,
                variation = variation,
                quantity = quantity,
                stock = stock
            )
        )
    }

    /**
     * Both setters only store the flag; it takes effect on the next submitOrder call.
     */
    fun setSkipCheckBodyShape(isSkip: Boolean = false) {
        Timber.d("/// setSkipCheckBodyShape: $isSkip")
        skipCheckBodyShape = isSkip
    }

    fun setJustApplyBodyShape(isApply: Boolean = false) {
        Timber.d("/// setJustApplyBodyShape: $isApply")
        justApplyBodyShape = isApply
    }

    /**
     * Builds a fresh ProductModel from the product each time.
     */
    private fun onCheckOutOfStockProduct(): Boolean {
        return ProductModel(product).isOutOfStock
    }

    /**
     * Checks run in this order: whole-product stock, products without variants, missing variation,
     * zero quantity, then size fit. Each check ends the call with one posted outcome.
     */
    fun submitOrder() {
        if (onCheckOutOfStockProduct()) {
            _outOfStockObs.postValue(
                appResources.getString(
                    R.string.product_out_of_stock
                )
            )
            // An out-of-stock product posts only the message; submitOrderObs gets nothing on this
            // path.
            return
        }

        if (product.variants.isNullOrEmpty()) {
            // For a product without variants, a quantity of 0 can only come from zero stock, since
            // updateQuantity never goes below 1 otherwise.
            if (quantity == 0) {
                return _submitOrderObs.postValue(
                    SubmitOrderState.SubmitErrorStockEmpty(
                        message = appResources.getString(
                            R.string.product_selected_has_been_sold_out_please_choose_another_product
                        )
                    )
                )
            }

            return _submitOrderObs.postValue(
                SubmitOrderState.SubmitOrderQuantity(
                    quantity = quantity
                )
            )
        }

        if (variation == null) {
            // The prompt names the first option type still unselected, localized to the app
            // language; if both are selected yet no variation matches, the generic prompt below is
            // used.
            if (optionValueModels1.isNotEmpty() && optionValueSelection1 == null) {
                return _submitOrderObs.postValue(
                    SubmitOrderState.SubmitErrorVariationEmpty(
                        message = "${appResources.getString(R.string.please_select)} ${optionType1?.name?.getLocalized(
                            lang = getCurrentAppLanguage(appLanguagePref)
                        )}"
                    )
                )
            }

            if (optionValueModels2.isNotEmpty() && optionValueSelection2 == null) {
                return _submitOrderObs.postValue(
                    SubmitOrderState.SubmitErrorVariationEmpty(
                        message = "${appResources.getString(R.string.please_select)} ${optionType2?.name?.getLocalized(
                            lang = getCurrentAppLanguage(appLanguagePref)
                        )}"
                    )
                )
            }

            return _submitOrderObs.postValue(
                SubmitOrderState.SubmitErrorVariationEmpty(
                    message = appResources.getString(
                        R.string.please_select_variation
                    )
                )
            )
        }

        // A resolved variation with quantity 0 means it has no stock, since the clamp in
        // updateQuantity capped the quantity at 0.
        if (quantity == 0) {
            return _submitOrderObs.postValue(
                SubmitOrderState.SubmitErrorStockVariationEmpty(
                    message = appResources.getString(
                        R.string.variation_empty_please_selection_other_variation
                    )
                )
            )
        }

        // Products without size details skip every body-size check and order the chosen variation
        // directly.
        val sizeDetailList = product.detailSize
        if (sizeDetailList.isNullOrEmpty()) {
            _submitOrderObs.postValue(
                SubmitOrderState.SubmitOrderVariation(
                    quantity = quantity,
                    variation = variation
                )
            )
        } else {
            // Looked up before the body-shape check but used only when a measurement exists; null
            // means the variation has no size value with a matching detail.
            val sizeDetailSelected = getSizeDetailSelected()
            val bodyShape = userPref.getUserInfo()?.bodyMeasurement
            // With no saved measurement, the user is asked to enter one unless the skip flag is
            // set.
            if (bodyShape == null) {
                if (skipCheckBodyShape) {
                    _submitOrderObs.postValue(
                        SubmitOrderState.SubmitOrderVariation(
                            quantity = quantity,
                            variation = variation
                        )
                    )
                } else {
                    _submitOrderObs.postValue(
                        SubmitOrderState.SubmitOrderWithNotSetupBodyShape(
                            message = appResources.getString(
                                R.string.would_you_like_to_enter_measurements
                            ),
                            quantity = quantity,
                            variation = variation
                        )
                    )
                }
            } else {
                // With no size detail for the chosen variation there is nothing to compare, so the
                // order goes through.
                if (sizeDetailSelected == null) {
                    _submitOrderObs.postValue(
                        SubmitOrderState.SubmitOrderVariation(
                            quantity = quantity,
                            variation = variation
                        )
                    )
                } else {
                    if (onCheckMatchSize(sizeDetailSelected, bodyShape)) {
                        // A fitting size gets a confirmation message only right after the user has
                        // applied measurements; otherwise it is ordered silently.
                        if (justApplyBodyShape) {
                            _submitOrderObs.postValue(
                                SubmitOrderState.SubmitOrderWithJustApplyBodyShape(
                                    message = appResources.getString(
                                        R.string.the_size_is_right_for_you
                                    ),
                                    quantity = quantity,
                                    variation = variation
                                )
                            )
                        } else {
                            _submitOrderObs.postValue(
                                SubmitOrderState.SubmitOrderVariation(
                                    quantity = quantity,
                                    variation = variation
                                )
                            )
                        }
                    } else {
                        // The suggested size is the first size detail, in list order, that fits
                        // the measurement.
                        val sizeSuggest = getSizeDetailSuggest(bodyShape)
                        if (sizeSuggest == null) {
                            if (skipCheckBodyShape) {
                                _submitOrderObs.postValue(
                                    SubmitOrderState.SubmitOrderVariation(
                                        quantity = quantity,
                                        variation = variation
                                    )
                                )
                            } else {
                                _submitOrderObs.postValue(
                                    SubmitOrderState.SubmitOrderWithNotMatchSize(
                                        message = appResources.getString(
                                            R.string.size_product_not_match_you_still_select_product
                                        ),
                                        quantity = quantity,
                                        variation = variation
                                    )
                                )
                            }
                        } else {
                            // The skip flag wins over both mismatch messages; without it, the
                            // message depends on whether measurements were just applied.
                            if (skipCheckBodyShape) {
                                _submitOrderObs.postValue(
                                    SubmitOrderState.SubmitOrderVariation(
                                        quantity = quantity,
                                        variation = variation
                                    )
                                )
                            } else {
                                if (justApplyBodyShape) {
                                    // The message is formatted with the suggested size name, or an
                                    // empty string when that detail has no typeSize.
                                    _submitOrderObs.postValue(
                                        SubmitOrderState.SubmitOrderWithSuggestSizeDetail(
                                            message = appResources.getString(
                                                R.string.size_you_input_not_match_size_choose_suggest_size_s,
                                                sizeSuggest.typeSize.orEmpty()
                                            ),
                                            quantity = quantity,
                                            variation = variation
                                        )
                                    )
                                } else {
                                    _submitOrderObs.postValue(
                                        SubmitOrderState.SubmitOrderWithHaveSizeDetail(
                                            message = appResources.getString(
                                                R.string.size_you_choose_not_match_your_measurements
                                            ),
                                            quantity = quantity,
                                            variation = variation
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the size option value in the chosen variation and returns its size detail. Example:
     * variation values [Red, m] with size names [S, M, L] give "M", then the last detail whose
     * typeSize equals "M" ignoring case.
     */
    private fun getSizeDetailSelected(): DetailSize? {
        val listSizeNameProduct = getListSizeNameProduct()
        var nameSizeSelected: String? = null
        // Every option value is checked, and a later match overwrites an earlier one, so the last
        // size-like value of the variation wins.
        variation?.optionValues?.forEach { optionValue ->
            listSizeNameProduct.firstOrNull { sizeName ->
                optionValue.name.equals(sizeName, ignoreCase = true)
            }?.let { nameSizeSelected = it }
        }
        return if (nameSizeSelected != null) {
            product.detailSize?.lastOrNull { sizeDetail ->
                nameSizeSelected.equals(sizeDetail?.typeSize, ignoreCase = true)
            }
        } else {
            null
        }
    }

    /**
     * Returns the first option type whose name is recognized as a size label by
     * onCheckLocalizedSize, or null when there is none.
     */
    private fun getOptionTypeSizeDetail(): OptionType? {
        product.optionTypes?.forEach {
            if (it.name.onCheckLocalizedSize()) return it
        }
        return null
    }

    /**
     * Null option value names become empty strings; with no size option type the list is empty, so
     * getSizeDetailSelected returns null.
     */
    private fun getListSizeNameProduct(): List<String> {
        return (getOptionTypeSizeDetail()?.optionValues ?: emptyList()).map { it.name ?: "" }
    }

    /**
     * Stops at the first fitting detail, so the order of product.detailSize decides which size is
     * suggested.
     */
    private fun getSizeDetailSuggest(bodyShape: BodyMeasurement): DetailSize? {
        product.detailSize?.forEach { sizeDetail ->
            if (onCheckMatchSize(sizeDetail, bodyShape)) {
                return sizeDetail
            }
        }
        return null
    }

    /**
     * Widens each height and weight range by 3 on both sides, inclusive, and skips any missing
     * bound. Example: height 150 to 160 and weight 45 to 50 accept heights 147 to 163 and weights
     * 42 to 53, so a height of 165 fails.
     */
    private fun onCheckMatchSize(sizeDetail: DetailSize?, bodyShape: BodyMeasurement): Boolean {
        val infosSize = sizeDetail?.sizeInfos
        val sizeInfoHeight = infosSize?.firstOrNull {
            it.name.onCheckLocalizedHeight()
        }
        val sizeInfoWeight = infosSize?.firstOrNull {
            it.name.onCheckLocalizedWeight()
        }
        // A missing height or weight entry, or a null sizeDetail, leaves its bounds null, which
        // the final check treats as no limit; a null sizeDetail therefore always matches.
        val minHeight = if (sizeInfoHeight?.min == null) null else
            (sizeInfoHeight.min.getDefault() - 3).toFloat()
        val maxHeight = if (sizeInfoHeight?.max == null) null else
            (sizeInfoHeight.max.getDefault() + 3).toFloat()
        val minWeight = if (sizeInfoWeight?.min == null) null else
            (sizeInfoWeight.min.getDefault() - 3).toFloat()
        val maxWeight = if (sizeInfoWeight?.max == null) null else
            (sizeInfoWeight.max.getDefault() + 3).toFloat()

        val yourHeight = bodyShape.height
        val yourWeight = bodyShape.weight

        // Fails when any present bound excludes the measurement; values equal to a widened bound
        // still fit.
        return !((minHeight != null && minHeight > yourHeight) ||
                (maxHeight != null && maxHeight < yourHeight) ||
                (minWeight != null && minWeight > yourWeight) ||
                (maxWeight != null && maxWeight < yourWeight))
    }

    /**
     * Model Display Product
     */
    sealed class DisplayProductState {
        /**
         * Payloads for the separate display LiveData fields, one class per screen section.
         */
        class DisplayProduct(val product: Product, val variation: Variation?) : DisplayProductState()
        class DisplayOptionType(val optionType1: OptionType?, val optionType2: OptionType?) :
            DisplayProductState()

        /**
         * The list passed in is the view model's own mutable list, not a copy, so a posted state
         * shows later flag changes on the same models.
         */
        class DisplayOptionValue1(val optionValueModels1: List<OptionValueModel>) :
            DisplayProductState()

        class DisplayOptionValue2(val optionValueModels2: List<OptionValueModel>) :
            DisplayProductState()

        class DisplayVariation(val product: Product, val variation: Variation?) :
            DisplayProductState()

        /**
         * The quantity here has already been clamped by the caller; stock is the value it was
         * clamped against.
         */
        class DisplayQuantity(
            val product: Product,
            val variation: Variation?,
            val quantity: Int,
            val stock: Int
        ) : DisplayProductState()
    }

    /**
     * Outcomes of submitOrder. Error states carry only a message. Plain order states carry the
     * quantity and variation. The message-bearing order states carry a prompt, plus the quantity
     * and variation to order if the user goes on.
     */
    sealed class SubmitOrderState {
        class SubmitErrorVariationEmpty(val message: String) : SubmitOrderState()
        class SubmitErrorStockEmpty(val message: String) : SubmitOrderState()
        class SubmitErrorStockVariationEmpty(val message: String) : SubmitOrderState()
        /**
         * Used only for products without variants; the variation-based states below are used for
         * everything else.
         */
        class SubmitOrderQuantity(val quantity: Int) : SubmitOrderState()
        class SubmitOrderVariation(val quantity: Int, val variation: Variation?) :
            SubmitOrderState()

        class SubmitOrderWithJustApplyBodyShape(
            val message: String,
            val quantity: Int,
            val variation: Variation?
        ) : SubmitOrderState()

        /**
         * Posted when size details exist but no body measurement is saved and the skip flag is not
         * set.
         */
        class SubmitOrderWithNotSetupBodyShape(
            val message: String,
            val quantity: Int,
            val variation: Variation?
        ) : SubmitOrderState()

        class SubmitOrderWithNotMatchSize(
            val message: String,
            val quantity: Int,
            val variation: Variation?
        ) : SubmitOrderState()

        /**
         * Posted when the chosen size misfits, another size fits, and measurements were not just
         * applied; SubmitOrderWithSuggestSizeDetail covers the case right after applying them.
         */
        class SubmitOrderWithHaveSizeDetail(
            val message: String,
            val quantity: Int,
            val variation: Variation?
        ) : SubmitOrderState()

        class SubmitOrderWithSuggestSizeDetail(
            val message: String,
            val quantity: Int,
            val variation: Variation?
        ) : SubmitOrderState()
    }
}
