/*
 * Flips a hashtag model's selection flag first, so the view model receives it in its new state.
 */
package com.dalvivo.modules.feed.create

class HashTagToggleAction(private val model: HashTagModel, private val fragment: Step2ContentFragment): () -> Unit  {
    override fun invoke() {
        model.isSelection = !model.isSelection
        fragment.viewModel.addHasTagSelected(model)
    }
}
