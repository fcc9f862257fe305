/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels kept there live at
 * activity scope.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
