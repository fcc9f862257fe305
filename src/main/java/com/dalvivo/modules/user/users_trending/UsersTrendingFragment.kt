/*
 * Shows a paged list of trending users with follow and unfollow buttons, and keeps each row's
 * follow state in step with the view model. The adapter reports row clicks, button taps and
 * load-more requests to this fragment, which forwards them to the view model. Results come back
 * through four observed states: the list itself, follow results, unfollow results and refreshed
 * user info. Each result is applied to the adapter by user id. The first page is requested once
 * all observers are set.
 */
package com.dalvivo.modules.user.users_trending

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.user.UserProfileV2Fragment
import com.dalvivo.modules.user.users_trending.UserTrendingViewModel.FollowUserState
import com.dalvivo.modules.user.users_trending.UserTrendingViewModel.UserInfoState
import com.dalvivo.modules.user.users_trending.UserTrendingViewModel.UsersTrendingState.Error
import com.dalvivo.modules.user.users_trending.UserTrendingViewModel.UsersTrendingState.Loading
import com.dalvivo.modules.user.users_trending.UserTrendingViewModel.UsersTrendingState.Success
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_users_trending.*

@AndroidEntryPoint
class UsersTrendingFragment : BaseFragment() {

    private val viewModel by viewModels<UserTrendingViewModel>()

    // Built lazily and only once, with this fragment's handlers as its callbacks; initRV attaches
    // it to the list.
    private val usersTrendingAdapter by lazy {
        UsersTrendingAdapter(::handleOnUserClicked, ::handleOnFollowClicked, ::handleUnFollowClicked, ::handleOnLoadMore)
    }

    override fun layoutId() = R.layout.fragment_users_trending

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)

        initRV()

        iconBack.setOnClickListener {
            activity?.finish()
        }

        // A loading state shows or hides the animation as its flag says; success and error both
        // end by hiding it.
        viewModel.usersTrendingState.observe(this, Observer {
            when(it) {
                is Loading -> animation.setVisible(it.isLoading)
                is Success -> {
                    usersTrendingAdapter.updateAdapter(it.users, it.isRefresh)
                    animation.hide()
                }
                is Error -> {
                    showToast(it.message)
                    animation.hide()
                }
            }
        })

        viewModel.followUserState.observe(this, Observer {
            when (it) {
                is FollowUserState.Loading -> return@Observer
                is FollowUserState.Success -> {
                    // The result flag is passed as the followed state, so a failed follow leaves
                    // the row marked not followed.
                    usersTrendingAdapter.updateFollowStatus(it.userId, it.isSuccess)
                }
                is FollowUserState.Error -> showToast(it.message)
            }
        })

        viewModel.unFollowUserState.observe(this, Observer {
            when (it) {
                is FollowUserState.Loading -> return@Observer
                is FollowUserState.Success -> {
                    // A done unfollow shows the row unfollowed; a failed one leaves the row as it is.
                    if (it.isSuccess) usersTrendingAdapter.updateFollowStatus(it.userId, false)
                }
                is FollowUserState.Error -> showToast(it.message)
            }
        })

        viewModel.userInfoState.observe(this, Observer {
            when (it) {
                is UserInfoState.Loading -> return@Observer
                is UserInfoState.Success -> {
                    val user = it.user
                    // Patches the follow flag and follow count of the row whose id matches the
                    // fetched user.
                    usersTrendingAdapter.updateFollowStatus(
                        userId = user.id ?: "",
                        isFollowed = user.isFollow_2,
                        followCount = user.followCount
                    )
                }
                is UserInfoState.Error -> showToast(it.message)
            }
        })

        // Runs after every observer is registered, so the first page's states reach the list.
        viewModel.getFirstPage()

    }

    private fun initRV() {
        rvUsersTrending.apply {
            adapter = usersTrendingAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again on each return, for example after the profile screen
        // closes, so the user info is fetched again each time.
        viewModel.getUserInfo()
    }

    private fun handleOnUserClicked(user: User) {
        // Stores the opened user's id in the view model before the profile screen is started.
        viewModel.selectedUser = user.id
        startActivity(
            IntentActivity.getIntent(
                requireContext(), UserProfileV2Fragment::class.java, Bundle().apply {
                    // The profile screen is given the id under this key; the id may be null.
                    putString("extra-user-id", user.id)
                }
            )
        )
    }

    private fun handleUnFollowClicked(user: User) {
        // A user without an id triggers no request, here and in handleOnFollowClicked.
        user.id?.let { viewModel.unFollowUser(userId = it) }
    }

    private fun handleOnFollowClicked(user: User) {
        user.id?.let { viewModel.followUser(userId = it) }
    }

    private fun handleOnLoadMore() {
        viewModel.getNextPage()
    }
}
