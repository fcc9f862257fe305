/*
 * Arguments from newInstance give the page position and the StoryView. onViewCreated builds one
 * progress bar per file and restores currentIndex, onResume starts that file, and onPause stops
 * playback. showStory starts one ValueAnimator per file, and the animator's natural end calls
 * nextStory, so files advance on their own. Moving past either end goes through the host's
 * PageViewOperator. Deleting hands the file to the StoryViewViewModel shared with the activity.
 */
package com.dalvivo.modules.shared.storyview.screen

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.storyview.StoryViewCache
import com.dalvivo.modules.shared.storyview.StoryViewViewModel
import com.dalvivo.modules.shared.storyview.model.StoryView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One author's stories in the story viewer: the files play one after another, each with its
 * progress bar (an image for IMAGE_DURATION, a video for its own length). A tap on the left third
 * goes back, elsewhere forward; past either end the viewer turns to the neighbouring author. The
 * item reached is kept in StoryViewActivity.progressState by page position. The author sees a
 * delete button for the file on screen.
 */
@AndroidEntryPoint
class StoryDisplayFragment : BaseCommunityFragment() {

    @Inject
    lateinit var storyViewCache: StoryViewCache

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var internalDownloader: InternalDownloader

    private val viewModel: StoryViewViewModel by activityViewModels()

    /**
     * requireArguments throws when the fragment was not built through newInstance.
     */
    private val position: Int by lazy { requireArguments().getInt(EXTRA_POSITION) }

    private val storyView: StoryView by lazy {
        // The !! makes a fragment without this argument crash on first use of storyView.
        requireArguments().getParcelable<StoryView>(EXTRA_STORY_VIEW)!!
    }

    /**
     * This is set only while attached and only if the host implements PageViewOperator; when it is
     * null, moves past either end do nothing.
     */
    private var pageViewOperator: PageViewOperator? = null
    private var progressAnimator: ValueAnimator? = null
    /**
     * This indexes storyView.stories for the file on screen; showStory updates it and
     * progressState together.
     */
    private var currentIndex = 0

    override fun layoutId() = R.layout.fragment_story_display

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageViewOperator = context as? PageViewOperator
    }

    override fun onDetach() {
        super.onDetach()
        pageViewOperator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvStoryUserName).text = storyView.userName
        Glide.with(this).load(storyView.avatar).into(view.findViewById(R.id.ivStoryAvatar))

        val progressContainer = view.findViewById<LinearLayout>(R.id.llStoryProgress)
        // Old bars are cleared first, so a recreated view does not double them. Each bar gets
        // equal weight, and bar i stands for stories[i].
        progressContainer.removeAllViews()
        storyView.stories.forEach { _ ->
            progressContainer.addView(
                ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
                    max = PROGRESS_MAX
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }
            )
        }

        // Without user info the left side is null and never equals userId, so the delete button
        // stays hidden.
        val isMine = userPref.getUserInfo()?.id == storyView.userId
        view.findViewById<View>(R.id.ivStoryDelete).apply {
            visibility = if (isMine) View.VISIBLE else View.GONE
            setOnClickListener {
                // getOrNull makes the tap do nothing on an empty list. The file is paused before
                // removal so its bar does not advance meanwhile.
                storyView.stories.getOrNull(currentIndex)?.let { item ->
                    pauseCurrentStory()
                    viewModel.removeStory(storyView, item)
                }
            }
        }

        view.findViewById<View>(R.id.vStoryTouch).setOnClickListener(null)
        // The listener consumes every event and acts only on ACTION_UP. For example, on a view
        // 1080 px wide, taps with x below 360 go back and all others go forward.
        view.findViewById<View>(R.id.vStoryTouch).setOnTouchListener { touched, event ->
            if (event.action == android.view.MotionEvent.ACTION_UP) {
                if (event.x < touched.width / 3f) previousStory() else nextStory()
                // performClick lets the view still report a click for the handled up event.
                touched.performClick()
            }
            true
        }

        // This restores the item saved for this page, defaulting to 0, and clamps it into the
        // list. With 3 files a saved 5 becomes 2, and an empty list gives 0.
        currentIndex = StoryViewActivity.progressState.get(position, 0)
            .coerceIn(0, (storyView.stories.size - 1).coerceAtLeast(0))
    }

    override fun onResume() {
        super.onResume()
        // Playing starts here rather than in onViewCreated, so only the page the adapter resumes
        // (the current one) plays.
        showStory(currentIndex)
    }

    override fun onPause() {
        super.onPause()
        pauseCurrentStory()
        // After pausing, playback is stopped; on return, onResume replays the current file from
        // its start.
        view?.findViewById<VideoView>(R.id.vvStoryVideo)?.stopPlayback()
    }

    override fun onDestroyView() {
        // Canceling before the view goes away stops the update listener from writing to a dead
        // bar, and the canceled flag keeps nextStory from running.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    /** Continues the file on screen, e.g. after a page drag that was let go. */
    fun resumeCurrentStory() {
        // ValueAnimator.resume does nothing unless the animator is paused. The video restarts only
        // if it is the visible one.
        progressAnimator?.resume()
        view?.findViewById<VideoView>(R.id.vvStoryVideo)?.takeIf { it.visibility == View.VISIBLE }?.start()
    }

    private fun pauseCurrentStory() {
        progressAnimator?.pause()
        view?.findViewById<VideoView>(R.id.vvStoryVideo)?.takeIf { it.isPlaying }?.pause()
    }

    private fun nextStory() {
        if (currentIndex + 1 < storyView.stories.size) {
            showStory(currentIndex + 1)
        } else {
            pageViewOperator?.nextPageView()
        }
    }

    private fun previousStory() {
        if (currentIndex > 0) {
            showStory(currentIndex - 1)
        } else {
            pageViewOperator?.backPageView()
        }
    }

    private fun showStory(index: Int) {
        // Nothing changes when the view is gone or the index is out of range.
        val root = view ?: return
        val item = storyView.stories.getOrNull(index) ?: return
        currentIndex = index
        // The index is saved under this page's position, so turning back to the page restores it.
        StoryViewActivity.progressState.put(position, index)

        val progressContainer = root.findViewById<LinearLayout>(R.id.llStoryProgress)
        // Earlier bars fill and this and later ones empty; for example, index 2 of 4 gives 1000,
        // 1000, 0, 0.
        for (i in 0 until progressContainer.childCount) {
            (progressContainer.getChildAt(i) as ProgressBar).progress = if (i < index) PROGRESS_MAX else 0
        }
        val currentBar = progressContainer.getChildAt(index) as? ProgressBar

        val imageView = root.findViewById<ImageView>(R.id.ivStoryImage)
        val videoView = root.findViewById<VideoView>(R.id.vvStoryVideo)
        // The previous animator and video are stopped first, so the old file cannot also advance
        // the viewer.
        progressAnimator?.cancel()
        videoView.stopPlayback()

        if (item.isVideo) {
            imageView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(item.url)
            videoView.setOnPreparedListener { player ->
                startProgress(currentBar, player.duration.toLong().takeIf { it > 0 } ?: IMAGE_DURATION)
                videoView.start()
            }
            videoView.setOnErrorListener { _, _, _ ->
                startProgress(currentBar, IMAGE_DURATION)
                true
            }
        } else {
            videoView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            Glide.with(this).load(item.url).into(imageView)
            startProgress(currentBar, IMAGE_DURATION)
        }
    }

    private fun startProgress(bar: ProgressBar?, duration: Long) {
        progressAnimator?.cancel()
        // The bar runs linearly from 0 to PROGRESS_MAX over duration milliseconds.
        progressAnimator = ValueAnimator.ofInt(0, PROGRESS_MAX).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { bar?.progress = it.animatedValue as Int }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // cancel also calls onAnimationEnd, so this flag tells a canceled run from a
                // finished one.
                private var canceled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // isResumed stops a page that is no longer in front from advancing.
                    if (!canceled && isResumed) nextStory()
                }
            })
            start()
        }
    }

    companion object {
        private const val EXTRA_POSITION = "extra-position"
        private const val EXTRA_STORY_VIEW = "extra-story-view"
        /**
         * This is each bar's max and the animator's end value.
         */
        private const val PROGRESS_MAX = 1000
        /**
         * Milliseconds an image stays on screen, also the fallback for videos.
         */
        private const val IMAGE_DURATION = 5000L

        fun newInstance(position: Int, storyView: StoryView) = StoryDisplayFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_POSITION, position)
                putParcelable(EXTRA_STORY_VIEW, storyView)
            }
        }
    }
}
