/*
 * Shows the list of users that one user follows, in a tab whose ProfileFollowViewModel is shared
 * through the host activity. Once the view exists, it sets up the list, pull-to-refresh and the
 * search tap, then observes two streams: one for pages of followed users and one for follow
 * changes to single users. Each resume forces a reload for the user id taken from the arguments.
 * displayUI picks the loading animation, the rows or the empty view from the adapter's item count,
 * so it runs after any adapter update.
 */
package com.dalvivo.modules.follow.following

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.follow.ProfileFollowAdapter
import com.dalvivo.modules.follow.ProfileFollowViewModel
import com.dalvivo.modules.follow.TabType
import com.dalvivo.modules.follow.following.search.SearchFollowingUserFragment
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_profile_follow_child.view.*
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFollowingFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_profile_follow_child

    @Inject
    lateinit var userPref: UserPref

    /**
     * Null when the arguments carry no id; every list request below is then skipped.
     */
    private val userId by lazy { arguments?.getString(EXTRA_USER_ID) }

    /**
     * Lazy, so userPref has been injected by the time the adapter is first used in
     * initRecyclerView.
     */
    private val adapter: ProfileFollowAdapter by lazy {
        ProfileFollowAdapter(
            userPref = userPref,
            onTapItem = {
                viewModel.requestViewUserProfile(it)
            },
            onTapFollow = {
                viewModel.requestFollowUser(it, TabType.TAB_FOLLOWING)
            },
            onLoadMore = {

            }
        )
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same view model and
     * its states.
     */
    private val viewModel by activityViewModels<ProfileFollowViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers start, so the first delivered state already
        // has a list to update.
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        // Observed with viewLifecycleOwner, so callbacks, which call requireView(), stop when the
        // view is destroyed.
        viewModel.followingsState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ProfileFollowViewModel.ProfileFollowState.Loading -> displayUI(isLoading = true)
                is ProfileFollowViewModel.ProfileFollowState.Success -> {
                    // An empty result leaves the adapter untouched unless it is a forced update,
                    // which replaces the rows, so displayUI shows the empty view when none remain.
                    if (it.items.isNotEmpty() || it.isForceUpdate)
                        adapter.updateAdapter(it.items, it.isForceUpdate)

                    requireView().swipeRefreshLayout.isRefreshing = false

                    // Runs after updateAdapter, so the item count it checks includes the rows just
                    // applied.
                    displayUI()
                }
                is ProfileFollowViewModel.ProfileFollowState.Failed -> {
                    requireView().swipeRefreshLayout.isRefreshing = false
                    displayUI()
                    showToast(it.message)
                }
            }
        })

        // Each follow state replaces that user's row, Loading included, so the row reflects a
        // pending request before the result arrives.
        viewModel.followingState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ProfileFollowViewModel.FollowState.Loading -> {
                    adapter.updateItem(it.userModel)
                }

                is ProfileFollowViewModel.FollowState.Success -> adapter.updateItem(it.userModel)
                is ProfileFollowViewModel.FollowState.Error -> {
                    adapter.updateItem(it.userModel)
                    // The shared view model can report failures from other tabs; the row is still
                    // updated here, but only this tab's failures show a toast.
                    if (it.tabType == TabType.TAB_FOLLOWING)
                        showToast(it.message)
                }
            }
        })
    }

    private fun initEventListener() {
        requireView().swipeRefreshLayout.setOnRefreshListener {
            userId?.let {
                // A forced update replaces the rows rather than keeping the old ones.
                viewModel.requestFollowings(it, isForceUpdate = true)
            }
        }

        requireView().cvSearch.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SearchFollowingUserFragment::class.java
                )
            )
        }
    }

    private fun initRecyclerView() {
        requireView().recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@ProfileFollowingFragment.adapter
            setLoadMoreEnabled(false)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    userId?.let {
                        // Requests the next page without forcing an update.
                        viewModel.requestFollowings(it)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Also fires when returning from the search screen started above, so the list is reloaded.
        userId?.let { viewModel.requestFollowings(it, isForceUpdate = true) }
    }

    private fun displayUI(isLoading: Boolean = false) {
        // Clears the refresh spinner on every call, including during Loading.
        if (requireView().swipeRefreshLayout.isRefreshing)
            requireView().swipeRefreshLayout.isRefreshing = false

        // The animation shows only while loading with no rows: Loading with 5 rows keeps the rows
        // visible and plays nothing, while with 0 rows it plays.
        requireView().animationLoadingView.setVisible(isLoading && adapter.itemCount == 0)
        if (isLoading && adapter.itemCount == 0)
            requireView().animationLoadingView.playAnimation()

        // Shows the empty view when not loading and no rows remain, for example after Failed on an
        // empty list.
        requireView().emptyView.setVisible(!isLoading && adapter.itemCount == 0)
        if (!isLoading && adapter.itemCount == 0) {
            requireView().tvDescription.text = getString(R.string.currently_not_following_anyone)
        }
    }

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"

        fun newInstance(userId: String?): ProfileFollowingFragment {
            val bundle = Bundle()
            // Stored in the arguments bundle, which is kept when the fragment is recreated, and
            // read back lazily by userId.
            bundle.putString(EXTRA_USER_ID, userId)
            val fragment = ProfileFollowingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
