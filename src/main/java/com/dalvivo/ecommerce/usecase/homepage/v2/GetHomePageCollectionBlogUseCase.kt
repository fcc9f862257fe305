/*
 * Supplies the home page collection blog list by returning the home repository's Observable
 * unchanged; no arguments are read and nothing is cached here.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageCollectionBlogUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<CollectionBlog>>() {
    /**
     * Ignores any params; the repository call takes no arguments.
     */
    override fun execute(vararg params: Any?): Observable<List<CollectionBlog>> {
        return homeRepository.getHomePageCollectionBlog()
    }
}
