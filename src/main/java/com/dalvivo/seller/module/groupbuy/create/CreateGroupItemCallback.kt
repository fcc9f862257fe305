package com.dalvivo.seller.module.groupbuy.create

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.GroupBuyProduct

/**
 * Runs when a group row added by AddGroupAction is deleted (the group is already out of
 * groupBuyProduct.groups): removes the row and, below five groups, lets the add button add again.
 */
class CreateGroupItemCallback(
        private val applyView: View,
        private val groupBuyProduct: GroupBuyProduct,
        private val runButton: TextView,
        private val fragment: CreateGroupBuyFragment
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        applyView.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).removeView(view)
        if ((groupBuyProduct.groups?.size ?: 0) < 5) {
            runButton.isClickable = true
        }
    }
}
