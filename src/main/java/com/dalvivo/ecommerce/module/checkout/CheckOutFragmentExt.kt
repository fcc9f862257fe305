/*
 * Shows a one-time guided hint over the group-buy share-link button on the checkout screen.
 * onHandleShowHint checks three things: the stored guideline preference, the in-memory
 * guidelineShowed flag and whether the order is a group buy. After 300 ms it looks up the button
 * in the first cart row and hands it to onHandleShowHintCopyRefLink. That function builds a
 * HintCase overlay with a text block and a skip button, and reports start, close and skip through
 * optional callbacks. guidelineShowed is shared by both functions and is cleared whenever no hint
 * ends up on screen or the hint ends. Closing turns off checkoutShareLinkGroupBuy in preferences,
 * and skipping calls skipGuidelineCheckoutShareLinkGroupBuy.
 */
package com.dalvivo.ecommerce.module.checkout

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CartCheckout

fun CheckOutFragment.onHandleShowHint(cartCheckout: CartCheckout) {
    val guideline = appPref.guideline
    // All three conditions must hold: the flag not set, the preference still enabled and the order
    // a group buy.
    if (guidelineShowed.not() && guideline.checkoutShareLinkGroupBuy && cartCheckout.isOrderGroupBuy) {
        // Set before the delay, so any further call during the 300 ms wait fails the check above
        // and schedules no second hint.
        guidelineShowed = true
        // The lookup runs 300 ms later on the main thread, so it sees the fragment's views as they
        // are then, not as they were at call time.
        Handler(Looper.getMainLooper()).postDelayed({
            // If the fragment has no view by the time the delay ends, the flag is reset and
            // nothing is shown.
            val rootView = view ?: run {
                guidelineShowed = false
                return@postDelayed
            }
            val cartsLinearLayout = rootView.findViewById<LinearLayout>(R.id.cartsLinearLayout)
            // Only the first cart row is searched. On an empty list getChildAt(0) gives null, and
            // the safe call then yields a null button.
            val cartLayout = cartsLinearLayout.getChildAt(0)
            val shareLinkGroupBuyButton = cartLayout?.findViewById<View>(R.id.tvCopyLinkRefGroupBuy)
            // No visible button found, so the flag is cleared and a later call can try again.
            if (shareLinkGroupBuyButton == null || shareLinkGroupBuyButton.visibility != View.VISIBLE) {
                guidelineShowed = false
            } else {
                // The start callback sets the flag again, although it is already true on this
                // path. Close writes back a guideline with checkoutShareLinkGroupBuy set to false.
                // Skip delegates to the preference helper.
                onHandleShowHintCopyRefLink(shareLinkGroupBuyButton,
                        onStartListener = {
                            guidelineShowed = true
                        },
                        onCloseListener = {
                            guidelineShowed = false
                            val guidel = appPref.guideline
                            guidel.checkoutShareLinkGroupBuy = false
                            appPref.guideline = guidel
                        },
                        onSkipListener = {
                            guidelineShowed = false
                            appPref.skipGuidelineCheckoutShareLinkGroupBuy()
                        })
            }
        }, 300)
    }
}

/**
 * Does nothing unless targetView is visible at call time. onStartListener runs before the overlay
 * is built. All three callbacks default to null and are invoked with safe calls.
 */
fun CheckOutFragment.onHandleShowHintCopyRefLink(targetView: View, onStartListener: (() -> Unit)? = null, onCloseListener: (() -> Unit)? = null, onSkipListener: (() -> Unit)? = null) {
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()
        // Extra block: a skip button centered at the bottom with a 120 dp margin. It closes the
        // hint when clicked and calls onSkipListener.
        val actionButtonHint = ActionButtonContentHolder.Builder(requireContext())
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
                .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
                .setButtonText(getString(R.string.skip_guideline))
                .setButtonStyle(R.style.hintTextAction)
                .setCloseHintCaseOnClick(true)
                .setOnClick {
                    onSkipListener?.invoke()
                }
                .build()

        // Hint block: an end-aligned title with 48 dp side and 12 dp top and bottom margins, plus
        // custom arrow drawables.
        val textHintWarehouseSelection = TextHintContentHolder.Builder(requireContext())
                .setContentTitle(getString(R.string.link_to_invite_friends_to_group_buy))
                .setTitleStyle(R.style.hintText)
                .setTextGravity(Gravity.END)
                .setContentGravity(Gravity.END)
                .setTitleMargin(resources.getDimensionPixelSize(R.dimen.margin_48_dp),
                        resources.getDimensionPixelSize(R.dimen.margin_12_dp),
                        resources.getDimensionPixelSize(R.dimen.margin_48_dp),
                        resources.getDimensionPixelSize(R.dimen.margin_12_dp))
                .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
                .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
                .build()

        // The overlay is attached to the host activity's decor view and highlights targetView.
        // Touching it closes it, and closing calls onCloseListener.
        HintCase(activity?.window?.decorView)
                .setTarget(targetView, false)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
                .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
                .setHintBlock(textHintWarehouseSelection)
                .setExtraBlock(actionButtonHint)
                .setCloseOnTouchView(true)
                .setOnClosedListener {
                    onCloseListener?.invoke()
                }
                .show()
    }
}
