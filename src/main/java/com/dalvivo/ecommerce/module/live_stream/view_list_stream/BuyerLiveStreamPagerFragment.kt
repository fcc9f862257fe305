/*
 * Shows live-stream sessions as a full-screen swipe pager with a 3D rotate effect, starting from a
 * list, page number and position passed in the fragment arguments. The pager appends more sessions
 * through the shared activity view model when the user nears the end. Each successful load is
 * appended to the adapter. On back press, the accumulated sessions, the page and the selected
 * position are handed back as the activity result under the same keys used for the arguments.
 */
package com.dalvivo.ecommerce.module.live_stream.view_list_stream

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel
import com.dalvivo.ecommerce.pojo.model.StreamSessions

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_buyer_live_stream_pager.*

/**
 * Buyer Live Stream Pager Fragment
 */
@AndroidEntryPoint
class BuyerLiveStreamPagerFragment : com.dalvivo.core.ui.BaseFragment(),
    BuyerLiveStreamListener {

    override fun layoutId(): Int = R.layout.fragment_buyer_live_stream_pager

    /**
     * Khai báo state
     */
    private var isLoading = false

    /**
     * Khai báo view model
     */
    private val viewModel: BuyerListOfLiveStreamingViewModel by activityViewModels()

    /**
     * Controller adapter
     */
    private val pagerAdapterLiveStream: LiveStreamPagerAdapter by lazy {
        LiveStreamPagerAdapter(this)
    }

    private val streamSessions by lazy {
        arguments?.getParcelableArrayList<StreamSessions>(SESSIONS)
    }

    private val currentPosition by lazy {
        arguments?.getInt(CURRENT_POSITION)
    }

    private val currentPage by lazy {
        arguments?.getInt(CURRENT_PAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorBlack)
        // register obs
        setEventListener()
        registerViewModelObs()

        // config view pager
        configViewPager()
        // Seeds the view model's page counter from the arguments so the next load continues after
        // the pages the caller already fetched.
        viewModel.page = currentPage.getDefault()
        streamSessions?.let {
            this@BuyerLiveStreamPagerFragment.pagerAdapterLiveStream.updateAdapter(it)
            // Called again once items exist; the jump inside configViewPager happens while the
            // adapter is still empty.
            vpLiveStream.setCurrentItem(currentPosition.getDefault(), false)
        }
        vpLiveStream.setCurrentItem(currentPosition.getDefault(), false)
    }

    private fun configViewPager() {

        with(vpLiveStream) {
            // Keeps three pages on each side alive, so nearby stream fragments stay created while
            // swiping.
            offscreenPageLimit = 3
            adapter = pagerAdapterLiveStream
            // Pages left of centre pivot on their right edge and others on their left edge,
            // rotating 45 degrees per page offset; at position -0.5 a page turns -22.5 degrees
            // around its right edge.
            setPageTransformer { page, position ->
                page.pivotX = if (position < 0) page.width.toFloat() else 0F
                page.pivotY = page.height * 0.5f
                page.rotationY = 45F * position
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (!isLoading) {
                        if (this@BuyerLiveStreamPagerFragment.pagerAdapterLiveStream.itemCount >= 10) {
                            // Fires when the selected index equals itemCount - 5; with 10 items,
                            // selecting page 5 requests the next page. Lists under 10 items never
                            // paginate.
                            if (position + 2 == this@BuyerLiveStreamPagerFragment.pagerAdapterLiveStream.itemCount - 3) {
                                isLoading = true
                                viewModel.getListStream()
                            }

                        }
                    }

                }
            })
            setCurrentItem(currentPosition.getDefault(), false)
        }
    }

    private fun setEventListener() {
    }

    /**
     * [registerViewModelObs] register view model obs
     */
    private fun registerViewModelObs() {
        viewModel.getLiveStreamsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Loading -> {
                }
                is BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Successful -> {
                    // Appends rather than replaces, so already created pages keep their positions.
                    this@BuyerLiveStreamPagerFragment.pagerAdapterLiveStream.updateAdapter(state.streams)
                }
                is BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Failed -> {
                    showToastDialog(state.message)
                }
            }
            isLoading = false
        }

    }

    // Copies the adapter list so the result holds a snapshot. It returns the page and current
    // item, letting the caller restore its own list and scroll position.
    private fun setDataResult() {
        activity?.apply {
            val intent = Intent().apply {
                putParcelableArrayListExtra(
                    SESSIONS,
                    ArrayList(this@BuyerLiveStreamPagerFragment.pagerAdapterLiveStream.items)
                )
                putExtra(CURRENT_PAGE, viewModel.page)
                putExtra(CURRENT_POSITION, vpLiveStream.currentItem)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }


    /**
     * needFinish true finish activity
     */
    override fun onBackPressed(isNeedFinish: Boolean) {
        setDataResult()
        if (isNeedFinish) {
            activity?.finish()
        }

    }

    // These keys name both the incoming arguments and the outgoing result extras, so both sides
    // must use the same constants.
    companion object {

        fun newInstance() = BuyerLiveStreamPagerFragment()
        const val SESSIONS = "sessions"
        const val CURRENT_POSITION = "current_position"
        const val CURRENT_PAGE = "current_page"
    }
}
