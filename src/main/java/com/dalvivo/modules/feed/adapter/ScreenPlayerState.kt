/*
 * Holds one flag: onPause clears it and onResume sets it, marking whether playback should run.
 */
package com.dalvivo.modules.feed.adapter

class ScreenPlayerState {

    var isShouldPlay = false

    fun onPause() {
        isShouldPlay = false
    }

    fun onResume() {
        isShouldPlay = true
    }
}
