/*
 * Contract for fragments that reload when the feed filter changes.
 */
package com.dalvivo.modules.main.home

interface HomeCommunityListener {
    fun onChangeFilter()
}
