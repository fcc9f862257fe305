/*
 * Keeps per-item state for a return request preview: selected reasons, media URLs and temporary
 * media paths. List extensions check validity and edit temporary media on the item matched by
 * order item id.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview.model

import com.dalvivo.ecommerce.pojo.model.ReasonReturn

class PreviewReturnOrderItem(val previewReviewInfo: PreviewReviewInfo) {
    val selectedReasons by lazy { mutableListOf<ReasonReturn>() }
    val mediaUrl by lazy { mutableListOf<String>() }
    val tempMediaUri by lazy { mutableListOf<String>() }
    var returnReason: List<ReasonReturn>? = null
    val isValidate: Boolean
        get() = selectedReasons.isNotEmpty()
}

/**
 * False for an empty list; otherwise one item with a reason is enough.
 */
val List<PreviewReturnOrderItem>.isValidate: Boolean
    get() = this.isNotEmpty() && any { it.isValidate }

val List<PreviewReturnOrderItem>.validatedItems: List<PreviewReturnOrderItem>
    get() = this.filter { it.isValidate }

fun List<PreviewReturnOrderItem>.addMedia(
    filePaths: List<String>,
    orderItemID: String
) {
    // Only the first item with that id changes; an unknown id does nothing.
    find { it.previewReviewInfo.orderItemId == orderItemID }
        ?.tempMediaUri
        ?.addAll(filePaths)
}

fun List<PreviewReturnOrderItem>.removeMedia(
    path: String,
    orderItemID: String
) {
    // Removes every temporary media entry whose path contains the given one
    find { it.previewReviewInfo.orderItemId == orderItemID }
        ?.tempMediaUri
        ?.removeIf { it.contains(path) }
}
