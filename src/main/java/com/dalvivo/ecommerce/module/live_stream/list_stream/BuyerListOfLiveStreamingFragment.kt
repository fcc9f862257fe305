/*
 * Shows a buyer's paged list of live streams and opens a chosen stream. The fragment observes a
 * ViewModel shared with the host activity, which turns each page request into Loading, Successful
 * or Failed states. The adapter's load-more callback, pull-to-refresh and the first view creation
 * all call the same getListStream. A result delivered to onActivityResult can restore the
 * ViewModel's page counter, replace the adapter's items and scroll back to a given position.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Failed
import com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Loading
import com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel.GetLiveStreamsState.Successful
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BuyerListOfLiveStreamingFragment : BaseFragment() {

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to the host activity, so its page counter survives this fragment's view being
     * recreated.
     */
    internal val viewModel: BuyerListOfLiveStreamingViewModel by activityViewModels()

    /**
     * Created lazily on first use; load-more calls getListStream without the force flag, so it
     * requests whatever page the ViewModel currently holds.
     */
    private val streamsAdapter by lazy {
        StreamsAdapter(
            onLoadMore = {
                viewModel.getListStream()
            },
            onStreamClicked = {
                onStreamClicked(it)
            }
        )
    }

    companion object {
        /**
         * Only results arriving with this request code are handled in onActivityResult.
         */
        private const val START_RESULT_CODE = 1111
    }

    override fun layoutId(): Int = R.layout.fragment_list_live_stream

    /**
     * The observer and listeners are set up before the forced first fetch, so its Loading and
     * result states reach the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)
        setEventListener()
        registerViewModelObs()
        initRecyclerView()
        updateUI()
        viewModel.getListStream(true)
    }

    private fun initRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.rvListLiveStream)) {
            adapter = streamsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Two units are converted to pixels for the spacing between items.
            val offsetSpacing = requireContext().toPx(2f)
            addItemDecoration(SpacingItemDecoration(offsetSpacing, true, true))
        }
    }

    private fun registerViewModelObs() {
        // Bound to the view lifecycle, so no callbacks arrive after the view is destroyed.
        viewModel.getLiveStreamsObs.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> {
                    updateUI(true)
                }

                is Successful -> {
                    // Passes along the force flag of the request that produced this page, so the
                    // adapter receives it for both refreshes and next-page loads.
                    streamsAdapter.updateAdapter(it.streams, it.forceUpdate)
                    updateUI()
                }

                is Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }
    }

    private fun setEventListener() {
        // Finishes the whole host activity instead of popping only this fragment.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutListLiveStream)
            .setOnRefreshListener {
                // A forced load resets the ViewModel to page 1.
                viewModel.getListStream(true)
            }
    }

    internal fun onStreamClicked(streamSessions: StreamSessions) {
        // Users who are not logged in are sent to login and never reach the stream screen.
        if (isLogged(userPref)) {
            ViewStreamActivity.startActivity(context, streamSessions.id)
        } else {
            openLogin()
        }
    }

    /**
     * Nhận kết quả trả về để cập nhật lại trang hiện tại
     * và danh sách live
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=${requestCode}, resultCode=${resultCode}, data=${data}")
        // The result code is not checked; any non-null data with the matching request code is
        // applied.
        if (requestCode == START_RESULT_CODE && data != null) {
            // Any exception here, for example requireView failing after the view is gone, is
            // caught and dropped.
            runCatching {
                // A missing extra gives 0, which scrolls to the top.
                val position = data.getIntExtra("current_position", 0)
                val updatedSessions = data.getParcelableArrayListExtra<StreamSessions>("sessions")
                val updatedPage = data.getIntExtra("current_page", 0)

                // Restoring the page means the next load-more continues from the page the other
                // screen reached; for example, a value of 3 makes the next request ask for page 3.
                viewModel.page = updatedPage
                updatedSessions?.let {
                    streamsAdapter.replaceAdapterItems(it)
                }

                requireView().findViewById<RecyclerView>(R.id.rvListLiveStream)
                    ?.apply {
                        /**Scroll đến vị trí vừa chuyển sang **/
                        this.postDelayed({
                            // Looks the view up again, so the scroll is skipped if the view was
                            // destroyed during the 200 ms delay.
                            view?.findViewById<RecyclerView>(R.id.rvListLiveStream)
                                ?.smoothScrollToPosition(position)
                        }, 200)
                    }
            }
        }
    }

    /**
     * Every call stops the swipe indicator. The loading overlay shows only while loading with no
     * items, and the empty view only when not loading with no items. For example, a refresh over
     * 10 items shows neither.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayoutListLiveStream).isRefreshing =
            false
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && streamsAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewLiveStreamEmpty)
            .setVisible(!isLoading && streamsAdapter.itemCount == 0)
    }
}
