/*
 * Shares a feed item through the feed repository. The first argument must be a String, and the
 * repository's Observable of String is returned as it is.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ShareFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return this.feedRepository.shareFeed(params[0] as String)
    }
}
