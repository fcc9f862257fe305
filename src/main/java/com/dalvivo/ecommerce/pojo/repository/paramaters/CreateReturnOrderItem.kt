/*
 * Bundles one item picked for a return with its chosen reasons and media, and builds the request
 * body for it through param.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.os.Parcel
import android.os.Parcelable

import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReviewInfo
import com.dalvivo.ecommerce.pojo.model.ReasonReturn

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateReturnOrderItem(
    val previewReviewInfo: PreviewReviewInfo,
    val reasonReturn: List<ReasonReturn>,
    val tempMediaUri: List<String>
) : Parcelable {
    /**
     * Declared in the body, so it is not written to the parcel and is not part of equals or
     * hashCode.
     */
    val images: MutableList<String> = mutableListOf()
    var video: String? = null

    /**
     * Built fresh on every read. Reasons with a null code are dropped, and an empty image list is
     * sent as null.
     */
    val param: CreateReturnOrderItemParam
        get() = CreateReturnOrderItemParam(
            itemId = previewReviewInfo.orderItemId,
            reasons = reasonReturn.mapNotNull { it.code },
            images = images.ifEmpty { null },
            video = video
        )
}
