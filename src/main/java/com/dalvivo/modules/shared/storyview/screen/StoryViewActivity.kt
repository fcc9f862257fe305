/*
 * Shows a full-screen story viewer. It takes a list of story groups and a starting index from the
 * intent and shows each group as a page of a ViewPager with a cube transition. Images are
 * preloaded through Glide, and the first part of each video is cached before the pager gets its
 * adapter. The displayed fragment moves between pages by calling nextPageView or backPageView,
 * which animate a fake drag, and moving past the last page finishes the activity. A removed story
 * item is filtered out of every group, empty groups are dropped and the adapter is refreshed.
 * Background music is paused on resume and resumed on destroy.
 */
package com.dalvivo.modules.shared.storyview.screen

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.airbnb.deeplinkdispatch.DeepLink
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.util.Util
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityActivity
import com.dalvivo.modules.shared.storyview.StoryViewCache
import com.dalvivo.modules.shared.storyview.StoryViewViewModel
import com.dalvivo.modules.shared.storyview.customview.StoryPagerAdapter
import com.dalvivo.modules.shared.storyview.model.StoryView
import com.dalvivo.modules.shared.storyview.utils.CubeOutTransformer
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.utils.BackgroundMusicManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_story_view.*
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import timber.log.Timber

@AndroidEntryPoint
@DeepLink("bidu-app://story")
class StoryViewActivity : BaseCommunityActivity(), PageViewOperator {

    /**
     * Index of the page on screen: it is read from the intent, updated by onPageSelected and used
     * by currentFragment to find the shown fragment.
     */
    private var currentPage: Int = 0
    /**
     * Last pixel value applied during a fake drag. A non-zero value means a drag animation is
     * still running, so fakeDrag refuses to start another; the animator resets it to 0 when it
     * ends or is cancelled.
     */
    private var prevDragPosition: Int = 0

    private val viewMode: StoryViewViewModel by viewModels()

    private val pagerAdapter by lazy { StoryPagerAdapter(supportFragmentManager) }

    private var stories = ArrayList<StoryView>()

    /**
     * Async jobs started by preLoadVideos, kept so onDestroy can cancel them because GlobalScope
     * does not follow the activity lifecycle.
     */
    private val preloadVideoJobs = arrayListOf<Job>()
    /**
     * Passed to every CacheUtil.cache call as its cancel flag and set in onDestroy so running
     * downloads stop.
     */
    private val preloadVideosCanceled = AtomicBoolean(false)

    @Inject
    lateinit var storyViewCache: StoryViewCache

    @Inject
    lateinit var backgroundMusicManager: BackgroundMusicManager

    override fun layoutId() = R.layout.activity_story_view

    override fun onStart() {
        super.onStart()
        // Clears the companion progressState each time the activity becomes visible.
        progressState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(android.R.color.black)

        currentPage = intent.getIntExtra(EXTRA_POSITION_CURRENT_STORY_VIEW, 0)
        // The !! throws if the caller did not put a list under EXTRA_LIST_STORY_VIEW; getIntent
        // adds no extras, so the caller must.
        stories = intent.getParcelableArrayListExtra(EXTRA_LIST_STORY_VIEW)!!
        viewMode.removeStoryState.observe(this, removeStoryStateObs)
        setUpPager()
    }

    override fun backPageView() {
        // On the first page this does nothing, and any exception from fakeDrag is swallowed.
        if (viewPager.currentItem > 0)
            try {
                fakeDrag(false)
            } catch (e: Exception) {

            }
    }

    override fun nextPageView() {
        val nextItem = viewPager.currentItem + 1
        // A missing adapter counts as zero pages, so the activity finishes instead of dragging.
        if (nextItem < (viewPager.adapter?.count ?: 0)) {
            try {
                fakeDrag(true)
            } catch (e: Exception) {

            }
        } else {
            finish()
        }
    }

    private val removeStoryStateObs = Observer<StoryViewViewModel.RemoveStoryState> { removeStoryState ->
        when (removeStoryState) {
            is StoryViewViewModel.RemoveStoryState.Loading -> {
                showLoading()
            }
            is StoryViewViewModel.RemoveStoryState.Success -> {
                hideLoading()

                val item = removeStoryState.itemStoryView
                // Each group's own stories list is rewritten in place with the removed id filtered
                // out, and a group left empty maps to null and is dropped. For example, groups
                // [a,b] and [c] with c removed leave only [a,b].
                val updatedStories = stories.mapNotNull {
                    val updateItemStories = it.stories.filter { itemStory ->
                        itemStory.id != item.id
                    }
                    it.stories.clear()
                    it.stories.addAll(updateItemStories)

                    if (it.stories.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                }

                // updatedStories holds the same group objects, so the list is cleared and refilled
                // rather than reassigned.
                stories.clear()
                stories.addAll(updatedStories)

                stories.forEach { storyView ->
                    Timber.d("/// stories size: ${storyView.stories.size}")
                }

                // If no group has items left there is nothing to show, so the viewer closes;
                // otherwise progress is reset and the pager is rebuilt.
                if (stories.isEmpty()) {
                    finish()
                } else {
                    progressState.clear()
                    pagerAdapter.updateAdapter(stories)
                }
            }
            is StoryViewViewModel.RemoveStoryState.Failed -> {
                showToast(removeStoryState.message)
                hideLoading()
            }
            else -> {
                hideLoading()
            }
        }
    }

    private fun setUpPager() {
        // Preloading starts before the adapter is attached, so downloads begin while the first
        // page is built.
        preLoadStories(stories)

        pagerAdapter.updateAdapter(stories)
        viewPager.adapter = pagerAdapter
        // The start index is applied only after the adapter is set, so it refers to an existing
        // page.
        viewPager.setCurrentItem(currentPage)
        viewPager.setPageTransformer(true, CubeOutTransformer() as ViewPager.PageTransformer)
        viewPager.addOnPageChangeListener(object : PageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }

            // When PageChangeListener reports a cancelled scroll, the story of the page that
            // stayed on screen is resumed.
            override fun onPageScrollCanceled() {
                currentFragment().resumeCurrentStory()
            }
        })
    }

    /**
     * Splits the story items into image and video urls and preloads them; book items are skipped.
     */
    private fun preLoadStories(storyViewList: ArrayList<StoryView>) {
        val preloadImages = arrayListOf<String>()
        val preloadVideos = arrayListOf<String>()

        storyViewList.forEach { storyView ->
            storyView.stories.forEach { item ->
                when {
                    // The video check comes first, so a video item is never also preloaded as an
                    // image; items marked isBBook are skipped.
                    item.isVideo -> preloadVideos.add(item.url)
                    item.isBBook -> {

                    }
                    else -> preloadImages.add(item.url)
                }
            }
        }

        preLoadImages(preloadImages)
        preLoadVideos(preloadVideos)
    }

    /**
     * Caches the first 500KB of each story video in the background.
     */
    private fun preLoadVideos(videoList: List<String>) {
        val elements = videoList.map {
            GlobalScope.async {
                val uri = Uri.parse(it)
                // 500 * 1024 = 512000 bytes, read from position 0, so only the start of each video
                // is cached.
                val length = 500 * 1024L // 500KB
                val position = 0L
                val dataSpec = DataSpec(uri, position, length, null)
                val audioFactory = DefaultDataSourceFactory(
                    applicationContext,
                    Util.getUserAgent(applicationContext, getString(R.string.app_name))
                )
                val dataSource = audioFactory.createDataSource()
                val progressListener =
                    CacheUtil.ProgressListener { requestLength, bytesRequested, bytesRequesteds ->
                        val downloadPercentage = (bytesRequested * 100.0
                                / requestLength)
                        Timber.d("/// preLoadVideos downloadPercentage: $downloadPercentage")
                    }
                try {
                    // Reads the range through dataSource into the injected cache. A failure is
                    // printed and dropped, so one bad URL does not stop the others.
                    CacheUtil.cache(
                        dataSpec,
                        storyViewCache.cache,
                        CacheUtil.DEFAULT_CACHE_KEY_FACTORY,
                        dataSource,
                        progressListener,
                        preloadVideosCanceled
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        preloadVideoJobs.addAll(elements)
    }

    private fun preLoadImages(imageList: List<String>) {
        imageList.forEach {
            // Glide.with(this) binds each preload request to this activity's lifecycle.
            Glide.with(this).load(it).preload()
        }
    }

    private fun currentFragment(): StoryDisplayFragment {
        // The as cast throws if the adapter returns null or a fragment of another type.
        return pagerAdapter.findFragmentByPosition(viewPager, currentPage) as StoryDisplayFragment
    }

    private fun fakeDrag(isForward: Boolean) {
        // Returns early when a drag animation is running or when beginFakeDrag refuses to start.
        if (prevDragPosition != 0 || !viewPager.beginFakeDrag()) return
        // Animates from 0 to the pager width, the distance of one full page, over 400 ms.
        val animator = ValueAnimator.ofInt(0, viewPager.width)

        animator.duration = 400
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // End and cancel both stop updates, close the fake drag and reset
                // prevDragPosition, so the next call can start.
                animator.removeAllUpdateListeners()
                if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                prevDragPosition = 0
            }

            override fun onAnimationCancel(animation: Animator) {
                animator.removeAllUpdateListeners()
                if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                prevDragPosition = 0
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        animator.addUpdateListener { valueAnimator ->
            if (!viewPager.isFakeDragging) return@addUpdateListener
            val dragPosition = valueAnimator.animatedValue as Int
            // Each frame drags by the change since the last frame: values 0, 120, 300 give offsets
            // 120 and 180. Forward negates them, so the content moves left toward the next page.
            val dragOffset = dragPosition - prevDragPosition
            val dragOffsetPix = (dragOffset * (if (isForward) -1 else 1)).toFloat()
            prevDragPosition = dragPosition
            viewPager.fakeDragBy(dragOffsetPix)
        }
        animator.start()
    }


    override fun onResume() {
        super.onResume()
        backgroundMusicManager.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancel flag is set before the jobs are cancelled so that cache calls already running
        // also stop.
        preloadVideosCanceled.set(true)
        preloadVideoJobs.forEach { it.cancel() }
        // Restarts the music that onResume paused.
        backgroundMusicManager.play()
    }

    companion object {

        const val EXTRA_POSITION_CURRENT_STORY_VIEW = "extra-position-current-story-view"
        const val EXTRA_LIST_STORY_VIEW = "extra-list-story-view"

        /**
         * Lives in the companion, so one array is shared by every instance of this activity.
         */
        val progressState = SparseIntArray()

        /**
         * Builds a bare intent; callers must add the position and list extras that onCreate reads.
         */
        fun getIntent(context: Context) = Intent(context, StoryViewActivity::class.java)
    }
}
