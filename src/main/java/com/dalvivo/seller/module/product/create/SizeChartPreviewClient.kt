/*
 * Renders a size chart in a hidden web view and shows a bitmap snapshot of it in place of the live
 * preview web view. When a page finishes loading, it waits 300 ms, sets the load web view's height
 * to the preview's content height, and waits another 100 ms for that layout to apply. It then
 * captures the load view into a bitmap, shows the bitmap, and hides the live preview. The
 * fragment's view is looked up again at each step because it can be destroyed during either delay.
 */
package com.dalvivo.seller.module.product.create

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView

import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.viewToImage
import com.dalvivo.seller.R

class SizeChartPreviewClient(private val webView: WebView, private val fragment: CreateProductFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Once the page has laid out, size the off-screen web view and snapshot it into the image preview
        webView.postDelayed({
            // Skip everything when the screen's view is gone or the load web view is not in it.
            if (fragment.view?.findViewById<WebView>(R.id.wvSizeChartPreviewLoad) == null)
                return@postDelayed
            fragment.view!!.findViewById<WebView>(R.id.wvSizeChartPreviewLoad)?.let {
                // contentHeight is given in CSS pixels, so convertDpToPixel scales it to device
                // pixels before it becomes the load view's height.
                it.setHeight(fragment.requireContext().convertDpToPixel(webView.findViewById<WebView>(R.id.wvSizeChartPreview)?.contentHeight.getDefault()))
                // This second delay lets the new height lay out before the snapshot is taken.
                webView.postDelayed({
                    // Checked again because the view may be destroyed during the 100 ms wait.
                    if (fragment.view == null) return@postDelayed
                    // The snapshot height comes from the web view passed to this client, and when
                    // viewToImage returns null the preview is left unchanged.
                    viewToImage(fragment.view!!.findViewById<WebView>(R.id.wvSizeChartPreviewLoad), webView.height)?.let { bitmap ->
                        fragment.view!!.findViewById<AppCompatImageView>(R.id.ivSelectedSizeChartImage)?.setImageBitmap(bitmap)
                        // The image and the live preview are switched together so that only one of
                        // them is visible.
                        fragment.view!!.findViewById<AppCompatImageView>(R.id.ivSelectedSizeChartImage)?.show()
                        fragment.view!!.findViewById<WebView>(R.id.wvSelectedSizeChartPreview)?.hide()
                        // Resets the load view to the client web view's width with wrap-content
                        // height, replacing the fixed height set earlier.
                        fragment.view!!.findViewById<WebView>(R.id.wvSizeChartPreviewLoad)?.layoutParams = ViewGroup.LayoutParams(webView.width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }, 100)
            }
        }, 300)
    }
}
