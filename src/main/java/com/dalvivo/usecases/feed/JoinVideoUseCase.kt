/*
 * Joins several MP4 clips into one output file. execute casts its arguments to a list of input
 * paths and an output path, logs the list, and returns an Observable whose work is done by
 * FFmpegMerge. appendMp4List concatenates the clips with mp4parser instead: it merges every audio
 * track into one track and every video track into another, then writes the built container to the
 * output path.
 */
package com.dalvivo.usecases.feed

import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import com.dalvivo.modules.base.BaseUseCase

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.io.RandomAccessFile
import java.util.LinkedList

import javax.inject.Inject

import timber.log.Timber

class JoinVideoUseCase @Inject constructor() : BaseUseCase<String>() {

    /**
     * params[0] must be a List of path strings and params[1] the output path. Nothing runs until
     * the returned Observable is subscribed.
     */
    override fun execute(vararg params: Any?): Observable<String> {
        val videoList = params[0] as List<String>
        val outPutVideo = params[1] as String

        Timber.d(videoList.toString())
        return Observable.create(FFmpegMerge(videoList, outPutVideo))

    }

    private fun appendMp4List(mp4PathList: List<String>, outPutPath: String) {

        val movies: MutableList<Movie> = ArrayList()

        for (filename in mp4PathList) {
            movies.add(MovieCreator.build(File(filename).absolutePath))
        }

        // Tracks are sorted by MP4 handler type, keeping input order, so clip A's tracks come
        // before clip B's. Tracks that are neither sound nor video are dropped.
        val audioTracks: MutableList<Track> = ArrayList()
        val videoTracks: MutableList<Track> = LinkedList()
        for (movie in movies) {
            for (track in movie.tracks) {
                if ("soun" == track.handler) {
                    audioTracks.add(track)
                }
                if ("vide" == track.handler) {
                    videoTracks.add(track)
                }
            }
        }
        val result = Movie()
        // AppendTrack plays the collected tracks end to end, so the result holds one audio track
        // and one video track.
        result.addTrack(AppendTrack(*audioTracks.toTypedArray()))
        result.addTrack(AppendTrack(*videoTracks.toTypedArray()))
        val out = DefaultMp4Builder().build(result)

        val outputStr = String.format(outPutPath)
        // Mode rw creates the file if it is absent. The channel is closed after the container is
        // written.
        val channel = RandomAccessFile(outputStr, "rw").channel
        out.writeContainer(channel)
        channel.close()
    }
}
