/*
 * Runs a step-by-step hint tour over the main screen. Each step highlights one view with
 * showHintTargetCircularShape. When the user closes a step, its flag in appPref.guideline is
 * cleared and the next step is requested. Two dispatchers choose steps: onShowHintGuideline walks
 * the bottom tabs and then the upload button, and onShowHintGuidelineFabButton walks four menu
 * buttons while fabMenuOpening is true. The activity field guidelineShowed is shared by every step
 * as a busy flag. The tour ends by clearing mainHomeScreen and calling
 * onShowedGuidelineMainScreen, and skipping a hint calls appPref.skipGuidelineHomeScreen.
 */
package com.dalvivo.modules.main

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dalvivo.R
import com.dalvivo.common.utils.showHintTargetCircularShape

/**
 * Entry point for the tour. Only mainHomeScreen is checked here; the per-step flags are checked
 * later by onShowHintGuideline.
 */
fun MainActivity.onHandleShowHintGuideline() {
    // The first step is posted to the main looper and runs 600 ms later, not inside this call.
    // When mainHomeScreen is false nothing is posted and the tour does not start.
    if (appPref.guideline.mainHomeScreen) Handler(Looper.getMainLooper()).postDelayed({
        onShowHintGuideline()
    }, 600)
}

/**
 * Picks the first step whose flag is still true, in the fixed order commerce, community, explore,
 * profile, upload, and shows only that one. Each step's close callback calls this method again, so
 * the steps appear one after another.
 */
fun MainActivity.onShowHintGuideline() {
    // Read once per call. The end branch changes this object and then assigns it back through
    // appPref.guideline.
    val mGuideline = appPref.guideline

    // Every branch repeats the same two guards: guidelineShowed must be false and
    // shouldBlockCommunityReaction must be false. If either guard fails, no branch matches and the
    // else branch ends the whole tour even while step flags are still true. For example, with
    // shouldBlockCommunityReaction true and mainHomeCommerce still true, the call goes straight to
    // the else branch.
    if (!guidelineShowed && mGuideline.mainHomeCommerce && !featuresManager.shouldBlockCommunityReaction)
        // Tab icons are looked up by ids from com.bidu.R. A null result from findViewById is
        // handled by the show function the same way as a hidden view.
        showHintTabCommerce(findViewById(com.bidu.R.id.ivCommerce))
    else if (!guidelineShowed && mGuideline.mainHomeCommunity && !featuresManager.shouldBlockCommunityReaction)
        // Reached only once mainHomeCommerce is false, so community always comes after commerce.
        showHintTabCommunity(findViewById(com.bidu.R.id.ivCommunity))
    else if (!guidelineShowed && mGuideline.mainHomeExplore && !featuresManager.shouldBlockCommunityReaction)
        // Third step. Its close callback clears mainHomeExplore and returns here, so profile is
        // checked next.
        showHintTabExplore(findViewById(com.bidu.R.id.ivExplore))
    else if (!guidelineShowed && mGuideline.mainHomeProfile && !featuresManager.shouldBlockCommunityReaction)
        // Profile's close callback either continues to the upload step or, when posting is
        // disabled, ends the tour itself.
        showHintTabProfile(findViewById(com.bidu.R.id.ivProfile))
    else if (!guidelineShowed && mGuideline.mainHomeUpload && !featuresManager.shouldBlockCommunityReaction)
        // The upload button id comes from this module's R rather than com.bidu.R. This is the last
        // tab-level step, and its close callback switches to onShowHintGuidelineFabButton instead
        // of coming back here.
        showHintFabUpload(findViewById(R.id.viewFabButton))
    else {
        // Reached when no step flag is left or a guard failed. Clearing mainHomeScreen makes
        // onHandleShowHintGuideline post nothing on later calls.
        mGuideline.mainHomeScreen = false
        // The change is stored through this assignment, the same read, change, assign pattern the
        // step callbacks use.
        appPref.guideline = mGuideline
        // One of the points where the tab tour ends; the BBook step and the no-posting profile
        // path also call it.
        onShowedGuidelineMainScreen()
    }
}

/**
 * Chooses the next floating-menu hint in the order add product (btMenu4), upload image (btMenu3),
 * upload video (btMenu2), BBook (btMenu1). Unlike onShowHintGuideline it has no else branch. When
 * nothing matches, it returns without changing any flag or ending the tour.
 */
fun MainActivity.onShowHintGuidelineFabButton() {
    // Read fresh on each call, so it already holds the flag cleared by the previous step's close
    // callback.
    val mGuideline = appPref.guideline

    // fabMenuOpening must be true in every branch. showHintFabUpload first calls
    // updateFabMenuStatus(true, 0L) and then waits 100 ms before calling this method.
    if (!guidelineShowed && fabMenuOpening && mGuideline.mainHomeAddProduct)
        // The menu buttons are walked from btMenu4 down to btMenu1.
        showHintFabButtonAddNewProduct(findViewById(com.bidu.R.id.btMenu4))
    else if (!guidelineShowed && fabMenuOpening && mGuideline.mainHomeUploadImage)
        // Shown only after mainHomeAddProduct has been cleared by the add-product close callback.
        showHintFabButtonUploadImage(findViewById(com.bidu.R.id.btMenu3))
    else if (!guidelineShowed && fabMenuOpening && mGuideline.mainHomeUploadVideo)
        // Third menu step, reached after mainHomeUploadImage is cleared.
        showHintFabButtonUploadVideo(findViewById(com.bidu.R.id.btMenu2))
    else if (!guidelineShowed && fabMenuOpening && mGuideline.mainHomeUploadBBook)
        // Last menu step. Its close callback ends the whole main-screen tour instead of returning
        // to this dispatcher.
        showHintFabButtonUploadBBook(findViewById(com.bidu.R.id.btMenu1))
}

/**
 * In every hint, onStartHintListener sets guidelineShowed, and the hide callback resets it
 * before calling the next step. The flag must be false again first, or the next step's guards
 * would all fail.
 */
fun MainActivity.showHintTabCommerce(targetView: View?) {
    // A null or hidden target shows nothing and runs no callback. guidelineShowed then stays false
    // and the chain stops at this step until a dispatcher is called again.
    if (targetView?.isVisible == true) {
        // setMarginByResourcesId, setArrowWidthSizeResourceId and setArrowHeightSizeResourceId take dimen resource ids. The
        // other offsets and radii take pixels, resolved here with getDimensionPixelSize. Negative
        // offsets are written by negating that pixel value.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.shopping_page),
            setContentText = getString(R.string.shopping_safely_with_reputable_fashion_stores_from_korea_vietnam),
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.START,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_top_right,
            setArrowWidthSizeResourceId = R.dimen.margin_20_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_40_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            setArrowTranslationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationX = resources.getDimensionPixelSize(R.dimen.margin_48_dp),
            setContentTranslationY = resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeCommerce = false
                appPref.guideline = mGuideline
                onShowHintGuideline()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
            }
        )
    }
}

/**
 * Second tab step. Its close callback clears mainHomeCommunity and returns to onShowHintGuideline,
 * which moves on to explore.
 */
fun MainActivity.showHintTabCommunity(targetView: View?) {
    // Same visibility guard as the commerce hint: nothing is shown for a null or hidden tab icon.
    if (targetView?.isVisible == true) {
        // Compared with the commerce hint, the content is centred. It gets no horizontal offset
        // and a negated 12 dp vertical offset instead of the 48 dp and 20 dp offsets used there.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.home_page),
            setContentText = getString(R.string.share_and_connect_with_the_functions_of_social_networks),
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.CENTER,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_top_right,
            setArrowWidthSizeResourceId = R.dimen.margin_20_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_40_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            setArrowTranslationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeCommunity = false
                appPref.guideline = mGuideline
                onShowHintGuideline()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
            }
        )
    }
}

/**
 * Shows the followings hint. On close it clears mainHomeFavorite and re-enters
 * onShowHintGuideline. mainHomeFavorite is not one of the flags that dispatcher checks, so
 * clearing it does not change which step it picks next.
 */
fun MainActivity.showHintTabFavorite(targetView: View?) {
    if (targetView?.isVisible == true) {
        // Layout values match the community hint: centred content, a top-right arrow and a negated
        // 12 dp vertical content offset.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.followings_page),
            setContentText = getString(R.string.see_your_friends_posts),
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.CENTER,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_top_right,
            setArrowWidthSizeResourceId = R.dimen.margin_20_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_40_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            setArrowTranslationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeFavorite = false
                appPref.guideline = mGuideline
                onShowHintGuideline()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
            }
        )
    }
}

/**
 * Third tab step. Unlike the first two it uses the top-left arrow, and the arrow's horizontal
 * offset is negated. For example, if margin_10_dp resolves to 30 px on a 3x screen,
 * setArrowTranslationX receives -30.
 */
fun MainActivity.showHintTabExplore(targetView: View?) {
    if (targetView?.isVisible == true) {
        // The content offsets match the community hint. Only the arrow drawable and the sign of
        // its horizontal shift differ.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.discovery_page),
            setContentText = getString(R.string.see_trending_posts),
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.CENTER,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_top_left,
            setArrowWidthSizeResourceId = R.dimen.margin_20_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_40_dp,
            setArrowTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            setArrowTranslationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeExplore = false
                appPref.guideline = mGuideline
                onShowHintGuideline()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
            }
        )
    }
}

/**
 * Fourth tab step. Its close callback branches on featuresManager.shouldEnablePosting().
 */
fun MainActivity.showHintTabProfile(targetView: View?) {
    if (targetView?.isVisible == true) {
        // Layout matches the explore hint: top-left arrow with a negated horizontal arrow offset.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.personal_page),
            setContentText = getString(R.string.build_your_personal_image),
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.CENTER,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_top_left,
            setArrowWidthSizeResourceId = R.dimen.margin_20_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_40_dp,
            setArrowTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_10_dp),
            setArrowTranslationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                if (!featuresManager.shouldEnablePosting()) {
                    // Posting disabled: the upload and menu steps are skipped by ending the tour
                    // here instead of returning to onShowHintGuideline.
                    val mGuideline = appPref.guideline
                    // The BBook step clears these same two flags when the tour ends normally, so
                    // both end paths store matching values for them.
                    mGuideline.mainHomeUploadBBook = false
                    // With mainHomeScreen false, onHandleShowHintGuideline posts nothing on later
                    // calls. mainHomeProfile and any other step flags left true are then not acted
                    // on through that entry.
                    mGuideline.mainHomeScreen = false
                    appPref.guideline = mGuideline
                    // Ends the tour directly; onShowHintGuideline is not called on this path.
                    onShowedGuidelineMainScreen()
                } else {
                    // Posting enabled: continue the normal chain.
                    val mGuideline = appPref.guideline
                    mGuideline.mainHomeProfile = false
                    appPref.guideline = mGuideline
                    // With mainHomeProfile now false, the dispatcher picks the upload button step
                    // if mainHomeUpload is still true.
                    onShowHintGuideline()
                }
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
            }
        )
    }
}

/**
 * Fifth and last tab-level step, on the floating button. Its close callback hands control to the
 * menu dispatcher rather than the tab dispatcher.
 */
fun MainActivity.showHintFabUpload(targetView: View?) {
    // A hidden or missing viewFabButton stops the chain here, before the menu is asked to open.
    if (targetView?.isVisible == true) {
        // setLayoutTranslationX and setLayoutTranslationY change the size and position of the
        // highlight circle around this button. The menu-button hints below use a smaller pair of
        // values.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.create_a_post),
            setContentText = null,
            setTitleStyle = R.style.hintTextTitle,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.END,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_left_top,
            setArrowWidthSizeResourceId = R.dimen.margin_40_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_20_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setArrowTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            setContentTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_32_dp),
            setLayoutTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_60_dp),
            setLayoutTranslationY = resources.getDimensionPixelSize(R.dimen.margin_60_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeUpload = false
                appPref.guideline = mGuideline
                updateFabMenuStatus(true, 0L)
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 100 ms after updateFabMenuStatus(true, 0L).
                    // onShowHintGuidelineFabButton checks fabMenuOpening, so if that flag is still
                    // false at this point, every branch fails and no menu hint appears.
                    onShowHintGuidelineFabButton()
                }, 100)
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
                updateFabMenuStatus(false)
            }
        )
    }
}

/**
 * First menu step. Its title uses R.style.hintText, not the hintTextTitle style of the tab hints,
 * and it has no content text.
 */
fun MainActivity.showHintFabButtonAddNewProduct(targetView: View?) {
    if (targetView?.isVisible == true) {
        // These offsets are shared by all four menu hints. The highlight offsets here are 48 dp
        // and 54 dp, against 60 dp for the upload button.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.add_product),
            setContentText = null,
            setTitleStyle = R.style.hintText,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.END,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_left_top,
            setArrowWidthSizeResourceId = R.dimen.margin_40_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_20_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setArrowTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            setContentTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_32_dp),
            setLayoutTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_48_dp),
            setLayoutTranslationY = resources.getDimensionPixelSize(R.dimen.margin_54_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeAddProduct = false
                appPref.guideline = mGuideline
                onShowHintGuidelineFabButton()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
                updateFabMenuStatus(false)
            }
        )
    }
}

/**
 * Second menu step. Close clears mainHomeUploadImage and re-enters the menu dispatcher.
 */
fun MainActivity.showHintFabButtonUploadImage(targetView: View?) {
    if (targetView?.isVisible == true) {
        // Skipping here, as in every menu hint, also calls updateFabMenuStatus(false) after
        // skipGuidelineHomeScreen, while the tab hints call only skipGuidelineHomeScreen.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.post_image),
            setContentText = null,
            setTitleStyle = R.style.hintText,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.END,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_left_top,
            setArrowWidthSizeResourceId = R.dimen.margin_40_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_20_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setArrowTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            setContentTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_32_dp),
            setLayoutTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_48_dp),
            setLayoutTranslationY = resources.getDimensionPixelSize(R.dimen.margin_54_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeUploadImage = false
                appPref.guideline = mGuideline
                onShowHintGuidelineFabButton()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
                updateFabMenuStatus(false)
            }
        )
    }
}

/**
 * Third menu step. Close clears mainHomeUploadVideo, so the dispatcher moves to the BBook button
 * next.
 */
fun MainActivity.showHintFabButtonUploadVideo(targetView: View?) {
    if (targetView?.isVisible == true) {
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.post_video),
            setContentText = null,
            setTitleStyle = R.style.hintText,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.END,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_left_top,
            setArrowWidthSizeResourceId = R.dimen.margin_40_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_20_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setArrowTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            setContentTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_32_dp),
            setLayoutTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_48_dp),
            setLayoutTranslationY = resources.getDimensionPixelSize(R.dimen.margin_54_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeUploadVideo = false
                appPref.guideline = mGuideline
                onShowHintGuidelineFabButton()
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
                updateFabMenuStatus(false)
            }
        )
    }
}

/**
 * Final step of the whole tour. Its close callback, not the menu dispatcher, clears
 * mainHomeScreen, calls onShowedGuidelineMainScreen and then calls updateFabMenuStatus(false).
 */
fun MainActivity.showHintFabButtonUploadBBook(targetView: View?) {
    if (targetView?.isVisible == true) {
        // Skip and close both end with updateFabMenuStatus(false); only close clears the step
        // flags here.
        showHintTargetCircularShape(
            context = this,
            decorView = window.decorView,
            targetView = targetView,
            setSkipViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT,
            setSkipViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
            setTitleText = getString(R.string.create_bbook),
            setContentText = null,
            setTitleStyle = R.style.hintText,
            setContentStyle = R.style.hintTextContent,
            setContentGravity = Gravity.END,
            setTextGravity = Gravity.START,
            setMarginByResourcesId = R.dimen.margin_20_dp,
            setArrowResourceId = R.drawable.ic_arrow_left_top,
            setArrowWidthSizeResourceId = R.dimen.margin_40_dp,
            setArrowHeightSizeResourceId = R.dimen.margin_20_dp,
            setArrowTranslationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp),
            setArrowTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp),
            setContentTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_12_dp),
            setContentTranslationY = -resources.getDimensionPixelSize(R.dimen.margin_32_dp),
            setLayoutTranslationX = -resources.getDimensionPixelSize(R.dimen.margin_48_dp),
            setLayoutTranslationY = resources.getDimensionPixelSize(R.dimen.margin_54_dp),
            onStartHintListener = {
                guidelineShowed = true
            },
            onCloseHintListener = {
                guidelineShowed = false
                val mGuideline = appPref.guideline
                mGuideline.mainHomeUploadBBook = false
                mGuideline.mainHomeScreen = false
                appPref.guideline = mGuideline
                onShowedGuidelineMainScreen()
                updateFabMenuStatus(false)
            },
            onSkipHintListener = {
                appPref.skipGuidelineHomeScreen()
                updateFabMenuStatus(false)
            }
        )
    }
}
