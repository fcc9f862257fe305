/*
 * Lists two section kinds, each paired with its lowercase string value.
 */
package com.dalvivo.seller.pojo.model

enum class StaticSectionType(private val value: String) {
    TYPE_USER("user"), TYPE_BANNER("banner");

    fun getValue(): String {
        return value
    }
}
