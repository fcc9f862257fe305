/*
 * Delete callback: removes the given photo from the view model, then asks it for photos again.
 */
package com.dalvivo.modules.feed.create

class PhotoDeleteAction(private val fragment: Step2ContentFragment, private val item: MediaLink) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.removePhoto(item)
        fragment.viewModel.requestPhotos()
    }
}
