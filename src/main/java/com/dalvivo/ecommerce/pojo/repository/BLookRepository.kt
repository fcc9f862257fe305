/*
 * Turns the blog and hashtag calls of BLookService into Rx streams of plain models. The list,
 * similar and bookmark calls swap in an empty list or false when the response has no data, so
 * subscribers get a value instead of a stream error. The detail and view-tracking calls pass data
 * through unchanged. The caller drives paging through page and limit.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import com.dalvivo.ecommerce.pojo.service.BLookService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BLookRepository @Inject constructor(private val bLookService: BLookService) : BaseRepository() {

    /**
     * page has no default and must be given, while limit defaults to 20 and search to null. Each
     * is forwarded to the service as a named argument.
     */
    fun getAllBlog(
        search: String? = null,
        page: Int,
        limit: Int = 20,
        hashtagId: String
    ): Observable<List<BLook>> {
        return bLookService.getAllBlog(
            search = search,
            page = page,
            limit = limit,
            hashtagId = hashtagId
        ).map {
            return@map it.data ?: listOf()
        }
    }

    fun getAllHashTag(page: Int, limit: Int = 20): Observable<List<HashTagDetail>> {
        return bLookService.getAllHashTag(
            page = page, limit = limit
        ).map {
            return@map it.data ?: listOf()
        }
    }

    fun getBLogDetail(id : String): Observable<BLook> {
        return bLookService.getBlogDetail(blogId = id)
            .map {
                return@map it.data
            }
    }

    /**
     * Sends the flag as a one-entry map under the key is_bookmark; a missing data field becomes
     * false.
     */
    fun bookmarkBlog(id: String, isBookmark: Boolean): Observable<Boolean> {
        return bLookService.bookmarkBlog(
            blogId = id,
            bookmarkRequest = mapOf("is_bookmark" to isBookmark)
        ).map {
            return@map it.data ?: false
        }
    }

    fun getSimilar(id: String, page: Int = 1, limit: Int = 10): Observable<List<BLook>> {
        return bLookService.getSimilar(
            blogId = id,
            page = page,
            limit = limit
        ).map {
            return@map it.data ?: listOf()
        }
    }

    fun trackingViewBlook(id: String): Observable<Any> {
        return bLookService.trackingViewBlook(
            blogId = id
        ).map {
            return@map it.data
        }
    }
}
