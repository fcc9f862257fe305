/*
 * Shows one tab's list of group-buy promotions for a shop, picked by the tab type passed in the
 * fragment arguments. On view creation it attaches the adapter, subscribes to its own view model's
 * load states and to the activity-scoped reload signal, then requests the tab's list with
 * forceUpdate. The end, delete and detail row actions go to the activity-scoped view model, which
 * every tab in the activity shares. The loading and empty placeholders depend on the adapter's
 * item count, so they are recomputed after each adapter update.
 */
package com.dalvivo.seller.module.groupbuy.manager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopPagerAdapter.TabType
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopViewModel.GetGroupBuyState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupBuyShopFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so each tab instance keeps its own load state.
     */
    private val viewModel: GroupBuyShopViewModel by viewModels()
    /**
     * Activity-scoped, so one instance serves all tabs; its reload signal reaches each of them.
     */
    private val viewModelActivity: GroupBuyShopManagerViewModel by activityViewModels()

    /**
     * Null when the arguments are missing or hold no TabType; then no list is requested and no
     * empty text is chosen.
     */
    private val tabType by lazy {
        arguments?.getSerializable(EXTRA_TAB_TYPE) as? TabType
    }

    /**
     * Created on first use in initRecyclerView. End and delete open a confirmation dialog first,
     * while change opens the detail directly. A row with a null id does nothing.
     */
    private val groupBuyShopAdapter by lazy {
        GroupBuyShopAdapter(
            groupBuyType = tabType,
            onEndGroupBuyClickListener = { model ->
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.do_you_want_end_group_buy),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        model.id?.let {
                            viewModelActivity.endGroupBuy(it)
                        }
                    },
                    cancel = {}
                ).show()
            },
            onDeleteGroupBuyClickListener = { model ->
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.are_you_sure_you_want_delete_group_buy),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        model.id?.let {
                            viewModelActivity.deleteGroupBuy(it)
                        }
                    },
                    cancel = {}
                ).show()
            },
            onChangeGroupBuyClickListener = { model ->
                model.id?.let {
                    viewModelActivity.openGroupBuyDetail(it)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Runs before any data arrives with isLoading false, so an empty adapter shows the
        // description until the Loading state comes.
        updateUI()

        tabType?.let {
            // forceUpdate travels back in the Success state and is handed to updateAdapter.
            viewModel.getShopGroupBuy(filter = it.tabCode, forceUpdate = true)
        }

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvGroupBuyPromotions).apply {
            adapter = groupBuyShopAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing of 16 is converted to pixels for the current display.
            addItemDecoration(SpacingItemDecoration(16f.toPx(requireContext()), false, false))
        }
    }

    private fun setEventListener() {

    }

    private fun registerViewModelObs() {
        viewModel.getGroupBuyObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetGroupBuyState.Loading -> {
                    // The spinner shows only when the list is empty, so a refresh keeps the
                    // existing rows visible.
                    updateUI(true)
                }
                is GetGroupBuyState.Success -> {
                    groupBuyShopAdapter.updateAdapter(it.data, it.forceUpdate)
                    updateUI()
                }
                is GetGroupBuyState.Error -> {
                    updateUI(false)
                    showToast(it.message)
                }
            }
        }

        viewModelActivity.onReLoadDataObs.observe(viewLifecycleOwner) {
            // Any reload emitted by the shared view model, such as one after ending or deleting,
            // refetches this tab.
            tabType?.let { viewModel.getShopGroupBuy(filter = it.tabCode, forceUpdate = true) }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // For example, loading with 3 items hides both views, while not loading with 0 items shows
        // the description.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && groupBuyShopAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && groupBuyShopAdapter.itemCount == 0)

        if (!isLoading && groupBuyShopAdapter.itemCount == 0) {
            // A null tabType falls to else and leaves the previous text.
            when (tabType) {
                TabType.TYPE_INCOMING -> requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.no_promotion_upcoming)
                TabType.TYPE_RUNNING -> requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.no_promotion_going_on)
                TabType.TYPE_EXPIRED -> requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.promotion_empty)
                else -> { }
            }

        }
    }


    companion object {
        const val EXTRA_TAB_TYPE = "extra-tab-type"

        fun newInstance(type: TabType) =
            GroupBuyShopFragment().apply {
                // Stored as Serializable and read back lazily by tabType.
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TAB_TYPE, type)
                }
            }
    }



    override fun layoutId(): Int {
        return R.layout.fragment_group_buy_promotions
    }
}
