/*
 * Screen that lists blocked users. It builds an adapter whose remove tap asks the view model to
 * unblock that user. It observes the list-load and unblock states to show or hide loading, show
 * error toasts, or update rows, and then starts the first load.
 */
package com.dalvivo.modules.settings.block

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.shared.BaseState

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ListBlockFragment : BaseCommunityFragment() {
    private val viewModel: ListBlockViewModel by viewModels()
    override fun layoutId(): Int {
        return R.layout.fragment_setting_list_block_user
    }

    private lateinit var userAdapter: BlockListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap only sends the request. The row leaves the list once the unblock success state
        // arrives below.
        userAdapter = BlockListAdapter { viewModel.unblockUser(it) }

        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
        }

        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.onBackPressed() }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment itself lives on.
        viewModel.blockListUser.observe(viewLifecycleOwner) {
            when (it) {
                is BaseState.Loading -> showLoading()
                is BaseState.OnFailure -> {
                    hideLoading()
                    showToast(it.message)
                }
                is BaseState.OnSuccess -> {
                    hideLoading()
                    // Copies the result into a new ArrayList, which the items setter needs. Later
                    // removals then change only this copy.
                    userAdapter.items = arrayListOf(*it.data.toTypedArray())
                }
            }
        }

        viewModel.unBlockUser.observe(viewLifecycleOwner) {
            when (it) {
                is BaseState.Loading -> showLoading(false)
                is BaseState.OnFailure -> {
                    hideLoading()
                    showToast(it.message)
                }
                is BaseState.OnSuccess -> {
                    hideLoading()
                    // The view model returns the same UserModel it was given, so removeUser can
                    // find it in the current items.
                    userAdapter.removeUser(it.data)
                }
            }
        }

        // Runs after both observers are registered, so the Loading state posted at the start of
        // the load reaches the screen.
        viewModel.getBlockList()
    }
}
