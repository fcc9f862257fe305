/*
 * Detaches the passed row from the discount group container; only the view hierarchy changes, not
 * the product's groups.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.view.View
import android.widget.LinearLayout
import com.dalvivo.seller.R

class RemovePriceGroupItemAction(private val applyView: View) : (View) -> Unit {

    override operator fun invoke(view: View) {
        applyView.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).removeView(view)
    }
}
