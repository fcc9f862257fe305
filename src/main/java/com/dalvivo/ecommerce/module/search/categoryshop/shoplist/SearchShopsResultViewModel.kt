/*
 * Supplies shop search results to the shared shop list screen. setKeyword stores the search text,
 * and shopsDataSource passes that keyword, with the page and limit kept by the parent list view
 * model, to the search use case.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.shop.list.ShopListViewModel
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.usecase.search.GetShopSearchUseCase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchShopsResultViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val getShopSearchUseCase: GetShopSearchUseCase
) : ShopListViewModel(savedStateHandle, userPref) {

    /**
     * Starts empty, so a load made before setKeyword sends an empty keyword.
     */
    private var keyword: String = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun shopsDataSource(): Observable<List<Shop>> {
        return getShopSearchUseCase.execute(keyword, page, limit)
    }
}
