package com.dalvivo.ecommerce.module.order.return_refund.preview.model

import com.dalvivo.ecommerce.pojo.model.ReasonReturn

class PreviewReturnOrderItem(val previewReviewInfo: PreviewReviewInfo) {
    val selectedReasons by lazy { mutableListOf<ReasonReturn>() }
    val mediaUrl by lazy { mutableListOf<String>() }
    val tempMediaUri by lazy { mutableListOf<String>() }
    var returnReason: List<ReasonReturn>? = null
    /**
     * An item counts as valid only once at least one return reason is selected.
     */
    val isValidate: Boolean
        get() = selectedReasons.isNotEmpty()
}
