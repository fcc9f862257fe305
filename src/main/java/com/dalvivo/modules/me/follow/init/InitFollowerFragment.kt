/*
 * Shows a two-column grid of suggested users to follow during an onboarding step, and finishes the
 * host activity with RESULT_OK when the user moves on. The fragment observes three LiveData
 * streams from InitFollowerViewModel. List state shows a shimmer skeleton and then fills the
 * adapter. Follow state replaces one card and enables the next button. Screen state closes the
 * activity. Once a list is displayed, a one-time hint may spotlight the first card's action
 * button, and closing that hint clears the guideline flag in AppPref.
 */
package com.dalvivo.modules.me.follow.init

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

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
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.shared.AppPref

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_init_follow.*

@AndroidEntryPoint
class InitFollowerFragment : BaseCommunityFragment() {

    // Injected by Hilt; the hint code reads and writes its guideline.suggestFriend flag.
    @Inject
    lateinit var appPref: AppPref

    companion object {
        /**
         * Creates the fragment with an empty argument bundle, because it needs no parameters.
         */
        fun newInstance(): InitFollowerFragment {
            return InitFollowerFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private val viewModel: InitFollowerViewModel by viewModels<InitFollowerViewModel>()

    private var skeletonView: SkeletonScreen? = null

    // The click callback picks the request from the user's current isFollow value. The adapter is
    // not changed here; the card is only redrawn when FollowSuccess arrives.
    private val followAdapter: FollowAdapter = FollowAdapter { user ->
        if (!user.isFollow) {
            viewModel.follow(userModel = user)
        } else {
            viewModel.unFollow(userModel = user)
        }
    }

    private val followStateObserver = Observer<InitFollowerViewModel.FollowState> { state ->
        when (state) {
            is InitFollowerViewModel.FollowState.Loading -> {
                if (state.isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }

            is InitFollowerViewModel.FollowState.FollowSuccess -> {
                // Replaces the card with the user object from the view model so its follow state
                // is shown. Once enabled, nothing in this fragment disables the next button again.
                followAdapter.updateItem(item = state.user)
                tvNext.isEnabled = true
            }

            is InitFollowerViewModel.FollowState.FollowFailed -> {
                showToast(message = state.message)
            }
        }
    }

    private val followListStateObserver =
        Observer<InitFollowerViewModel.FollowListState> { state ->
            when (state) {
                is InitFollowerViewModel.FollowListState.Loading -> {
                    if (state.isLoading) {
                        // Skeleton is given followAdapter so it can put the real adapter back on
                        // the recycler when hide() is called.
                        skeletonView = Skeleton.bind(rvUserSuggestFollows)
                            .load(R.layout.skeleton_interest_category)
                            .adapter(followAdapter)
                            .shimmer(true).show()
                    } else {
                        // The safe call covers a Loading(false) that arrives before any skeleton
                        // has been created.
                        skeletonView?.hide()
                    }
                }

                is InitFollowerViewModel.FollowListState.DisplaySuggestFollowList -> {
                    followAdapter.setData(items = state.users)
                    // Runs on every list display. The AppPref flag inside handleShowHint is what
                    // keeps the hint to one showing.
                    handleShowHint()
                }

                is InitFollowerViewModel.FollowListState.LoadError -> {
                    showToast(message = state.message)
                }
            }
        }

    private val screenStateObserver = Observer<InitFollowerViewModel.ScreenState> { state ->
        when (state) {
            is InitFollowerViewModel.ScreenState.Skip -> {
                // Both screen states end the same way: RESULT_OK with an empty Intent, then
                // finish.
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }

            is InitFollowerViewModel.ScreenState.Continue -> {
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_init_follow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(colorId = R.color.backgroundColorWhite)

        // Observers are tied to viewLifecycleOwner, so they stop once the view and its synthetic
        // view references are destroyed.
        viewModel.followState.observe(viewLifecycleOwner, followStateObserver)
        viewModel.followListState.observe(viewLifecycleOwner, followListStateObserver)
        viewModel.screenState.observe(viewLifecycleOwner, screenStateObserver)
        // Both buttons call requestSkip; the ScreenState the view model emits decides what happens
        // next.
        tvSkip.setOnDelayClickListener {
            viewModel.requestSkip()
        }
        tvNext.setOnDelayClickListener {
            viewModel.requestSkip()
        }

        rvUserSuggestFollows.let {
            val gridLayoutManager =
                GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            it.layoutManager = gridLayoutManager
            // The spacing is 16dp converted to pixels. The decoration's span count of 2 matches
            // the layout manager's two columns.
            val spacing = 16f.toPx(it.context)
            val includeEdge = false
            it.addItemDecoration(GridSpacingItemDecoration(2, spacing, includeEdge))
            it.adapter = followAdapter
        }

        // Loading starts only after the observers, click listeners and recycler setup are in
        // place.
        viewModel.loadSuggestList()
    }

    private fun handleShowHint() {
        // The 1000 ms delay lets the recycler lay out its first items, so position 0 has a view
        // holder when showHint runs.
        if (appPref.guideline.suggestFriend) {
            Handler(Looper.getMainLooper()).postDelayed({
                showHint()
            }, 1000)
        }
    }

    private fun showHint() {
        // Target the action button of the first suggested user
        val ivAction =
            rvUserSuggestFollows?.findViewHolderForAdapterPosition(0).let {
                // If position 0 has no FollowVH yet, showHint returns with no hint. The flag stays
                // true, so the next list display tries again.
                if (it is FollowVH) {
                    // The lookup starts from the holder's rootView, and the id comes from the
                    // com.bidu R class.
                    it.itemView.rootView.findViewById<View>(com.bidu.R.id.ivAction)
                } else {
                    null
                }
            } ?: return
        (ivAction as? ImageView)?.setImageResource(R.drawable.ic_check)
        // The text block is shifted up 20dp, its content down 8dp, and its arrow left 30dp, which
        // places the title and arrow beside the target.
        val hintContentHolder = TextHintContentHolder
            .Builder(requireContext())
            .setContentTitle(getString(R.string.choose_who_you_want_to_follow))
            .setTitleStyle(R.style.hintText)
            .setContentGravity(Gravity.START)
            .setMarginByResourcesId(R.dimen.margin_20_dp)
            .setArrowResourceId(R.drawable.ic_arrow_left_bottom)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setLayoutTranslation(translationY = -resources.getDimensionPixelSize(R.dimen.margin_20_dp))
            .setContentTranslation(translationY = resources.getDimensionPixelSize(R.dimen.margin_8_dp))
            .setArrowTranslation(translationX = -resources.getDimensionPixelSize(R.dimen.margin_30_dp))
            .build()
        // A wrap-content skip button centred 120dp above the bottom. It has
        // setCloseHintCaseOnClick(true), so tapping it closes the hint and runs the close listener
        // even though its own onClick is empty.
        val extraHintContentHolder = ActionButtonContentHolder
            .Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
            .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick {

            }
            .build()

        // The overlay is drawn on the activity's decor view, with a circular cutout around
        // ivAction. The circle opens with a reveal animation and closes with no animation, and a
        // touch anywhere closes it.
        HintCase(activity?.window?.decorView)
            .setTarget(ivAction, CircularShape(), false)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
            .setShapeAnimators(
                RevealCircleShapeAnimator(),
                ShapeAnimator.NO_ANIMATOR,
            )
            .setHintBlock(
                hintContentHolder,
                FadeInContentHolderAnimator(),
                FadeOutContentHolderAnimator()
            )
            .setExtraBlock(
                extraHintContentHolder,
                SlideInFromRightContentHolderAnimator(),
                SlideOutFromRightContentHolderAnimator(),
            )
            .setCloseOnTouchView(true)
            .setOnClosedListener {
                (ivAction as? ImageView)?.setImageResource(R.drawable.ic_plus_follow)
                // The guideline object is read, changed, and assigned back through
                // appPref.guideline, so the change passes through AppPref's setter. From then on
                // handleShowHint no longer shows the hint.
                val guideline = appPref.guideline
                guideline.suggestFriend = false
                appPref.guideline = guideline
            }
            .show()
    }
}
