/*
 * Wraps a CollectionBlog and exposes its id, title and first app cover image as non-null strings,
 * using an empty string when a value is missing.
 */
package com.dalvivo.ecommerce.module.home.collectionblog.model

import com.dalvivo.ecommerce.pojo.model.CollectionBlog

data class CollectionBlogModel(
    val collectionBlog: CollectionBlog
) {
    val id: String
        get() = collectionBlog.id ?: ""

    val name: String
        get() = collectionBlog.title ?: ""

    val image: String
        get() = collectionBlog.coverImages?.imagesApp?.firstOrNull() ?: ""
}
