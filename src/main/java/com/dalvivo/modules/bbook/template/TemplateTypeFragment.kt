/*
 * Shows the store's template list by passing the template state from the activity-scoped view
 * model into the inherited adapter. Only the loaded state changes the screen; the loading and
 * error states leave it as it is.
 */
package com.dalvivo.modules.bbook.template

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.modules.bbook.BbookStoreViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TemplateTypeFragment : StoreTypeFragment() {

    /**
     * activityViewModels gives this fragment the same instance as its host activity and the
     * activity's other fragments, so template state loaded there reaches this screen.
     */
    private val viewModel: BbookStoreViewModel by activityViewModels()

    override val title: String
        get() = getString(R.string.app_name)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view, so it stops when
        // the view is destroyed and starts again when a new view is created.
        viewModel.templateState.observe(viewLifecycleOwner, templateObs)
    }

    override val isDownloaded: Boolean
        get() = false

    private val templateObs = Observer<BbookStoreViewModel.TemplateListState> {
        when (it) {
            BbookStoreViewModel.TemplateListState.Loading -> {
            }
            is BbookStoreViewModel.TemplateListState.DisplayTemplate -> {
                adapter.templates = it.items
            }
            is BbookStoreViewModel.TemplateListState.Error -> {
            }
        }
    }
}
