/*
 * Builds the stock-and-price editing grid for a product's variations, keeps the user's edits in
 * it, and validates it before handing the result back through stateObs. Assigning optionsType
 * crosses its first one or two option types into variations, fills each one from a matching entry
 * of variations, and then snapshots the prices. Because of that, variations must already hold the
 * existing data when optionsType is set. The view edits the grid through the update methods.
 * submitVariation then posts either ValidateFailed or SubmitVariation, carrying the flattened list
 * and whether any price moved from the snapshot.
 */
package com.dalvivo.seller.module.product.create.stock_price

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.isContainsAll
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.OptionValue
import com.dalvivo.seller.pojo.model.Variation
import javax.inject.Inject

class StockAndPriceViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Prices of every grid variation in flattened order, captured right after the grid is rebuilt;
     * isUpdatePrice compares the current prices against this list.
     */
    private var variationPriceInitializer: MutableList<Long?> = arrayListOf()

    /**
     * The grid itself: one group per root option value, or one unnamed group when there is a
     * single option type. All edits, reads and validation go through it.
     */
    private var variationsOptionModel: MutableList<VariationOptionModel> = arrayListOf()

    var optionsType: List<OptionType> = arrayListOf()
        set(value) {
            field = value
            // The grid is rebuilt before the snapshot is taken, so the snapshot holds the prices
            // matched from variations rather than the previous grid's prices.
            getVariationsStockAndPrice()
            initVariationPriceInitialize()
        }

    /**
     * Existing variations, used only as a lookup when the grid is rebuilt; assigning this alone
     * does not rebuild the grid.
     */
    var variations: List<Variation> = arrayListOf()
    sealed class State {
        class DisplayVariations(val variations: List<VariationOptionModel>) : State()
        class SubmitVariation(
            val optionsType: List<OptionType>,
            val variations: List<Variation>,
            val isUpdatePrice: Boolean = false
        ) : State()

        class ValidateFailed(val message: String) : State()
    }

    val stateObs: MutableLiveData<State> = MutableLiveData()

    /**
     * Sets the price on every grid variation whose id matches, without posting a new state. The
     * edit lands on the grid's own Variation objects, not on the entries of variations.
     */
    fun updatePriceVariation(variation: Variation, price: Long?) {
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                if (v.id == variation.id) {
                    v.beforeSalePrice = price
                }
            }
        }
    }

    /**
     * Same id matching as the price update, applied to quantity; no state is posted.
     */
    fun updateQuantityVariation(variation: Variation, quantity: Int?) {
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                if (v.id == variation.id) {
                    v.quantity = quantity
                }
            }
        }
    }

    /**
     * Applies one price and quantity to all variations, then reposts the grid so the view redraws
     * with the new values.
     */
    fun updateBatchEditVariation(price: Long, quantity: Int) {
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                v.beforeSalePrice = price
                v.quantity = quantity
            }
        }
        stateObs.postValue(State.DisplayVariations(variationsOptionModel))
    }

    fun submitVariation() {
        if (validateData()) {
            stateObs.postValue(State.SubmitVariation(optionsType, getVariationResult(), isUpdatePrice()))
        }
    }

    private fun validateData(): Boolean {
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                if (v.beforeSalePrice == null || v.quantity == null) {
                    stateObs.postValue(State.ValidateFailed(appResources.getString(R.string.please_enter_full_information)))
                    return false
                } else if (v.beforeSalePrice ?: 0 < 1000 || (v.beforeSalePrice ?: 0) > 120000000) {
                    stateObs.postValue(State.ValidateFailed(appResources.getString(R.string.range_limit_price)))
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns the common price only when every variation shares one non-null value. For example,
     * [5000, 5000] gives 5000, while [5000, 7000], [null, null] or an empty grid give null.
     */
    fun getPriceBatchValue(): Long? {
        val valuePrices = arrayListOf<Long?>()
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                valuePrices.add(v.beforeSalePrice)
            }
        }
        val price = valuePrices.firstOrNull()
        return price?.takeIf { valuePrices.none { temp -> temp != price } }
    }

    /**
     * Same rule for quantity: a single shared non-null value is returned, otherwise null.
     */
    fun getStockBatchValue(): Int? {
        val valueStocks = arrayListOf<Int?>()
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                valueStocks.add(v.quantity)
            }
        }
        val stock = valueStocks.firstOrNull()
        return stock?.takeIf { valueStocks.none { temp -> temp != stock } }
    }

    private fun getVariationsStockAndPrice() {
        // Replaces the grid outright, so any edits made to the previous grid are dropped.
        variationsOptionModel = arrayListOf()
        // Only the first two option types are used; any further ones are ignored.
        val rootType = optionsType.getOrNull(0)
        val childType = optionsType.getOrNull(1)

        if (childType != null) {
            rootType?.optionValues?.forEach { rootValue ->
                val variation = arrayListOf<Variation>()
                childType.optionValues?.forEach { childValue ->
                    var variationId = "${rootValue.id}_${childValue.id}"
                    val optionValues = mutableListOf(
                        OptionValue(name = rootValue.name),
                        OptionValue(name = childValue.name)
                    )
                    val optionNames = optionValues.map { it.name ?: "" }

                    var variationPrice: Long? = null
                    var variationStock: Int? = null
                    var isMaster = false
                    var isCustomId = true

                    // Every existing variation is checked, and the last one that isContainsAll
                    // matches wins. With no match, the variation starts with a null price and
                    // quantity, not master, and with a custom id.
                    this@StockAndPriceViewModel.variations.forEach { valueVariation ->
                        val variationOptionNames = valueVariation.optionValues?.map { it.name ?: "" } ?: return@forEach
                        if (optionNames.isContainsAll(variationOptionNames)) {
                            variationId = valueVariation.id ?: variationId
                            variationPrice = valueVariation.beforeSalePrice
                            variationStock = valueVariation.quantity
                            isMaster = valueVariation.isMaster
                            isCustomId = valueVariation.isCustomId
                        }
                    }
                    variation.add(
                        Variation(
                            id = variationId,
                            optionValues = optionValues,
                            beforeSalePrice = variationPrice,
                            isMaster = isMaster,
                            quantity = variationStock,
                            isCustomId = isCustomId
                        )
                    )
                }
                this@StockAndPriceViewModel.variationsOptionModel.add(
                    VariationOptionModel(rootValue.name ?: "", variation)
                )
            }
        } else {
            // Single option type: one variation per option value
            val variationWithoutChild = arrayListOf<Variation>()
            rootType?.optionValues?.forEach {
                var variationPrice: Long? = null
                var variationStock: Int? = null
                var variationId = it.id
                var isMaster = false
                var isCustomId = true

                val optionValue = mutableListOf(
                    OptionValue(name = it.name)
                )
                this@StockAndPriceViewModel.variations.forEach { v ->
                    val variationOptionNames = v.optionValues?.map { variation -> variation.name ?: "" } ?: return@forEach
                    val optionNames = optionValue.map { valueOptionValue -> valueOptionValue.name ?: "" }
                    // Here the existing variation's names are the receiver of isContainsAll, the
                    // reverse of the two-type branch.
                    if (variationOptionNames.isContainsAll(optionNames)) {
                        // Unlike the two-type branch, the matching variation's id replaces the
                        // option value id directly, with no fallback.
                        variationId = v.id
                        variationPrice = v.beforeSalePrice
                        variationStock = v.quantity
                        isMaster = v.isMaster
                        isCustomId = v.isCustomId
                    }
                }

                variationWithoutChild.add(
                    Variation(
                        id = variationId,
                        beforeSalePrice = variationPrice,
                        optionValues = optionValue,
                        quantity = variationStock,
                        isMaster = isMaster,
                        isCustomId = isCustomId,
                    )
                )
            }
            // The single group gets no nameOptionType; when there is no root type at all, it holds
            // an empty list.
            this.variationsOptionModel.add(VariationOptionModel(variations = variationWithoutChild))
        }
        stateObs.postValue(State.DisplayVariations(variationsOptionModel))
    }

    /**
     * Flattens the groups in order and returns the grid's own Variation objects, so the submitted
     * list shares them with the grid.
     */
    private fun getVariationResult(): List<Variation> {
        val variations = arrayListOf<Variation>()
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                variations.add(v)
            }
        }
        return variations
    }

    private fun initVariationPriceInitialize() {
        variationPriceInitializer.clear()
        variationPriceInitializer.addAll(getVariationPrice())
    }

    private fun getVariationPrice(): List<Long?> {
        val result = arrayListOf<Long?>()
        variationsOptionModel.forEach {
            it.variations?.forEach { v ->
                result.add(v.beforeSalePrice)
            }
        }
        return result
    }

    private fun isUpdatePrice(): Boolean {
        val variationPrice = getVariationPrice()
        // True only when the snapshot had at least one positive price and the current prices no
        // longer equal it in order. A product whose prices all started null or zero
        // never reports a price update.
        return variationPriceInitializer
            .filter { it != null && it > 0L }
            .isNotEmpty() && variationPrice != variationPriceInitializer
    }
}
