/*
 * Loads bookmarks from the feed repository using a String from the first param and an Int from the
 * second.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUsersBookmarkUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<List<BookmarkModel>>() {
    override fun execute(vararg params: Any?): Observable<List<BookmarkModel>> {
        return (params[0] as String).let {
            // The third argument is always 20.
            feedRepository.getBookmarks(it, (params[1] as Int), 20)
        }
    }
}
