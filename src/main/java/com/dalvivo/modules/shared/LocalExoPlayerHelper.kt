/*
 * Plays one media Uri at a time in a PlayerView using ExoPlayer. play first calls stopPlayer on
 * any earlier player, then builds a new player, an extractor-based source over a default data
 * source, and attaches the player to the view. Callers call stopPlayer when playback ends.
 */
package com.dalvivo.modules.shared

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class LocalExoPlayerHelper(
    private val context: Context
){
    private var exoPlayer: ExoPlayer? = null

    fun play(playerView:PlayerView,url: Uri,isPlayWhenReady:Boolean){
        // Stops and releases the previous player before a new one is created.
        stopPlayer()
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context)
        val userAgent = Util.getUserAgent(context, "ExoPlayerInfo")
        val dataSourceFactory : DataSource.Factory = DefaultDataSourceFactory(context, userAgent)
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(DefaultExtractorsFactory()).createMediaSource(url)
        playerView.setPlayer(exoPlayer)
        exoPlayer?.prepare(videoSource)
        // If false, the media prepares and buffers but stays paused.
        exoPlayer?.playWhenReady = isPlayWhenReady
    }
    fun stopPlayer(){
        exoPlayer?.stop()
        exoPlayer?.release()
    }

}
