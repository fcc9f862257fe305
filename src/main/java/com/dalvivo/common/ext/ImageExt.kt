/*
 * Wraps Glide requests as ImageView extensions, each fixing its own placeholder, error image,
 * downsampling and disk-cache strategy, so call sites pick a preset by name instead of building a
 * request. The rest are bitmap helpers. applyShadow turns the view's drawable into a bitmap with
 * drawableToBitmap, passes it to createShadowBitmap and puts the result back on the view.
 * viewToImage renders any View into a bitmap. The @JvmName top-level functions forward to the
 * extension versions and take the view as a plain argument.
 */
package com.dalvivo.common.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import com.dalvivo.common.R

import jp.wasabeef.glide.transformations.BlurTransformation

import timber.log.Timber

/**
 * Sets neither a placeholder nor an error image, and AUTOMATIC lets Glide choose what to keep on
 * disk for each source.
 */
fun ImageView.loadImageNonPlaceHolder(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * AT_LEAST decodes to at least the target size in both dimensions, so the result can be larger
 * than loadImageCommon's AT_MOST. DATA caches only the original downloaded bytes, so each size is
 * decoded again from the cache.
 */
fun ImageView.loadImageHighQuality(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.drawable.ic_thumb)
        .placeholder(R.drawable.ic_thumb)
        .downsample(DownsampleStrategy.AT_LEAST)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}

/**
 * A null placeHolder falls back to ic_thumb for both the loading and the failure state, so one
 * argument controls both.
 */
fun ImageView.loadImageCommon(imageLink: String, placeHolder: Int? = null) {
    Glide.with(this)
        .load(imageLink)
        .error(placeHolder ?: R.drawable.ic_thumb)
        .placeholder(placeHolder ?: R.drawable.ic_thumb)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * A colour resource serves as both placeholder and error image, so the view shows a flat gray
 * block until the load succeeds.
 */
fun ImageView.loadImagePlaceHolderGray(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.color.colorGray)
        .placeholder(R.color.colorGray)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * Builds the same request as loadImageCommon(imageLink) with its default placeholder.
 */
fun ImageView.loadImageProduct(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.drawable.ic_thumb)
        .placeholder(R.drawable.ic_thumb)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * Builds the same request as loadImageCommon(imageLink) with its default placeholder.
 */
fun ImageView.loadImageAvatar(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.drawable.ic_thumb)
        .placeholder(R.drawable.ic_thumb)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * There is no error() drawable here; failure is handled entirely by the listener below.
 */
fun ImageView.loadImageWithPlaceHolder(imageLink: String, placeHolder: Int? = null, onError: (() -> Unit)? = null) {
    Glide.with(this)
        .load(imageLink)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Show the placeholder, or hide the view when there is none
                placeHolder?.let { setImageResource(it) } ?: hide()
                // Runs after the view has been updated, so the callback sees the fallback state.
                onError?.invoke()
                // Returning true tells Glide the failure is handled, so Glide does not apply its
                // own failure handling to the target.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the loaded drawable into the view as usual.
                return false
            }
        })
        .into(this)
}

/**
 * ALL keeps both the original bytes and the decoded, resized result on disk.
 */
fun ImageView.loadImageVoucher(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.drawable.iv_default_voucher)
        .placeholder(R.drawable.iv_default_voucher)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadImageBanner(imageLink: String) {
    Glide.with(this)
        .load(imageLink)
        .error(R.drawable.banner_default)
        .placeholder(R.drawable.banner_default)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * The blur runs as a bitmap transformation on the decoded image. There is no error image, so a
 * failed load leaves the gray placeholder in place.
 */
fun ImageView.loadBlurImageUrl(link: String) {
    Glide.with(this)
        .load(link)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(10, 3)))
        .placeholder(R.color.colorGray)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Corner rounding is applied as a transformation, so the cached result already has rounded
 * corners.
 */
fun ImageView.loadImageUriSmallRounder(uri: Uri) {
    Glide.with(this)
        .load(uri)
        .placeholder(R.color.colorGray)
        .apply(RequestOptions().transform(RoundedCorners(10F.toPx(context))))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadImageUri(uri: Uri) {
    Glide.with(this)
        .load(uri)
        .error(R.color.colorGray)
        .placeholder(R.color.colorGray)
        .downsample(DownsampleStrategy.AT_MOST)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Not tied to a view: the request is scoped to the Context, and CustomTarget's no-argument
 * constructor asks Glide for the original size. onLoadCleared does nothing, so a caller holding
 * the bitmap is not told when Glide releases it.
 */
fun loadBitmap(context: Context, imageLink: String, onError: (() -> Unit)? = null, onLoadBitMap: ((bitmap: Bitmap) -> Unit)) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    Glide.with(context)
        .asBitmap()
        .load(imageLink)
        .apply(options)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoadBitMap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Runs after the base class handling; a failed load reaches the caller only
                // through this callback.
                onError?.invoke()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

/**
 * Asks for a PictureDrawable result, so the load succeeds only if a decoder producing
 * PictureDrawable is registered for this model. No disk strategy is given, so Glide's default
 * applies.
 */
fun ImageView.loadImageSvgUrl(link: String) {
    Glide.with(this)
        .`as`(PictureDrawable::class.java)
        .load(link)
        .error(R.drawable.ic_thumb)
        .placeholder(R.color.colorTransparent)
        .into(this)
}

/**
 * Stronger blur than loadBlurImageUrl, with no placeholder or error image.
 */
fun ImageView.loadImageUrlWithBlurEffect(link: String) {
    Glide.with(this)
        .load(link)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
        .into(this)
}

/**
 * Passing null clears the tint list, removing an earlier tint.
 */
fun ImageView.setTint(@ColorRes colorRes: Int? = null) {
    ImageViewCompat.setImageTintList(
        this, colorRes?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
    )
}

/**
 * MULTIPLY scales each channel by the colour, so white areas take the colour and transparent areas
 * stay transparent. This colour filter is separate from setTint's tint list, so the two can stack.
 */
fun ImageView.tintColor(@ColorRes color: Int) {
    setColorFilter(
        ContextCompat.getColor(context, color),
        android.graphics.PorterDuff.Mode.MULTIPLY
    )
}

/**
 * Goes through Glide rather than setImageResource, so resource images share Glide's caching and
 * sizing.
 */
fun ImageView.loadImageFromRes(id: Int) {
    Glide.with(this)
        .load(id)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Sets the drawable at once on the calling thread, without Glide.
 */
fun ImageView.imageDrawable(@DrawableRes id: Int) {
    setImageDrawable(ContextCompat.getDrawable(this.context, id))
}

/**
 * Returns null for a null drawable and the held bitmap for a BitmapDrawable. Any other drawable is
 * drawn into a new ARGB_8888 bitmap at its intrinsic size, which must be positive in both
 * dimensions or createBitmap throws.
 */
fun drawableToBitmap(drawable: Drawable?): Bitmap? {
    if (drawable == null) {
        return null
    } else if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }

    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // Stretches the drawable to the whole bitmap; without bounds it would draw nothing.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun ImageView.applyShadow(size: Int, dx: Float, dy: Float, @ColorRes colorRes: Int? = null) {
    drawableToBitmap(drawable)?.let {
        // Black is the default when no colour resource is given.
        val color = colorRes?.let { ContextCompat.getColor(context, colorRes) } ?: Color.BLACK
        val shadow = createShadowBitmap(it, it.height, it.width, color, size, dx, dy)
        // The shadowed bitmap replaces the drawable, so a second call shadows the already shadowed
        // image. For example, 100×80 with size 8 becomes 116×96.
        shadow?.let { setImageBitmap(it) }
    }
}

fun viewToImage(viewToBeConverted: View, defaultHeight: Int? = null, defaultWidth: Int? = null): Bitmap? {
    Timber.d("/// Height  measure width = ${viewToBeConverted.measuredWidth}")
    // The height comes from defaultHeight, then from measuredHeight if it is positive, then 1000.
    // The width has no such fallback, so an unmeasured view needs defaultWidth or createBitmap
    // throws before the try.
    val h = defaultHeight ?: viewToBeConverted.measuredHeight.takeIf { heightView -> heightView > 0 } ?: 1000
    val w = defaultWidth ?: viewToBeConverted.measuredWidth

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    viewToBeConverted.draw(canvas)

    return try {
        // Cut off the part scrolled out at the top
        val cropY = viewToBeConverted.scrollY
        if (cropY > 0) {
            // Example: scrollY 200 with h 1000 keeps rows 200–999, giving 800 rows. If scrollY is
            // h or more, createBitmap throws and the catch returns null.
            Bitmap.createBitmap(bitmap, 0, cropY, w, h - cropY)
        } else bitmap
    } catch (e: Exception) {
        null
    }
}

/**
 * apply returns the same view, so scale-type calls can be chained.
 */
fun ImageView.centerCrop() = this.apply { scaleType = ImageView.ScaleType.CENTER_CROP }

fun ImageView.centerInside() = this.apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

/**
 * A null link becomes an empty string before it is forwarded.
 */
@JvmName("loadImagePlaceHolderGrayOf")
fun loadImagePlaceHolderGray(imageView: ImageView, imageLink: String?) =
    imageView.loadImagePlaceHolderGray(imageLink.orEmpty())

/**
 * A null link becomes an empty string before it is forwarded.
 */
@JvmName("loadImageAvatarOf")
fun loadImageAvatar(imageView: ImageView, imageLink: String?) =
    imageView.loadImageAvatar(imageLink.orEmpty())

@JvmName("imageDrawableOf")
fun imageDrawable(imageView: ImageView, @DrawableRes id: Int) = imageView.imageDrawable(id)

@JvmName("centerInsideOf")
fun centerInside(imageView: ImageView) = imageView.centerInside()

/**
 * Draws the bitmap over a blurred copy of its shape in the given colour, moved by dx and dy, with
 * room for a blur of the given size around it.
 */
fun createShadowBitmap(bitmap: Bitmap, height: Int, width: Int, color: Int, size: Int, dx: Float, dy: Float): Bitmap? {
    // Returns null for a zero or negative size, before any bitmap is allocated.
    if (width <= 0 || height <= 0) return null
    // Padding of size on every side leaves room for the blur. Example: a 100×80 bitmap with size 8
    // gives a 116×96 canvas.
    val shadow = Bitmap.createBitmap(width + size * 2, height + size * 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(shadow)
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        // The blur is added only when size is positive, because BlurMaskFilter rejects a radius of
        // zero or less.
        if (size > 0) maskFilter = android.graphics.BlurMaskFilter(size.toFloat(), android.graphics.BlurMaskFilter.Blur.NORMAL)
    }
    // extractAlpha keeps only the shape, so the paint colour fills the silhouette. It is offset by
    // dx and dy from the padded origin; offsets larger than size push part of the shadow off the
    // canvas.
    canvas.drawBitmap(bitmap.extractAlpha(), size + dx, size + dy, paint)
    // Drawn second and unshifted, so the original covers the shadow; swapping the two draws would
    // hide the image under the shadow.
    canvas.drawBitmap(bitmap, size.toFloat(), size.toFloat(), null)
    return shadow
}
