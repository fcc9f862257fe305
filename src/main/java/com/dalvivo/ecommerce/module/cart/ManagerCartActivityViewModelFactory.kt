/*
 * Lazily supplies the host activity's default ViewModel factory; invoking it before the fragment
 * is attached throws from requireActivity.
 */
package com.dalvivo.ecommerce.module.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ManagerCartActivityViewModelFactory(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
