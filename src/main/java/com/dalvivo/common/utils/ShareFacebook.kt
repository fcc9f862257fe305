/*
 * Builds Facebook share content and shows it in the SDK's ShareDialog. The content can be a link,
 * drawable photos, a photo loaded from a URL, or a raw video resource, and each can carry an
 * optional hashtag. Every builder ends in the private share method. That method searches the
 * context's wrapper chain for an Activity and reports false when it finds none. Drawable and video
 * resources are read through FacebookSdk's application context rather than the context passed in.
 * The URL-photo variant works asynchronously and returns nothing.
 */
package com.dalvivo.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.dalvivo.common.ext.loadBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object ShareFacebook {

    /**
     * Inside run, the return exits share itself, so true means the dialog was asked to show. False
     * means no Activity was found. AUTOMATIC mode lets the dialog pick how it presents the
     * content.
     */
    private fun share(context: Context, content: ShareContent<*, *>, mode: ShareDialog.Mode = ShareDialog.Mode.AUTOMATIC): Boolean{
        getActivity(context)?.run {
            ShareDialog(this).show(content, mode)
            return true
        }
        return false
    }

    /**
     * The hashtag and quote are passed through even when null; a ShareHashtag object is built in
     * every case.
     */
    fun shareLink(context: Context, link: String, hashtag: String? = null, quote: String? = null): Boolean {
        val shareLinkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(link))
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(hashtag)
                    .build()
            )
            .setQuote(quote)
            .build()

        return share(context, shareLinkContent)
    }

    /**
     * Each drawable is decoded synchronously on the calling thread, in list order. An empty list
     * produces photo content with no photos.
     */
    fun sharePhotos(context: Context, drawableIds: List<Int>, hashtag: String? = null): Boolean {
        val sharePhoto: List<SharePhoto> = drawableIds.map { drawableId ->
            val bitmap = BitmapFactory.decodeResource(
                FacebookSdk.getApplicationContext().resources,
                drawableId
            )
            SharePhoto.Builder()
                .setBitmap(bitmap)
                .build()
        }

        val sharePhotoContent = SharePhotoContent.Builder()
            .setPhotos(sharePhoto)
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(hashtag)
                    .build()
            )
            .build()

        return share(context, sharePhotoContent)
    }

    /**
     * The share happens later, inside the bitmap callback, and the Boolean from share is dropped.
     * The title becomes the photo caption, and contentUrl is parsed only when it is non-null.
     */
    fun sharePhotos(context: Context, imageUrl: String, title: String? = null, contentUrl: String? = null, hashtag: String? = null){
        loadBitmap(context, imageUrl){bitmap ->
            val sharePhoto = SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(title)
                .build()

            val sharePhotoContent = SharePhotoContent.Builder()
                .setPhotos(listOf(sharePhoto))
                .setContentUrl(contentUrl?.let { Uri.parse(it) })
                .setShareHashtag(
                    ShareHashtag.Builder()
                        .setHashtag(hashtag)
                        .build()
                )
                .build()

            share(context, sharePhotoContent)
        }
    }

    /**
     * Before the content is built, the raw resource is copied to a cache file on the calling
     * thread, because ShareVideo takes a local file URI.
     */
    fun shareVideo(context: Context, videoResId: Int, hashtag: String? = null): Boolean {
        val shareVideoContent = ShareVideoContent.Builder()
            .setVideo(
                ShareVideo.Builder()
                    .setLocalUrl(getResourceUri(videoResId))
                    .build()
            )
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(hashtag)
                    .build()
            )
            .build()

        return share(context, shareVideoContent)
    }

    /**
     * Creates a new uniquely named temp file in the cache directory on every call and copies the
     * raw resource into it in 1024-byte chunks.
     */
    private fun getResourceUri(resourceId: Int): Uri {
        val tempFile = File.createTempFile("temp", null, FacebookSdk.getApplicationContext().cacheDir)
        val inputStream: InputStream = FacebookSdk.getApplicationContext().resources.openRawResource(resourceId)
        val outputStream: OutputStream = FileOutputStream(tempFile)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // The also block stores the count before the comparison. read returns -1 at end of stream,
        // which stops the loop.
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
        inputStream.close()
        outputStream.close()
        return Uri.fromFile(tempFile)
    }

    /**
     * Unwraps nested ContextWrappers through baseContext until an Activity appears. Activity is
     * itself a ContextWrapper, so it is checked inside the loop. Reaching a base that is not a
     * wrapper, as under an application context, yields null.
     */
    private fun getActivity(context: Context): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }
}
