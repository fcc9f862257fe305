/*
 * Lets the user pick a discount target from a fetched list of discount types. It shares
 * CreateDiscountViewModel with the host activity, so the chosen target stays in discountTemp after
 * this screen closes. The fragment registers its observer first, then shows the loading state and
 * requests the types. When they arrive, it fills the adapter and checks the row matching any
 * target already stored. Tapping a row stores that row's target and goes back.
 */
package com.dalvivo.seller.module.discount.create.target

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel
import com.dalvivo.seller.pojo.model.DiscountType

import dagger.hilt.android.AndroidEntryPoint

import com.dalvivo.seller.R

import kotlinx.android.synthetic.main.fragment_discount_target.view.*

@AndroidEntryPoint
class DiscountTargetFragment: BaseFragment() {
    private val viewModel: CreateDiscountViewModel by activityViewModels()
    private val adapter: DiscountTargetAdapter by lazy {
        DiscountTargetAdapter { onDiscountTypeClicked(it) }
    }

    override fun layoutId() = R.layout.fragment_discount_target
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getDiscountTypeObs.observe(viewLifecycleOwner) {
            when(it) {
                is CreateDiscountViewModel.GetDiscountTypeState.Successful -> {
                    adapter.updateAdapter(it.discount)

                    // This has to run after updateAdapter, because setSelectedByTarget searches
                    // only the items the adapter currently holds. Run earlier, it would find no
                    // match and check nothing.
                    viewModel.discountTemp.target.let { target ->
                        if (target != null) {
                            adapter.setSelectedByTarget(target)
                        }
                    }

                    updateUI(false)
                }
                is CreateDiscountViewModel.GetDiscountTypeState.Failed -> {
                    showToast(it.message)
                    // On failure the list can still be empty, so updateUI shows the description in
                    // place of the spinner.
                    updateUI(false)
                }
                else -> updateUI(false)
            }
        }

        requireView().ivBack.setOnDelayClickListener { activity?.onBackPressed() }

        requireView().tvDone.applyGradientColorPink()
        requireView().viewDone.setOnDelayClickListener { activity?.onBackPressed() }

        requireView().rvDiscountType.adapter = adapter
        requireView().rvDiscountType.layoutManager = LinearLayoutManager(requireContext())

        // The observer above is already registered, so the state produced by getDiscountType
        // reaches it.
        updateUI(true)
        viewModel.getDiscountType()
    }

    private fun onDiscountTypeClicked(discountType: DiscountType) {
        adapter.setSelected(discountType)
        // The target is written before going back, so the screen that opened this one can read the
        // new choice from the shared view model.
        viewModel.discountTemp.target = discountType.target
        activity?.onBackPressed()
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Loading with 0 items shows only the spinner. Idle with 0 items shows only the
        // description. Once the list has any items, both are hidden whatever isLoading is, so a
        // reload does not cover an existing list.
        requireView().clLoading.setVisible(isLoading && adapter.itemCount == 0)
        requireView().clDescription.setVisible(!isLoading && adapter.itemCount == 0)
    }
}
