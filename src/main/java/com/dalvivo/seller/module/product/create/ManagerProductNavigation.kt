/*
 * Opens the product manager screen and then finishes the activity that hosts this create screen.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.manager.ManagerProductFragment

internal class ManagerProductNavigation(private val fragment: CreateProductFragment) : Function0<Unit?> {

    override fun invoke(): Unit? {
        fragment.startActivity(IntentActivity.getIntent(fragment.requireContext(), ManagerProductFragment::class.java))
        // Finishing only after startActivity means the user lands on product management instead of
        // returning here, and the result is null when no activity is attached.
        return fragment.activity?.finish()
    }
}
