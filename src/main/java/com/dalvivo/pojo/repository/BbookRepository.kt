/*
 * Maps each bbook endpoint to an Observable of the response's data field, so callers get
 * categories, templates, bbooks or details without the wrapper. Creation has three forms:
 * template, story and feed.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.models.BBookCategory
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.pojo.services.BbookService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BbookRepository @Inject constructor(
    private val bbookService: BbookService,
) : BaseRepository() {
    fun getTemplateList(): Observable<List<BBookCategory>> {
        return bbookService.getBBookCategories().map { it.data }
    }

    fun getBbooksOfTemplate(id: String): Observable<List<BBookWrapper>> {
        return bbookService.getBBookTemplates(id).map { it.data }
    }

    fun createBBook(item: BBook): Observable<BBook> {
        return bbookService.createTemplate(item).map { it.data }
    }

    fun createBBookStory(item: BBook): Observable<BBook> {
        return bbookService.createBBookStory(item).map { it.data }
    }

    fun createBBookFeed(item: BBook): Observable<BBook> {
        // The feed endpoint takes the bbook's id as well as the item. A bbook with no id sends an
        // empty string.
        return bbookService.createBBookFeed(item.id ?: "", item).map { it.data }
    }

    fun updateBBook(id: String, item: BBook): Observable<BBook> {
        // The service takes the item before the id, the reverse of this method's order.
        return bbookService.updateTemplate(item, id).map { it.data }
    }

    fun getBBookOfUser(userId: String): Observable<List<BBook>> {
        return bbookService.getBBookOfUser(userId).map { it.data }
    }

    fun getBBookDetail(id: String): Observable<BBook> {
        return bbookService.getBBookDetail(id).map { it.data }
    }

    fun deleteBBook(id: String): Observable<Any> {
        // The response body is dropped. Success emits true, and failures arrive as errors.
        return bbookService.deleteBBook(id).map { true }
    }
}
