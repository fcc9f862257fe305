/*
 * Each call returns the same fragment given at construction, wherever a Fragment-producing
 * function is expected.
 */
package com.dalvivo.ecommerce.module.order.detail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val viewModelsFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }

}
