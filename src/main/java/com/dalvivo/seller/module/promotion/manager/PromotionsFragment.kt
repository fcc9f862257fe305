/*
 * Shows one tab's list of promotions. The tab type comes from the fragment arguments and sets two
 * things: which promotions the fragment-scoped view model loads, and which empty-state text
 * appears. Loading, error and success states from that view model feed the adapter and the loading
 * and empty views through updateUI. Row actions (end, delete, open detail) go to the
 * activity-scoped view model, whose reload signal makes this fragment fetch its list again.
 */
package com.dalvivo.seller.module.promotion.manager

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
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromotionsFragment : BaseFragment() {
    private val viewModel: PromotionsViewModel by viewModels()
    /**
     * Scoped to the host activity, so every PromotionsFragment in that activity shares this
     * instance, its row actions and its reload signal.
     */
    private val viewModelActivity: PromotionManagerViewModel by activityViewModels()

    /**
     * Null when arguments are missing or hold no TabType. In that case no promotions are ever
     * requested and the empty view keeps its layout text.
     */
    private val tabType: PromotionManagerPagerAdapter.TabType? by lazy {
        arguments?.getSerializable(EXTRA_TAB_TYPE) as? PromotionManagerPagerAdapter.TabType
    }

    /**
     * Created lazily on first use in initRecyclerView. The three lambdas handle ending, deleting
     * and opening a row, in that order. End and delete open a confirmation dialog first, and a row
     * with a null id does nothing in every case.
     */
    private val promotionsAdapter: PromotionsAdapter by lazy {
        PromotionsAdapter(tabType,
                { promotion ->
                    ConfirmDialog(requireContext(),
                            message = getString(R.string.are_you_sure_you_want_end_promotion),
                            positiveText = getString(R.string.yes),
                            negativeText = getString(R.string.no),
                            action = {
                                promotion.id?.let { viewModelActivity.endPromotions(it) }
                            },
                            cancel = {}).show()
                },
                { promotion ->
                    ConfirmDialog(requireContext(),
                            message = getString(R.string.are_you_sure_you_want_delete_promotion),
                            positiveText = getString(R.string.yes),
                            negativeText = getString(R.string.no),
                            action = {
                                promotion.id?.let { viewModelActivity.deletePromotions(it) }
                            },
                            cancel = {}).show()
                },
                { promotion ->
                    promotion.id?.let { viewModelActivity.openPromotionDetail(it) }
                })
    }

    companion object {
        const val EXTRA_TAB_TYPE = "extra-tab-type"

        /**
         * Setting arguments here is what gives tabType its value; a fragment built with the plain
         * constructor has a null tabType.
         */
        fun newInstance(tabType: PromotionManagerPagerAdapter.TabType): PromotionsFragment {
            return PromotionsFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(EXTRA_TAB_TYPE, tabType)
                arguments = bundle
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_promotions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Runs before the first load, while the adapter is still empty, so the empty-state view
        // shows until a Loading state arrives.
        updateUI(false)

        tabType?.let { viewModel.getPromotions(it.tabCode, true) }
    }

    private fun initRecyclerView() {
        val rvPromotions = requireView().findViewById<RecyclerView>(R.id.rvPromotions)
        rvPromotions.adapter = promotionsAdapter
        rvPromotions.layoutManager = LinearLayoutManager(requireContext())
        rvPromotions.addItemDecoration(SpacingItemDecoration(16f.toPx(requireContext()),
                false,
                false))
    }

    private fun registerViewModelObs() {
        viewModel.getPromotionsObs.observe(viewLifecycleOwner) {
            when (it) {
                is PromotionsViewModel.GetPromotionsState.Loading -> {
                    updateUI(true)
                }
                is PromotionsViewModel.GetPromotionsState.Error -> {
                    updateUI(false)
                    // The list is left as it was, so rows from an earlier success stay on screen
                    // after an error.
                    showToast(it.message)
                }
                is PromotionsViewModel.GetPromotionsState.Success -> {
                    // The adapter is updated before updateUI, because updateUI reads itemCount to
                    // pick which views to show.
                    promotionsAdapter.updateAdapter(it.promotions, it.forceUpdate)
                    updateUI(false)
                }
            }
        }

        viewModelActivity.onReLoadDataObs.observe(viewLifecycleOwner){
            // Refetches with the same arguments as the first load in onViewCreated.
            tabType?.let { viewModel.getPromotions(it.tabCode, true) }
        }
    }

    private fun updateUI(isLoading: Boolean) {
        // Each view shows only when the list is empty. For example, a refresh with 5 rows on
        // screen and isLoading true hides both views, so the rows stay visible.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && promotionsAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && promotionsAdapter.itemCount == 0)

        if (!isLoading && promotionsAdapter.itemCount == 0) {
            val tvDescription = requireView().findViewById<TextView>(R.id.tvDescription)
            // Any other tab type leaves the text unchanged.
            when (tabType) {
                PromotionManagerPagerAdapter.TabType.TYPE_INCOMING -> tvDescription.text = getString(R.string.no_promotion_upcoming)
                PromotionManagerPagerAdapter.TabType.TYPE_RUNNING -> tvDescription.text = getString(R.string.no_promotion_going_on)
                PromotionManagerPagerAdapter.TabType.TYPE_EXPIRED -> tvDescription.text = getString(R.string.promotion_empty)
                else -> {
                }
            }
        }
    }

    private fun setEventListener() {

    }

}
