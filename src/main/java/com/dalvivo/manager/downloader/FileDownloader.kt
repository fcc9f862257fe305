/*
 * Wraps a Fetch download manager that runs up to three downloads at once. download enqueues a
 * high-priority request that may use any network and only logs the enqueue result, so callers
 * follow progress by registering listeners. BaseFetchListener shows start, progress and completion
 * as short toasts and ignores every other event. Adding or removing a listener does nothing once
 * the Fetch instance is closed.
 */
package com.dalvivo.manager.downloader

import android.content.Context
import android.widget.Toast

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock

import timber.log.Timber

class FileDownloader(context: Context) {
    private val fetch: Fetch = Fetch.getInstance(
        FetchConfiguration.Builder(context).setDownloadConcurrentLimit(3).build()
    )

    /**
     * Returns the request as soon as it is handed to Fetch; the two lambdas only log whether
     * enqueueing succeeded, and the download's outcome reaches only registered listeners.
     */
    fun download(url: String, storePath: String): Request {
        val request = Request(url, storePath)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        fetch.enqueue(request, { updatedRequest -> Timber.d("Request ${updatedRequest}") },
        { error -> Timber.e(error.throwable) })
        return request
    }

    fun addListener(listener: BaseFetchListener){
        // On a closed instance the call is skipped and the listener is silently not registered;
        // removeListener follows the same rule.
        if(!fetch.isClosed)
            fetch.addListener(listener)
    }

    fun removeListener(listener: BaseFetchListener){
        if(!fetch.isClosed)
            fetch.removeListener(listener)
    }

    class BaseFetchListener(val context: Context) : FetchListener {
        /**
         * One lazily built toast is reused, so each event overwrites the text of the same toast
         * instead of stacking new ones.
         */
        private val toast by lazy {
            Toast.makeText(context, "", Toast.LENGTH_SHORT)
        }
        override fun onCompleted(download: Download) {
            toast.setText("Completed")
            toast.show()
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            toast.setText("progress: ${download.progress}")
            toast.show()
        }


        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            toast.setText("Download starting")
            toast.show()
        }

        override fun onAdded(download: Download) {

        }

        override fun onCancelled(download: Download) {
        }

        override fun onDeleted(download: Download) {
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
        }

        override fun onPaused(download: Download) {
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        }

        override fun onRemoved(download: Download) {
        }

        override fun onResumed(download: Download) {
        }

        override fun onWaitingNetwork(download: Download) {
        }
    }

}
