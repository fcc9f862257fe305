/*
 * Lists the two places phone verification can be opened from, each with the string value that is
 * passed between screens.
 */
package com.dalvivo.authentication.module.verify.phone

enum class NavigationFrom(val value: String) {
    CHECKOUT("checkout"),
    AUTHENTICATION("authentication")
}
