/*
 * Shows a bottom sheet that lists a product's active shop shipping methods and hands the chosen
 * one back to the caller. The Product given at construction is wrapped in a ProductModel. init
 * fills the llShippingUnit container with one inflated row for each method whose isActive is true,
 * showing its name and a fixed price range. Tapping a row passes that method to onResult and then
 * dismisses the sheet. The back row dismisses without a result.
 */
package com.dalvivo.ecommerce.module.product.detailv2.shipping

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod

class ShippingMethodBottomSheet(
    private val product: Product = Product(),
    private val onResult: (ShippingMethod) -> Unit = {}
) : TransparentBottomSheetFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its product and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    private val productModel: ProductModel = ProductModel(product)

    override fun setLayoutId(): Int {
        return R.layout.bottom_sheet_shipping_method
    }

    override fun init() {
        val llBack: LinearLayout = requireView().findViewById(R.id.llBack)
        llBack.setOnDelayClickListener {
            dismiss()
        }

        val llShippingUnit: LinearLayout = requireView().findViewById(R.id.llShippingUnit)
        // Clears earlier rows so that a repeated init does not list the methods twice.
        llShippingUnit.removeAllViews()

        // The == true comparison skips methods whose flag is false or null.
        val actives = productModel.shopShippingMethod.filter { it.isActive == true }

        actives.forEach { it ->
            val item = requireContext().inflateView(R.layout.item_shipping_unit)

            val methodName = it.name
            // The price range shown is a fixed estimate, not taken from the method
            val fromShippingFee = PriceUtils.convertLongToPrice(16000L)
            val toShippingFee = PriceUtils.convertLongToPrice(35000L)

            item.findViewById<TextView>(R.id.tvShippingMethodName).text = methodName
            item.findViewById<TextView>(R.id.tvShippingPrice).text = String.format("%s ~ %s", fromShippingFee, toShippingFee)
            // setPadding takes pixels, so the bottom gap is 16 px whatever the screen density.
            item.setPadding(0, 0, 0, 16)
            item.setOnDelayClickListener {
                // it is this row's shipping method, named by the forEach lambda and captured here,
                // so each row reports its own method.
                onResult.invoke(it)
                dismiss()
            }
            requireView().findViewById<LinearLayout>(R.id.llShippingUnit).addView(item)
        }
    }
}
