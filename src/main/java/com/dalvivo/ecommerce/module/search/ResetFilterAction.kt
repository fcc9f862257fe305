/*
 * Resets the search filter in three ordered steps: the view model first gets a fresh default
 * filter model, is then asked for filter models with the fragment's context, and finally runs its
 * reset hook.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel

internal class ResetFilterAction(
    private val fragment: SearchProductV2Fragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
        fragment.viewModel.getFilterSearchModels(fragment.requireContext())
        fragment.viewModel.onResetFiler()
    }
}
