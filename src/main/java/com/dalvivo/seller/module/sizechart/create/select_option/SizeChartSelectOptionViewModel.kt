/*
 * Holds one size chart row while it is being edited. The row is a size name plus one measurement
 * for each non-size attribute the category has selected. setCategoryOptions must run first to
 * build that row. Each change method then edits the shared row in place and reruns onValidate,
 * which posts the result on onValidateObs. Until a row exists, the change methods do nothing, and
 * any validation they trigger posts false.
 */
package com.dalvivo.seller.module.sizechart.create.select_option

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.sizechart.model.SizeChartAttributeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionMeasurement
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionSize
import javax.inject.Inject

class SizeChartSelectOptionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : BaseBiDuViewModel(savedStateHandle) {

    // region Properties
    private var _selectedOption: SizeChartOptionInfo? = null
    private val _onDisplayOption = SingleLiveEvent<SizeChartOptionInfo?>()
    val onDisplayOption: LiveData<SizeChartOptionInfo?> = _onDisplayOption

    val onValidateObs = SingleLiveEvent<Boolean>()

    /**
     * The setter posts the new value for display but does not revalidate; setCategoryOptions
     * writes the backing field itself and then validates.
     */
    var selectedOption: SizeChartOptionInfo?
        get() = _selectedOption
        set(value) {
            _selectedOption = value
            _onDisplayOption.postValue(value)
        }
    // endregion

    // region Methods
    fun setCategoryOptions(category: SizeChartCategoryModel) {
        // Takes the first attribute flagged as a size; if none is flagged it falls back to the
        // first attribute, and first() throws when options is empty.
        val sizeOption = category.options.find { it.isSizeAttribute } ?: category.options.first()

        val options = category.selectedOption

        // The size name starts blank, so the row stays invalid until a size is entered.
        val size = SizeChartOptionSize(sizeOption, "")
        val measures = arrayListOf<SizeChartOptionMeasurement>()

        // Measurements come from the category's selected attributes, not from all options; for a
        // selection of Size, Chest and Waist with Size flagged, this yields Chest and Waist.
        options.forEach { option ->
            if (!option.isSizeAttribute) {
                measures.add(
                    SizeChartOptionMeasurement(
                        option = option
                    )
                )
            }
        }

        val optionInfo = SizeChartOptionInfo(
            optionSize = size,
            optionMeasurements = measures
        )

        _selectedOption = optionInfo

        _onDisplayOption.postValue(optionInfo)

        onValidate()
    }

    fun onSubmit(): SizeChartOptionInfo? {
        return _selectedOption
    }

    /**
     * Clears the entered values in place but keeps the attributes, so the following validation
     * posts false because the size name is now blank.
     */
    fun onReset() {
        _selectedOption?.let {
            it.optionSize?.sizeName = ""
            it.optionMeasurements?.forEach { measurement ->
                measurement.measurementMax = 0
                measurement.measurementMin = 0
                measurement.braSize = null
            }
        }

        onValidate()
    }

    fun onChangeSize(option: SizeChartAttributeModel, value: String) {
        // Matches by English name rather than attribute id; on a mismatch nothing changes and no
        // validation is posted.
        if (_selectedOption?.optionSize?.option?.name?.en.equalValue(option.name?.en)) {
            _selectedOption?.optionSize?.sizeName = value
            onValidate()
        }
    }

    fun onChangeMeasurementMin(option: SizeChartAttributeModel, value: Int) {
        // Updates only the first measurement whose attributeId matches; validation still runs when
        // none matches.
        _selectedOption?.optionMeasurements?.firstOrNull {
            it.option.attributeId.equalValue(option.attributeId)
        }?.measurementMin = value
        onValidate()
    }

    fun onChangeMeasurementMax(option: SizeChartAttributeModel, value: Int) {
        _selectedOption?.optionMeasurements?.firstOrNull {
            it.option.attributeId.equalValue(option.attributeId)
        }?.measurementMax = value
        onValidate()
    }

    fun onChangeChestCup(option: SizeChartAttributeModel, value: String) {
        _selectedOption?.optionMeasurements?.firstOrNull {
            it.option.attributeId.equalValue(option.attributeId)
        }?.braSize = value
        onValidate()
    }

    fun getBraSize(option: SizeChartAttributeModel): String? {
        return _selectedOption?.optionMeasurements?.firstOrNull {
            it.option.attributeId.equalValue(option.attributeId)
        }?.braSize
    }
    // endregion

    // region InnerMethods
    private fun onValidate() {
        // A measurement fails when both bounds are 0 or less and no bra size is set, or when min
        // exceeds max. For example, min 0 and max 0 with no cup fails, min 80 and max 70 fails,
        // and min 0 and max 0 with cup "B" passes. An empty or missing measurement list also
        // fails.
        val isInvalid = if (_selectedOption == null) true else {
            _selectedOption?.optionSize?.sizeName.isNullOrBlank() ||
                    _selectedOption?.optionMeasurements?.any {
                        (it.measurementMin.getDefault() <= 0 && it.measurementMax.getDefault() <= 0 && it.braSize.isNullOrBlank())
                                || it.measurementMin.getDefault() > it.measurementMax.getDefault()
                    } == true || !_selectedOption?.optionMeasurements.isNotNullOrEmpty()
        }

        // Posts the inverse, so true means the row may be submitted.
        onValidateObs.postValue(!isInvalid)
    }
    // endregion
}
