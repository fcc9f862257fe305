/*
 * Defines the report categories, each with a value identical to its constant name.
 */
package com.dalvivo.ecommerce.pojo.repository

enum class TypeReport(val value: String) {
    REPORT_POST("REPORT_POST"),
    REPORT_USER("REPORT_USER"),
    REPORT_PRODUCT("REPORT_PRODUCT"),
    REPORT_LIVESTREAM("REPORT_LIVESTREAM")
}
