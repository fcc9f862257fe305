/*
 * Returns the host activity's ViewModelStore so view models resolve at activity scope;
 * requireActivity throws if the fragment is unattached.
 */
package com.dalvivo.ecommerce.module.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ManagerCartActivityViewModelStore(private val fragment: Fragment) :
  Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
