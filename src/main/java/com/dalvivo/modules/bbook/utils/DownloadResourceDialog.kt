/*
 * Shows a non-cancelable progress dialog while a BBookResourceManager fetches a book's missing
 * media, then hands the book to onPlay. onViewCreated builds the manager, wires its listener to
 * the status text and progress bar, and starts it. The listener's onStart stores the download list
 * that onProcess uses to number files. onComplete closes the dialog and calls onPlay after a short
 * delay. Dismissal clears the listener, so later download callbacks no longer reach the views.
 */
package com.dalvivo.modules.bbook.utils

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.dalvivo.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.base.BaseFragmentDialog
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.dialog_download_resource.*

import javax.inject.Inject

/**
 * Both constructor parameters have defaults, so the class can be created without arguments. An
 * instance restored from saved state is dismissed in onCreate.
 */
@AndroidEntryPoint
class DownloadResourceDialog(private val bBook: BBook = BBook(), private val onPlay: (BBook) -> Any = {}) : BaseFragmentDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its book and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    private var resourceManager: BBookResourceManager? = null
    @Inject
    lateinit var internalDownloader: InternalDownloader
    private var mediaList: List<String>? = null

    override fun layoutId(): Int {
        return R.layout.dialog_download_resource
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        ivClose.setOnDelayClickListener { dismissAllowingStateLoss() }

        resourceManager = BBookResourceManager(bBook, internalDownloader).apply {
            this.listener = object: BBookResourceManager.Listener {
                override fun onStart(downloadList: List<String>) {
                    tvStatus.setText(R.string.start)
                    mediaList = downloadList
                }

                override fun onProcess(link: String, process: Int, position: Int) {
                    downloadProgress.progress = process
                    val max = mediaList?.size ?: 0
                    // Numbers the file by its one-based place in the stored list. With list [a, b,
                    // c] and link b, pos is 2 of 3. An empty link comes from the error path, so
                    // the manager's position is shown instead.
                    val pos = mediaList?.indexOf(link)?.takeIf { it >= 0 }.getDefault() + 1
                    tvStatus.text = getString(R.string.msg_download_media_proces,
                        link, process, if (link.isEmpty()) position else pos, max)
                }

                override fun onComplete() {
                    // Waits 240 ms on the progress view before closing the dialog and starting
                    // playback.
                    downloadProgress.postDelayed({
                        dismissAllowingStateLoss()
                        onPlay(bBook)
                        dismiss()
                    }, 240)
                }
            }
        }

        resourceManager?.execute()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resourceManager?.listener = null
    }

    override fun onStart() {
        super.onStart()
        // Sets full width and a height of 160 converted with toPx for this context.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 160F.toPx(requireContext()))
    }

}
