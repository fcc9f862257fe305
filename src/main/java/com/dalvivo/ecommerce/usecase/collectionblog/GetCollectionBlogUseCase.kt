/*
 * Fetches a collection blog from CollectionBlogRepository using one String argument and returns
 * the repository's Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.collectionblog

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.repository.CollectionBlogRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCollectionBlogUseCase @Inject constructor(
    private val collectionBlogRepository: CollectionBlogRepository
) :
        BaseUseCase<CollectionBlog>() {
    override fun execute(vararg params: Any): Observable<CollectionBlog> {
        // as? turns a non-String first argument into null, which getDefault() then replaces; an
        // empty params array still throws ArrayIndexOutOfBoundsException.
        return collectionBlogRepository.getCollectionBlog((params[0] as? String).getDefault())
    }
}
