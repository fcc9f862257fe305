/*
 * Adds product-detail behaviour to ProductDetailV2Fragment as extension functions: analytics
 * events for time on screen, closing the page and add-to-cart, plus first-run coach marks
 * (HintCase overlays) and short Balloon tooltips that point at the group-buy, join-room and shop
 * views. onHandleShowGuideline is the entry point. It picks one guideline by priority from
 * appPref.guideline and the product's group-buy state, or falls back to the tooltip path. Each
 * handler waits 300 ms on the main looper before looking up its target, then either shows the
 * overlay or registers the fragment as a global layout listener and sets a request flag. The
 * fragment's guidelineShowed and tooltipShowed flags are shared across these calls and are cleared
 * when a target is missing or an overlay closes.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.ecommerce.pojo.model.getProductPrice
import com.dalvivo.trackings.BEvent

/**
 * Sends the stay_at_product event. A missing user id or product field becomes an empty string and
 * a missing age goes through getDefault, so every key is present in the map. timeStayAtScreen is
 * sent as it stands when this runs; nothing here measures or resets it.
 */
fun ProductDetailV2Fragment.onTrackingTimeStayAtScreen() {
    trackingManager.trackEvent(
        BEvent(
            "stay_at_product",
            mapOf(
                "user_id" to userPref.getUserId().orEmpty(),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to viewModel.product.getProductId().orEmpty(),
                "product_name" to viewModel.product.getProductName().orEmpty(),
                "product_category" to viewModel.product.getProductCategory().orEmpty(),
                "time" to timeStayAtScreen
            )
        )
    )
}

/**
 * Same payload as the stay event without the time, sent under close_product_page.
 */
fun ProductDetailV2Fragment.onTrackingCloseScreen() {
    trackingManager.trackEvent(
        BEvent(
            "close_product_page",
            mapOf(
                "user_id" to userPref.getUserId().orEmpty(),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to viewModel.product.getProductId().orEmpty(),
                "product_name" to viewModel.product.getProductName().orEmpty(),
                "product_category" to viewModel.product.getProductCategory().orEmpty()
            )
        )
    )
}

/**
 * Adds the price (through getDefault) and the caller's quantity as count. The quantity is passed
 * on unchecked, so zero or negative values reach the tracker as given.
 */
fun ProductDetailV2Fragment.onTrackingAddProductToCart(quantity: Int) {
    trackingManager.trackEvent(
        BEvent(
            "add_product_to_cart",
            mapOf(
                "user_id" to userPref.getUserId().orEmpty(),
                "user_age" to userPref.getUserAge().getDefault(),
                "product_id" to viewModel.product.getProductId().orEmpty(),
                "product_name" to viewModel.product.getProductName().orEmpty(),
                "product_category" to viewModel.product.getProductCategory().orEmpty(),
                "product_price" to viewModel.product.getProductPrice().getDefault(),
                "count" to quantity
            )
        )
    )
}

/**
 * Looks through two nested RecyclerViews: the first item of rvRoomOrderGroupBuy, then the first
 * item of its inner rvPageRoomOrder, then that item's btGroupBuy. findViewHolderForAdapterPosition
 * gives null for an item that is not laid out, so the result stays null until both lists have
 * bound their first row; callers treat null as no target. The search starts from the root view,
 * not from the fragment's own view.
 */
fun ProductDetailV2Fragment.getTargetViewButtonJoinRoomGroupBuy(): View? {
    // Position 0 means only the first room card is ever used as the anchor.
    val ctaRoomGroupBuyIntemPosition = 0
    val ctaRoomGroupBuyItemHolder = view?.rootView?.findViewById<RecyclerView?>(R.id.rvRoomOrderGroupBuy)
        ?.findViewHolderForAdapterPosition(ctaRoomGroupBuyIntemPosition)
    val btnJoinRoomGroupBuy = ctaRoomGroupBuyItemHolder?.itemView?.findViewById<RecyclerView?>(R.id.rvPageRoomOrder)
        ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btGroupBuy)
    return btnJoinRoomGroupBuy
}

/**
 * Looks up the shop-info anchor from the root view; the result is null when the fragment has no
 * view or the id is not in the hierarchy.
 */
fun ProductDetailV2Fragment.getTargetViewShopInfo(): View? {
    return view?.rootView?.findViewById<View>(R.id.viewShopInfoTargetShowHint)
}

/**
 * Does nothing for the user's own product. Otherwise the when takes the first match: the group-buy
 * guideline while a group buy runs and the user has not joined, then the join-room guideline when
 * at least one room has joining members, then the shop guideline. Each needs its appPref.guideline
 * flag still on and guidelineShowed false. A call made while a guideline is pending or open
 * therefore falls through to onHandleShowTooltip.
 */
fun ProductDetailV2Fragment.onHandleShowGuideline(product: Product) {
    val guideline = appPref.guideline
    val productModel = ProductModel(product)
    if (!viewModel.onCheckMyProduct()) {
        when {
            !guidelineShowed &&
                    guideline.productBuyGroup &&
                    productModel.groupBuyRunning() &&
                    !productModel.isJoinedGroupBuy() -> onHandleShowGuidelineButtonBuyGroup(product)

            !guidelineShowed &&
                    guideline.productJoinRoomGroupBuy &&
                    productModel.getJoiningMemberOrderRoomCount() > 0 -> onHandleShowGuidelineButtonJoinRoomGroupBuy(product)

            // Example: productBuyGroup off, zero joining members and productViewShop on leads to
            // the shop guideline.
            !guidelineShowed && guideline.productViewShop -> onHandleShowGuidelineShopInfo(product)

            else -> onHandleShowTooltip(product)
        }
    }
}

/**
 * Raises guidelineShowed before the 300 ms delay, so another onHandleShowGuideline call in that
 * window takes the tooltip branch and does not queue a second overlay.
 */
fun ProductDetailV2Fragment.onHandleShowGuidelineButtonBuyGroup(product: Product) {
    guidelineShowed = true

    Handler(Looper.getMainLooper()).postDelayed(
        {
            val targetViewBuyGroup = view?.findViewById<View>(R.id.viewBuyGroup)
            if (targetViewBuyGroup != null) {
                // Closing turns off productBuyGroup by reading the guideline object, changing it
                // and assigning it back through appPref, so this branch is not chosen again.
                // Skipping calls skipGuidelineProductDetail instead. Both clear guidelineShowed so
                // a later call can choose another guideline.
                onShowGuidelineBuyGroup(
                    targetViewBuyGroup,
                    onStartListener = {
                        guidelineShowed = true
                    },
                    onCloseListener = {
                        val guideline = appPref.guideline
                        guideline.productBuyGroup = false
                        appPref.guideline = guideline
                        guidelineShowed = false
                    },
                    onSkipListener = {
                        guidelineShowed = false
                        appPref.skipGuidelineProductDetail()
                    }
                )
            } else {
                // With no viewBuyGroup (no view yet, or the id is absent), the flag is cleared so
                // a later call can try again.
                guidelineShowed = false
            }
        },
        300L
    )
}

/**
 * Unlike the buy-group handler, this handler does not raise guidelineShowed or show anything
 * itself. joinRoomGuidelineRequesting marks which request the fragment's layout callback is
 * serving.
 */
fun ProductDetailV2Fragment.onHandleShowGuidelineButtonJoinRoomGroupBuy(product: Product) {
    Handler(Looper.getMainLooper()).postDelayed(
        {
            val targetViewJoinRoomGroupBuy = getTargetViewButtonJoinRoomGroupBuy()
            if (targetViewJoinRoomGroupBuy != null) {
                // the fragment itself listens for the target's layout pass
                joinRoomGuidelineRequesting = true
                // A listener added to a ViewTreeObserver fires on every later layout pass until it
                // is removed, and nothing in this function removes it.
                targetViewJoinRoomGroupBuy.viewTreeObserver.addOnGlobalLayoutListener(this)
            } else {
                // The nested button was not bound yet, so guidelineShowed is cleared, even though
                // this handler never set it.
                guidelineShowed = false
            }
        },
        300L
    )
}

/**
 * Mirrors the join-room handler for the shop anchor and marks the request with
 * shopInfoGuidelineRequesting.
 */
fun ProductDetailV2Fragment.onHandleShowGuidelineShopInfo(product: Product) {
    Handler(Looper.getMainLooper()).postDelayed(
        {
            val targetViewShopInfo = getTargetViewShopInfo()
            if (targetViewShopInfo != null) {
                // the fragment itself listens for the target's layout pass
                shopInfoGuidelineRequesting = true
                targetViewShopInfo.viewTreeObserver.addOnGlobalLayoutListener(this)
            } else {
                guidelineShowed = false
            }
        },
        300L
    )
}

/**
 * Shows the shop-reputation coach mark across the whole window. It is a dimmed HintCase on the
 * activity's decor view with a rectangular reveal around targetView, a text block with an arrow,
 * and a skip button.
 */
fun ProductDetailV2Fragment.onShowGuidelineViewShopInfo(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    // If the target is not VISIBLE, nothing is shown and none of the listeners run.
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        // The skip button is centred horizontally, 120 dp below the top. A click closes the
        // overlay and calls onSkipListener.
        val actionButtionHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP)
            .setMarginTop(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()

        // The arrow is translated by -120 dp here against -80 dp in the voucher version, and the
        // text is lifted 8 dp.
        val textContentHolder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.the_reputation_of_the_store))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.CENTER)
            .setContentGravity(Gravity.CENTER)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setContentTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setArrowCustomResourceId(R.drawable.ic_arrow_top_right, R.drawable.ic_arrow_bottom_right)
            .build()

        // Touching the overlay closes it, and the closed listener forwards to onCloseListener.
        HintCase(activity?.window?.decorView)
            .setTarget(targetView, false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
            .setHintBlock(textContentHolder)
            .setExtraBlock(actionButtionHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
            .show()
    }
}

/**
 * Same overlay as the shop guideline with the promo-code text. It accepts a null target and treats
 * it like one that is not visible.
 */
fun ProductDetailV2Fragment.onShowGuidelineViewVoucherInfo(
    targetView: View?,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView != null && targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        val actionButtionHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP)
            .setMarginTop(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()

        val textContentHolder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.view_promo_codes_of_the_store))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.CENTER)
            .setContentGravity(Gravity.CENTER)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_80_dp))
            .setContentTranslation(0, -resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setArrowCustomResourceId(R.drawable.ic_arrow_top_right, R.drawable.ic_arrow_bottom_right)
            .build()

        HintCase(activity?.window?.decorView)
            .setTarget(targetView, false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
            .setHintBlock(textContentHolder)
            .setExtraBlock(actionButtionHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
            .show()
    }
}

/**
 * Group-buy coach mark. The skip button is centred in the overlay instead of pinned near the top,
 * and the text uses one fixed arrow drawable and a 12 dp bottom title margin.
 */
fun ProductDetailV2Fragment.onShowGuidelineBuyGroup(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    // When the target is not VISIBLE, nothing is shown and no listener runs, so the
    // guidelineShowed flag raised by onHandleShowGuidelineButtonBuyGroup stays true.
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        val actionButtionHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()

        val textContentHolder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.create_a_group_and_become_a_leader))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(Gravity.CENTER)
            .setContentGravity(Gravity.CENTER)
            .setTitleMargin(0, 0, 0, resources.getDimensionPixelSize(R.dimen.margin_12_dp))
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowResourceId(R.drawable.ic_arrow_top_left)
            .build()

        HintCase(activity?.window?.decorView)
            .setTarget(targetView, false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
            .setHintBlock(textContentHolder)
            .setExtraBlock(actionButtionHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
            .show()
    }
}

/**
 * Join-room coach mark. The text is aligned to the end side with 48 dp side and 12 dp vertical
 * title margins, and it uses the left-side arrow pair.
 */
fun ProductDetailV2Fragment.onShowGuidelineJoinRoomBuyGroup(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null,
    onSkipListener: (() -> Unit)? = null
) {
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        val actionButtionHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP)
            .setMarginTop(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { onSkipListener?.invoke() }
            .build()

        val textContentHolder = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.join_an_existing_group))
            .setTitleStyle(R.style.hintText)
            .setTextGravity(GravityCompat.END)
            .setContentGravity(GravityCompat.END)
            .setTitleMargin(
                resources.getDimensionPixelSize(R.dimen.margin_48_dp),
                resources.getDimensionPixelSize(R.dimen.margin_12_dp),
                resources.getDimensionPixelSize(R.dimen.margin_48_dp),
                resources.getDimensionPixelSize(R.dimen.margin_12_dp)
            )
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowCustomResourceId(R.drawable.ic_arrow_top_left, R.drawable.ic_arrow_bottom_left)
            .build()

        HintCase(activity?.window?.decorView)
            .setTarget(targetView, false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(RevealRectangularShapeAnimator(), UnrevealRectangularShapeAnimator())
            .setHintBlock(textContentHolder)
            .setExtraBlock(actionButtionHolder)
            .setCloseOnTouchView(true)
            .setOnClosedListener { onCloseListener?.invoke() }
            .show()
    }
}

/**
 * Only one tooltip case exists: a running group buy the user has not joined. In any other state
 * the when matches nothing and no tooltip appears.
 */
fun ProductDetailV2Fragment.onHandleShowTooltip(product: Product) {
    val productModel = ProductModel(product)
    when {
        productModel.groupBuyRunning() && !productModel.isJoinedGroupBuy() -> onHandleShowTooltipButtonBuyGroup(product)
    }
}

/**
 * tooltipShowed is raised before the delay, and it is cleared when the target is missing or the
 * balloon is dismissed.
 */
fun ProductDetailV2Fragment.onHandleShowTooltipButtonBuyGroup(product: Product) {
    tooltipShowed = true
    Handler(Looper.getMainLooper()).postDelayed(
        {
            val targetViewBuyGroup = view?.findViewById<View>(R.id.viewBuyGroup)
            if (targetViewBuyGroup != null) {
                onShowTooltipBuyGroup(
                    targetViewBuyGroup,
                    onStartListener = {
                        tooltipShowed = true
                    },
                    onCloseListener = {
                        tooltipShowed = false
                        if (ProductModel(product).getJoiningMemberOrderRoomCount() > 0) {
                            // Dismissal, by tap or by the 3-second auto-dismiss, chains to the
                            // join-room tooltip when at least one room has joining members. The
                            // count comes from the product captured when this handler was called.
                            onHandleShowTooltipButtonJoinRoomGroupBuy(product)
                        }
                    }
                )
            } else {
                tooltipShowed = false
            }
        },
        300L
    )
}

/**
 * Works like the guideline variant, but a missing target resets nothing. joinRoomTooltipRequesting
 * marks the pending request for the fragment's layout callback.
 */
fun ProductDetailV2Fragment.onHandleShowTooltipButtonJoinRoomGroupBuy(product: Product) {
    Handler(Looper.getMainLooper()).postDelayed(
        {
            val targetViewJoinRoomGroupBuy = getTargetViewButtonJoinRoomGroupBuy()
            if (targetViewJoinRoomGroupBuy != null) {
                // the fragment itself listens for the target's layout pass
                joinRoomTooltipRequesting = true
                targetViewJoinRoomGroupBuy.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        },
        300L
    )
}

/**
 * Shows a small dark Balloon above the target with the create-group text. ALIGN_BALLOON with 0.75f
 * puts the arrow three quarters of the way across the balloon. The balloon dismisses itself after
 * 3000 ms, is bound to the fragment as lifecycle owner, and reports every dismissal to
 * onCloseListener.
 */
fun ProductDetailV2Fragment.onShowTooltipBuyGroup(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null
) {
    // If the target is not VISIBLE, nothing is shown and tooltipShowed, raised by the caller,
    // stays true.
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        // getFont may return null when lexend_medium cannot be loaded, and then the default
        // typeface is used.
        val balloon = Balloon.Builder(requireContext())
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setText(getString(R.string.create_new_group))
            .setTextColorResource(R.color.backgroundColorWhite)
            .setTextSize(12f)
            .setTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_medium) ?: Typeface.DEFAULT)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowPosition(0.75f)
            .setPaddingHorizontal(12)
            .setPaddingVertical(8)
            .setMarginVertical(8)
            .setMarginHorizontal(16)
            .setCornerRadius(4f)
            .setBackgroundColorResource(R.color.colorGrayCod)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(this)
            .setAutoDismissDuration(3000L)
            .setOnBalloonDismissListener { onCloseListener?.invoke() }
            .build()
        balloon.showAlignTop(targetView)
    }
}

/**
 * Builds the same balloon as the group-buy tooltip; only targetView and the join-group text
 * differ.
 */
fun ProductDetailV2Fragment.onShowTooltipJoinRoomBuyGroup(
    targetView: View,
    onStartListener: (() -> Unit)? = null,
    onCloseListener: (() -> Unit)? = null
) {
    if (targetView.visibility == View.VISIBLE) {
        onStartListener?.invoke()

        val balloon = Balloon.Builder(requireContext())
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setText(getString(R.string.join_the_available_group))
            .setTextColorResource(R.color.backgroundColorWhite)
            .setTextSize(12f)
            .setTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.lexend_medium) ?: Typeface.DEFAULT)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowPosition(0.75f)
            .setPaddingHorizontal(12)
            .setPaddingVertical(8)
            .setMarginVertical(8)
            .setMarginHorizontal(16)
            .setCornerRadius(4f)
            .setBackgroundColorResource(R.color.colorGrayCod)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(this)
            .setAutoDismissDuration(3000L)
            .setOnBalloonDismissListener { onCloseListener?.invoke() }
            .build()
        balloon.showAlignTop(targetView)
    }
}
