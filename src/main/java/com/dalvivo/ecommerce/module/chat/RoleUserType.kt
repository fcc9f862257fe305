/*
 * Role keys whose value strings are passed between the chat screens.
 */
package com.dalvivo.ecommerce.module.chat

enum class RoleUserType(val value: String) {
    TYPE_UNKNOWN("unknown"),
    TYPE_BUYER("buyer"),
    TYPE_SELLER("seller")
}
