/*
 * Holds the state of a screen where a seller picks which product variations join a group buy and
 * how many units each offers. selectProductModel must be assigned, and configProduct must run,
 * before the other methods. configProduct builds option-value selections for up to two option
 * types, plus one VariationSelection per variant, or a single entry when the product has no
 * variants. Toggling option values recomputes which variations are enabled, and typed quantities
 * are stored per entry. onValidate checks the enabled entries, and getSelectProductResult writes
 * them back into selectProductModel.
 */
package com.dalvivo.seller.module.groupbuy.variation

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.OptionValue
import com.dalvivo.seller.pojo.model.Variation
import com.dalvivo.seller.pojo.model.VariationGroup

import javax.inject.Inject

class SelectionProductVariationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Read by configProduct and written by getSelectProductResult, so it must be assigned before
     * either; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectProductModel: SelectProductModel
    /**
     * When false, every method treats groupBuyVariations as one entry with no Variation, and
     * onCheckVariationEnable always returns true.
     */
    private var isHaveVariation = false
    private var optionType1: OptionType? = null
    private var optionType2: OptionType? = null
    /**
     * These same list instances are posted to observers, so later in-place changes also alter what
     * observers already hold.
     */
    private val optionValueModels1 = mutableListOf<OptionValueSelection>()
    private val optionValueModels2 = mutableListOf<OptionValueSelection>()
    private val groupBuyVariations = mutableListOf<VariationSelection>()

    private val _groupBuyVariationObs = MutableLiveData<List<VariationSelection>>()
    val groupBuyVariationObs: LiveData<List<VariationSelection>> = _groupBuyVariationObs

    private val _optionType1Obs = MutableLiveData<OptionType?>()
    val optionType1Obs: LiveData<OptionType?> = _optionType1Obs

    private val _optionType2Obs = MutableLiveData<OptionType?>()
    val optionType2Obs: LiveData<OptionType?> = _optionType2Obs

    private val _optionValue1Obs = MutableLiveData<List<OptionValueSelection>>()
    val optionValue1Obs: LiveData<List<OptionValueSelection>> = _optionValue1Obs

    private val _optionValue2Obs = MutableLiveData<List<OptionValueSelection>>()
    val optionValue2Obs: LiveData<List<OptionValueSelection>> = _optionValue2Obs

    /**
     * Receives the text from onValidateSelection; the next pair receives the text from
     * onValidateValueInput.
     */
    private val _onValidateSelectionMessage = MutableLiveData<String>()
    val onValidateSelectionMessage: LiveData<String> = _onValidateSelectionMessage

    private val _onValidateInputMessage = MutableLiveData<String>()
    val onValidateInputMessage: LiveData<String> = _onValidateInputMessage

    fun configProduct() {
        val product = selectProductModel.product
        // Clearing first lets configProduct run again without duplicating options or entries.
        optionValueModels1.clear()
        optionValueModels2.clear()
        groupBuyVariations.clear()
        // Decided by the variants list, not by optionTypes, so a product with variants but no
        // option types gets empty option lists.
        isHaveVariation = !product.variants.isNullOrEmpty()
        if (isHaveVariation) {
            val optionTypes = product.optionTypes ?: emptyList()
            optionType1 = optionTypes.firstOrNull()
            // The second option type exists only when at least two are present; otherwise
            // optionValueModels2 stays empty.
            optionType2 = if (optionTypes.size >= 2) optionTypes[1] else null
            _optionType1Obs.postValue(optionType1)
            _optionType2Obs.postValue(optionType2)
            val optionValues1 = optionType1?.optionValues ?: emptyList()
            optionValues1.forEach { optionValue -> optionValueModels1.add(OptionValueSelection(optionValue)) }
            val optionValues2 = optionType2?.optionValues ?: emptyList()
            optionValues2.forEach { optionValue -> optionValueModels2.add(OptionValueSelection(optionValue)) }
            // Each variant is paired with the earlier group-buy entry whose variantId equals its
            // id; a variant with no such entry gets isGroupBuy false and a null group-buy
            // quantity.
            product.variants.orEmpty().forEach { variation ->
                val groupBuyVariation =
                    selectProductModel.groupBuyVariations?.find { it.variantId == variation.id }
                val isGroupBuy = groupBuyVariation != null
                val quantity = variation.quantity.getDefault()
                val groupBuyQuantity = groupBuyVariation?.quantity
                groupBuyVariations.add(
                    VariationSelection(
                        isGroupBuy,
                        quantity,
                        groupBuyQuantity,
                        variation
                    )
                )
            }
            // Mark option values used by enabled variations as selected
            optionValueModels1.forEach { optionValue ->
                optionValue.isSelected = onCheckOptionValueSelected(optionValue.optionValue)
            }
            // Runs after all entries are added, because onCheckOptionValueSelected reads their
            // enable flags.
            optionValueModels2.forEach { optionValue ->
                optionValue.isSelected = onCheckOptionValueSelected(optionValue.optionValue)
            }
            // postValue hands values to the main thread, so observers may see them after this
            // method returns.
            _optionValue1Obs.postValue(optionValueModels1)
            _optionValue2Obs.postValue(optionValueModels2)
            _groupBuyVariationObs.postValue(groupBuyVariations)
        } else {
            val quantity = product.quantity.getDefault()
            val groupBuyQuantity = selectProductModel.groupBuyQuantity
            // The single entry carries no Variation, which is why later id comparisons against it
            // compare null with null.
            groupBuyVariations.add(VariationSelection(true, quantity, groupBuyQuantity))
            _groupBuyVariationObs.postValue(groupBuyVariations)
        }
    }

    fun selectOptionValue1(optionValueSelection: OptionValueSelection) {
        optionValueModels1.forEach { optionValue ->
            if (optionValue.optionValue.id == optionValueSelection.optionValue.id) {
                // Uses the opposite of the passed item's flag, not the stored one; when the UI
                // passes the stored object itself, this toggles it.
                optionValue.isSelected = !optionValueSelection.isSelected
            }
        }
        _optionValue1Obs.postValue(optionValueModels1)
        // Option changes only take effect on variations through this recomputation.
        updateVariations()
    }

    fun selectOptionValue2(optionValueSelection: OptionValueSelection) {
        optionValueModels2.forEach { optionValue ->
            if (optionValue.optionValue.id == optionValueSelection.optionValue.id) {
                optionValue.isSelected = !optionValueSelection.isSelected
            }
        }
        _optionValue2Obs.postValue(optionValueModels2)
        updateVariations()
    }

    fun updateVariations() {
        groupBuyVariations.forEach { groupBuyVariation ->
            groupBuyVariation.enable = onCheckVariationEnable(groupBuyVariation.variation)
            // A variation that becomes disabled loses its typed quantity, so re-enabling it needs
            // new input.
            if (!groupBuyVariation.enable) groupBuyVariation.quantity = null
        }
        _groupBuyVariationObs.postValue(groupBuyVariations)
    }


    /**
     * True when any enabled variation has an option value with exactly the same name; unlike
     * onCheckVariationEnable, the comparison here is case-sensitive.
     */
    private fun onCheckOptionValueSelected(optionValue: OptionValue): Boolean {
        var result = false
        groupBuyVariations.forEach { groupBuyVariation ->
            if (groupBuyVariation.enable) {
                val variation = groupBuyVariation.variation
                val valueOption = variation
                    ?.optionValues
                    ?.firstOrNull { it.name == optionValue.name }
                if (valueOption != null) result = true
            }
        }
        return result
    }

    fun onCheckVariationEnable(variation: Variation?): Boolean {
        if (!isHaveVariation) return true
        val optionValues = variation?.optionValues ?: emptyList()
        val optionValue0 = optionValues.firstOrNull()
        val optionValue1 = if (optionValues.size >= 2) optionValues[1] else null
        // With two option values, a selected value from each list must match either of the
        // variation's names, ignoring case; for values [Red, M], selecting "red" in list one and
        // "M" in list two enables it.
        return if (optionValue1 != null) {
            val optionsValues1Selected = optionValueModels1.filter { it.isSelected }
            val optionsValues2Selected = optionValueModels2.filter { it.isSelected }
            val selected1 = optionsValues1Selected.firstOrNull {
                val tag = it.optionValue.name?.uppercase()
                tag == optionValue0?.name?.uppercase() || tag == optionValue1.name?.uppercase()
            }
            val selected2 = optionsValues2Selected.firstOrNull {
                val tag = it.optionValue.name?.uppercase()
                tag == optionValue0?.name?.uppercase() || tag == optionValue1.name?.uppercase()
            }
            selected1 != null && selected2 != null
        } else {
            // With fewer than two option values, only the first list counts, and a selected value
            // must match the first name, ignoring case.
            val selected1 = optionValueModels1.firstOrNull { optionValue ->
                val tag = optionValue.optionValue.name?.uppercase()
                optionValue.isSelected && tag == optionValue0?.name?.uppercase()
            }
            selected1 != null
        }
    }

    fun selectAllProduct(isSelected: Boolean) {
        optionValueModels1.forEach { it.isSelected = isSelected }
        optionValueModels2.forEach { it.isSelected = isSelected }
        groupBuyVariations.forEach { groupBuyVariation ->
            groupBuyVariation.enable = if (groupBuyVariation.variation != null) isSelected else true
            // Selecting all fills each quantity with that entry's stock; clearing sets it to null.
            groupBuyVariation.quantity = if (isSelected) groupBuyVariation.stock else null
        }
        _optionValue1Obs.postValue(optionValueModels1)
        _optionValue2Obs.postValue(optionValueModels2)
        _groupBuyVariationObs.postValue(groupBuyVariations)
    }

    fun changeQuantityVariationGroupBuy(quantity: Int, variationSelection: VariationSelection) {
        groupBuyVariations.forEach { variationSelected ->
            if (variationSelected.variation?.id == variationSelection.variation?.id) {
                variationSelected.quantity = quantity
            }
        }
    }

    fun getSelectProductResult(): SelectProductModel {
        if (!isHaveVariation) {
            // Takes the quantity of the first enabled entry, or null when none is enabled.
            val groupBuyVariationSelected = groupBuyVariations.firstOrNull { it.enable }
            selectProductModel.groupBuyQuantity = groupBuyVariationSelected?.quantity
        } else {
            // Only enabled entries are kept, each reduced to its variation id and the quantity
            // typed for it.
            selectProductModel.groupBuyVariations = groupBuyVariations
                .filter { it.enable }
                .map {
                    VariationGroup(it.variation?.id, it.quantity)
                }
        }
        return selectProductModel
    }

    /**
     * The && short-circuits, so input messages are posted only after a selection exists.
     */
    fun onValidate(): Boolean = onValidateSelection() && onValidateValueInput()

    private fun onValidateSelection(): Boolean {
        // Fails when no entry is enabled, for example after selectAllProduct(false) on a product
        // with variants.
        return if (groupBuyVariations.none { it.enable }) {
            _onValidateSelectionMessage.postValue("Vui lòng chọn phân loại hàng")
            false
        } else true
    }

    private fun onValidateValueInput(): Boolean {
        val groupBuyVariationEnables = groupBuyVariations.filter { it.enable }
        // Checked before stock, so an enabled entry with quantity 0 reports the missing-input
        // message even when other entries exceed stock.
        val missingInput = groupBuyVariationEnables.any { it.quantity.getDefault() <= 0 }
        return when {
            missingInput -> {
                _onValidateInputMessage.postValue("Vui lòng nhập đủ số lượng")
                false
            }
            // A quantity above the entry's stock fails; stock 5 with quantity 7 posts the stock
            // message, while quantity 5 passes.
            groupBuyVariationEnables.any { it.quantity.getDefault() > it.stock } -> {
                _onValidateInputMessage.postValue("Kho không đủ số lượng")
                false
            }
            else -> true
        }
    }

}
