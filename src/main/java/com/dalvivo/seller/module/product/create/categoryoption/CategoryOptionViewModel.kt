/*
 * Keeps the option list for one category option and keeps its checked state in step with the
 * model's values. initData builds the list once from the category's options and then adds and
 * selects the saved values. After that, onAddNewOption and onSelectedOption change the list, and
 * each one writes the checked options back into the model's values and posts the same mutable list
 * to optionsObs.
 */
package com.dalvivo.seller.module.product.create.categoryoption

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import javax.inject.Inject

class CategoryOptionViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle) :
    BaseBiDuViewModel(savedStateHandle) {
    private var categoryOptionSelectedModel: CategoryOptionModel? = null
    var optionsObs = MutableLiveData<MutableList<OptionModel>>()


    private var optionValues: MutableList<OptionModel> = mutableListOf()

    fun initData(categoryOptionModel: CategoryOptionModel?) {
        // Returns early once the list holds any option, so a later call keeps the current list and
        // selection.
        if (optionValues.isNotEmpty()) return
        categoryOptionSelectedModel = categoryOptionModel

        optionValues.addAll(
            categoryOptionModel?.categoryOption?.options.orEmpty().filterNotNull()
                .map { OptionModel(option = it) })
        categoryOptionSelectedModel?.values.orEmpty().filterNotNull().forEach {
            val option = OptionModel(option = it)
            // A saved value that is not among the category's options is placed at the front, so
            // custom values come before the preset ones.
            if (!onCheckOptionExist(option))
                optionValues.add(0, option)
            onSelectedOption(option)
        }
        optionsObs.postValue(optionValues)
    }

    fun getCategoryInfoSelectedModel(): CategoryOptionModel? = categoryOptionSelectedModel
    private val allowMultipleOption get() = categoryOptionSelectedModel?.categoryOption?.isAllowMultipleValues.getDefault()
    fun onCheckOptionExist(optionModel: OptionModel) =
        optionValues.firstOrNull { it.option == optionModel.option }  != null

    fun onAddNewOption(newOptionModel: OptionModel) {
        optionValues.add(0, newOptionModel)
        onSelectedOption(newOptionModel)
    }

    fun onSelectedOption(optionModel: OptionModel) {
        // Multi-select flips only the matching items. Single-select checks the match and unchecks
        // all others: picking B while A is checked leaves only B checked.
        if (allowMultipleOption) {
            optionValues.forEach {
                if (it.option == optionModel.option)
                    it.isChecked = !it.isChecked
            }
        } else
            optionValues.forEach {
                it.isChecked = optionModel.option == it.option
            }
        // The model's values are always rebuilt from the checked items, in list order.
        categoryOptionSelectedModel?.values = optionValues.filter { it.isChecked }.map { it.option }
        optionsObs.postValue(optionValues)
    }
}
