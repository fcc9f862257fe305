/*
 * Shows one user's followers in a swipe-to-refresh list that loads more rows at the end, backed by
 * a view model shared across the host activity. The user id comes from the arguments set by
 * newInstance. Resume and pull-to-refresh ask the view model for a forced reload, while reaching
 * the list end asks without that flag. One LiveData stream feeds the adapter and the loading or
 * empty views, and a second redraws single rows after follow taps. Follow taps are tagged with the
 * follower tab, so errors tagged with another tab stay silent here.
 */
package com.dalvivo.modules.follow.follower

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.modules.follow.ProfileFollowAdapter
import com.dalvivo.modules.follow.ProfileFollowViewModel
import com.dalvivo.modules.follow.TabType
import com.dalvivo.modules.shared.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFollowerFragment : BaseCommunityFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_profile_follower_child
    }


    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        /**
         * A null userId is stored as is, and every request below is skipped when the id is absent,
         * so such a fragment never loads data.
         */
        fun newInstance(userId: String?): ProfileFollowerFragment {
            val fragment = ProfileFollowerFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }


    @Inject
    lateinit var userPref: UserPref

    /**
     * Read on first access and cached for the fragment's life.
     */
    private val userId by lazy {
        arguments?.getString(EXTRA_USER_ID)
    }

    /**
     * Lazy, so userPref is first read in initRecyclerView, after Hilt has injected it.
     */
    private val adapter by lazy {
        ProfileFollowAdapter(userPref, {
            viewModel.requestViewUserProfile(it)
        }, {
            viewModel.requestFollowUser(it, TabType.TAB_FOLLOWER)
        }
        ) {

        }
    }

    /**
     * Scoped to the activity, so both states are shared with other fragments of that activity.
     */
    internal val viewModel by activityViewModels<ProfileFollowViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so states arriving later
        // always find a list to update.
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
    }


    private fun registerViewModelObs() {
        viewModel.followersState.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileFollowViewModel.ProfileFollowState.Loading -> {
                    displayUI(true)
                }
                is ProfileFollowViewModel.ProfileFollowState.Success -> {
                    // An empty load-more page leaves the current rows in place; a forced reload replaces them.
                    if (it.items.isNotEmpty() || it.isForceUpdate) {
                        adapter.updateAdapter(it.items, it.isForceUpdate)
                    }
                    displayUI(false)
                }
                is ProfileFollowViewModel.ProfileFollowState.Failed -> {
                    displayUI(false)
                    showToast(it.message)
                }
            }
        }
        viewModel.followerState.observe(viewLifecycleOwner) {
            when(it) {
                is ProfileFollowViewModel.FollowState.Loading -> {
                    // Every follow state redraws the affected user's row from the model it
                    // carries, so the row shows the pending state and then the outcome.
                    adapter.updateItem(it.userModel)
                }
                is ProfileFollowViewModel.FollowState.Success -> {
                    adapter.updateItem(it.userModel)
                }
                is ProfileFollowViewModel.FollowState.Error -> {
                    adapter.updateItem(it.userModel)
                    // Errors tagged with another tab only update the row here.
                    if (it.tabType == TabType.TAB_FOLLOWER) {
                        showToast(it.message)
                    }
                }
            }
        }
    }

    private fun initEventListener() {
        // Setup refresh listener which triggers new data loading
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            userId?.let {
                // A forced result replaces the current rows, even when the new list is empty.
                viewModel.requestFollowers(it, true)
            }
        }
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<IRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.VERTICAL, false
        )
        recyclerView.adapter = adapter
        recyclerView.setLoadMoreEnabled(true)
        recyclerView.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                userId?.let {
                    // Only the user id is passed, so the view model's default for the second
                    // argument applies.
                    viewModel.requestFollowers(it)
                }

            }
        })

    }

    override fun onResume() {
        super.onResume()
        userId?.let {
            // This runs on every resume, including the first.
            viewModel.requestFollowers(it, true)
        }
    }

    /**
     * Any state ends a pull-to-refresh spinner. For example, Loading with 20 rows shows neither
     * view, Loading with 0 rows plays the animation, and Success with 0 rows shows the
     * no-followers text.
     */
    private fun displayUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }

        val animationLoadingView = requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView)
        animationLoadingView.setVisible(isLoading && adapter.itemCount == 0)
        if (isLoading && adapter.itemCount == 0) {
            requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView).playAnimation()
        }

        val emptyView = requireView().findViewById<LinearLayout>(R.id.emptyView)
        emptyView.setVisible(!isLoading && adapter.itemCount == 0)
        if (!isLoading && adapter.itemCount == 0) {
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                getString(R.string.there_are_currently_no_followers)
        }
    }
}
