/*
 * Holds the search screen's state: the filter chosen in the dialog and a stream of typed keywords.
 * Assigning filter also posts, through a single-delivery LiveData, whether the new filter differs
 * from a default FilterSearchProductModel.
 */
package com.dalvivo.seller.module.product.search

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class InputSearchProductViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle) :
    BaseBiDuViewModel(savedStateHandle) {
    var shopId: String? = null
    private val keywordSearchObservable: PublishSubject<String> = PublishSubject.create()

    /**
     * The initial default comes from the initializer, not the setter, so nothing is posted until
     * the first assignment.
     */
    var filter = FilterSearchProductModel()
        set(value) {
            field = value
            // Compares the JSON form of both models, so any filter whose JSON equals that of a
            // fresh default posts false. postValue lets the assignment come from any thread.
            _isApplyFilterObs.postValue(FilterSearchProductModel.toStringJson(value) != FilterSearchProductModel.toStringJson(
                FilterSearchProductModel()))
        }

    private val _isApplyFilterObs = SingleLiveEvent<Boolean>()
    val isApplyFilterObs: LiveData<Boolean> = _isApplyFilterObs

    fun onChangeKeyword(keyword: String) {
        // A PublishSubject hands each keyword only to observers subscribed at the time of the
        // call.
        keywordSearchObservable.onNext(keyword)
    }


}
