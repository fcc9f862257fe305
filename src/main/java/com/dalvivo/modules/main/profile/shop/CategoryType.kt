/*
 * Category states sent as strings equal to the constant names.
 */
package com.dalvivo.modules.main.profile.shop

enum class CategoryType(val value: String) {
    RUNNING("RUNNING"),
    INCOMING("INCOMING")
}
