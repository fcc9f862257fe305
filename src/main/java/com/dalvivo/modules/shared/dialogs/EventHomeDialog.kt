/*
 * Shows a non-cancelable, title-less dialog on a transparent window that plays a Lottie animation
 * from the given JSON. It dismisses itself when the animation ends. The animation is loaded and
 * its listener attached in onCreate, but playback starts only in show.
 */
package com.dalvivo.modules.shared.dialogs

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import timber.log.Timber

class EventHomeDialog(
    context: Context,
    private val json: String
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close the dialog, so within this class the end of
        // the animation is the only way it closes.
        setCancelable(false)
        setContentView(R.layout.dialog_event_home)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<LottieAnimationView>(com.bidu.R.id.viewLottieAnimation).apply {
            setAnimationFromJson(json, "lottie")
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    Timber.d(">> onAnimationStart")
                }

                override fun onAnimationEnd(p0: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(p0: Animator) {
                    Timber.d(">> onAnimationCancel")
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
    }

    override fun show() {
        super.show()
        // This runs after super.show(), which calls onCreate on the first show, so the view and
        // its listener already exist here.
        findViewById<LottieAnimationView>(com.bidu.R.id.viewLottieAnimation).apply {
            playAnimation()
        }
    }

}
