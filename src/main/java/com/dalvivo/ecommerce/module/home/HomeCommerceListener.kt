/*
 * Callback for a collection blog tap, given its id and name.
 */
package com.dalvivo.ecommerce.module.home

interface HomeCommerceListener {
    fun onItemCollectionBlogClickListener(collectionID: String, collectionName:String);
}
