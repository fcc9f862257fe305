/*
 * Shows a one-time guide overlay over a target view using the HintCase library. The overlay has a
 * tinted background, a cut-out around the target, a text block with a title, content and an arrow,
 * and a skip button. The two functions build the same content and button and differ only in the
 * cut-out shape and its show and hide animations. Each caller callback is tied to one moment:
 * onStartHintListener runs just before the overlay is built, onSkipHintListener runs on the skip
 * button's click, and onCloseHintListener is registered as the overlay's closed listener.
 */
package com.dalvivo.common.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.common.R
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder

/**
 * Circular version: the target is cut out with CircularShape, revealed with a circle animation
 * when shown, and hidden with no animation. Every argument whose name starts with "set" is passed
 * unchanged to a builder. Margins and translations default to 0, and the skip button defaults to
 * wrap-content size centered in its parent. setMarginByResourcesId and setArrowResourceId have no
 * default and must be given.
 */
fun showHintTargetCircularShape(
    context: Context,
    decorView: View?,
    targetView: View?,
    setSkipViewWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    setSkipViewHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    setSkipViewRules: IntArray = intArrayOf(RelativeLayout.CENTER_IN_PARENT),
    setTitleText: String? = null,
    setContentText: String? = null,
    setTitleStyle: Int = R.style.hintTextTitle,
    setContentStyle: Int = R.style.hintTextContent,
    setContentGravity: Int = Gravity.START,
    setTextGravity: Int = Gravity.START,
    setTitleMarginLeft: Int = 0,
    setTitleMarginTop: Int = 0,
    setTitleMarginRight: Int = 0,
    setTitleMarginBottom: Int = 0,
    setContentMarginLeft: Int = 0,
    setContentMarginTop: Int = 0,
    setContentMarginRight: Int = 0,
    setContentMarginBottom: Int = 0,
    setMarginByResourcesId: Int,
    setArrowResourceId: Int,
    setArrowWidthSizeResourceId: Int = 0,
    setArrowHeightSizeResourceId: Int = 0,
    setArrowTranslationX: Int = 0,
    setArrowTranslationY: Int = 0,
    setContentTranslationX: Int = 0,
    setContentTranslationY: Int = 0,
    setLayoutTranslationX: Int = 0,
    setLayoutTranslationY: Int = 0,
    onStartHintListener: () -> Unit,
    onCloseHintListener: () -> Unit,
    onSkipHintListener: () -> Unit
) {
    // When targetView is null the function returns at once, no listener runs and nothing is shown.
    targetView?.let {
        // Runs before any builder work, so the caller is told before the overlay appears.
        onStartHintListener.invoke()
        // The skip button always takes its text from skip_guideline and its style from
        // hintTextAction; callers set only its size and layout rules. It is set to close the hint
        // on click, and its click also calls onSkipHintListener.
        val actionButton = ActionButtonContentHolder.Builder(context)
            .setWidth(setSkipViewWidth)
            .setHeight(setSkipViewHeight)
            .setActionButtonRules(setSkipViewRules)
            .setButtonText(context.getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipHintListener.invoke() }.build()
        // Title, content, styles, gravities, margins, arrow size and translation, content
        // translation and layout translation all go to the text builder. Null title or content are
        // passed as given.
        val contenHolder = TextHintContentHolder.Builder(context)
            .setContentTitle(setTitleText)
            .setContentText(setContentText)
            .setTitleStyle(setTitleStyle)
            .setContentStyle(setContentStyle)
            .setContentGravity(setContentGravity)
            .setTextGravity(setTextGravity)
            .setMarginByResourcesId(setMarginByResourcesId)
            .setArrowResourceId(setArrowResourceId)
            .setArrowSize(setArrowWidthSizeResourceId,setArrowHeightSizeResourceId)
            .setArrowTranslation(setArrowTranslationX, setArrowTranslationY)
            .setTitleMargin(setTitleMarginLeft,setTitleMarginTop,setTitleMarginRight,setTitleMarginBottom)
            .setDescriptionMargin(setContentMarginLeft,setContentMarginTop,setContentMarginRight,setContentMarginBottom)
            .setContentTranslation(setContentTranslationX, setContentTranslationY)
            .setLayoutTranslation(setLayoutTranslationX, setLayoutTranslationY)
            .build()

        // The overlay is attached to decorView, and the background tint comes from
        // colorBackgroundHint. The text block is the hint block and the skip button is the extra
        // block. Closing on touch is enabled, and the closed listener calls onCloseHintListener.
        HintCase(decorView)
            .setTarget(it, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundHint))
             .setShapeAnimators(RevealCircleShapeAnimator(), ShapeAnimator.NO_ANIMATOR)
            .setHintBlock(contenHolder)
            .setExtraBlock(actionButton)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseHintListener.invoke() }
            .show()
    }
}

/**
 * Rectangular version with the same parameters, defaults and builders as the circular one. Only
 * the target call and the animators differ: setTarget gets no shape argument, and a rectangular
 * reveal plays on show while a rectangular unreveal plays on hide.
 */
fun showHintTargetRectangleShape(
    context: Context,
    decorView: View?,
    targetView: View?,
    setSkipViewWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    setSkipViewHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    setSkipViewRules: IntArray = intArrayOf(RelativeLayout.CENTER_IN_PARENT),
    setTitleText: String? = null,
    setContentText: String? = null,
    setTitleStyle: Int = R.style.hintTextTitle,
    setContentStyle: Int = R.style.hintTextContent,
    setContentGravity: Int = Gravity.START,
    setTextGravity: Int = Gravity.START,
    setTitleMarginLeft: Int = 0,
    setTitleMarginTop: Int = 0,
    setTitleMarginRight: Int = 0,
    setTitleMarginBottom: Int = 0,
    setContentMarginLeft: Int = 0,
    setContentMarginTop: Int = 0,
    setContentMarginRight: Int = 0,
    setContentMarginBottom: Int = 0,
    setMarginByResourcesId: Int,
    setArrowResourceId: Int,
    setArrowWidthSizeResourceId: Int = 0,
    setArrowHeightSizeResourceId: Int = 0,
    setArrowTranslationX: Int = 0,
    setArrowTranslationY: Int = 0,
    setContentTranslationX: Int = 0,
    setContentTranslationY: Int = 0,
    setLayoutTranslationX: Int = 0,
    setLayoutTranslationY: Int = 0,
    onStartHintListener: () -> Unit,
    onCloseHintListener: () -> Unit,
    onSkipHintListener: () -> Unit
) {
    // A null targetView skips everything here too, including onStartHintListener.
    targetView?.let {
        onStartHintListener.invoke()
        // Same skip button as the circular version: fixed text and style, closes the hint on
        // click, and calls onSkipHintListener.
        val actionButton = ActionButtonContentHolder.Builder(context)
            .setWidth(setSkipViewWidth)
            .setHeight(setSkipViewHeight)
            .setActionButtonRules(setSkipViewRules)
            .setButtonText(context.getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipHintListener.invoke() }.build()
        // Built from the same arguments in the same order as the circular version, so a change to
        // one text block should be made to both functions.
        val contenHolder = TextHintContentHolder.Builder(context)
            .setContentTitle(setTitleText)
            .setContentText(setContentText)
            .setTitleStyle(setTitleStyle)
            .setContentStyle(setContentStyle)
            .setContentGravity(setContentGravity)
            .setTextGravity(setTextGravity)
            .setMarginByResourcesId(setMarginByResourcesId)
            .setArrowResourceId(setArrowResourceId)
            .setArrowSize(setArrowWidthSizeResourceId, setArrowHeightSizeResourceId)
            .setArrowTranslation(setArrowTranslationX, setArrowTranslationY)
            .setTitleMargin(setTitleMarginLeft, setTitleMarginTop, setTitleMarginRight, setTitleMarginBottom)
            .setDescriptionMargin(
                setContentMarginLeft,
                setContentMarginTop,
                setContentMarginRight,
                setContentMarginBottom
            )
            .setContentTranslation(setContentTranslationX, setContentTranslationY)
            .setLayoutTranslation(setLayoutTranslationX, setLayoutTranslationY)
            .build()

        // Unlike the circular version, this passes no shape to setTarget and plays an unreveal
        // animation on close. Tint, blocks, close on touch and the closed listener match the
        // circular version.
        HintCase(decorView)
            .setTarget(it, false)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundHint))
            .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
            .setHintBlock(contenHolder)
            .setExtraBlock(actionButton)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseHintListener.invoke() }
            .show()
    }
}
