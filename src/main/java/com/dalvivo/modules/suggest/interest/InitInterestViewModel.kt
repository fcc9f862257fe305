/*
 * Loads interest categories, lets the user pick some, and sends the picked ids to the server.
 * loadCategories fills the private categories list and reports progress and outcome through
 * loadCategoriesState. Picks are flipped on those same CategoryModel objects, and
 * requestPostInterestCategories reads them through getPickedList. Each request publishes
 * Loading(true), then Loading(false) before its result, and its subscription is tied to this view
 * model through addTo.
 */
package com.dalvivo.modules.suggest.interest

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.categories.LoadCategoriesInterestUseCase
import com.dalvivo.usecases.categories.PostUserInterestCategoriesUseCase

import javax.inject.Inject

class InitInterestViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle,
                                                private val getCategoriesInterestUseCase: LoadCategoriesInterestUseCase,
                                                private val postUserInterestCategoriesUseCase: PostUserInterestCategoriesUseCase,
                                                private val systemUtils: SystemUtils,
) : BaseCommunityViewModel(savedStateHandle) {


    /**
     * A load moves through Loading(true), then Loading(false), then either LoadCategorySuccess or
     * LoadCategoryFailed.
     */
    sealed class LoadCategoriesState  {
        class Loading(val isLoading: Boolean): LoadCategoriesState()
        class LoadCategorySuccess(val items: List<CategoryModel>): LoadCategoriesState()
        class LoadCategoryFailed(val message: String): LoadCategoriesState()
    }

    /**
     * ErrorCategoryRequired and Skip are emitted without any request being made.
     */
    sealed class PostInterestCategoriesState {
        class Loading(val isLoading: Boolean): PostInterestCategoriesState()
        object PostSuccess: PostInterestCategoriesState()
        class PostFailed(val message: String): PostInterestCategoriesState()
        object ErrorCategoryRequired: PostInterestCategoriesState()
        object Skip: PostInterestCategoriesState()
    }

    val loadCategoriesState = SingleLiveEvent<LoadCategoriesState>()
    val postCategoriesState = SingleLiveEvent<PostInterestCategoriesState>()
    /**
     * Holds the latest loaded categories. It is empty until a load succeeds and is the only source
     * for getPickedList.
     */
    private var categories = ArrayList<CategoryModel>()

    fun loadCategories() {
        loadCategoriesState.postValue(LoadCategoriesState.Loading(true))
        getCategoriesInterestUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({
                loadCategoriesState.value = LoadCategoriesState.Loading(false)
                // Clearing first makes a repeated load replace the list instead of appending
                // duplicates.
                categories.clear()
                // This local shadows the field, which is why the next line goes through this.
                var categories = it.map { category -> CategoryModel(category) }
                // The field and the success state share the same CategoryModel instances, so a
                // pick flag flipped on an item shown to the user is seen here.
                this.categories.addAll(categories)
                loadCategoriesState.postValue(LoadCategoriesState.LoadCategorySuccess(categories))
            },{
                // The throwable is mapped to AppError so that a readable message can be sent with
                // the failure state.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                loadCategoriesState.value = LoadCategoriesState.Loading(false)
                loadCategoriesState.postValue(LoadCategoriesState.LoadCategoryFailed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Copies item.isPick onto each stored category with the same id, changing those objects in
     * place.
     */
    fun updateCategoryState(item: CategoryModel) {
        var categories = categories.map { category ->
            if(category.id == item.id) {
                category.isPick = item.isPick
            }
            category
        }
    }

    fun requestSkip() {
        postCategoriesState.postValue(PostInterestCategoriesState.Skip)
    }

    fun requestPostInterestCategories() {
        // For example, with five loaded categories of which two are picked, only those two ids are
        // sent.
        val ids = getPickedList().map {it.id}
        // With nothing picked, no request is made and ErrorCategoryRequired is emitted.
        if(ids.isNotEmpty()) {
            postCategoriesState.postValue(PostInterestCategoriesState.Loading(true))
            postUserInterestCategoriesUseCase
                .execute(ids)
                .applyBackgroundStream()
                .doOnNext {
                    postCategoriesState.value = PostInterestCategoriesState.Loading(false)
                }
                .subscribe({
                    postCategoriesState.postValue(PostInterestCategoriesState.PostSuccess)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    postCategoriesState.value = PostInterestCategoriesState.Loading(false)
                    postCategoriesState.postValue(PostInterestCategoriesState.PostFailed(error.provideErrorMessage()))
                }).addTo(this)
        } else {
            postCategoriesState.postValue(PostInterestCategoriesState.ErrorCategoryRequired)
        }
    }

    /**
     * Returns a new filtered list, which is empty if nothing is loaded or nothing is picked.
     */
    fun getPickedList() = categories.filter {
        it.isPick
    }


}
