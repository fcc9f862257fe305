/*
 * Lists voucher kinds matched against the JSON "type" string.
 */
package com.dalvivo.ecommerce.pojo.response

enum class PreviewVoucherType(val value: String) {
    PRICE("price"),
    PERCENT("percent")
}
