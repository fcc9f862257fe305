/*
 * Builds a Balloon tooltip for a view. It has fixed text and colour styling and a dimmed overlay
 * with a rounded cut-out placed at the view's screen position. Tapping or a timeout dismisses it
 * and calls onDismiss. The Balloon is returned unshown, so callers must display it themselves.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.dalvivo.R
import java.util.Locale

object TooltipUtils {

    private fun isRtlLayout(): Boolean {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    fun createTooltip(context: Context, view: View, content: String, onDismiss: () -> Unit): Balloon {
        val builder = Balloon.Builder(context)
        builder.text = content
        builder.arrowSize = 16
        // A width ratio of 1 asks for the full screen width, and an arrow position of 0.5 centers
        // the arrow along the balloon.
        builder.widthRatio = 1f
        builder.height = BalloonSizeSpec.WRAP
        builder.arrowPosition = 0.5f
        builder.setPadding(16)
        builder.marginRight = 16
        builder.marginLeft = 16
        builder.textSize = 14f
        builder.cornerRadius = 8f
        builder.setTextColorResource(R.color.colorWhite)
        builder.setBackgroundColorResource(R.color.colorBlue)
        builder.balloonAnimation = BalloonAnimation.ELASTIC
        builder.setIsVisibleOverlay(true)
        builder.setOverlayColorResource(R.color.colorOverlay)
        builder.overlayPadding = 0f
        // The rounded overlay corners match the balloon's 8f corner radius.
        builder.overlayShape = BalloonOverlayRoundRect(8f, 8f)
        // If the context is not a LifecycleOwner, the cast yields null and the balloon is not tied
        // to any lifecycle.
        builder.lifecycleOwner = context as? LifecycleOwner
        builder.dismissWhenClicked = true
        // Auto dismissal fires after 10000 ms, which is 10 seconds.
        builder.autoDismissDuration = 10000L
        builder.overlayPosition = view.getLocationOnScreen(context)

        builder.setOnBalloonDismissListener(onDismiss)
        return builder.build()
    }
}
