/*
 * Function object that always returns the fragment it was built with.
 */
package com.dalvivo.ecommerce.module.checkout

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
