/*
 * Distinguishes the follower list tab from the following list tab.
 */
package com.dalvivo.modules.follow

enum class TabType {
    TAB_FOLLOWER,
    TAB_FOLLOWING,
}
