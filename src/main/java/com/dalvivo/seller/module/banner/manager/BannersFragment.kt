/*
 * Shows one tab's list of seller banners (incoming, running or expired) and keeps it in step with
 * BannersViewModel. onViewCreated wires pull-to-refresh, the observers and the recycler view, then
 * asks for the first page. Paged results fill the adapter. Banners created, edited or removed
 * elsewhere arrive as local events, and each tab keeps a banner only when the view model's
 * computed state matches that tab. Remove and publish requests go through the view model, whose
 * Loading/Success/Failed states drive the blocking loader. updateUI follows adapter changes so the
 * loading and empty views match the item count.
 */
package com.dalvivo.seller.module.banner.manager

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
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.banner.create.CreateBannerFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.pojo.model.Banner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_banners.view.*

@AndroidEntryPoint
class BannersFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    companion object {
        private const val EXTRA_TYPE_BANNER = "extra-type-banner"

        /**
         * The tab type is stored as a Serializable argument, so a recreated fragment reads the
         * same value back through tabType.
         */
        fun newInstance(tabType: ManagerBannerPagerAdapter.TabType): BannersFragment {
            val fragment = BannersFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TYPE_BANNER, tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_banners

    private val viewModel: BannersViewModel by viewModels()

    // Null when the argument is missing or not a TabType. In that case no fetch is made, created
    // and updated banners are ignored, and only removals still reach the list.
    private val tabType: ManagerBannerPagerAdapter.TabType? by lazy {
        arguments?.getSerializable(EXTRA_TYPE_BANNER) as? ManagerBannerPagerAdapter.TabType
    }

    // Lazy, so the adapter is built on first use in initRecyclerView. The publish toggle calls the
    // view model directly, and a row's menu button opens the option sheet.
    private val adapter: BannersAdapter by lazy {
        BannersAdapter(
            tabType = tabType,
            onItemClickListener = {

            },
            onOpenMenuListener = {
                onMenuBannerClick(banner = it)
            },
            onPublishCollectionListener = viewModel::onUpdatePublishingCollection
        )
    }

    // Adds a banner created elsewhere only to the tab that matches its state. For example, a new
    // banner whose state is RUNNING appears in the running tab, while the incoming and expired
    // tabs just refresh their empty view. The scroll runs after one second and goes through view?,
    // so it does nothing if the view is gone by then.
    private val createBannerObsLocal = Observer<Banner> { banner ->
        val state = viewModel.onCheckStateBanner(banner = banner)
        val canAddItem = when (tabType) {
            ManagerBannerPagerAdapter.TabType.TYPE_INCOMING -> {
                state == BannersViewModel.BannerState.INCOMING
            }
            ManagerBannerPagerAdapter.TabType.TYPE_RUNNING -> {
                state == BannersViewModel.BannerState.RUNNING
            }
            ManagerBannerPagerAdapter.TabType.TYPE_EXPIRED -> {
                state == BannersViewModel.BannerState.EXPIRED
            }
            else -> {
                false
            }
        }

        if (canAddItem) {
            adapter.addItemIfNotExist(banner)
            requireView().rvBanners.postDelayed({
                view?.rvBanners?.smoothScrollToPosition(0)
            }, 1000)
        }
        updateUI()
    }

    // An edit can move a banner between tabs. If a banner goes from INCOMING to RUNNING, the
    // incoming tab removes it and the running tab adds it if absent. Each tab decides this only
    // from the banner's current state.
    private val updateBannerObsLocal = Observer<Banner> { banner ->
        val state = viewModel.onCheckStateBanner(banner = banner)
        when (tabType) {
            ManagerBannerPagerAdapter.TabType.TYPE_INCOMING -> {
                updateBannerItems(
                    banner = banner,
                    isRightType = state == BannersViewModel.BannerState.INCOMING
                )
            }
            ManagerBannerPagerAdapter.TabType.TYPE_RUNNING -> {
                updateBannerItems(
                    banner = banner,
                    isRightType = state == BannersViewModel.BannerState.RUNNING
                )
            }
            ManagerBannerPagerAdapter.TabType.TYPE_EXPIRED -> {
                updateBannerItems(
                    banner = banner,
                    isRightType = state == BannersViewModel.BannerState.EXPIRED
                )
            }
            else -> {
            }
        }
        updateUI()
    }

    // Removal does not depend on the tab, so every tab drops the banner.
    private val removeBannerObsLocal = Observer<Banner> { banner ->
        adapter.removeItem(banner)
        updateUI()
    }

    // Views, observers and the adapter are set up before updateUI, because updateUI reads the
    // adapter's item count and the views. The loading flag shows the placeholder only while the
    // list is still empty.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(fragment = this, isDark = true)
        activity?.let { setStatusBarColor(activity = it, id = R.color.backgroundColorWhite) }
        setEventListener()
        registerViewModelObs()
        initRecyclerView()
        updateUI(isLoading = true)
        tabType?.let {
            viewModel.fetchBannersByFilterType(it.tabCode, isInit = true)
        }
    }

    private fun setEventListener() {
        requireView().swipeLayoutBanners.setOnRefreshListener {
            fetchBanners()
        }
    }

    private fun fetchBanners() {
        tabType?.let {
            viewModel.fetchBannersByFilterType(it.tabCode, isInit = true)
        }
    }

    private fun registerViewModelObs() {
        // Success passes forceUpdate to the adapter, which chooses how the new page is applied.
        // Loading shows only the inline placeholder, not the blocking loader.
        viewModel.getBannersByStatusObs.observe(viewLifecycleOwner) {
            when (it) {
                is BannersViewModel.GetBannersByStatusState.Success -> {
                    adapter.updateAdapter(banners = it.banners, forceUpdate = it.forceUpdate)
                    updateUI()
                }

                is BannersViewModel.GetBannersByStatusState.Failed -> {
                    showToastDialog(message = it.message)
                    updateUI()
                }

                is BannersViewModel.GetBannersByStatusState.Loading -> {
                    updateUI(isLoading = true)
                }
            }
        }
        // These states come from the delete chosen in the confirm dialog in onMenuBannerClick. The
        // blocking loader stays up from Loading until Success or Failed.
        viewModel.removeBannerObs.observe(viewLifecycleOwner) {
            when (it) {
                is BannersViewModel.RemoveBannerState.Success -> {
                    adapter.removeItem(banner = it.banner)
                    hideLoading()
                }

                is BannersViewModel.RemoveBannerState.Failed -> {
                    showToastDialog(message = it.message)
                    hideLoading()
                }

                is BannersViewModel.RemoveBannerState.Loading -> {
                    showLoading()
                }
            }
        }
        viewModel.publishCollectionObs.observe(viewLifecycleOwner) {
            when (it) {
                is BannersViewModel.PublishCollectionState.Success -> {
                    // A published banner that is still INCOMING triggers a reload of the whole
                    // list. Any other result redraws just the one row, at the reported position,
                    // with the publish info as the payload.
                    val state = viewModel.onCheckStateBanner(banner = it.banner)
                    if (state == BannersViewModel.BannerState.INCOMING
                        && it.banner.isPublish
                    ) {
                        fetchBanners()
                    } else {
                        adapter.notifyItemChanged(
                            it.updatePublishedCollectionInfo.position,
                            it.updatePublishedCollectionInfo
                        )
                    }
                    hideLoading()
                }

                is BannersViewModel.PublishCollectionState.Error -> {
                    showToastDialog(message = it.message)
                    hideLoading()
                }

                is BannersViewModel.PublishCollectionState.Loading -> {
                    showLoading()
                }
            }
        }

        viewModel.createBannerLocalObs.observe(viewLifecycleOwner, createBannerObsLocal)
        viewModel.updateBannerLocalObs.observe(viewLifecycleOwner, updateBannerObsLocal)
        viewModel.removeBannerLocalObs.observe(viewLifecycleOwner, removeBannerObsLocal)

        // For the non-expired tabs this reloads from the first page rather than patching single
        // rows.
        viewModel.publishCollectionLocalObs.observe(viewLifecycleOwner) {
            // if current tab is the expired tab -> ignore
            if (tabType == ManagerBannerPagerAdapter.TabType.TYPE_EXPIRED) return@observe
            // if edited banner is expired -> ignore
            if (it == BannersViewModel.BannerState.EXPIRED) return@observe

            fetchBanners()
        }
    }

    private fun initRecyclerView() {
        requireView().rvBanners.apply {
            setAdapter(this@BannersFragment.adapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            // Adds 16dp of spacing, turned into pixels for this device, between rows and also
            // before the first row and after the last.
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 16f.toPx(
                        requireContext()
                    ), isHasFirstDivider = true, isHasLastDivider = true
                )
            )
            // Load-more leaves isInit at its default, unlike refresh and the first load, so the
            // view model decides which page comes next.
            setLoadMoreEnabled(isEnable = true)
            setOnLoadMoreListener {
                tabType?.let { it -> viewModel.fetchBannersByFilterType(it.tabCode) }
            }
        }
    }

    // Adds the banner if it belongs to this tab, or removes it if it does not, so an edit that
    // changes its state moves it in or out.
    private fun updateBannerItems(banner: Banner, isRightType: Boolean) {
        if (isRightType) {
            adapter.addItemIfNotExist(banner)
        } else {
            adapter.removeItem(banner = banner)
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // With isLoading true and 0 items only the loader shows. With isLoading false and 0 items
        // only the description shows. Once there are items, both stay hidden. Any active refresh
        // spinner is stopped in every case.
        requireView().viewLoading.setVisible(isLoading && adapter.itemCount == 0)
        requireView().viewDescription.setVisible(!isLoading && adapter.itemCount == 0)
        if (requireView().swipeLayoutBanners.isRefreshing) {
            requireView().swipeLayoutBanners.isRefreshing = false
        }
    }

    private fun onMenuBannerClick(banner: Banner) {
        val title = getString(R.string.option)
        val updateTitle = getString(R.string.edit)
        val deleteTitle = getString(R.string.delete)
        // Option 1 opens CreateBannerFragment inside IntentActivity with the banner under
        // "extra-banner". Option 2 asks for confirmation and then calls onRemoveBanner. The middle
        // title is null and option 3 does nothing.
        val bottomSheet = SelectBottomSheetFragment(
            title,
            updateTitle,
            null,
            deleteTitle,
            onOption1Callback = {
                val bundle = Bundle()
                bundle.putParcelable("extra-banner", banner)
                startActivity(IntentActivity.getIntent(requireContext(), CreateBannerFragment::class.java, bundle))
            },
            onOption2Callback = {
                ConfirmDialog(
                    requireContext(),
                    message = getString(R.string.are_you_sure_you_want_delete_banner),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        viewModel.onRemoveBanner(banner = banner)
                    },
                    cancel = {

                    }
                ).show()
            },
            onOption3Callback = {

            }
        )
        bottomSheet.show(childFragmentManager, tag)
    }

    // The local observers are removed by the same instances passed to observe in
    // registerViewModelObs, so each field has to stay the same object.
    override fun onDestroy() {
        super.onDestroy()
        viewModel.createBannerLocalObs.removeObserver(createBannerObsLocal)
        viewModel.updateBannerLocalObs.removeObserver(updateBannerObsLocal)
        viewModel.removeBannerLocalObs.removeObserver(removeBannerObsLocal)
    }
}
