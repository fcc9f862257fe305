/*
 * Creates a post from a FeedBody, which must be a FeedPhotosBody or a FeedVideoBody. Both branches
 * collect the product tags of every media item and the body's URIs into fresh lists. They replace
 * a null content or category list with empty values and call createPost. Only photo posts pass
 * their colors.
 */
package com.dalvivo.usecases.feed

import android.net.Uri

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.feed.create.TagProduct
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class PostFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<Feed>() {

    override fun execute(vararg params: Any?): Observable<Feed> {
        // Any other FeedBody subtype throws straight from execute rather than as an Observable
        // error.
        return when (val body: FeedBody = params[0] as FeedBody) {
            is FeedPhotosBody -> {
                val uris = arrayListOf<Uri>()
                val tags = mutableListOf<TagProduct>()
                // A null medias list adds no tags. For example, two medias with two and one
                // products give three tags, in media order.
                body.medias?.forEach {
                    tags.addAll(it.products)
                }
                uris.addAll(body.uris ?: emptyList())
                Timber.d(">> body ${tags}")
                feedRepository.createPost(body.content ?: "", body.categoryIds ?: emptyList(), uris, body.type.value, body.bodies, tags, body.colors)
            }
            is FeedVideoBody -> {
                val uris = arrayListOf<Uri>()
                uris.addAll(body.uris ?: emptyList())
                val tags = mutableListOf<TagProduct>()
                body.medias?.forEach {
                    tags.addAll(it.products)
                }
                // Video posts always send null for colors.
                feedRepository.createPost(body.content ?: "", body.categoryIds
                        ?: emptyList(), uris, body.type.value, body.bodies, tags, null)
            }
            else -> throw Exception("unknown FeedBody")
        }
    }
}
