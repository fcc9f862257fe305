/*
 * Shows up to three live-stream sessions from the shared statistics view model in a list, with a
 * no-data panel when the result is empty. A day change published by the view model triggers a
 * reload here. The reload's result state then fills the adapter and toggles the panel, and a
 * failure is shown as a toast dialog.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import com.dalvivo.seller.module.statistics.ShopStatisticsViewModel
import com.dalvivo.seller.pojo.model.StreamSessions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserTrendLiveStreamFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * Scoped to the host activity, so sibling fragments in the same activity get this same
     * instance and see the same day changes and results.
     */
    private val viewModel: ShopStatisticsViewModel by activityViewModels()
    /**
     * Lazy and held by the fragment, so one adapter is built on first use and is reattached if the
     * view is recreated.
     */
    private val userTrendLiveStreamAdapter by lazy {
        UserTrendLiveStreamAdapter {
            onStreamClicked(it)
        }
    }

    override fun layoutId() = R.layout.fragment_user_trend_livestream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rvTrendLiveStream = requireView().findViewById<RecyclerView>(R.id.rvTrendLiveStream)
        rvTrendLiveStream.adapter = userTrendLiveStreamAdapter
        rvTrendLiveStream.layoutManager = LinearLayoutManager(rvTrendLiveStream.context)

        // Each emission re-requests the trend data, and observing with the view lifecycle stops
        // these reloads once the view is destroyed.
        viewModel.changeStatisticsDayObs.observe(viewLifecycleOwner) {
            viewModel.getUserTrendsByLiveStream()
        }
        viewModel.getUserTrendLiveStreamStatisticsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopStatisticsViewModel.GetUserTrendLiveStreamState.Successful -> {
                    // A null list is treated as empty, so it takes the no-data branch below rather
                    // than failing.
                    val data = it.userTrendStatistics.data ?: emptyList()
                    if (data.isNotEmpty()) {
                        // Only the first three sessions are shown
                        if (data.size > 3)
                            userTrendLiveStreamAdapter.updateAdapter(data.take(3))
                        else
                            userTrendLiveStreamAdapter.updateAdapter(data)

                        requireView().findViewById<LinearLayout>(R.id.llNodata).hide()
                    } else {
                        // Clearing the list keeps sessions from an earlier result from staying
                        // visible next to the no-data panel.
                        userTrendLiveStreamAdapter.updateAdapter(emptyList())
                        requireView().findViewById<LinearLayout>(R.id.llNodata).show()
                    }
                }

                is ShopStatisticsViewModel.GetUserTrendLiveStreamState.Failed -> {
                    showToastDialog(it.message)
                }
                else -> {}
            }
        }
    }

    private fun onStreamClicked(sessions: StreamSessions) {
    }

    companion object {
        fun newInstance() = UserTrendLiveStreamFragment()
    }
}
