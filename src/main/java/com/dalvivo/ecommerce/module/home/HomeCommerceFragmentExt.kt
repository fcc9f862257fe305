/*
 * Runs a one-at-a-time walkthrough of hint overlays on HomeCommerceFragment. Each overlay is a
 * HintCase that spotlights a toolbar icon or a list item. handleShowHint schedules
 * onRequestShowHint, and onRequestShowHint picks the first hint whose guideline flag is still true
 * and whose view was found. Each showHint function calls its start listener, builds a skip button
 * and a text-and-arrow block, then shows the overlay. Closing a hint clears its flag in appPref
 * and re-enters onRequestShowHint, while skipping calls appPref.skipGuidelineHomeScreen; the
 * fragment's guidelineShowed flag stops a second hint from starting while one is open.
 */
package com.dalvivo.ecommerce.module.home

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.ecommerce.R

/**
 * Does nothing once the guideline's mainHomeScreen flag is true; otherwise it defers the
 * walkthrough by 300 ms instead of starting it during this call.
 */
fun HomeCommerceFragment.handleShowHint() {
    if (!appPref.guideline.mainHomeScreen)
        // Posting to the main looper means onRequestShowHint and its view lookups run on the UI
        // thread, whichever thread called handleShowHint.
        Handler(Looper.getMainLooper()).postDelayed({ onRequestShowHint() }, 300)
}

// Shows the first pending home guideline hint; closing one hint chains to the next.
fun HomeCommerceFragment.onRequestShowHint() {
    // This copy only chooses the branch; the close callbacks read appPref.guideline again because
    // they run later, after earlier hints may have cleared other flags, and writing back this
    // stale copy would turn those flags on again.
    val guideline = appPref.guideline
    // If the fragment has no view at this moment, each lookup yields null and the branches that
    // need that view are passed over.
    val viewSearch = view?.findViewById<View>(R.id.ivSearch)
    val viewChat = view?.findViewById<View>(R.id.ivChat)
    val viewNotification = view?.findViewById<View>(R.id.ivNotification)
    val viewCart = view?.findViewById<View>(R.id.ivCart)
    // These item lookups may also give null, for example when the item is not present, and their
    // branches then stay pending with their flags still true.
    val viewPromotion = findItemPromotionView()
    val viewBestPrice = findItemBestPriceView()
    // The branch order sets the sequence: search, chat, notification, cart, promotion, best price,
    // and only the first matching branch runs. For example, with search false and chat and cart
    // true, chat is shown; closing it clears chat, the re-entry skips notification if it is false,
    // and cart follows. When no branch matches, the chain ends.
    when {
        // A branch is chosen once its view is non-null even if that view is not visible;
        // showHintSearch then shows nothing, guidelineShowed stays false, and later hints wait for
        // another call to onRequestShowHint.
        !guidelineShowed && guideline.commerceSearch && viewSearch != null -> {
            showHintSearch(viewSearch, {
                // Set before the overlay is built, so a second onRequestShowHint arriving while
                // this hint is open fails every guard.
                guidelineShowed = true
            }, {
                // Reset before re-entering, or the recursive call would fail every guard and the
                // chain would stop.
                guidelineShowed = false
                // Fresh read, change one flag, write the whole object back, so a closed hint is
                // not shown again on a later visit.
                val guidelineFinal = appPref.guideline
                guidelineFinal.commerceSearch = false
                appPref.guideline = guidelineFinal
                // Recursion happens only from a close callback, one hint at a time, so call depth
                // does not grow with the number of hints.
                onRequestShowHint()
            }, {
                // A skip clears guidelineShowed and does not clear this hint's own flag or request
                // the next hint; whatever is left is up to skipGuidelineHomeScreen.
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
        // Same pattern as the search branch, gated on the commerceChat flag and the chat icon.
        !guidelineShowed && guideline.commerceChat && viewChat != null -> {
            showHintChat(viewChat, {
                guidelineShowed = true
            }, {
                guidelineShowed = false
                val guidelineFinal = appPref.guideline
                guidelineFinal.commerceChat = false
                appPref.guideline = guidelineFinal
                onRequestShowHint()
            }, {
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
        // Reached only when search and chat are done, skipped or have no view.
        !guidelineShowed && guideline.commerceNotification && viewNotification != null -> {
            showHintNotification(viewNotification, {
                guidelineShowed = true
            }, {
                guidelineShowed = false
                val guidelineFinal = appPref.guideline
                guidelineFinal.commerceNotification = false
                appPref.guideline = guidelineFinal
                onRequestShowHint()
            }, {
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
        // The cart close callback clears only commerceCart before moving on to the two list-item
        // hints.
        !guidelineShowed && guideline.commerceCart && viewCart != null -> {
            showHintCart(viewCart, {
                guidelineShowed = true
            }, {
                guidelineShowed = false
                val guidelineFinal = appPref.guideline
                guidelineFinal.commerceCart = false
                appPref.guideline = guidelineFinal
                onRequestShowHint()
            }, {
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
        // The promotion item comes from findItemPromotionView rather than an id lookup, so this
        // hint depends on that item being found at call time.
        !guidelineShowed && guideline.commercePromotion && viewPromotion != null -> {
            showHintPromotion(viewPromotion, {
                guidelineShowed = true
            }, {
                guidelineShowed = false
                val guidelineFinal = appPref.guideline
                guidelineFinal.commercePromotion = false
                appPref.guideline = guidelineFinal
                onRequestShowHint()
            }, {
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
        // Last in the chain; after its close callback clears commerceBestPrice, the re-entry
        // matches no branch unless an earlier hint was left pending.
        !guidelineShowed && guideline.commerceBestPrice && viewBestPrice != null -> {
            showHintBestPrice(viewBestPrice, {
                guidelineShowed = true
            }, {
                guidelineShowed = false
                val guidelineFinal = appPref.guideline
                guidelineFinal.commerceBestPrice = false
                appPref.guideline = guidelineFinal
                onRequestShowHint()
            }, {
                guidelineShowed = false
                appPref.skipGuidelineHomeScreen()
            })
        }
    }
}

/**
 * All three listeners default to null and are called with ?.invoke, so callers may pass only the
 * ones they need.
 */
fun HomeCommerceFragment.showHintSearch(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    // An invisible target returns at once without calling any listener, so the caller's
    // guidelineShowed flag is not set.
    if (targetView.isVisible) {
        // Runs before any building work, so the caller's guard is already set while the overlay is
        // being created.
        onStartListener?.invoke()
        // The skip button is centred in the overlay; setCloseHintCaseOnClick(true) closes the hint
        // when it is clicked, and the click also calls onSkipListener.
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // Title block with an arrow; the negative arrow and layout translations and the positive
        // content translation are dimension resources turned into pixels for the current screen.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.search_products_or_shop_names))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.START)
            .setContentGravity(Gravity.CENTER)
            .setTitleMargin(0, 0, resources.getDimensionPixelSize(R.dimen.margin_100_dp))
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_36_dp))
            .setContentTranslation(0, resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setLayoutTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_24_dp))
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
        // The overlay is attached to the activity's decor view, so it covers the whole window and
        // not just this fragment.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        hintCase.show()
    }
}

/**
 * Same build as showHintSearch except for the chat title and END text and content gravity.
 */
fun HomeCommerceFragment.showHintChat(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    // Same visibility gate as the search hint.
    if (targetView.isVisible) {
        onStartListener?.invoke()
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // END gravity on both text and content, with the same margins and arrow offsets as the
        // search hint.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.your_messages))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.END)
            .setContentGravity(Gravity.END)
            .setTitleMargin(0, 0, resources.getDimensionPixelSize(R.dimen.margin_100_dp))
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_36_dp))
            .setContentTranslation(0, resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setLayoutTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_24_dp))
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
        // Same circular spotlight, animators and close wiring as the search hint.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        hintCase.show()
    }
}

/**
 * Matches showHintChat except for its title and a smaller end title margin, margin_60_dp instead
 * of margin_100_dp.
 */
fun HomeCommerceFragment.showHintNotification(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView.isVisible) {
        onStartListener?.invoke()
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // The only difference in this block from the chat hint is the title string and the
        // margin_60_dp title margin.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.see_new_notifications))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.END)
            .setContentGravity(Gravity.END)
            .setTitleMargin(0, 0, resources.getDimensionPixelSize(R.dimen.margin_60_dp))
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_36_dp))
            .setContentTranslation(0, resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setLayoutTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_24_dp))
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
        // The overlay setup is unchanged from the chat hint, so onCloseListener is still called
        // from setOnClosedListener.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        hintCase.show()
    }
}

/**
 * Matches showHintNotification except for its title and no title margin at all.
 */
fun HomeCommerceFragment.showHintCart(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView.isVisible) {
        onStartListener?.invoke()
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // No setTitleMargin call here, so the title uses whatever margin TextHintContentHolder
        // applies by default.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.view_products_in_your_cart))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.END)
            .setContentGravity(Gravity.END)
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_36_dp))
            .setContentTranslation(0, resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setLayoutTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_24_dp))
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
        // Circular spotlight and close wiring as in the other toolbar hints.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        hintCase.show()
    }
}

/**
 * The skip button here is placed at the bottom centre with a margin_120_dp bottom margin instead
 * of centred.
 */
fun HomeCommerceFragment.showHintPromotion(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView.isVisible) {
        onStartListener?.invoke()
        // Two rules are passed so the button is both centred horizontally and aligned to the
        // parent's bottom edge.
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
            .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // Uses a custom pair of arrow drawables, zero arrow translation and no layout translation,
        // unlike the toolbar hints.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.view_more_discount_codes))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.START)
            .setContentGravity(Gravity.CENTER)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(resources.getDimensionPixelSize(R.dimen.margin_0_dp))
            .setContentTranslation(0, resources.getDimensionPixelSize(R.dimen.margin_10_dp))
            .setArrowCustomResourceId(R.drawable.ic_arrow_top_right, R.drawable.ic_arrow_bottom_right)
        // The promotion item still gets the circular spotlight and reveal animator.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        hintCase.show()
    }
}

/**
 * The only hint with a rectangular spotlight and a closing animation.
 */
fun HomeCommerceFragment.showHintBestPrice(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView.isVisible) {
        onStartListener?.invoke()
        // Same bottom-placed skip button as the promotion hint.
        val actionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
            .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()
        // The content is moved up by margin_8_dp where the other hints move it down, and the arrow
        // is shifted by margin_120_dp.
        val hintBuilder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.view_all_products_flash_sale_group_buy))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.START)
            .setContentGravity(Gravity.CENTER)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setContentTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setArrowCustomResourceId(R.drawable.ic_arrow_top_right, R.drawable.ic_arrow_bottom_right)
        // setTarget is called without a shape here, and the rectangular reveal and unreveal
        // animators are passed instead of the circular ones.
        val hintCase = HintCase(activity?.window?.decorView)
            .setTarget(targetView, false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealRectangularShapeAnimator(),
                UnrevealRectangularShapeAnimator()
            )
            .setHintBlock(hintBuilder.build())
            .setExtraBlock(actionButtonContentHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
        // Closing this last hint runs onCloseListener, which in onRequestShowHint ends the chain
        // unless a flag is still pending.
        hintCase.show()
    }
}
