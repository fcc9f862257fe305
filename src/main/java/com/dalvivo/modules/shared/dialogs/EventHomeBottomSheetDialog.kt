/*
 * Shows a bottom sheet that plays a Lottie animation built from the constructor's JSON string,
 * with a close button and a tap action on the animation. Without JSON the sheet dismisses itself
 * as soon as its view exists. When the animation ends, the sheet closes itself unless isAutoClose
 * is false. A tap on the animation opens a user profile or a banner detail screen, but only when
 * action is "open" and type matches one of the two popup types.
 */
package com.dalvivo.modules.shared.dialogs

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.common.ext.applyShadow
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.modules.base.BaseFreeHeightBottomSheet
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.user.UserProfileActivity
import timber.log.Timber

class EventHomeBottomSheetDialog @JvmOverloads constructor(
    private val json: String? = null,
    private val action: String? = null,
    private val type: String? = null,
    private val id: String? = null,
    private val isAutoClose: Boolean = true
) : BaseFreeHeightBottomSheet() {

    /**
     * Only ACTION_OPEN is compared against. With "none" or any other action string, tapping the
     * animation does nothing.
     */
    enum class ActionType(val value: String) {
        ACTION_OPEN("open"),
        ACTION_NONE("none")
    }

    enum class PopupType(val type: String) {
        TYPE_PROFILE("user_profile"),
        TYPE_BANNER("banner_system")
    }

    override fun layoutId(): Int = R.layout.bottom_sheet_dialog_event_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs before any view lookup, so no listener is set and nothing is played for a
        // missing JSON.
        if (json == null) {
            dismiss()
            return
        }
        requireView().findViewById<ImageView>(R.id.ivClose).applyShadow(
            3, 0f, 2f, R.color.colorBlack10
        )
        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            dismiss()
        }
        requireView().findViewById<LottieAnimationView>(R.id.viewLottieAnimation).apply {
            setAnimationFromJson(json, "lottie")
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    Timber.d(">> onAnimationStart")
                }

                override fun onAnimationEnd(p0: Animator) {
                    Timber.d(">> onAnimationEnd")
                    // When isAutoClose is false, the sheet stays open after the last frame until
                    // the close button is tapped.
                    if (isAutoClose) dismiss()
                }

                override fun onAnimationCancel(p0: Animator) {
                    Timber.d(">> onAnimationCancel")
                }

                override fun onAnimationRepeat(p0: Animator) {
                    Timber.d(">> onAnimationRepeat")
                }
            })
            playAnimation()
        }
        requireView().findViewById<LottieAnimationView>(R.id.viewLottieAnimation)
            .setOnDelayClickListener {
                // Both branches need action to be "open", so a matching type with any other action
                // falls through and does nothing.
                when {
                    // The id is passed unchecked and may be null, with the literal "community" as
                    // the last argument.
                    action == ActionType.ACTION_OPEN.value && type == PopupType.TYPE_PROFILE.type -> UserProfileActivity.startActivity(
                        requireContext(),
                        id,
                        "community"
                    )
                    // The id goes in the "banner-id" extra of an intent that hosts
                    // BannerDetailFragment through IntentActivity.
                    action == ActionType.ACTION_OPEN.value && type == PopupType.TYPE_BANNER.type -> startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            BannerDetailFragment::class.java
                        ).putExtra("banner-id", id)
                    )
                }
            }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }
}
