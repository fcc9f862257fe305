/*
 * Reacts to the percentage discount checkbox. When checked, it unchecks the static price box,
 * records the percent type in the view model and the product model, and rebuilds every group row
 * in percentage style. When unchecked, it re-checks the percentage box, so unchecking it directly
 * is undone.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.view.View
import android.widget.LinearLayout
import com.dalvivo.seller.R
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyProductModel
import com.dalvivo.seller.module.shared.widget.ViewCheckboxSelectionCircle
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.GroupBuyShop

class SetPercentDiscountTypeAction(
        private val applyView: View,
        private val fragment: CreateGroupBuyFragment,
        private val groupBuyProductModel: GroupBuyProductModel,
        private val groupBuyProduct: GroupBuyProduct
) : (Boolean) -> Unit {

    override operator fun invoke(isChecked: Boolean) {
        if (isChecked) {
            applyView.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountStaticPrice).setChecked(false)
            fragment.viewModel.groupBuy.discountType = GroupBuyShop.DiscountType.PERCENT.value
            groupBuyProductModel.onChangeDiscountType(GroupBuyShop.DiscountType.PERCENT)
            // Clearing first keeps the rebuilt rows from being added beside the old ones; with
            // null groups the container stays empty.
            applyView.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).removeAllViews()
            groupBuyProduct.groups?.forEach { group ->
                applyView.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).addView(
                        fragment.createGroupView(group,
                                groupBuyProduct,
                                true,
                                RemovePercentGroupItemAction(applyView)
                        )
                )
            }
        } else {
            applyView.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountPercentage).setChecked(true)
        }

    }
}
