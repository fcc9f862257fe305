/*
 * Renders a view into a bitmap and prints that bitmap through the system print framework. The
 * framework calls the adapter's onLayout first, which stores the page attributes and declares one
 * photo page, then onWrite, which needs those stored attributes to draw the bitmap onto a PDF page
 * and stream it to the destination.
 */
package com.dalvivo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.print.pdf.PrintedPdfDocument
import android.view.View
import java.io.FileOutputStream

object PrintUtils {

    /**
     * Lays the view out at its own or wrapped size (an unattached view is measured unbounded)
     * and draws it into a bitmap.
     */
    fun createBitmapFromLinearLayout(view: View): Bitmap {
        // A view that was never laid out reports 0 by 0, while one already laid out keeps its
        // current size, so the bitmap matches what is on screen.
        if (view.width == 0 || view.height == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // Bitmap.createBitmap rejects a zero size, so a view that still measures empty gives a 1
        // by 1 bitmap.
        val bitmap = Bitmap.createBitmap(
            maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Hands the bitmap to the system print service as a one-page document named jobName, scaled
     * to fit the page.
     */
    fun printBitmap(context: Context, bitmap: Bitmap, jobName: String) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
        printManager.print(jobName, BitmapPrintAdapter(context, bitmap, jobName), null)
    }

    private class BitmapPrintAdapter(
        private val context: Context,
        private val bitmap: Bitmap,
        private val jobName: String
    ) : PrintDocumentAdapter() {

        private var attributes: PrintAttributes? = null

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            attributes = newAttributes
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            val info = PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO)
                .setPageCount(1)
                .build()
            // This is true on the first layout, when oldAttributes is null, and whenever the page
            // settings change, so the framework asks for the page to be written again.
            callback.onLayoutFinished(info, oldAttributes != newAttributes)
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            // onWrite runs after onLayout. Without stored attributes there is no page size, so the
            // write is reported as failed.
            val pdf = PrintedPdfDocument(context, attributes ?: return callback.onWriteFailed(null))
            try {
                val page = pdf.startPage(0)
                val content = page.info.contentRect
                // The bitmap is fitted inside the printable area and keeps its aspect ratio. For a
                // 500x800 area and a 1000x500 bitmap, scale is min(0.5, 1.6) = 0.5, which gives
                // 500x250 placed (800 - 250) / 2 = 275 below the area's top. Small bitmaps are
                // scaled up in the same way.
                val scale = minOf(
                    content.width().toFloat() / bitmap.width,
                    content.height().toFloat() / bitmap.height
                )
                val width = bitmap.width * scale
                val height = bitmap.height * scale
                val left = content.left + (content.width() - width) / 2
                val top = content.top + (content.height() - height) / 2
                page.canvas.drawBitmap(bitmap, null, RectF(left, top, left + width, top + height), null)
                pdf.finishPage(page)
                FileOutputStream(destination.fileDescriptor).use { pdf.writeTo(it) }
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                callback.onWriteFailed(e.message)
            } finally {
                // Closing in finally frees the PDF document whether the write finished or failed.
                pdf.close()
            }
        }
    }
}
