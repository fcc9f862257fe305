/*
 * Sets or clears a bookmark on a blog entry and emits the repository's Boolean result.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BookmarkBlogUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) : BaseUseCase<Boolean>() {

    /**
     * Expects two params in order: the String id, then the Boolean flag. A missing or mistyped one
     * throws at its cast.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        val id = params[0] as String
        val isBookmark = params[1] as Boolean
        return bLookRepository.bookmarkBlog(id, isBookmark)
    }

}
