/*
 * Wraps the injected FeedService calls in RxJava Observables for the feed features. List queries
 * unwrap each response's data into a List<Feed>. Interaction calls send an action map and emit the
 * server message. Post creation and editing build a multipart form that carries uploaded image
 * files. Most list loaders turn any error into one empty list, so a failed page looks like an
 * empty one, while search, interaction, detail, post and report calls pass errors on to the
 * subscriber.
 */
package com.dalvivo.pojo.repository

import android.net.Uri
import com.google.gson.Gson
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.feed.create.TagProduct
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.models.HashTag
import com.dalvivo.pojo.models.Report
import com.dalvivo.pojo.response.ReportResponse
import com.dalvivo.pojo.services.FeedService
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Holds no state besides the service, so its methods are independent and can be called in any
 * order or concurrently.
 */
class FeedRepository
@Inject constructor(
    private val feedService: FeedService
) : BaseRepository() {
    // A null data field becomes an empty list. On any error the Observable emits a single empty
    // list and completes, so subscribers never see onError. Among the list loaders, only this one
    // logs the throwable.
    fun getFeeds(categoryId: String, sort: String, page: Int): Observable<List<Feed>> {
        return feedService.getFeeds(categoryId, sort, page)
            .map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn {
                Timber.e(it)
                emptyList()
            }
    }

    // Same unwrapping as getFeeds, but the error is swallowed into an empty list without logging.
    fun getFeedsV2(categoryId: String, sort: String, page: Int): Observable<List<Feed>> {
        return feedService.getFeedsV2(categoryId, sort, page)
            .map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getFeedsOfMe(page: Int): Observable<List<Feed>> {
        return feedService.getFeedsOfMe(page).map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getFeedsOfBookmark(page: Int): Observable<List<Feed>> {
        return feedService.getFeedsOfBookmark(page).map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getLikedFeedsOfUser(userId: String, page: Int): Observable<List<Feed>> {
        return feedService.getLikedFeedsOfUser(userId, page).map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getSharedFeedsOfUser(page: Int): Observable<List<Feed>> {
        return feedService.getShareFeedsOfUser(page)
            .map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getFeedsByUser(userId: String, page: Int): Observable<List<Feed>> {
        return feedService.getFeedsByUser(userId, page)
            .map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    fun getFeedsOfBookmarkByUser(userId: String, page: Int): Observable<List<Feed>> {
        return feedService.getFeedsOfBookmarkByUser(userId, page)
            .map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    // There is no onErrorReturn here, so a failed search reaches the subscriber's onError instead
    // of looking like zero results.
    fun searchFeeds(content: String, page: Int): Observable<List<Feed>> {
        return feedService.searchFeed(content, page)
            .map { it.data ?: emptyList() }
    }

    // Like searchFeeds, errors propagate, and null data becomes an empty list.
    fun searchFeedOfFollow(content: String, page: Int): Observable<List<Feed>> {
        return feedService.searchFeedOfFollow(content, page)
            .map { it.data ?: emptyList() }
    }

    fun getFeedsOfFollower(page: Int, sort: String): Observable<List<Feed>> {
        return feedService.getFeedsOfFollower(page, sort).map<List<Feed>> { it.data ?: emptyList() }
            .onErrorReturn { emptyList() }
    }

    // All five interaction methods call the same interactFeed endpoint with a map of action and
    // postId; only the action string differs. Each emits the response's message field.
    fun likeFeed(feedId: String): Observable<String> {
        return feedService.interactFeed(
            mapOf(
                "action" to "LIKE",
                "postId" to feedId
            )
        ).map { it.message }
    }

    fun unLikeFeed(feedId: String): Observable<String> {
        return feedService.interactFeed(
            mapOf(
                "action" to "UNLIKE",
                "postId" to feedId
            )
        ).map { it.message }
    }

    fun bookMarkFeed(feedId: String): Observable<String> {
        return feedService.interactFeed(
            mapOf(
                "action" to "ADD_BOOKMARK",
                "postId" to feedId
            )
        ).map { it.message }
    }

    fun unBookMarkFeed(feedId: String): Observable<String> {
        return feedService.interactFeed(
            mapOf(
                "action" to "REMOVE_BOOKMARK",
                "postId" to feedId
            )
        ).map { it.message }
    }

    fun shareFeed(feedId: String): Observable<String> {
        return feedService.interactFeed(
            mapOf(
                "action" to "SHARE",
                "postId" to feedId
            )
        ).map { it.message }
    }

    // Sends typePost "1" with the single video URL wrapped in a one-element listIdFile list;
    // postPhotosFeed sends typePost "2" with the whole photo list. The cast to Feed fails if data
    // is null, and the Observable then errors.
    fun postVideoFeed(categoriesId: List<String>, content: String, videoUrl: String): Observable<Feed> {
        return feedService.createFeed(
            mapOf(
                "content" to content,
                "categoriesId" to categoriesId,
                "typePost" to "1",
                "listIdFile" to listOf(videoUrl)
            )
        ).map { it.data as Feed }
    }

    fun postPhotosFeed(categoriesId: List<String>, content: String, photos: List<String>): Observable<Feed> {
        return feedService.createFeed(
            mapOf(
                "content" to content,
                "categoriesId" to categoriesId,
                "typePost" to "2",
                "listIdFile" to photos
            )
        ).map { it.data as Feed }
    }

    // Uploads all URIs in one multipart request, with every part named "file". The returned images
    // are then flattened, each mapped to its id (a null id becomes ""), and regathered by toList
    // into one list that is emitted when the source completes. For example, two images with ids a
    // and b emit [a, b], and null data emits [].
    fun uploadPhotos(photos: List<Uri>): Observable<List<String>> {
        return feedService.uploadImagesFeed(photos.map { prepareFilePart("file", it) })
            .map { it.data?.images ?: emptyList() }
            .flatMapIterable { it }
            .map { it.id ?: "" }
            .toList()
            .toObservable()
    }

    private fun prepareFilePart(partName: String, fileUri: Uri): MultipartBody.Part {
        val file = File(fileUri.path ?: "")
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    // The data is stringified with toString, so a null data field emits the text "null" rather
    // than failing.
    fun deletePost(id: String): Observable<String> {
        return feedService.deletePost(id).map { it.data.toString() }
    }

    // Content and typePost always come first. Colors is added only when non-null, and shapes only
    // when the list is non-null. List values repeat the same bracketed key, so categories
    // ["a","b"] produce two categoriesId[] parts. Image files are appended last. The built body's
    // parts are handed to the service rather than the body itself.
    fun createPost(
        content: String,
        categories: List<String>,
        files: List<Uri>,
        type: String,
        shapes: List<String>? = null,
        products: List<TagProduct> = emptyList(),
        colors: String?,
    ): Observable<Feed> {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("content", content)
            .addFormDataPart("typePost", type)
        colors?.let { builder.addFormDataPart("colors", it) }
        categories.forEach { builder.addFormDataPart("categoriesId[]", it) }
        // Each TagProduct is serialized to its own JSON string and sent as a separate products[]
        // text part, not as one JSON array.
        val gson = Gson()
        products.map { gson.toJson(it) }
            .forEach { builder.addFormDataPart("products[]", it) }
        shapes?.forEach { builder.addFormDataPart("bodyTypeIds[]", it) }
        files.forEach { builder.addPart(prepareFilePart("file", it)) }
        return feedService.createPost(builder.build().parts).map { it.data as Feed }
    }

    // Builds the same form as createPost and adds fileIds[] entries. postId is passed to the
    // service separately and never appears in the form.
    fun editPost(
        postId: String,
        content: String,
        fileIds: List<String>,
        files: List<Uri>,
        categories: List<String>,
        type: String,
        shapes: List<String>? = null,
        products: List<TagProduct> = emptyList(),
        colors: String?,
    ): Observable<Feed> {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("content", content)
            .addFormDataPart("typePost", type)
        colors?.let { builder.addFormDataPart("colors", it) }
        categories.forEach { builder.addFormDataPart("categoriesId[]", it) }
        val gson = Gson()
        products.map { gson.toJson(it) }
            .forEach { builder.addFormDataPart("products[]", it) }
        fileIds.forEach { builder.addFormDataPart("fileIds[]", it) }
        shapes?.forEach { builder.addFormDataPart("bodyTypeIds[]", it) }
        files.forEach { builder.addPart(prepareFilePart("file", it)) }
        return feedService.editPost(postId, builder.build().parts).map { it.data as Feed }
    }

    // The cast to List<HashTag> is unchecked because of generic erasure, so element types are not
    // verified until items are used.
    fun searchHashTagByName(tag: String): Observable<List<HashTag>> {
        return feedService.searchHashTagByName(tag).map { it.data as List<HashTag> }
    }

    fun getMenuReports(): Observable<List<Report>> {
        return feedService.getMenuReports().map { it.data as List<Report> }
    }

    fun createReport(content: String, reportTo: String, reasons: List<String>): Observable<ReportResponse> {
        return feedService.createReport(
            mapOf(
                "content" to content,
                "reportTo" to reportTo,
                "reasons" to reasons
            )
        ).map { it.data as ReportResponse }
    }

    fun getFeedDetail(feedId: String): Observable<Feed> {
        return feedService.getFeedDetailById(feedId).map { it.data as Feed }
    }

    // All IDs go in one request body under the postIds key, and the raw data is emitted as Any.
    fun postSeenPost(postIds: List<String>): Observable<Any> {
        return feedService.seenPost(
            mapOf(
                "postIds" to postIds
            )
        ).map { it.data }
    }

    // Page and limit are forwarded unchanged; the cast is unchecked in the same way as
    // searchHashTagByName.
    fun getUserLikedPost(feedId: String, page: Int, limit: Int): Observable<List<User>> {
        return feedService.getUserLikedPost(feedId, page, limit).map { it.data as List<User> }
    }

    // The data is passed through without a cast or a null fallback.
    fun getBookmarks(userId: String, page: Int, limit: Int): Observable<List<BookmarkModel>> {
        return feedService.getBookmarks(userId, page, limit).map { it.data }
    }
}
