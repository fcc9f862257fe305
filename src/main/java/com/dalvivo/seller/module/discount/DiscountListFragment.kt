/*
 * Shows one tab's discounts, loading them from DiscountViewModel by the tab's code and keeping the
 * list in step with create, update, end and delete events. onViewCreated registers every observer
 * before the first fetch, so the first result reaches the adapter. The adapter's callbacks lead to
 * detail screens, the edit screen or confirmation dialogs that call the view model. Result states
 * refill or trim the adapter and toggle the loading and empty views through updateUI. The three
 * local event streams use field observers, which decide whether a discount belongs in this tab and
 * are removed again in onDestroy.
 */
package com.dalvivo.seller.module.discount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.discount.ManagerDiscountPagerAdapter.TabType
import com.dalvivo.seller.module.discount.create.CreateDiscountActivity
import com.dalvivo.seller.module.discount.detail.DiscountDetailFragment
import com.dalvivo.seller.module.discount.detail.EndedDiscountDetailFragment
import com.dalvivo.seller.pojo.model.Discount
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_discount_list.*
import timber.log.Timber

@AndroidEntryPoint
class DiscountListFragment : BaseFragment() {

    companion object {
        private const val TAB_TYPE = "tab_type"

        /**
         * The tab type is stored as a Serializable under TAB_TYPE and read back by the lazy
         * tabType below.
         */
        fun newInstance(tabType: TabType): DiscountListFragment {
            return DiscountListFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(TAB_TYPE, tabType)
                }
            }
        }
    }

    private val viewModel by viewModels<DiscountViewModel>()

    /**
     * This is null when arguments are missing or hold no TabType; then onViewCreated skips the
     * fetch and the adapter falls back to TYPE_UPCOMING.
     */
    private val tabType: TabType? by lazy {
        arguments?.getSerializable(TAB_TYPE) as? TabType
    }

    override fun layoutId(): Int = R.layout.fragment_discount_list

    /**
     * Lazy, so it is built after arguments are set; the tab it is given is fixed at first access.
     */
    private val discountAdapter: DiscountAdapter by lazy {
        DiscountAdapter(
            onDiscountClicked = {
                onDiscountClicked(it)
            },
            tab = tabType ?: TabType.TYPE_UPCOMING,
            onDiscountUpdateClicked = {
                onDiscountUpdateClicked(it)
            },
            onRemoveDiscountClicked = {
                onRemoveDiscountClicked(it)
            },
            onEndDiscountClicked = {
                onEndDiscountClicked(it)
            },
            onOpenDiscountDetailClicked = {
                onOpenDiscountDetailClicked(it)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Observers must exist before getDiscountByType runs so that its result state is delivered
        // to this view.
        obsViewModel()
        initRecyclerView()
        tabType?.let { type ->
            updateUI(true)
            viewModel.getDiscountByType(type.tabCode)
        }
    }

    private val createDiscountObs: Observer<Discount> = Observer { discount ->
        Timber.d("/// localCreateDiscountObs ${tabType?.name}")
        // The discount is added only when its computed type equals this tab, so each tab's list
        // holds only matching discounts.
        if (tabType == viewModel.checkDiscountType(discount)) {
            discountAdapter.addDiscountToTop(discount)
            // Scroll to the new item once the list has been updated
            rvDiscount.postDelayed({
                rvDiscount?.scrollToPosition(0)
            }, 1000)
        }
        updateUI(isLoading = false)
    }

    private val updateDiscountObs: Observer<Discount> = Observer { discount ->
        Timber.d("/// localUpdateDiscountObs ${tabType?.name}")
        // A discount whose type now matches is added if absent, otherwise removed, so a change of
        // type moves it out of this list.
        if (tabType == viewModel.checkDiscountType(discount)) {
            discountAdapter.addDiscountIfNotExist(discount)
        } else {
            discountAdapter.removeDiscount(discount)
        }
        updateUI(isLoading = false)
    }

    private val endDiscountObs: Observer<Discount> = Observer { discount ->
        Timber.d("/// localEndDiscountObs ${tabType?.name}")
        // Only the finished tab reacts to an ended discount; the other tabs drop it through the
        // endDiscountObs state below.
        if (tabType == TabType.TYPE_FINISHED) {
            discountAdapter.addDiscountToTop(discount)
            rvDiscount.postDelayed({
                rvDiscount?.scrollToPosition(0)
            }, 1000)
        }
    }

    private fun obsViewModel() {
        viewModel.apply {
            getDiscountByTypeObs.observe(viewLifecycleOwner) {
                // Successful replaces the adapter contents, Failed only clears the loading state,
                // and other states are ignored.
                when (it) {
                    is DiscountViewModel.GetDiscountState.Successful -> {
                        discountAdapter.updateAdapter(it.discount)
                        updateUI(isLoading = false)
                    }
                    is DiscountViewModel.GetDiscountState.Failed -> {
                        updateUI(isLoading = false)
                    }
                    else -> {}
                }
            }
            updateDiscountObs.observe(viewLifecycleOwner) {
                when (it) {
                    is DiscountViewModel.UpdateDiscountState.Successful -> {
                    }
                    is DiscountViewModel.UpdateDiscountState.Failed -> {
                        updateUI(isLoading = false)
                    }
                    else -> {
                    }
                }
            }
            deleteDiscountObs.observe(viewLifecycleOwner) {
                when (it) {
                    is DiscountViewModel.DeleteDiscountState.Successful -> {
                        // Removes the deleted discount from this tab's list.
                        discountAdapter.removeDiscount(it.discount)
                    }
                    is DiscountViewModel.DeleteDiscountState.Failed -> {
                        updateUI(isLoading = false)
                    }
                    else -> {
                    }
                }
            }

            endDiscountObs.observe(viewLifecycleOwner) {
                when (it) {
                    is DiscountViewModel.EndDiscountState.Successful -> {
                        // Ends the discount here; the finished tab adds it through
                        // localEndDiscountObs.
                        discountAdapter.removeDiscount(it.discount)
                    }
                    is DiscountViewModel.EndDiscountState.Failed -> {
                        updateUI(isLoading = false)
                    }
                    else -> {
                    }
                }
            }
        }

        // Field observers are passed instead of lambdas so onDestroy can remove these same
        // instances.
        viewModel.localEndDiscountObs.observe(viewLifecycleOwner, endDiscountObs)
        viewModel.localUpdateDiscountObs.observe(viewLifecycleOwner, updateDiscountObs)
        viewModel.localCreateDiscountObs.observe(viewLifecycleOwner, createDiscountObs)
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Both views depend on an empty adapter: loading with 0 items shows the loader and hides
        // the description, not loading with 0 items shows the description, and with any items both
        // are hidden.
        clLoading.setVisible(isLoading && discountAdapter.itemCount == 0)
        clDescription.setVisible(!isLoading && discountAdapter.itemCount == 0)
    }

    private fun initRecyclerView() {
        rvDiscount.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing of 10 converted to pixels for this context.
            addItemDecoration(SpacingItemDecoration(10f.toPx(requireContext()), false, false))
            adapter = discountAdapter
        }
    }

    private fun onDiscountClicked(discount: Discount) {
        // Opens the detail screen through IntentActivity, passing the discount under the
        // "discount" extra.
        requireContext().let { context ->
            startActivity(
                IntentActivity.getIntent(context, DiscountDetailFragment::class.java)
                    .apply { putExtra("discount", discount) }
            )
        }
    }

    private fun onDiscountUpdateClicked(discount: Discount) {
        // Opens the create screen with this discount.
        CreateDiscountActivity.startActivity(context, discount)
    }

    private fun onRemoveDiscountClicked(discount: Discount) {
        // The delete call runs only on the positive answer; cancelling does nothing.
        requireContext().let { context ->
            ConfirmDialog(
                context = context,
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                message = getString(R.string.remove_discount_msg),
                action = {
                    viewModel.deleteDiscount(discount)
                },
                cancel = {}
            ).show()
        }
    }

    private fun onEndDiscountClicked(discount: Discount) {
        // Ending runs only after the user confirms; cancelling does nothing.
        requireContext().let { context ->
            ConfirmDialog(
                context = context,
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                message = getString(R.string.end_discount_mgs),
                action = {
                    viewModel.endDiscount(discount)
                },
                cancel = {}
            ).show()
        }
    }

    private fun onOpenDiscountDetailClicked(discount: Discount) {
        // The ended detail screen is used here, with the same "discount" extra as
        // onDiscountClicked.
        requireContext().let { context ->
            startActivity(
                IntentActivity.getIntent(context, EndedDiscountDetailFragment::class.java)
                    .apply { putExtra("discount", discount) }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the exact observer instances registered in obsViewModel.
        viewModel.localCreateDiscountObs.removeObserver(createDiscountObs)
        viewModel.localUpdateDiscountObs.removeObserver(updateDiscountObs)
        viewModel.localEndDiscountObs.removeObserver(endDiscountObs)
    }
}
