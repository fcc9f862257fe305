/*
 * Keeps a list of top-search keywords with one of them selected, and loads pages of products for
 * the selected keyword. Setting or selecting keywords updates the selection, publishes the keyword
 * list, then forces a reload from page one. Calling getProductByTopKeyWord without forcing fetches
 * the next page. Results reach observers as Loading, Success or Error on a LiveData, and replies
 * to requests started before the latest forced reload are dropped.
 */
package com.dalvivo.ecommerce.module.home.topsearch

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
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import com.dalvivo.ecommerce.usecase.homepage.GetProductTopSearchUseCase
import javax.inject.Inject

class ProductTopSearchViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductTopSearchUseCase: GetProductTopSearchUseCase
) : BaseEcommerceViewModel(savedStateHandle,userPref) {

      /**
       * The same list instance is what topKeywordObs posts each time.
       */
      private val topKeywords = mutableListOf<TopKeywordModel>()

      /**
       * Next page to request: it is reset to 1 on a forced load and advanced only after a
       * non-empty reply.
       */
      private var page = 1

      /**
       * Bumped on every forced refresh so results of requests started before it are ignored.
       */
      private var keywordGeneration = 0
      fun setTopSearchKeyword(_topSearchKeyword: List<TopKeyword>){
            topKeywords.addAll(_topSearchKeyword.map { TopKeywordModel(it) })
            // Selects the first keyword held; with no keywords nothing is selected and the load
            // below runs with an empty keyword.
            topKeywords.firstOrNull()?.isSelected = true
            _topKeywordObs.postValue(topKeywords)
            getProductByTopKeyWord(forceUpdate = true)
      }


      fun onSelectionKeyword(keywordModel: TopKeywordModel){
          topKeywords.forEach {
            // Matches by id, so the argument need not be an instance held here, and every entry
            // with that id becomes selected.
            it.isSelected = it.topKeyword.id == keywordModel.topKeyword.id
          }
          _topKeywordObs.postValue(topKeywords)
          getProductByTopKeyWord(forceUpdate = true)
      }

      private val _topKeywordObs = MutableLiveData<List<TopKeywordModel>>()
      val topKeywordObs:LiveData<List<TopKeywordModel>> get() = _topKeywordObs


    sealed class GetProductByKeywordState{
        class Success(val products: List<Product>, val forceUpdate: Boolean = false): GetProductByKeywordState()
        class Error(val message: String): GetProductByKeywordState()
        object Loading: GetProductByKeywordState()
    }

    private val _getProductByKeywordObs = MutableLiveData<GetProductByKeywordState>()
    val getProductByKeywordObs : LiveData<GetProductByKeywordState> get() = _getProductByKeywordObs

    private fun getKeyword() : String{
        // Falls back to an empty keyword when none is selected.
        return topKeywords.firstOrNull{it.isSelected}?.topKeyword?.keyword?:""
    }

    fun getProductByTopKeyWord(
        forceUpdate: Boolean = false,
    ) {
        if (forceUpdate) {
            page = 1
            keywordGeneration++
        }
        _getProductByKeywordObs.postValue(GetProductByKeywordState.Loading)
        // Example: selecting A sets the generation to 1, and selecting B before A answers sets it
        // to 2, so A's reply sees 1 != 2 and is dropped without touching page. Non-forced calls
        // keep the generation, so overlapping page loads all post.
        val generation = keywordGeneration

        getProductTopSearchUseCase.execute(page, getKeyword())
            .applyBackgroundStream()
            .subscribe({
                if (generation != keywordGeneration) return@subscribe
                // Example: a first page with items moves page from 1 to 2, and an empty reply then
                // leaves it at 2 for the next request.
                if (it.isNotEmpty()) page++
                _getProductByKeywordObs.postValue(GetProductByKeywordState.Success(it, forceUpdate))
            }
            , {
                if (generation != keywordGeneration) return@subscribe
                ErrorHandler.getError(it, AppError::class.java, errorUtils).let {baseError->
                    _getProductByKeywordObs.postValue(GetProductByKeywordState.Error(baseError.provideErrorMessage()))
                }
            }
            ).addTo(this@ProductTopSearchViewModel)
    }

}
