/*
 * Clears all videos from the fragment's view model, then finishes the host activity if one is
 * attached.
 */
package com.dalvivo.modules.feed.create

class ClearVideosAndFinish(private val fragment: Step2ContentFragment): () -> Unit  {
    override fun invoke() {
        fragment.viewModel.removeAllVideo()
        fragment.activity?.finish()
    }
}
