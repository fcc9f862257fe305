/*
 * Returns the host activity's default ViewModel factory, for ViewModels scoped to the activity.
 */
package com.dalvivo.modules.feed.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if called while the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
