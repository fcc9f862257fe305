/*
 * Lists preview kinds matched against the JSON "type_preview" string.
 */
package com.dalvivo.ecommerce.pojo.response

enum class PreviewVoucherPreviewType(val value: String) {
    DISCOUNT("discount"),
    UP_TO_DISCOUNT("up_to_discount")
}
