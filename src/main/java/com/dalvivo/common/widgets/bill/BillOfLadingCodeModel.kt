/*
 * Wraps a BillOfLadingCode and exposes display-ready values. Each text field turns null into an
 * empty string, and the product lines are normalized. The getters are recomputed on every read, so
 * changes to the wrapped object's mutable fields show up in later reads.
 */
package com.dalvivo.common.widgets.bill

import com.dalvivo.common.ext.getDefault
import java.text.Normalizer

class BillOfLadingCodeModel(val billOfLadingCode: BillOfLadingCode) {
    val ladingCodeOrEmpty get() = billOfLadingCode.ladingCode.orEmpty()

    val shippingUnit get() = billOfLadingCode.shippingUnit.orEmpty()

    val orderCode get() = billOfLadingCode.orderCode.orEmpty()

    val buyerName get() = billOfLadingCode.buyerName.orEmpty()

    val buyerAddress get() = billOfLadingCode.buyerAddress.orEmpty()

    val buyerPhoneNumber get() = billOfLadingCode.buyerPhoneNumber.orEmpty()

    val sellerName get() = billOfLadingCode.sellerName.orEmpty()

    val sellerAddress get() = billOfLadingCode.sellerAddress.orEmpty()

    val sellerPhoneNumber get() = billOfLadingCode.sellerPhoneNumber.orEmpty()

    /**
     * NFKC folds compatibility characters, such as full-width digits and ligatures, into their
     * standard forms. A null list yields an empty list.
     */
    val productInfos get() = (billOfLadingCode.productInfos ?: listOf()).map {
        Normalizer.normalize(it, Normalizer.Form.NFKC)
    }

    val priceCollect get() = billOfLadingCode.priceCollect.getDefault()

    val paymentMethod get() = billOfLadingCode.paymentMethod.orEmpty()

    val orderNote get() = billOfLadingCode.note.orEmpty()
}
