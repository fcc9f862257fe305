/*
 * Replace callback: puts a collection screen, opened in replace-photo mode for the given position,
 * into the activity's content container.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.modules.feed.create.camera.CustomizeCollectionFragment

class PhotoReplaceAction(private val fragment: Step2ContentFragment, private val position: Int) :
    () -> Unit {
    override fun invoke() {
        fragment.replaceFragment(
            android.R.id.content,
            CustomizeCollectionFragment.newInstanceForReplacePhoto(true, position),
            addToBackStack = false
        )
    }
}
