/*
 * Plays the audio files in one asset folder in shuffled order, one after another, through a single
 * reused MediaPlayer. init fills the track list and must run before playNext, which reads the list
 * by index. playNext loads the track at currentPosition, starts it once it is prepared, and chains
 * to the next track on completion. After the last track the player is released and shouldPlay is
 * cleared.
 */
package com.dalvivo.utils

import android.content.Context
import android.media.MediaPlayer
import timber.log.Timber

class BackgroundMusicManager(private val context: Context) {

    private var musics: List<String> = listOf()

    private val assetManager = context.assets
    private val folderName = "xmas"
    private var currentPosition = 0

    fun init() {
        // The order is reshuffled on each call, and a null listing becomes an empty list.
        musics = assetManager.list(folderName)?.toList()?.shuffled() ?: listOf()
        Timber.d(">> background music = $musics")
    }

    private var player: MediaPlayer? = null
    private var isPrepared = false

    var shouldPlay: Boolean = true

    fun play() {
    }

    private fun playNext() {
        // The existing player is reused, and reset clears its previous data source so that
        // setDataSource can be called again.
        player = player ?: MediaPlayer()
        val mp = player!!
        mp.reset()
        // This throws if the list is empty or currentPosition is past its end.
        val soundName = musics[currentPosition]
        Timber.d(">> xmas soundName = $soundName, $currentPosition")
        val afd = assetManager.openFd("$folderName/$soundName")
        mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        mp.setVolume(50f, 50f)
        isPrepared = false
        mp.setOnPreparedListener {
            it.start()
            Timber.d(">> player ready")
            isPrepared = true
        }
        mp.setOnErrorListener { _, _, _ ->
            true
        }
        mp.setOnCompletionListener {
            Timber.d(">> play complete")
            mp.reset()
            // With three tracks, positions 0 and 1 advance to the next track, and position 2
            // releases the player, so the playlist never loops.
            if (currentPosition >= musics.size - 1) {
                clear()
                stop()
            } else {
                currentPosition++
                playNext()
            }
        }
        // prepare blocks until the source is ready, but playback only begins in the prepared
        // listener above.
        mp.prepare()
    }

    fun pause() {
        player?.pause()
    }

    fun stop() {
        shouldPlay = false
        player?.stop()
    }

    /**
     * The player reference is nulled even if release throws, so the next playNext builds a fresh
     * MediaPlayer.
     */
    fun clear() {
        player?.let {
            if (it.isPlaying) it.stop()
            try {
                it.release()
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                player = null
            }
        }
    }

}
