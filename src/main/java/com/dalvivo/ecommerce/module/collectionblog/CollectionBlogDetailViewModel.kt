/*
 * Keeps the collection id for the blog detail screen on top of CountsCenterEcommerceViewModel,
 * which supplies the badge, UI-state and authentication members the fragment calls.
 */
package com.dalvivo.ecommerce.module.collectionblog

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.CountsCenterEcommerceViewModel
import javax.inject.Inject

class CollectionBlogDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
) : CountsCenterEcommerceViewModel(
    savedStateHandle = savedStateHandle,
    userPref = userPref,
) {
    private var mCollectionID = ""

    fun setCollectionBlog(id:String?){
        // A null id is stored as "", so the field is never null.
        mCollectionID = id.orEmpty()
    }
}
