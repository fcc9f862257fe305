/*
 * Fills the delivery-information field with the view model's default text whenever it is invoked.
 */
package com.dalvivo.seller.module.product.create

import android.widget.EditText
import com.dalvivo.seller.R

internal class DeliveryInformationDefaultAction(private val fragment: CreateProductFragment) : Function0<Unit> {

    override fun invoke() {
        // The fragment's view must exist here, because the !! throws when it is null.
        fragment.view!!.findViewById<EditText>(R.id.etDeliveryInformation).setText(fragment.viewModel.deliveryInformationDefault)
    }
}
