/*
 * Turns a FeedBody into a feed repository editPost call and emits the updated Feed. The first
 * param is checked for the photo or video subclass. Each branch copies that subclass's ids, uris
 * and urls into fresh lists, gathers the tagged products from every media link, and sends an empty
 * string for a null id or content and an empty list for null categories. Any other FeedBody
 * throws.
 */
package com.dalvivo.usecases.feed

import android.net.Uri
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.feed.create.TagProduct
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class EditFeedUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<Feed>() {
    override fun execute(vararg params: Any?): Observable<Feed> {
        // A null or non-FeedBody first param throws here.
        val feedBody: FeedBody = params[0] as FeedBody
        return when (feedBody) {
            is FeedPhotosBody -> {
                val uriList: ArrayList<Uri> = ArrayList()
                val urls: ArrayList<String> = ArrayList()
                val ids: ArrayList<String> = ArrayList()
                // A null list leaves its copy empty instead of failing.
                feedBody.uris?.let {
                    uriList.addAll(it)
                }
                feedBody.urls?.let {
                    urls.addAll(it)
                }
                feedBody.ids?.let {
                    ids.addAll(it)
                }
                val tagProducts = ArrayList<TagProduct>()
                // Products from all medias are flattened into one list; for example, two links
                // with two and one products give three.
                feedBody.medias?.forEach { tagProducts.addAll(it.products) }
                // Photo edits also send the bodies as shapes, along with the colors string.
                feedRepository.editPost(
                    postId = feedBody.id.orEmpty(),
                    content = feedBody.content.orEmpty(),
                    fileIds = ids,
                    files = uriList,
                    categories = feedBody.categoryIds.orEmpty(),
                    type = feedBody.type.value,
                    products = tagProducts,
                    shapes = feedBody.bodies,
                    colors = feedBody.colors,
                )
            }
            is FeedVideoBody -> {
                // This uses the same copying as the photo branch, taken from the video body's
                // fields.
                val uriList: ArrayList<Uri> = ArrayList()
                val urls: ArrayList<String> = ArrayList()
                val ids: ArrayList<String> = ArrayList()
                feedBody.uris?.let {
                    uriList.addAll(it)
                }
                feedBody.urls?.let {
                    urls.addAll(it)
                }
                feedBody.ids?.let {
                    ids.addAll(it)
                }
                val tagProducts = ArrayList<TagProduct>()
                feedBody.medias?.forEach { tagProducts.addAll(it.products) }
                // Unlike the photo branch, shapes are not passed and colors is sent as null
                // instead of the body's string.
                feedRepository.editPost(
                    postId = feedBody.id.orEmpty(),
                    content = feedBody.content.orEmpty(),
                    fileIds = ids,
                    files = uriList,
                    categories = feedBody.categoryIds.orEmpty(),
                    type = feedBody.type.value,
                    products = tagProducts,
                    colors = null,
                )
            }
            else -> throw Exception("unknown FeedBody")
        }
    }
}
