/*
 * Runs the onboarding step where the user picks interest categories from a three-column grid, then
 * either posts the picks or skips through InitInterestViewModel. onViewCreated registers two
 * observers, sets up the grid and buttons, disables Next and starts loading categories. Load
 * states drive a shimmering skeleton, fill the adapter and may schedule a two-step guide. Post
 * states show a loading indicator, toast errors, or move on to the next fragment chosen by the
 * stored user's gender. The guide first circles the first item's check icon; closing it opens a
 * second hint over Next, and closing that clears the guideline flag.
 */
package com.dalvivo.modules.suggest.interest

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.modules.bodyshade.init.InitBodyShadeFragment
import com.dalvivo.modules.me.Gender
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.me.follow.init.InitFollowerFragment
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.shared.AppPref
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_init_interest.*
import kotlinx.android.synthetic.main.fragment_init_interest.view.*
import javax.inject.Inject

@AndroidEntryPoint
class InitInterestFragment : BaseCommunityFragment() {
    /**
     * Supplies the guideline flags: it is read before the guide is shown and written back after
     * the guide's second step closes.
     */
    @Inject
    lateinit var appPref: AppPref

    /**
     * Supplies the stored user info that moveToNextStep reads to choose the next fragment by
     * gender.
     */
    @Inject
    lateinit var userPref: UserPref

    private val viewModel by viewModels<InitInterestViewModel>()
    /**
     * Each time the adapter invokes this callback, Next is enabled only if the view model reports
     * at least one picked category; the lambda then returns false to the adapter.
     */
    private val interestAdapter: InterestAdapter = InterestAdapter {
        tvNext.isEnabled = !viewModel.getPickedList().isEmpty()
        false
    }
    /**
     * Kept so that a later Loading(false) state hides the same skeleton that Loading(true)
     * created; while it is still null, the hide call does nothing.
     */
    private var skeletonView: SkeletonScreen? = null

    override fun layoutId(): Int = R.layout.fragment_init_interest

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Both observers are tied to the view lifecycle, so they stop receiving states once the
        // view is destroyed; they are registered before loadCategories runs.
        viewModel.loadCategoriesState.observe(viewLifecycleOwner, loadCategoriesObs)
        viewModel.postCategoriesState.observe(viewLifecycleOwner, postCategoriesObs)

        rvInterests.apply {
            // The span count of 3 must match the 3 passed to GridSpacingItemDecoration, or the
            // spacing will not line up with the columns.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(3, 4f.toPx(context), false))
            adapter = interestAdapter
        }
        tvSkip.setOnDelayClickListener {
            viewModel.requestSkip()
        }
        tvNext.setOnDelayClickListener {
            viewModel.requestPostInterestCategories()
        }
        // Next stays disabled until the adapter callback sees a non-empty picked list.
        tvNext.isEnabled = false
        viewModel.loadCategories()
    }

    /**
     * A FEMALE or UNKNOWN gender leads to the body shade step, and MALE leads to the follower
     * step. Any other value, or missing user info, does nothing, so the user stays on this screen.
     */
    private fun moveToNextStep() {
        userPref.getUserInfo()?.let {user ->
            val gender = UserModel(user).gender
            if(gender == Gender.FEMALE.value || gender == Gender.UNKNOWN.value) {
                replaceFragment(fragment = InitBodyShadeFragment())
            } else if (gender == Gender.MALE.value) {
                replaceFragment(fragment = InitFollowerFragment.newInstance())
            }
        }
    }

    /**
     * Runs only while the suggestInterest flag is true. The one-second delay starts after the
     * adapter update, because showHint needs the view holder at position 0 to exist.
     */
    private fun handleShowHint() {
        if(appPref.getGuideline().suggestInterest) {
            Handler(Looper.getMainLooper()).postDelayed({
                showHint()
            }, 1000)
        }
    }

    /**
     * If position 0 has no view holder yet, or it is not an InterestVH, no hint is shown. The
     * second step then never runs and the flag stays true, so the guide is tried again on the next
     * successful load.
     */
    private fun showHint() {
        val rvInterests = view?.rvInterests
        var itemView: View? = null
        val imageView = rvInterests?.findViewHolderForAdapterPosition(0)?.let {
            if (it is InterestVH) {
                itemView = it.itemView
                it.itemView.rootView.findViewById<View>(R.id.ivChecked)
            } else {
                null
            }
        }

        if(imageView != null) {
            // Select the first item while the hint is shown; it is clicked again when the hint closes
            itemView?.performClick()
            // The extra block is a centered bottom button that closes the hint case; its click
            // handler is empty, so closing is its only effect.
            val actionCaseContentHolder = ActionButtonContentHolder.Builder(imageView.context)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
                .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
                .setButtonText(getString(R.string.skip_guideline))
                .setButtonStyle(R.style.hintTextAction)
                .setCloseHintCaseOnClick(true)
                .setOnClick {
                }.build()

            val textHintContentHolder = TextHintContentHolder.Builder(requireContext())
                .setContentTitle(getString(R.string.click_on_the_picture_to_choose_the_style_you_like))
                .setTitleStyle(R.style.hintText)
                .setContentGravity(Gravity.START)
                .setMarginByResourcesId(R.dimen.margin_20_dp)
                .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
                .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
                .setContentTranslation(translationY = resources.getDimensionPixelSize(R.dimen.margin_8_dp))
                .setLayoutTranslation(translationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp))
                .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_30_dp))
                .build()

            // Draws a circle around the check icon, revealed by animation and closed without one.
            // Touching the view also closes the hint.
            HintCase(activity?.window?.decorView)
                .setTarget(imageView, CircularShape(), false)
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
                .setHintBlock(textHintContentHolder, FadeInContentHolderAnimator(), FadeOutContentHolderAnimator())
                .setExtraBlock(actionCaseContentHolder, SlideInFromRightContentHolderAnimator(),
                    SlideOutFromRightContentHolderAnimator())

                .setCloseOnTouchView(true)
                .setOnClosedListener {
                    itemView?.performClick()
                    // The Next hint can only be reached through this listener, so it always
                    // follows the first hint.
                    showHintNextStep()
                }.show()
        }
    }

    /**
     * If the view is already gone, nothing is shown and the guideline flag is not cleared.
     */
    private fun showHintNextStep() {
        val tvNext = view?.tvNext
        if(tvNext != null) {
            val actionCaseContentHolder = ActionButtonContentHolder.Builder(requireContext())
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setRules(RelativeLayout.CENTER_IN_PARENT)
                .setButtonText(getString(R.string.skip_guideline))
                .setButtonStyle(R.style.hintTextAction)
                .setCloseHintCaseOnClick(true)
                .setOnClick {

                }.build()

            val textHintContentHolder = TextHintContentHolder.Builder(requireContext())
                .setContentTitle(getString(R.string.goto_next_step))
                .setTitleStyle(R.style.hintText)
                .setContentGravity(Gravity.CENTER)
                .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
                .setArrowTranslation(-resources.getDimensionPixelSize(R.dimen.margin_80_dp))
                .setContentTranslation(translationY = resources.getDimensionPixelSize(R.dimen.margin_8_dp))
                .setArrowResourceId(R.drawable.ic_arrow_top_right)
                .build()
            // A rectangle is revealed around Next and is unrevealed when the hint closes.
            HintCase(activity?.window?.decorView)
                .setTarget(tvNext, false)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBackgroundHint
                    )
                )
                .setShapeAnimators(
                    RevealRectangularShapeAnimator(),
                    UnrevealRectangularShapeAnimator()
                )
                .setHintBlock(textHintContentHolder, FadeInContentHolderAnimator(), FadeOutContentHolderAnimator())
                .setExtraBlock(actionCaseContentHolder, SlideInFromRightContentHolderAnimator(),
                    SlideOutFromRightContentHolderAnimator())
                .setCloseOnTouchView(true)
                .setOnClosedListener {
                    // This is the only place where suggestInterest is set to false, so the guide
                    // repeats on each load until this second hint closes.
                    val guideline = appPref.getGuideline()
                    guideline.suggestInterest= false
                    appPref.setGuideline(guideline)
                }.show()

        }

    }

    /**
     * Loading(true) binds a shimmering skeleton over rvInterests, with interestAdapter as the
     * adapter restored when it hides. Loading(false) hides it.
     */
    private val loadCategoriesObs = Observer<InitInterestViewModel.LoadCategoriesState> { state ->
        when (state) {
            is InitInterestViewModel.LoadCategoriesState.Loading -> {
                if(state.isLoading) {
                    skeletonView = Skeleton.bind(rvInterests)
                        .load(R.layout.skeleton_interest_category)
                        .adapter(interestAdapter)
                        .shimmer(true)
                        .show()
                } else {
                    skeletonView?.hide()
                }
            }
            is InitInterestViewModel.LoadCategoriesState.LoadCategorySuccess -> {
                // The hint is scheduled only after a successful load, once the items are in the
                // adapter.
                interestAdapter.updateAdapter(state.items)
                handleShowHint()
            }
            is InitInterestViewModel.LoadCategoriesState.LoadCategoryFailed -> {
                // After a failed load the grid stays empty and Next stays disabled.
                showToast(state.message)
            }
        }
    }

    /**
     * Skip and PostSuccess both lead to moveToNextStep, so skipping and posting reach the same
     * gender-based routing.
     */
    private val postCategoriesObs = Observer<InitInterestViewModel.PostInterestCategoriesState> { state ->
        when (state) {
            is InitInterestViewModel.PostInterestCategoriesState.Loading -> {
                if(state.isLoading) showLoading()
                else hideLoading()
            }
            is InitInterestViewModel.PostInterestCategoriesState.Skip -> {
                moveToNextStep()
            }
            is InitInterestViewModel.PostInterestCategoriesState.ErrorCategoryRequired -> {
                // Shown when the view model rejects a post with no category picked.
                showToast(R.string.please_select_category)
            }
            is InitInterestViewModel.PostInterestCategoriesState.PostSuccess -> {
                moveToNextStep()
            }
            is InitInterestViewModel.PostInterestCategoriesState.PostFailed -> {
                // After a failed post the user stays here with the picks unchanged and can press
                // Next again.
                showToast(state.message)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its data from the view model and the injected
         * preferences.
         */
        fun newInstance() = InitInterestFragment()
    }
}
