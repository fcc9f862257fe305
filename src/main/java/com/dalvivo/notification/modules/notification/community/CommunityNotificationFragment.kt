/*
 * Shows community notifications in a paged list backed by a fragment-scoped NotificationViewModel,
 * while an activity-scoped AppNotificationViewModel carries the unread count and mark-all-read
 * requests. onViewCreated wires the observers, list and pull-to-refresh, then asks for a forced
 * first load. Each State emitted by notificationsState drives the progress bar, the empty-state
 * view and the refresh spinner; an error shows a toast and navigates back. Tapping a row opens a
 * user or post deep link and marks the notification read, and onLoadMore requests more
 * notifications.
 */
package com.dalvivo.notification.modules.notification.community

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.notification.R
import com.dalvivo.notification.modules.notification.AppNotificationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommunityNotificationFragment : BaseFragment() {

    companion object {
        fun newInstance() = CommunityNotificationFragment()
    }

    override fun layoutId(): Int = R.layout.fragment_community_notification

    private val viewModel: NotificationViewModel by viewModels()
    private val activityViewModel: AppNotificationViewModel by activityViewModels()

    private val adapter: NotificationAdapter by lazy {
        // Follow rows open the creator's user link, and like or comment rows open the post link,
        // but only when deepLink is non-empty. The unread check after the when runs for every
        // type, so rows of other types, or rows without a link, are still marked read and updated
        // in the adapter.
        NotificationAdapter(onTapItem = {
            when(it.type) {
                NotificationType.TYPE_FOLLOW -> {
                    if(it.deepLink.isNotEmpty()) {
                        if(!it.stateRead) {
                            viewModel.readNotification(it.id ?: "")
                        }
                        startActivity(
                            DeepLinkInApp.getIntentDeepLink(
                                "user/${it.userIdUserCreate}"
                            )
                        )
                    }
                }
                NotificationType.TYPE_LIKE_POST, NotificationType.TYPE_COMMENT_POST -> {
                    if(it.deepLink.isNotEmpty()) {
                        if(!it.stateRead) {
                            viewModel.readNotification(it.id ?: "")
                        }
                        startActivity(
                            DeepLinkInApp.getIntentDeepLink(
                                "post/${it.postId}"
                            )
                        )
                    }
                }
                else -> {}
            }
            if(!it.stateRead) {
                it.notification.id?.let { it1 -> viewModel.readNotification(it1) }
                adapter.updateReadNotification(it)
            }
        }, onLoadMore = {
            viewModel.getNotification()
        })
    }
    private fun getDeeplinkIntent(deepLink: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
    }

    private fun handleNotificationsState(state: NotificationViewModel.State) {
        if (state is NotificationViewModel.State.Loading) {
            // The spinner shows only while the list is empty, so refreshes and load-more keep the
            // existing rows on screen without a full-screen loader.
            requireView().findViewById<ProgressBar>(R.id.progressLoading).setVisible(adapter.itemCount == 0)
            requireView().findViewById<LinearLayout>(R.id.viewDescription).hide()
        } else if (state is NotificationViewModel.State.Success) {
            // The state's isForceUpdate flag is handed to the adapter with the loaded
            // notifications. The empty-state view is decided only after this update, so it
            // reflects the new item count.
            adapter.updateAdapter(state.notifications, state.isForceUpdate)
            requireView().findViewById<LinearLayout>(R.id.viewDescription).setVisible(adapter.itemCount == 0)
            requireView().findViewById<ProgressBar>(R.id.progressLoading).hide()
            // Clearing isRefreshing here is what stops the pull-to-refresh spinner started by the
            // refresh listener.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            // Each successful load asks the activity ViewModel to refetch the unread number.
            activityViewModel.getNotificationUnreadNumber()
        } else if (state is NotificationViewModel.State.Error) {
            showToast(state.message)
            // Any load error closes this screen rather than leaving an empty list.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

    }

    /**
     * The observer is held in a field so the same instance is registered for the view lifecycle.
     */
    private val notificationsStateObj = Observer<NotificationViewModel.State>(::handleNotificationsState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // LiveData
        viewModel.notificationsState.observe(viewLifecycleOwner, notificationsStateObj)
        activityViewModel.onRequestMarkAllRead.observe(viewLifecycleOwner, Observer { isRequest ->
            if (isRequest == true && lifecycle.currentState == Lifecycle.State.RESUMED) {
                viewModel.markAllRead()
            }
        })
        // Listener
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Pull-to-refresh forces a reload; the spinner is cleared in the Success branch.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).setOnRefreshListener {
            viewModel.getNotification(true)
        }
        // The first load is forced once the observers are attached, so its Loading and Success
        // states reach handleNotificationsState.
        viewModel.getNotification(isForceUpdate = true)
    }

}
