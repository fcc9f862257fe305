/*
 * Runs a guided tour over the first post in the news feed, spotlighting its like, comment, share,
 * bookmark and follow controls one at a time with a HintCase overlay over the activity's window.
 * onHandleShowHint starts the tour after a delay, onRequestShowHint picks the first step whose
 * flag in appPref.guideline is still set, and each onShowHint* method builds and shows the overlay
 * for its control. Closing an overlay resets guidelineShowed and clears that step's flag; for
 * every step but follow-user it then calls onRequestShowHint again, so the steps chain through the
 * close listeners. guidelineShowed is the shared state that keeps a second overlay from opening
 * while one is shown.
 */
package com.dalvivo.modules.main.home.newfeed

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.joanfuentes.hintcase.ContentHolder
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator.NO_ANIMATOR
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.R
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.modules.feed.adapter.ItemBaseFeedVH

/**
 * Returns the root view of the feed item at adapter position 0, which every hint step uses to find
 * its target control.
 */
fun NewFeedFragment.getItemViewHolderFirst(): View? {
    // This is null when recyclerView is null or when position 0 has no bound holder, for example
    // before the first layout pass.
    val viewHolder = recyclerView?.findViewHolderForAdapterPosition(0)
    // A holder of any other type, such as a non-post row at position 0, also gives null, so the
    // hint steps return and no hint is shown.
    if (viewHolder != null && viewHolder is ItemBaseFeedVH) {
        return viewHolder.itemView
    }
    return null
}

/**
 * Starts the community guideline only once the main tour's home-community step is done or skipped
 * and reactions are not blocked. The 1000 ms post runs later on the main looper, when the fragment
 * may already be hidden, which is why each step checks isVisible first.
 */
fun NewFeedFragment.onHandleShowHint() {
    if (!appPref.guideline.mainHomeCommunity && !featuresManager.shouldBlockCommunityReaction) {
        // The runnable is not tied to the fragment's lifecycle and still runs after the fragment
        // is destroyed, so the steps' own checks must guard it.
        Handler(Looper.getMainLooper()).postDelayed({
            onRequestShowHint()
        }, 1000)
    }
}


/**
 * Picks the next pending step in the fixed order like, comment, share, bookmark, follow-user. For
 * example, with communityLike false and communityComment true, the comment hint is shown. With
 * every flag false, or with an overlay already up, nothing happens.
 */
fun NewFeedFragment.onRequestShowHint() {
    val guideline = appPref.guideline
    // Each branch tests guidelineShowed, so a call made while an overlay is open does nothing.
    if (!guidelineShowed && guideline.communityLike) {
        onShowHintLike()
    } else if (!guidelineShowed && guideline.communityComment) {
        onShowHintComment()
    } else if (!guidelineShowed && guideline.communityShare) {
        onShowHintShare()
    } else if (!guidelineShowed && guideline.communityBookmark) {
        onShowHintBookmark()
    } else if (!guidelineShowed && guideline.communityFollowUser) {
        onShowHintFollowUser()
    }
}

fun NewFeedFragment.onShowHintLike() {
    if (!isVisible) return

    // If there is no first post, the method returns before guidelineShowed is set and the like
    // flag stays true, so the next call to onRequestShowHint tries this same step again.
    val itemViewHolderFirst = getItemViewHolderFirst() ?: return
    // The flag is set before the overlay is built so that any onRequestShowHint call made in the
    // meantime is ignored.
    guidelineShowed = true
    // The like target is looked up without a null fallback, unlike the target lookups in the other
    // steps.
    val target = itemViewHolderFirst.findViewById<View>(R.id.tvLike)
    // This bottom-centred block holds the skip button, placed 120dp above the bottom edge of the
    // overlay.
    val contentHolder1: ActionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
        .setWidth(WRAP_CONTENT)
        .setHeight(WRAP_CONTENT)
        .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
        .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
        .setButtonText(getString(R.string.skip_guideline))
        .setButtonStyle(R.style.hintTextAction)
        .setCloseHintCaseOnClick(true)
        .setOnClick {
            // The button is also configured to close the hint case, so the skip call and the
            // dismissal happen together.
            appPref.skipGuidelineCommunityScreen()
        }
        .build()
    // This is the text block with the title and description. Its two arrow drawables are the
    // top-left and bottom-left variants, and the arrow is moved 10dp to the left.
    val contentHolder3: TextHintContentHolder = TextHintContentHolder.Builder(requireContext())
        .setContentTitle(getString(R.string.like))
        .setContentText(getString(R.string.give_a_heart_for_the_post_long_press_the_button_to_see_who_liked_it))
        .setTitleStyle(R.style.hintTextTitle)
        .setContentStyle(R.style.hintTextContent)
        .setContentGravity(Gravity.CENTER_HORIZONTAL or Gravity.END)
        .setTextGravity(Gravity.START)
        .setMarginByResourcesId(R.dimen.margin_20_dp)
        .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
        .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
        .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .setContentTranslation(resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .build()
    // The overlay is attached to the activity's decor view so that it covers the whole window. A
    // circle is cut out around the target and revealed with an animation, there is no hide
    // animation, and a touch on the overlay closes it.
    HintCase(this.activity?.window?.decorView)
        .setTarget(target, CircularShape(), false)
        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
        .setShapeAnimators(RevealCircleShapeAnimator(), NO_ANIMATOR)
        .setHintBlock(contentHolder3 as ContentHolder?)
        .setExtraBlock(contentHolder1 as ContentHolder?)
        .setCloseOnTouchView(true)
        .setOnClosedListener {
            // The close listener is the only place that resets the flag, so a step that never
            // shows leaves the flag untouched.
            guidelineShowed = false
            // Reads the guideline object, clears this step's flag and assigns the object back
            // through appPref, so a later read of appPref.guideline no longer selects this step.
            val guideline = appPref.guideline
            guideline.communityLike = false
            appPref.guideline = guideline
            // This call chains to the next step. For example, after like closes with comment still
            // set, the comment hint opens. If that step's target is missing, the chain stops there
            // and does not skip ahead to share.
            onRequestShowHint()
        }
        .show()
}

fun NewFeedFragment.onShowHintComment() {
    if (!isVisible) return

    val itemViewHolderFirst = getItemViewHolderFirst() ?: return
    // A missing tvComment returns without marking anything, so the comment flag stays set and
    // blocks the later steps until a later call finds the view.
    val target = itemViewHolderFirst.findViewById<View?>(R.id.tvComment) ?: return
    // From here on, the comment step follows the same layout and close handling as the like step,
    // with only its texts and flag being different.
    guidelineShowed = true
    val contentHolder1: ActionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
        .setWidth(WRAP_CONTENT)
        .setHeight(WRAP_CONTENT)
        .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
        .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
        .setButtonText(getString(R.string.skip_guideline))
        .setButtonStyle(R.style.hintTextAction)
        .setCloseHintCaseOnClick(true)
        .setOnClick {
            appPref.skipGuidelineCommunityScreen()
        }
        .build()
    val contentHolder3: TextHintContentHolder = TextHintContentHolder.Builder(requireContext())
        .setContentTitle(getString(R.string.comment))
        .setContentText(getString(R.string.read_and_leave_a_comment))
        .setTitleStyle(R.style.hintTextTitle)
        .setContentStyle(R.style.hintTextContent)
        .setContentGravity(Gravity.CENTER_HORIZONTAL or Gravity.END)
        .setTextGravity(Gravity.START)
        .setMarginByResourcesId(R.dimen.margin_20_dp)
        .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
        .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
        .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .setContentTranslation(resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .build()
    HintCase(this.activity?.window?.decorView)
        .setTarget(target, CircularShape(), false)
        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
        .setShapeAnimators(RevealCircleShapeAnimator(), NO_ANIMATOR)
        .setHintBlock(contentHolder3 as ContentHolder?)
        .setExtraBlock(contentHolder1 as ContentHolder?)
        .setCloseOnTouchView(true)
        .setOnClosedListener {
            guidelineShowed = false
            val guideline = appPref.guideline
            guideline.communityComment = false
            appPref.guideline = guideline
            onRequestShowHint()
        }
        .show()
}

fun NewFeedFragment.onShowHintShare() {
    if (!isVisible) return

    val itemViewHolderFirst = getItemViewHolderFirst() ?: return
    // The share target uses the ivShare id from com.bidu.R, not from the app's own R.
    val target = itemViewHolderFirst.findViewById<View?>(com.bidu.R.id.ivShare) ?: return
    guidelineShowed = true
    val contentHolder1: ActionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
        .setWidth(WRAP_CONTENT)
        .setHeight(WRAP_CONTENT)
        .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
        .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
        .setButtonText(getString(R.string.skip_guideline))
        .setButtonStyle(R.style.hintTextAction)
        .setCloseHintCaseOnClick(true)
        .setOnClick {
            appPref.skipGuidelineCommunityScreen()
        }
        .build()
    val contentHolder3: TextHintContentHolder = TextHintContentHolder.Builder(requireContext())
        .setContentTitle(getString(R.string.share))
        .setContentText(getString(R.string.save_and_share_the_post))
        .setTitleStyle(R.style.hintTextTitle)
        .setContentStyle(R.style.hintTextContent)
        .setContentGravity(Gravity.CENTER_HORIZONTAL or Gravity.END)
        .setTextGravity(Gravity.START)
        .setMarginByResourcesId(R.dimen.margin_20_dp)
        .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
        .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
        .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .setContentTranslation(resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .build()
    HintCase(this.activity?.window?.decorView)
        .setTarget(target, CircularShape(), false)
        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
        .setShapeAnimators(RevealCircleShapeAnimator(), NO_ANIMATOR)
        .setHintBlock(contentHolder3 as ContentHolder?)
        .setExtraBlock(contentHolder1 as ContentHolder?)
        .setCloseOnTouchView(true)
        .setOnClosedListener {
            guidelineShowed = false
            val guideline = appPref.guideline
            // Clearing communityShare makes the next onRequestShowHint call go to bookmark or
            // follow-user.
            guideline.communityShare = false
            appPref.guideline = guideline
            onRequestShowHint()
        }
        .show()
}

fun NewFeedFragment.onShowHintBookmark() {
    if (!isVisible) return

    val itemViewHolderFirst = getItemViewHolderFirst() ?: return
    // When ivBookMark is missing from the first post, the method returns and the bookmark flag
    // stays set.
    val target = itemViewHolderFirst.findViewById<View?>(R.id.ivBookMark) ?: return
    guidelineShowed = true
    val contentHolder1: ActionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
        .setWidth(WRAP_CONTENT)
        .setHeight(WRAP_CONTENT)
        .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
        .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
        .setButtonText(getString(R.string.skip_guideline))
        .setButtonStyle(R.style.hintTextAction)
        .setCloseHintCaseOnClick(true)
        .setOnClick {
            appPref.skipGuidelineCommunityScreen()
        }
        .build()
    val contentHolder3: TextHintContentHolder = TextHintContentHolder.Builder(requireContext())
        .setContentTitle(getString(R.string.bookmark2))
        .setContentText(getString(R.string.bookmark_and_review_in_your_profile))
        .setTitleStyle(R.style.hintTextTitle)
        .setContentStyle(R.style.hintTextContent)
        .setContentGravity(Gravity.CENTER_HORIZONTAL or Gravity.END)
        .setTextGravity(Gravity.START)
        .setMarginByResourcesId(R.dimen.margin_20_dp)
        .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
        .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
        .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .setContentTranslation(resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .build()
    HintCase(this.activity?.window?.decorView)
        .setTarget(target, CircularShape(), false)
        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
        .setShapeAnimators(RevealCircleShapeAnimator(), NO_ANIMATOR)
        .setHintBlock(contentHolder3 as ContentHolder?)
        .setExtraBlock(contentHolder1 as ContentHolder?)
        .setCloseOnTouchView(true)
        .setOnClosedListener {
            guidelineShowed = false
            val guideline = appPref.guideline
            guideline.communityBookmark = false
            appPref.guideline = guideline
            onRequestShowHint()
        }
        .show()
}

/**
 * This is the last step in the order. Its close listener clears only its own flag and does not
 * request another hint.
 */
fun NewFeedFragment.onShowHintFollowUser() {
    if (!isVisible) return

    val itemViewHolderFirst = getItemViewHolderFirst() ?: return
    val target = itemViewHolderFirst.findViewById<View?>(com.bidu.R.id.ivFollow) ?: return
    // A follow control that is present but hidden or gone also skips the step without clearing
    // communityFollowUser, so the hint is tried again on a later call.
    if (target.visibility != View.VISIBLE) return
    guidelineShowed = true
    val contentHolder1: ActionButtonContentHolder = ActionButtonContentHolder.Builder(requireContext())
        .setWidth(WRAP_CONTENT)
        .setHeight(WRAP_CONTENT)
        .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
        .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
        .setButtonText(getString(R.string.skip_guideline))
        .setButtonStyle(R.style.hintTextAction)
        .setCloseHintCaseOnClick(true)
        .setOnClick {
            appPref.skipGuidelineCommunityScreen()
        }
        .build()
    // Unlike the other steps, this block has only a title, with 8dp margins above and below it. It
    // uses the right-hand arrows moved 10dp to the right, and its content is shifted 24dp along
    // the first translation axis.
    val contentHolder3: TextHintContentHolder = TextHintContentHolder.Builder(requireContext())
        .setContentTitle(getString(R.string.press_follow))
        .setTitleStyle(R.style.hintText)
        .setContentGravity(Gravity.START)
        .setTextGravity(Gravity.START)
        .setTitleMargin(top = resources.getDimensionPixelSize(R.dimen.margin_8_dp),
            bottom = resources.getDimensionPixelSize(R.dimen.margin_8_dp))
        .setMarginByResourcesId(R.dimen.margin_20_dp)
        .setArrowCustomResourceId(R.drawable.ic_arrow_top_right, R.drawable.ic_arrow_bottom_right)
        .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
        .setArrowTranslation(resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .setContentTranslation(resources.getDimensionPixelSize(R.dimen.margin_24_dp),
            resources.getDimensionPixelSize(R.dimen.margin_0_dp))
        .build()
    // The same full-window overlay and circular cut-out as in the earlier steps are used here,
    // centred on the follow control.
    HintCase(this.activity?.window?.decorView)
        .setTarget(target, CircularShape(), false)
        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
        .setShapeAnimators(RevealCircleShapeAnimator(), NO_ANIMATOR)
        .setHintBlock(contentHolder3 as ContentHolder?)
        .setExtraBlock(contentHolder1 as ContentHolder?)
        .setCloseOnTouchView(true)
        .setOnClosedListener {
            // Resetting the flag here lets a later onHandleShowHint run start the tour again if
            // any earlier flag is still set.
            guidelineShowed = false
            val guideline = appPref.guideline
            guideline.communityFollowUser = false
            appPref.guideline = guideline
        }
        .show()
}
