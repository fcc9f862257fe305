/*
 * Gives back the hosting activity's ViewModelStore, so fragments of that activity can share view
 * models.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
