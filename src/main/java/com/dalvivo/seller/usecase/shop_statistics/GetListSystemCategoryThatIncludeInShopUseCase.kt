/*
 * Asks the shop repository for the system categories included in the shop and returns that
 * observable list as-is.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetListSystemCategoryThatIncludeInShopUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Category>>() {
    /**
     * All arguments are ignored, so an empty call behaves the same as one with values.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return shopRepository.getListSystemCategoryThatIncludeInShop()
    }
}
