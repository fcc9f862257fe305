/*
 * Starts Android share choosers for plain text or for a remote image saved to cache. When a title
 * is given, it is prepended as its own line. Targeted text intents for Messenger, Instagram and
 * Zalo are added as extra chooser entries. When receiveIntent is true, a broadcast PendingIntent
 * is attached so the system reports which component the user picked. The image path clears its
 * cache folder, loads the bitmap, and falls back to shareText through loadBitmap's first callback.
 * A bitmap that is received is saved and exposed through a FileProvider URI.
 */
package com.dalvivo.common.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import com.dalvivo.common.R
import com.dalvivo.common.ext.loadBitmap
import java.io.File

object ShareUtils {

    /**
     * Package names passed to setPackage so an intent resolves only to that app.
     */
    const val PACKAGE_ID_TWITTER = "com.twitter.android"
    const val PACKAGE_ID_FACEBOOK = "com.facebook.katana"
    const val PACKAGE_ID_INSTAGRAM = "com.instagram.android"
    const val PACKAGE_ID_ZALO = "com.zing.zalo"

    fun getShortLinkFromShortenLink(shortenLink: String?): String? {
        if (shortenLink == null) return null
        return "https://shortlink.example$shortenLink"
    }


    /**
     * The shared text is the title, a newline, then the content when the title is not blank. For
     * example, title "Hi" and content "x" give "Hi\nx", while a blank title gives just "x". A null
     * content becomes empty. No NEW_TASK flag is added, so the context should be an Activity.
     */
    fun shareText(
        context: Context,
        content: String?,
        receiveIntent: Boolean = false,
        title: String = ""
    ) {
        val textTitle: String? =
            (if (!title.isNullOrBlank()) {
                title
            } else {
                null
            })?.plus("\n")

        val shareText =
            textTitle.orEmpty() + content.orEmpty()

        val sendIntent = Intent()
        sendIntent.apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                shareText
            )
            type = "text/plain"
        }

        // The Messenger entry carries only the content, without the title line.
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.app_name))
        shareIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, arrayOf(
                createMessengerIntent(
                    content.orEmpty()
                )
            )
        )

        // The system fills the chosen component into this broadcast, which is why FLAG_MUTABLE is
        // needed. On API 34 and later, a mutable PendingIntent with an implicit intent also needs
        // FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT or creation fails. Request code 0 with
        // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
        if (receiveIntent) {
            val broadcastIntent =
                Intent("com.bidu.CHOOSER_ACTION")
            val pendingFlag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                }
            val pi = PendingIntent.getBroadcast(
                context,
                0,
                broadcastIntent,
                pendingFlag
            )
            shareIntent.putExtra(
                Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER,
                pi.intentSender
            )
        }
        context.startActivity(shareIntent)
    }

    /**
     * Clears the share-image cache folder before the new bitmap is saved into it. The text sent
     * with the image follows the same title rules as shareText.
     */
    fun shareImageBitmap(
        context: Context, content: String?, imageUrl: String,
        title: String = "", receiveIntent: Boolean = false
    ) {
        FileUtils.clearCacheFile(
            FileUtils.getCacheDir(
                context.cacheDir.path, FileUtils.BIDU_SHARE_IMAGE_CACHE_DIR
            )
        )

        val textTitle: String? =
            (if (!title.isNullOrBlank()) {
                title
            } else {
                null
            })?.plus("\n")

        val shareText =
            textTitle.orEmpty() + content.orEmpty()

        // The first lambda shares text only, rebuilding the same text from the raw content and
        // title. The trailing lambda receives the loaded bitmap.
        loadBitmap(context, imageUrl, {
            shareText(context, content.orEmpty(), receiveIntent, title)
        }) { bitmap ->
            FileUtils.saveBitmapToCacheStorage(
                bitmap,
                context.cacheDir.path,
                FileUtils.BIDU_SHARE_IMAGE_CACHE_DIR
            )?.let {
                val file = File(it)

                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared for this app.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    // Lets the receiving app read the content URI. Assigning flags replaces any
                    // flags set earlier.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                val chooser = Intent.createChooser(shareIntent, context.getString(R.string.app_name))

                // Instagram and Zalo get the full text with the title, while Messenger gets only
                // the content. All three are text-only and do not carry the image.
                chooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, arrayOf(
                        createMessengerIntent(
                            content.orEmpty()
                        ),
                        createInstagramIntent(shareText),
                        createZaloAppIntent(shareText)
                    )
                )

                // Attaches the same chosen-component broadcast as in shareText, with the same flag
                // rules.
                if(receiveIntent){
                    val broadcastIntent = Intent("com.bidu.CHOOSER_ACTION")
                    val pendingFlag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        }
                    val pi = PendingIntent.getBroadcast(
                        context,
                        0,
                        broadcastIntent,
                        pendingFlag
                    )
                    chooser.putExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER,
                        pi.intentSender
                    )
                }
                context.startActivity(chooser)
            }
        }
    }

    /**
     * A text-only send restricted to Zalo by package name.
     */
    fun createZaloAppIntent(
        messageText: String?
    ): Intent {
        val shareLinkIntent = Intent(Intent.ACTION_SEND)
        shareLinkIntent.type = "text/plain"
        shareLinkIntent.putExtra(Intent.EXTRA_TEXT, messageText)
        shareLinkIntent.setPackage(PACKAGE_ID_ZALO)
        return shareLinkIntent
    }

    /**
     * A text-only send restricted to the Messenger package, carrying whatever text is passed.
     */
    fun createMessengerIntent(contentUrl: String?): Intent {
        val shareLinkIntent = Intent(
            Intent.ACTION_SEND
        )
        shareLinkIntent.type = "text/plain"
        shareLinkIntent.putExtra(Intent.EXTRA_TEXT, contentUrl)
        shareLinkIntent.setPackage("com.facebook.orca")
        return shareLinkIntent
    }

    fun createInstagramIntent(messageText: String?): Intent {
        val shareLinkIntent = Intent(
            Intent.ACTION_SEND
        )
        shareLinkIntent.type = "text/plain"
        shareLinkIntent.putExtra(Intent.EXTRA_TEXT, messageText)
        shareLinkIntent.setPackage(PACKAGE_ID_INSTAGRAM)
        return shareLinkIntent
    }

    /**
     * A null packageId leaves the intent open to any app. A package name limits the chooser to
     * that app's targets.
     */
    fun shareTextSocialMedia(context: Context, content: String, packageId: String? = null) {
        val sendIntent = Intent().apply {
            setPackage(packageId)
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, content)
            type = "text/plain"
        }

        context.startActivity(
            Intent.createChooser(
                sendIntent,
                context.getString(R.string.app_name)
            )
        )
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package this app cannot see, so false also
     * covers packages hidden by Android 11+ visibility rules.
     */
    private fun onCheckAppInstall(context: Context, appId: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
