/*
 * Holds the editable size-detail list. setSizeDetailModel seeds it from DetailSize values, and
 * updateSizeDetail copies measurement lists in by size type. submitSizeDetail validates the list
 * before publishing it. A failure posts a message to validateObs, and a passing list is posted to
 * submitSizeDetailObs.
 */
package com.dalvivo.seller.module.product.create.size

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.DetailSize
import javax.inject.Inject

class SizeDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
) : BaseBiDuViewModel(savedStateHandle) {

    private val _validateObs = MutableLiveData<String>()
    val validateObs: LiveData<String> get() = _validateObs

    private val _submitSizeDetailObs = MutableLiveData<List<SizeDetailModel>>()
    val submitSizeDetailObs: LiveData<List<SizeDetailModel>> get() = _submitSizeDetailObs

    private val _sizeDetailModels = mutableListOf<SizeDetailModel>()
    val sizeDetailModels: List<SizeDetailModel> get() = _sizeDetailModels

    /**
     * Replaces any previous list; each DetailSize is wrapped by reference, not copied.
     */
    fun setSizeDetailModel(sizeDetails: List<DetailSize>) {
        _sizeDetailModels.clear()
        _sizeDetailModels.addAll(sizeDetails.map {
            SizeDetailModel(
                sizeDetail = it,
                expand = false
            )
        })
        // Only the first entry, if there is one, starts expanded.
        _sizeDetailModels.firstOrNull()?.expand = true
    }

    fun updateSizeDetail(_sizeDetailModel: SizeDetailModel) {
        // Every entry whose typeSize equals the incoming one gets its sizeInfos replaced. A null
        // typeSize on both sides also counts as a match.
        sizeDetailModels.forEach {
            when (it.sizeDetail?.typeSize) {
                _sizeDetailModel.sizeDetail?.typeSize -> {
                    it.sizeDetail?.sizeInfos = _sizeDetailModel.sizeDetail?.sizeInfos
                }
            }
        }
    }

    fun submitSizeDetail() {
        if (validate()) {
            // Observers receive the backing list itself, so later edits to these models are
            // visible through the posted value.
            _submitSizeDetailObs.postValue(sizeDetailModels)
        }
    }

    /**
     * Only pairs where both min and max are non-null are checked. For example, min 10 with max 5
     * fails, while min 5 with max 5 passes.
     */
    private fun validate(): Boolean {
        sizeDetailModels.forEach {
            it.sizeDetail?.sizeInfos?.forEach { info ->
                val min = info.min
                val max = info.max
                if (min != null && max != null) {
                    if (min > max) {
                        _validateObs.postValue(appResources.getString(R.string.invalid_measurement_value))
                        // Because forEach is inline, this returns from validate itself, so no
                        // later entries are examined after the first bad pair.
                        return false
                    }
                }
            }
        }
        return true
    }
}
