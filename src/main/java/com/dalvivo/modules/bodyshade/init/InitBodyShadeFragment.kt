/*
 * Runs an onboarding step that loads body shapes into a two-column grid and lets the user pick one
 * and submit it, skip the step, or switch to manual entry. The fragment sends each action to
 * InitBodyShadeViewModel and reacts only to the two LiveData streams it observes. The list-state
 * stream drives the shimmer placeholder, the adapter data, the one-time hint overlay and the moves
 * to the skip and manual screens. The update-state stream drives the loading indicator and moves
 * on to InitFollowerFragment after a successful submit. The hint appears only while the stored
 * guideline flag suggestBodyShape is set, and closing the hint clears that flag.
 */
package com.dalvivo.modules.bodyshade.init

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideInFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideOutFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.R
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.bodyshade.manual.ManualInputBodyInfoFragment
import com.dalvivo.modules.me.follow.init.InitFollowerFragment
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.shared.AppPref
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InitBodyShadeFragment : BaseCommunityFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_init_bodyshape
    }

    /**
     * Set when the list state is Loading and hidden on Failed or Successful; it stays null until
     * the first Loading, so the safe calls skip hiding when no placeholder was shown.
     */
    private var skeletonView: SkeletonScreen? = null

    /**
     * Built once per fragment instance; picking the custom item only asks the view model, which
     * answers through the ManualInput list state rather than navigating here directly.
     */
    private val shapeAdapter = BodyShapeAdapter(onCustomPressed = { onCustomPressed() })

    private fun onCustomPressed() {
        viewModel.requestManualInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.let {
            setStatusBarColor(it, R.color.backgroundColorWhite)
        }
        // Both observers are attached before getListShape is called at the end of this method, so
        // the states produced by that request arrive in these observers.
        viewModel.listShapeState.observe(this, bodyShapesObs)
        viewModel.updateUserState.observe(this, updateUserObs)
        requireView().findViewById<RecyclerView>(R.id.rvBodyShaperSuggest).apply {
            // The span count 2 here must match the first argument of GridSpacingItemDecoration,
            // which spaces items by 16 dp converted to pixels with toPx.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, 16.0f.toPx(context), false
                )
            )
            adapter = shapeAdapter
        }

        // Skipping is decided by the view model; the resulting Skip list state is what opens
        // InitFollowerFragment.
        requireView().findViewById<TextView>(R.id.tvSkip).setOnDelayClickListener {
            viewModel.requestSkip()
        }

        requireView().findViewById<TextView>(R.id.tvNext).setOnDelayClickListener {
            // Next does nothing while the adapter has no activeItem; otherwise the submit result
            // comes back through updateUserObs.
            shapeAdapter.activeItem?.let { item ->
                viewModel.submitBody(item)
            }
        }

        viewModel.getListShape()

    }

    @Inject
    lateinit var appPref: AppPref

    @SuppressLint("ResourceType")
    private fun handleShowHint() {
        // When the flag is false no delay is posted, so a user who already closed the hint never
        // sees it again.
        if (appPref.getGuideline().suggestBodyShape) {
            // Give the list time to lay out its first item before pointing at it
            Handler(Looper.getMainLooper()).postDelayed({ showHint() }, 1000)
        }
    }

    /**
     * If the first grid item has no bound view yet, nothing is shown and the flag stays set, so
     * the next successful list load tries again.
     */
    private fun showHint() {
        val target: View? = getTargetView()
        target?.let {
            // setInVisible is called with true before the overlay and with false in the closed
            // listener, so the target's state is restored whenever the hint closes.
            setInVisible(target, true)
            getActionButtonContentHolder()?.let { actionBtn ->
                getTextHintContentHolder()?.let { textHint ->
                    HintCase(activity?.window?.decorView)
                        .setTarget(it, CircularShape(), false)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBackgroundHint
                            )
                        )
                        .setShapeAnimators(
                            RevealCircleShapeAnimator(),
                            ShapeAnimator.NO_ANIMATOR
                        )
                        .setHintBlock(
                            textHint,
                            FadeInContentHolderAnimator(),
                            FadeOutContentHolderAnimator()
                        )
                        .setExtraBlock(
                            actionBtn,
                            SlideInFromRightContentHolderAnimator(),
                            SlideOutFromRightContentHolderAnimator()
                        )
                        .setCloseOnTouchView(true)
                        .setOnClosedListener {
                            setInVisible(target, false)
                            // The guideline object is read fresh, changed and written back, so
                            // other flags stored in it keep their values while suggestBodyShape is
                            // cleared.
                            val guideline = appPref.getGuideline()
                            guideline.suggestBodyShape = false
                            appPref.setGuideline(guideline)
                        }
                        .show()

                }

            }
        }

    }

    /**
     * Centered at the bottom with a 120 dp margin; its own click handler is empty because closing
     * the hint on click already runs the closed listener in showHint.
     */
    private fun getActionButtonContentHolder(): ActionButtonContentHolder? =
        ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
            .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline)).setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick { }.build()

    /**
     * The whole layout is lifted by 20 dp, the text is pushed down by 8 dp and the arrow is
     * shifted by minus 30 dp, all in pixels from dimension resources.
     */
    private fun getTextHintContentHolder(): TextHintContentHolder? =
        TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.tap_to_choose_your_body_shape))
            .setTitleStyle(R.style.hintText)
            .setContentGravity(Gravity.START)
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setLayoutTranslation(translationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp))
            .setContentTranslation(translationY = resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_30_dp))
            .build()

    /**
     * Returns null if the fragment has no view, if position 0 has no bound holder (for example an
     * empty list) or if that holder is not a BodyShapeVH.
     */
    private fun getTargetView(): View? {
        val rvBodyShaperSuggest =
            view?.findViewById<RecyclerView>(R.id.rvBodyShaperSuggest) ?: return null
        val viewHolder = rvBodyShaperSuggest.findViewHolderForAdapterPosition(0) ?: return null
        val target: BodyShapeAdapter.BodyShapeVH? =
            (viewHolder as? BodyShapeAdapter.BodyShapeVH) ?: return null
        // rootView is the top of the whole view hierarchy, so this returns the first
        // ivCheckedFollow found in that tree, which is not limited to the views of item 0.
        return target?.itemView?.rootView?.findViewById(R.id.ivCheckedFollow)
    }


    /**
     * Failed only hides the loader and shows no message; Successful replaces this screen without
     * adding to the back stack, so Back does not return to it.
     */
    private val updateUserObs = Observer<InitBodyShadeViewModel.UpdateUserShapeState> { state ->
        when (state) {
            InitBodyShadeViewModel.UpdateUserShapeState.Loading -> {
                showLoading()
            }
            is InitBodyShadeViewModel.UpdateUserShapeState.Failed -> {
                hideLoading()
            }
            is InitBodyShadeViewModel.UpdateUserShapeState.Successful -> {
                hideLoading()
                replaceFragment(fragment = InitFollowerFragment.newInstance(), addToBackStack = false)
            }
        }
    }
    /**
     * Skip and ManualInput both add to the back stack, so Back returns here, unlike the replace
     * after a successful submit.
     */
    private val bodyShapesObs = Observer<InitBodyShadeViewModel.GetListShapeState> { state ->
        when (state) {
            is InitBodyShadeViewModel.GetListShapeState.Loading -> {
                // The skeleton shows the shimmer layout in place of shapeAdapter until hide() is
                // called in the Failed or Successful branch.
                skeletonView = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.rvBodyShaperSuggest))
                    .load(R.layout.skeleton_interest_category)
                    .adapter(shapeAdapter)
                    .shimmer(true)
                    .show()
            }
            is InitBodyShadeViewModel.GetListShapeState.Skip -> {
                replaceFragment(
                    fragment = InitFollowerFragment.newInstance(), addToBackStack = true
                )
            }
            is InitBodyShadeViewModel.GetListShapeState.Failed -> {
                skeletonView?.hide()
                showToast(state.message)
            }
            is InitBodyShadeViewModel.GetListShapeState.Successful -> {
                // The data is set before the skeleton is hidden and the hint is scheduled, so the
                // hint's one-second delay counts from a populated list.
                shapeAdapter.setData(state.shapes)
                skeletonView?.hide()
                handleShowHint()
            }
            is InitBodyShadeViewModel.GetListShapeState.ManualInput -> {
                replaceFragment(
                    fragment = ManualInputBodyInfoFragment.newInstance(),
                    addToBackStack = true
                )
            }
        }
    }

    /**
     * Scoped to this fragment and created lazily, so the first access in onViewCreated creates it.
     */
    private val viewModel: InitBodyShadeViewModel by viewModels()

}
