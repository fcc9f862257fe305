/*
 * Shows the user's notifications in a paged list driven by the state stream of
 * NotificationViewModel. onViewCreated sets up the list, pull-to-refresh and back button and
 * starts observing, while onResume asks for page one each time the screen returns. The adapter's
 * second callback asks for the page after the last one loaded. Tapping an item with a link marks
 * it read if needed and opens a profile or post screen. The observer switches the spinner, empty
 * text and refresh indicator, and an error shows a toast and leaves the screen.
 */
package com.dalvivo.modules.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.R
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.feed.detail.FeedDetailActivity
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.user.UserProfileActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Deprecated("Not longer using")
class NotificationFragment : BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_notification
    }

    private val viewModel by viewModels<NotificationViewModel>()

    private val adapter by lazy {
        NotificationAdapter({
            when (it.type) {
                NotificationType.TYPE_FOLLOW -> {
                    // Items whose link is empty do nothing on tap, so they are neither opened nor
                    // marked read.
                    if (it.deeepLink.isNotEmpty()) {
                        if (it.stateRead == false) {
                            viewModel.readNotification(it.id ?: "")
                        }
                        // Follow items open a user profile from the link, while like and comment
                        // items both open the post detail screen with it.
                        startActivity(UserProfileActivity.getIntent(it.deeepLink))
                    }
                }
                NotificationType.TYPE_COMMENT_POST -> {
                    if (it.deeepLink.isNotEmpty()) {
                        if (it.stateRead == false) {
                            viewModel.readNotification(it.id ?: "")
                        }
                        startActivity(FeedDetailActivity.getIntent(it.deeepLink))
                    }
                }
                NotificationType.TYPE_LIKE_POST -> {
                    if (it.deeepLink.isNotEmpty()) {
                        if (it.stateRead == false) {
                            viewModel.readNotification(it.id ?: "")
                        }
                        startActivity(FeedDetailActivity.getIntent(it.deeepLink))
                    }
                }
            }
        }, {
            // No force flag, so the view model keeps its page counter and fetches the page after
            // the last non-empty one.
            viewModel.getNotification()
        })
    }

    companion object {
        fun newInstance() = NotificationFragment().apply {
            arguments = Bundle()
        }
    }

    private val notificationsStateObj = Observer<NotificationViewModel.State> {
        when (it) {
            is NotificationViewModel.State.Loading -> {
                // The spinner only shows while the list is empty, so loading more pages or
                // refreshing a filled list leaves the items visible.
                requireView().findViewById<ProgressBar>(R.id.progressLoading).setVisible(adapter.itemCount == 0)
                requireView().findViewById<TextView>(R.id.tvDescription).hide()
            }
            is NotificationViewModel.State.Success -> {
                // The flag is the one given to the getNotification call that produced this result.
                adapter.updateAdapter(it.notifications, it.isForceUpdate)
                // This check runs after the update, so the empty text reflects the list as it now
                // stands.
                requireView().findViewById<TextView>(R.id.tvDescription).setVisible(adapter.itemCount == 0)
                requireView().findViewById<ProgressBar>(R.id.progressLoading).hide()
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing =
                    false
            }
            is NotificationViewModel.State.Error -> {
                showToast(it.message)
                // Any load error ends the screen instead of leaving an empty list behind.
                activity?.onBackPressed()
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Life cycle methods
    // ---------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)

        viewModel.notificationsState.observe(viewLifecycleOwner, notificationsStateObj)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).setOnRefreshListener {
            // Pull-to-refresh restarts paging at page one.
            viewModel.getNotification(true)
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // The first load happens here rather than in onViewCreated, and coming back from a profile
        // or post screen reloads page one.
        viewModel.getNotification(true)
    }
    // ---------------------------------------------------------------------------------------------
}
