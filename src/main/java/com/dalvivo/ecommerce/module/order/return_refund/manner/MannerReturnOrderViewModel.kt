/*
 * Keeps the fixed list of return-manner options and tracks which one is selected, publishing the
 * list through LiveData whenever the selection changes. The list is filled once in init from
 * string resources, so it holds exactly two options. Both selection methods work by id: the option
 * whose id equals the chosen id is marked and all others are cleared. The same list object is then
 * posted again for the dialog's adapter to copy.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel

import javax.inject.Inject

class MannerReturnOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Source of the selection state; the adapter receives these same model objects and only reads
     * them.
     */
    private val planReturnModels = mutableListOf<MannerReturnModel>()

    private val _getPlanReturnObs = MutableLiveData<List<MannerReturnModel>>()
    val getMannerReturnObs: LiveData<List<MannerReturnModel>> = _getPlanReturnObs

    init {
        planReturnModels.addAll(mutableListOf<MannerReturnModel>().apply {
            add(
                MannerReturnModel(
                    MannerReturn(
                        "qweqweqwe",
                        appResources.getString(R.string.buyer_plan_return_order_1)
                    )
                )
            )

            add(
                MannerReturnModel(
                    MannerReturn(
                        "ewqewqewq",
                        appResources.getString(R.string.buyer_plan_return_order_2)
                    )
                )
            )
        })
    }

    /**
     * Example: passing the second entry marks only that entry; passing null, or a manner whose id
     * matches neither entry, leaves both unmarked.
     */
    fun getMannerReturn(mannerReturnSelected: MannerReturn?) {
        planReturnModels.forEach {
            it.isSelection = it.mannerReturn.id == mannerReturnSelected?.id
        }
        // postValue hands the list to observers later on the main thread, not within this call.
        _getPlanReturnObs.postValue(planReturnModels)
    }

    /**
     * Tapping an option that is already selected keeps it selected, because selection is set by id
     * rather than toggled.
     */
    fun onSelectionPlanReturn(mannerReturnModel: MannerReturnModel) {
        planReturnModels.forEach {
            it.isSelection = it.mannerReturn.id == mannerReturnModel.mannerReturn.id
        }
        _getPlanReturnObs.postValue(planReturnModels)
    }

    // Falls back to the first option when nothing is selected
    fun getMannerReturnSelected() =
        planReturnModels.find { it.isSelection } ?: planReturnModels.first()
}
