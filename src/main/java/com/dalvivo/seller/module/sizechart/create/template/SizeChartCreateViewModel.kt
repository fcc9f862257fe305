/*
 * Backs a flow for creating a shop size chart: it loads category types, lets the user pick one
 * category and toggle its measurement options, collects size rows, and then submits them. State
 * lives in two places: _selectedCategory, whose selectedOption list is edited in place, and
 * createSizeChartModel, the request body that is built up step by step. onChangeCategory copies
 * the selection into that model, onChangeAttribute adds or replaces rows, and createSizeChart
 * sends the model. Both validators post to the same onValidateObs, so its latest value comes from
 * whichever step ran last.
 */
package com.dalvivo.seller.module.sizechart.create.template

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartAttribute
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartAttributeValue
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartCategory
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartModel
import com.dalvivo.seller.module.sizechart.model.SizeChartAttributeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryModel
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryTypeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.usecase.sizechart.CreateShopSizeChartUseCase
import com.dalvivo.seller.usecase.sizechart.GetSizeChartCategoriesUseCase

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class SizeChartCreateViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val languagePref: LanguagePref,
    private val createShopSizeChartUseCase: CreateShopSizeChartUseCase,
    private val getSizeChartCategoriesUseCase: GetSizeChartCategoriesUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * The category currently chosen in the picker. onSelectOption adds to and removes from its
     * selectedOption list in place, so the shared model object itself changes.
     */
    private var _selectedCategory: SizeChartCategoryModel? = null
    /**
     * The single request object that createSizeChart submits. It is a val and is only mutated, so
     * whatever earlier calls wrote into it is still there on every later submission.
     */
    private val createSizeChartModel: CreateSizeChartModel =
        CreateSizeChartModel(
            category = CreateSizeChartCategory()
        )
    private val onChangeNameObs: PublishSubject<String> = PublishSubject.create()

    private val _uiState = SingleLiveEvent<UIState>()
    val uiState: LiveData<UIState> = _uiState

    private val _createShopSizeChartObs = SingleLiveEvent<CreateSizeChartState>()
    val createShopSizeChartObs: LiveData<CreateSizeChartState> = _createShopSizeChartObs

    private val _getCategories = SingleLiveEvent<List<SizeChartCategoryTypeModel>>()
    val getCategories: LiveData<List<SizeChartCategoryTypeModel>> = _getCategories

    val onEmptyNameState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Shared by onValidate and onValidateSelectCategory. A true value means only that the step
     * whose validator ran last is complete.
     */
    val onValidateObs: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun getAppLanguage(): AppLanguage = getCurrentAppLanguage(pref = languagePref)

    init {
        onChangeNameObs
            .filter { it.isNotEmpty() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnNext { name ->
                Timber.d("/// change name = $name")
                createSizeChartModel.name = name
                onValidate()
            }
            .subscribe()
            .addTo(this)
    }

    /**
     * The name is stored either way. The flag only picks which validator runs, the category-step
     * check or the full-model check.
     */
    fun onChangeName(name: String, isSelectCategory: Boolean) {
        createSizeChartModel.name = name
        if (isSelectCategory) {
            onValidateSelectCategory()
        } else {
            onValidate()
        }
    }

    /**
     * Emits Loading first. On success it emits StopLoading and then the mapped categories. On
     * failure it posts an empty list before Error and never posts StopLoading.
     */
    fun getCategories() {
        _uiState.postValue(UIState.Loading)
        getSizeChartCategoriesUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({ categories ->
                _uiState.postValue(UIState.StopLoading)
                _getCategories.postValue(
                    categories.map { typeItem ->
                        SizeChartCategoryTypeModel(
                            categoryType = typeItem,
                            categories = typeItem.categories.map { category ->
                                SizeChartCategoryModel(
                                    category = category,
                                    options = category.attributes.map { attribute ->
                                        SizeChartAttributeModel(attribute)
                                    }.toMutableList(),
                                ).apply {
                                    // Pre-fills the selection with every option flagged
                                    // isInitSelected, so a category can pass
                                    // onValidateSelectCategory without the user tapping anything.
                                    selectedOption.addAll(options.filter { it.isInitSelected })
                                }
                            }.toMutableList()
                        )
                    }
                )
            }, { error ->
                val message = ErrorHandler.getError(error, AppError::class.java, errorUtils).provideErrorMessage()
                // An empty list is posted so observers of getCategories also get a result on
                // failure, not only uiState.
                _getCategories.postValue(emptyList())
                _uiState.postValue(UIState.Error(message))
            })
            .addTo(this)
    }

    fun getCategoryName(): String {
        // Returns an empty string when no category is selected or it has no name.
        return _selectedCategory?.category?.categoryName?.getNameByLocalized(getAppLanguage()) ?: ""
    }

    fun getSelectedCategory(): SizeChartCategoryModel? = _selectedCategory

    fun setSelectedCategory(value: SizeChartCategoryModel?) {
        // Replacing the category re-validates the selection step at once. A null value makes it
        // invalid.
        _selectedCategory = value
        onValidateSelectCategory()
    }

    // Toggles the option: removes it when already selected, otherwise adds it
    fun onSelectOption(attributeModel: SizeChartAttributeModel) {
        // Options are matched by attributeId through equalValue, not by object identity, so a
        // different instance with the same id still counts as selected. When _selectedCategory is
        // null, nothing happens and validation posts false.
        _selectedCategory?.selectedOption?.firstOrNull {
            it.attribute.attributeId.equalValue(attributeModel.attribute.attributeId)
        }?.let { firstOption ->
            _selectedCategory?.selectedOption?.remove(firstOption)
        } ?: _selectedCategory?.selectedOption?.add(
            attributeModel
        )
        onValidateSelectCategory()
    }

    /**
     * Syncs the model with the current selection. sizeAttributes becomes the selected attributes,
     * and each existing row's sizeValues is rebuilt to match. Values are kept for ids that are
     * still selected, and new ids get an empty list. Example: a row with values for ids A and B,
     * re-selected as B and C, keeps B's values, gets an empty list for C, and drops A. onValidate
     * then reports false until C is filled.
     */
    fun onChangeCategory() {
        createSizeChartModel.category?.apply {
            name = _selectedCategory?.name
            sizeAttributes =
                _selectedCategory?.selectedOption?.map { it.attribute }.orEmpty().toMutableList()
            attributes.forEach { attributeItem ->
                attributeItem.sizeValues = sizeAttributes.map { sizeItem ->
                    CreateSizeChartAttributeValue(
                        attributeId = sizeItem.attributeId,
                        values = attributeItem.sizeValues.firstOrNull { itemValue ->
                            itemValue.attributeId.equalValue(sizeItem.attributeId)
                        }?.values.orEmpty()
                    )
                }

            }

        }
        onValidate()
    }

    /**
     * Builds one size row from the option info. A non-null position replaces the row at that index
     * and must be a valid index into attributes. A null position appends the row.
     */
    fun onChangeAttribute(position: Int?, option: SizeChartOptionInfo) {
        createSizeChartModel.category?.apply {
            val scItem = CreateSizeChartAttribute(
                sizeName = option.optionSize.sizeName,
                sizeValues = option.optionMeasurements.map { item ->
                    CreateSizeChartAttributeValue(
                        item.option.attribute.attributeId,
                        when {
                            // Min and max both positive with min below max gives two strings, min
                            // then max. For example, 80 and 90 become a two-element list.
                            item.measurementMin.getDefault() > 0
                                    && item.measurementMax.getDefault() > 0
                                    && item.measurementMin.getDefault() < item.measurementMax.getDefault() -> {
                                listOf("${item.measurementMin.getDefault()}","${item.measurementMax.getDefault()}")
                            }
                            // Min and max both positive and equal give a single-value list. For
                            // example, 85 and 85 become one entry.
                            item.measurementMin.getDefault() > 0
                                    && item.measurementMax.getDefault() > 0
                                    && item.measurementMin.getDefault() == item.measurementMax.getDefault() -> {
                                listOf("${item.measurementMax}")
                            }
                            else -> {
                                // Every other case falls back to braSize, or an empty string when
                                // it is null. The list therefore always has exactly one element,
                                // which passes the values.isEmpty check in onValidate.
                                listOf(item.braSize.orEmpty())
                            }
                        }

                    )
                }
            ).apply {
                position?.let { index ->
                    attributes[index] = this
                }
            }

            if (position == null) {
                attributes.add(scItem)
            }
        }
        onValidate()
    }

    /**
     * Checks the whole model. The name must not be blank, the category must have a name, and
     * sizeAttributes and attributes must be non-empty. Every row needs a non-blank sizeName and at
     * least one sizeValue, and every sizeValue needs a non-blank attributeId and non-empty values.
     * Any single failure posts false.
     */
    private fun onValidate() {
        val isValid = !(createSizeChartModel.name.isNullOrBlank()
                || createSizeChartModel.category?.name == null
                || !createSizeChartModel.category?.sizeAttributes.isNotNullOrEmpty()
                || !createSizeChartModel.category?.attributes.isNotNullOrEmpty()
                || createSizeChartModel.category?.attributes?.any { it.sizeValues.isEmpty() } == true
                || createSizeChartModel.category?.attributes?.any { it.sizeName.isBlank() } == true
                || createSizeChartModel.category?.attributes?.any {
            it.sizeValues.any { sizeValue ->
                sizeValue.attributeId.isBlank() || sizeValue.values.isEmpty()
            }
        } == true)
        onValidateObs.postValue(isValid)
    }

    private fun onValidateSelectCategory() {
        // At least 4 options must be selected unless the category sets its own minimum
        val minSelected =
            _selectedCategory?.category?.minSelected.getDefault().takeIf { it > 0 } ?: 4
        val isValid =
            _selectedCategory != null && _selectedCategory?.selectedOption?.size.getDefault() >= minSelected
        onValidateObs.postValue(isValid)
    }

    /**
     * Size attributes can never be toggled. Any other option is allowed while there is room left
     * under the limit, or when it is already selected so it can be removed. Example: a category
     * with 5 attributes and 5 selected only allows tapping one of those 5.
     */
    fun canSelectAttribute(attributeModel: SizeChartAttributeModel): Boolean {
        // Selection limit is the category's attribute count, or 6 when it has none
        val sizeCount =
            _selectedCategory?.category?.attributes?.size?.takeIf { it > 0 } ?: 6
        val selectMaxCount =
            sizeCount > _selectedCategory?.selectedOption?.size.getDefault()
        val canSelectTop =
            (_selectedCategory?.selectedOption?.any {
                attributeModel.attributeId.equalValue(it.attributeId)
            } ?: false)

        return !attributeModel.isSizeAttribute && (selectMaxCount || canSelectTop)
    }

    /**
     * Matches on the English name only, unlike onSelectOption, which matches on attributeId.
     */
    fun isSelectedOption(option: SizeChartAttributeModel) = _selectedCategory?.selectedOption?.find {
        it.name?.en.equalValue(option.name?.en)
    } != null

    /**
     * Compares on the English name, so two categories sharing an English name both count as
     * selected.
     */
    fun isSelectedCategory(category: SizeChartCategoryModel) =
        _selectedCategory?.name?.en.equalValue(category.name?.en)

    /**
     * Sends the accumulated createSizeChartModel. On success it posts only to
     * createShopSizeChartObs and posts nothing further to uiState after Loading.
     */
    fun createSizeChart() {
        _uiState.postValue(UIState.Loading)
        createShopSizeChartUseCase
            .execute(createSizeChartModel)
            .applyBackgroundStream()
            .subscribe({ sizeChart ->
                _createShopSizeChartObs.postValue(
                    CreateSizeChartState(
                        true,
                        sizeChart
                    )
                )
            }, { error ->
                val message = ErrorHandler.getError(error, AppError::class.java, errorUtils).provideErrorMessage()
                _uiState.postValue(UIState.Error(message))
                // On failure, observers of createShopSizeChartObs still get an event, with success
                // false and an empty SizeChart.
                _createShopSizeChartObs.postValue(
                    CreateSizeChartState(
                        false,
                        SizeChart()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Result event for submission. sizeChart holds the server's chart on success and an empty
     * SizeChart on failure.
     */
    data class CreateSizeChartState(
        val success: Boolean,
        val sizeChart: SizeChart
    )

    /**
     * Loading state shared by both network calls. Error carries a message already resolved through
     * ErrorHandler.
     */
    sealed class UIState {
        object Loading : UIState()
        object StopLoading : UIState()
        class Error(val message: String) : UIState()
    }
}
