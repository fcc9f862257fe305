/*
 * Store page marked as downloaded that fills the inherited pager adapter from the activity-scoped
 * store view model's template list.
 */
package com.dalvivo.modules.bbook.template

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dalvivo.modules.bbook.BbookStoreViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadedTypeFragment : StoreTypeFragment() {
    override val isDownloaded: Boolean
        get() = true

    override val title: String
        get() = getString(com.dalvivo.R.string.app_name)

    private val viewModel by activityViewModels<BbookStoreViewModel>()


    /**
     * Only DisplayTemplate changes anything, by replacing the adapter's templates; Loading and
     * Error leave the current pages as they are.
     */
    private val templateObs = Observer<BbookStoreViewModel.TemplateListState> {
        if (it == BbookStoreViewModel.TemplateListState.Loading) {

        } else if (it is BbookStoreViewModel.TemplateListState.DisplayTemplate) {
            adapter.templates = it.items
        } else if (it is BbookStoreViewModel.TemplateListState.Error) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation must follow super.onViewCreated, which initialises the lateinit adapter.
        viewModel.templateState.observe(viewLifecycleOwner, templateObs)
    }
}
