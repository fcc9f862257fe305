/*
 * Expands or collapses the order sub-price group and swaps the arrow icon so it matches the new
 * state.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R

class OrderDetailSubPriceToggle(
    private val root: View,
    private val fragment: OrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Passes false when the group is visible and true otherwise, so each call flips it.
        root.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder).setVisible(root.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder).visibility != View.VISIBLE)

        // Visibility is read after the flip, so a now-visible group gets the up arrow and a hidden
        // one gets the down arrow.
        root.findViewById<ImageView>(R.id.ivArrowOrderTotalGroupOrder).setImageDrawable(
            ContextCompat.getDrawable(
                fragment.requireContext(),
                if (root.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder).visibility == View.VISIBLE) R.drawable.ic_arrow_up_pink else R.drawable.ic_arrow_down_pink
            )
        )
    }

}
