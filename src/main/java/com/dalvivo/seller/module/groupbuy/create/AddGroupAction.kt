/*
 * Appends a discount group to a product and adds a row for it to the discount container. The new
 * group's variants are copied from the selected product model with the same product id. The
 * enlarged list replaces the product's groups, and the row's style follows the percentage
 * checkbox.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.ext.setDrawableCompat
import com.dalvivo.seller.R
import com.dalvivo.seller.module.shared.widget.ViewCheckboxSelectionCircle
import com.dalvivo.seller.pojo.model.Group
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.VariationGroup

class AddGroupAction(
        private val groupBuyProduct: GroupBuyProduct,
        private val runButton: TextView,
        private val fragment: CreateGroupBuyFragment,
        private val applyView: View
) : () -> Unit {

    override operator fun invoke() {
        val groups = ArrayList(groupBuyProduct.groups ?: ArrayList())
        // If no selected model matches the product id, the new group's variants stay null.
        val newGroup = Group().apply { variants = fragment.viewModel.selectProductModels.firstOrNull { it.product.id == groupBuyProduct.id }?.groupBuyVariations?.map { VariationGroup(it.variantId, it.quantity, it.discount, it.groupBuyPrice) } }
        groups.add(newGroup)
        // The limit is checked after adding: starting with four groups, the fifth is still added,
        // then the button is disabled and the limit toast is shown.
        if (groups.size >= 5) {
            runButton.apply {
                isClickable = false
                setBackgroundResource(R.color.colorGraySeashell)
                setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorGrayDusty))
                setDrawableCompat(R.drawable.ic_plus_add_product_gray)
                fragment.showToast(context.getString(R.string.add_5_groups_max))
            }
        }
        groupBuyProduct.groups = groups
        groupBuyProduct.groups?.last()?.let {
            applyView.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).addView(fragment.createGroupView(it, groupBuyProduct, applyView.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountPercentage).getChecked(), CreateGroupItemCallback(applyView, groupBuyProduct, runButton, fragment)))
        }

    }
}
