/*
 * Holds the collection blog models as a single home entry.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.home.collectionblog.model.CollectionBlogModel

class ItemHomeCommerceCollectionBlog(var collections: List<CollectionBlogModel>) : ItemHomeCommerce(HomeCommerceItemType.ITEM_COLLECTION_BLOG) {
    /**
     * Returns "13" from the kind, so the id stays the same when the collections change.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
