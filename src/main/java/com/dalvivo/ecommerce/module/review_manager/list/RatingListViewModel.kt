/*
 * Loads rated or unrated products for a single tab, ten per request, and publishes a screen state
 * and the accumulated list through two SingleLiveEvent streams. setUpTabType must be called first,
 * because it stores the tab and starts a forced load from page 1. Later calls to
 * getProfileReviews(false) fetch and append the next page. Each tab keeps its own page counter,
 * but only the counter for the stored tab changes.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType
import com.dalvivo.ecommerce.usecase.review.GetFeedBackedUseCase
import com.dalvivo.ecommerce.usecase.review.GetUnFeedBackUseCase
import javax.inject.Inject

class RatingListViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getFeedBackedUseCase: GetFeedBackedUseCase,
    private val getUnFeedBackUseCase: GetUnFeedBackUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Stays null until setUpTabType is called, and every load depends on it being set.
     */
    private var _ratingTabType: RatingTabType? = null

    private val _uiState = SingleLiveEvent<UIState>()
    val uiState: LiveData<UIState> = _uiState

    private val _reviewsObs = SingleLiveEvent<List<RatingProductInfo>>()
    val reviewsObs: LiveData<List<RatingProductInfo>> = _reviewsObs

    /**
     * Both counters start at 1 and hold the last page requested for their tab.
     */
    private var _unRatedPage = 1
    private var _ratedPage = 1

    fun setUpTabType(ratingTabType: RatingTabType) {
        _ratingTabType = ratingTabType
        getProfileReviews(true)
    }

    fun getProfileReviews(isForceUpdate: Boolean) {
        // With no tab set, EMPTY is posted and the elvis return below ends the call without a
        // request.
        if (_ratingTabType == null) _uiState.postValue(UIState.EMPTY)
        when (_ratingTabType ?: return) {
            RatingTabType.UNRATED -> {
                getUnFeedBackReviews(isForceUpdate)
            }
            RatingTabType.RATED -> {
                getFeedBackedReviews(isForceUpdate)
            }
        }

    }

    private fun getFeedBackedReviews(isForceUpdate: Boolean) {
        // A forced update restarts at page 1 and replaces the list; otherwise the next page is
        // requested and appended. The counter moves before the request, and a failed load-more
        // request moves it back.
        if (isForceUpdate) {
            _ratedPage = 1
        } else {
            _ratedPage++
        }

        // LOADING is posted before every request, whether it is a forced reload or a load-more.
        _uiState.postValue(UIState.LOADING)
        getFeedBackedUseCase.execute(
            _ratingTabType!!,
            _ratedPage,
            10
        )
            .applyBackgroundStream()
            .subscribe({ list ->
                _uiState.postValue(if (list.isEmpty() && _ratedPage == 1) UIState.EMPTY else UIState.NORMAL)
                // The new list starts from a copy of the current value. A forced load clears it,
                // and a load-more appends to it, so 10 held items plus a page of 7 give 17. Page 1
                // with no results posts EMPTY, while an empty later page posts NORMAL and leaves
                // the list the same.
                _reviewsObs.postValue((_reviewsObs.value ?: emptyList()).toMutableList().apply {
                    if (isForceUpdate) clear()
                    addAll(list)
                })

            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // A failed forced update keeps the counter at 1 and leaves the posted list
                // unchanged.
                if (!isForceUpdate) _ratedPage--
                _uiState.postValue(UIState.Error(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Follows the same page, append and rollback steps as getFeedBackedReviews, but uses the
     * unrated counter and use case.
     */
    private fun getUnFeedBackReviews(isForceUpdate: Boolean) {
        if (isForceUpdate) {
            _unRatedPage = 1
        } else {
            _unRatedPage++
        }

        _uiState.postValue(UIState.LOADING)
        getUnFeedBackUseCase.execute(
            _ratingTabType!!,
            _unRatedPage,
            10
        )
            .applyBackgroundStream()
            .subscribe({ list ->
                _uiState.postValue(if (list.isEmpty() && _unRatedPage == 1) UIState.EMPTY else UIState.NORMAL)
                _reviewsObs.postValue((_reviewsObs.value ?: emptyList()).toMutableList().apply {
                    if (isForceUpdate) clear()
                    addAll(list)
                })

            }, { throwable ->
                val appError = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // Rolling back on a failed load-more means the next call asks for the same page
                // again.
                if (!isForceUpdate) _unRatedPage--
                _uiState.postValue(UIState.Error(appError.provideErrorMessage()))
            })
            .addTo(this)
    }


    /**
     * Error carries the message taken from the AppError that ErrorHandler builds from the failure.
     */
    sealed class UIState {
        object LOADING : UIState()
        data class Error(val message: String) : UIState()
        object EMPTY : UIState()
        object NORMAL : UIState()
    }
}
