/*
 * Shows a yes/no confirmation dialog before the cart's invalid products are cleared. Yes runs
 * CartDeleteAllConfirmAction with the same fragment, and no runs a do-nothing action.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R

internal class CartDeleteAllHandler(
    private val fragment: ManagerCartFragment
) : (List<String>) -> Unit {
    /**
     * The ids passed in are not read here; the items to remove come from the fragment's invalid
     * list when the dialog is confirmed.
     */
    override fun invoke(itemCartIds: List<String>) {
        ConfirmDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.delete_product),
            message = fragment.requireContext()
                .getString(
                    R.string.are_you_sure_you_want_to_remove_all_products
                ).capitalizeAllWords(),
            positiveText = fragment.getString(R.string.yes),
            negativeText = fragment.getString(R.string.no),
            action = CartDeleteAllConfirmAction(fragment),
            cancel = CartDeleteAllCancelAction
        ).show()
    }
}
