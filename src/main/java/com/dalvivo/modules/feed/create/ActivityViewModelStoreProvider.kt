/*
 * Returns the host activity's ViewModelStore, so fragments sharing it get the same ViewModel
 * instances.
 */
package com.dalvivo.modules.feed.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
