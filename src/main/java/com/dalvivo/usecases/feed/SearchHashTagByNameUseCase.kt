/*
 * Looks up hashtags by name through the feed repository and returns the repository's Observable of
 * HashTag lists unchanged.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.HashTag
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchHashTagByNameUseCase @Inject constructor(private val feedRepository: FeedRepository) : BaseUseCase<List<HashTag>>() {
    override fun execute(vararg params: Any?): Observable<List<HashTag>> {
        // If the first argument is missing or is not a non-null String, this cast throws here,
        // before any Observable is created.
        return this.feedRepository.searchHashTagByName(params[0] as String)
    }
}
