/*
 * Supplies the home page banner categories as one HomePage Observable straight from the home
 * repository, with no params and no transformation.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageBannerCategoriesUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<HomePage>() {
    /**
     * Any params passed are ignored, so callers may invoke execute with none.
     */
    override fun execute(vararg params: Any?): Observable<HomePage> {
        return homeRepository.getHomePageBannerCategories()
    }
}
