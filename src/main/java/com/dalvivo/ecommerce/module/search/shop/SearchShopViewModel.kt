/*
 * Runs a paged shop search and publishes each request's progress to observers as a loading,
 * success or error state. Keywords from onChangeKeyword pass through a subject that drops empty
 * text and waits for 500 ms without input before it starts a first-page search. Direct calls
 * without forceUpdate reuse the current page counter. That counter is shared by both paths.
 */
package com.dalvivo.ecommerce.module.search.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.usecase.homepage.SearchUserUseCase

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SearchShopViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val searchUserUseCase: SearchUserUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _searchShopObs: MutableLiveData<SearchShopState> = MutableLiveData()
    val searchShopObs: LiveData<SearchShopState> = _searchShopObs

    private val keywordSearchObservable = PublishSubject.create<String>()

    /**
     * The next page to request. It starts at 1, forced searches reset it, and it goes up by one
     * after each non-empty result.
     */
    private var page = 1

    init {
        // Search from the first page once the keyword has settled
        keywordSearchObservable
            .filter { it.isNotEmpty() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Passing true resets paging so a new keyword starts at page 1, and the Success
                // state it produces carries forceUpdate as true.
                getSearchShopByKeyword(it, true)
            }
            .subscribe()
            .addTo(this)
    }

    fun onChangeKeyword(keyword: String) {
        keywordSearchObservable.onNext(keyword)
    }

    fun getSearchShopByKeyword(keyword: String, forceUpdate: Boolean = false) {
        // Loading is posted before any request, including ones that fail.
        _searchShopObs.postValue(SearchShopState.Loading)

        if (forceUpdate) {
            page = 1
        }

        // Requests up to 20 shops for the current page. For example, after two non-empty pages,
        // page is 3.
        searchUserUseCase.execute(keyword, page, 20)
            .applyBackgroundStream()
            .subscribe(
                {
                    // An empty page leaves the counter unchanged, so the next call asks for that
                    // same page again.
                    if (it.isNotEmpty()) {
                        page++
                    }
                    _searchShopObs.postValue(SearchShopState.Success(it, forceUpdate))
                },
                {
                    // Converts the throwable into an AppError so that only its message goes to
                    // observers.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _searchShopObs.postValue(SearchShopState.Error(error.provideErrorMessage()))
                }
            )
            .addTo(this)
    }

    sealed class SearchShopState {
        object Loading : SearchShopState()

        class Success(
            val shops: List<Shop>,
            val forceUpdate: Boolean = false
        ) : SearchShopState()

        class Error(
            val message: String
        ) : SearchShopState()
    }
}
