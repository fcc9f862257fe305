/*
 * A single query that implementers answer with whether community is active.
 */
package com.dalvivo.modules.main

interface MainActivityBridge {
    fun isCommunityActive(): Boolean
}
