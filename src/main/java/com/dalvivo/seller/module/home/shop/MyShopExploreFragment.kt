/*
 * Shows the seller's own shop explore page as a two-column grid, and lets the seller replace or
 * delete the shop's middle banner. onViewCreated sets up the list, attaches observers to the view
 * model's LiveData streams, then asks the view model to fetch data. Each Success state pushes its
 * data into the adapter and then calls updateUI to refresh the loading and empty views. A banner
 * edit goes from an adapter callback through bottom sheets to the camera or gallery, then to
 * filterImage; the result returns in onActivityResult, is uploaded by the view model and comes
 * back through uploadMiddleBannerObs.
 */
package com.dalvivo.seller.module.home.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.shop.explore.overview.ProductOverviewActivity
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.groupbuy.GroupBuyExplainDialog
import com.dalvivo.seller.module.home.voucher.MyVoucherDetailDialog
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyShopExploreFragment : BaseBiDuFragment() {

	@Inject
	lateinit var appLanguagePref: LanguagePref

	@Inject
	lateinit var userPref: UserPref

	internal val viewModel: MyShopExploreViewModel by viewModels()

	/**
	 * Built lazily on first use in initRecyclerView, after Hilt has injected userPref and
	 * appLanguagePref in onAttach. The adapter needs both when it is constructed.
	 */
	private val myShopExploreAdapter: MyShopExploreAdapter by lazy {
		MyShopExploreAdapter(
			userPref = userPref,
			isEditableBanner = true,
			appLanguagePref = appLanguagePref,
			onItemVoucherClickListener = { voucher ->
				viewModel.onOpenVoucherDetail(voucher)
			},
			onItemSaveVoucherClickListener = {},
			onItemProductClickListener = { product ->
				startActivity(DeepLinkInApp.getIntentDeepLink("product/${product.id}"))
			},
			onItemBookmarkClickListener = {
				// nothing to do
			},
			onShowMoreOverviewProductsClickListener = { products ->
				val shopId = userPref.getShopId()
				val productType = products.type
				val title = products.title?.getTitleOverviewProducts(appLanguagePref.getCurrentAppLanguage())
				ProductOverviewActivity.startActivity(requireContext(), shopId, productType, title)
			},
			onShowMoreSuggestProductsClickListener = {
				// nothing to do
			},
			onEditBannerClickListener = { imageBanner ->
				if (imageBanner != null) {
					// An existing banner gets a choice between replacing and deleting it. With no
					// banner (the else branch), the upload sheet opens directly.
					SelectBottomSheetFragment(
						title = getString(R.string.option),
						textOption1 = getString(R.string.upload_new_photo),
						textOption2 = getString(R.string.delete),
						onOption1Callback = {
							onShowDialogUploadMiddleBanner()
						},
						onOption2Callback = {
							onShowDialogRemoveMiddleBanner()
						},
						onOption3Callback = {},
						onOption4Callback = {},
						onCancelCallback = {}
					).show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
				} else {
					onShowDialogUploadMiddleBanner()
				}
			}
		) { _ ->
			GroupBuyExplainDialog(requireContext()).show()
		}
	}

	/**
	 * Asks for confirmation first; only the positive button triggers the view model's banner
	 * removal.
	 */
	private fun onShowDialogRemoveMiddleBanner() {
		ConfirmDialog(
			requireContext(),
			null,
			message = getString(R.string.msg_confirm_delete_image_middle_banner),
			positiveText = getString(R.string.delete),
			negativeText = getString(R.string.cancel),
			action = {
				viewModel.removeMiddleBannerShopExplore()
			},
			cancel = {}
		).show()
	}

	private fun onShowDialogUploadMiddleBanner() {
		SelectBottomSheetFragment(
			title = getString(R.string.option),
			textOption1 = getString(R.string.camera),
			textOption2 = getString(R.string.gallery),
			onOption1Callback = {
				requestPermissionForTakeImage {
					// Both options wait for the permission callback before opening the camera or
					// picker. The chosen image goes to filterImage with
					// FILTER_IMAGE_REQUEST_CODE_RESULT, so its result is handled in
					// onActivityResult.
					CameraUtils.takePhoto(requireContext()) {
						filterImage(it, FILTER_IMAGE_REQUEST_CODE_RESULT)
					}
				}
			},
			onOption2Callback = {
				requestPermissionForTakeImage {
					CameraUtils.chooseSinglePhoto(requireContext()) {
						filterImage(it, FILTER_IMAGE_REQUEST_CODE_RESULT)
					}
				}
			},
			onOption3Callback = {},
			onOption4Callback = {},
			onCancelCallback = {}
		).show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
	}

	override fun layoutId(): Int = R.layout.fragment_my_shop_explore

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initRecyclerView()
		setEventListener()
		registerViewModelObs()
		// Runs before any data arrives. With the adapter still empty and loading false, the
		// description view shows and the loading view stays hidden.
		updateUI()
		// Called last, so the list and all observers already exist when the view model starts
		// publishing states.
		viewModel.fetchData()
	}

	private fun initRecyclerView() {
		requireView().findViewById<IRecyclerView>(R.id.rvMyShopExplore).apply {
			setAdapter(myShopExploreAdapter)
			setHasFixedSize(true)
			addItemDecoration(
				SpanSizeItemDecoration(2, 12f.toPx(requireContext())))
			val layoutManager = GridLayoutManager(requireContext(), 2)
			// Suggested products take one of the two spans, so two sit side by side in a row.
			// Every other item type takes both spans and fills a full row.
			layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
				override fun getSpanSize(position: Int): Int {
					val itemType = myShopExploreAdapter.getItemViewType(position)
					return if (itemType == ItemMyShopExploreType.TYPE_PRODUCT_SUGGEST.value) {
						1
					} else {
						2
					}
				}
			}
			setLayoutManager(layoutManager)
			setLoadMoreEnabled(true)
			setOnLoadMoreListener(object :
				IRecyclerView.OnLoadMoreListener {
				override fun onLoadMore() {
					// Each load-more event asks the view model for more suggested products. The
					// result comes back through getShopExploreSuggestProductsObs.
					viewModel.getShopExploreSuggestProducts()
				}
			})
		}
	}

	private fun registerViewModelObs() {
		viewModel.navigationObs.observe(viewLifecycleOwner) {
			when (it) {
				is MyShopExploreViewModel.NavigationState.OpenVoucherDetail -> {
					MyVoucherDetailDialog(voucherId = it.voucherId).show(childFragmentManager,
						MyVoucherDetailDialog::class.simpleName)
				}
			}

		}
		viewModel.getShopExploreVouchersObs.observe(viewLifecycleOwner) {
			when (it) {
				is MyShopExploreViewModel.GetVouchersState.Success -> {
					// An empty voucher list leaves the adapter unchanged, but updateUI still runs
					// so the empty-state view stays correct.
					if (it.vouchers.isNotEmpty()) {
						myShopExploreAdapter.updateItemMyShopExploreVouchers(it.vouchers)
					}
					updateUI()
				}
				else -> {}
			}
		}

		viewModel.getShopExploreOverviewProductsObs.observe(viewLifecycleOwner) {
			when (it) {
				is MyShopExploreViewModel.GetOverviewProductsState.Success -> {
					myShopExploreAdapter.updateItemMyShopExploreOverviewProducts(it.overviewProducts)
					// The banner comes from the stored user info. It stays null when the user
					// info, the shop or the banner is missing, and that null is still passed to
					// the adapter.
					var banner: String? = null
					userPref.userInfo?.shop?.middleBanner?.let {
						banner = it
					}
					myShopExploreAdapter.updateItemMyShopExploreBanner(banner)
					updateUI()
				}
				else -> {}
			}
		}

		viewModel.getShopExploreSuggestProductsObs.observe(viewLifecycleOwner) {
			when (it) {
				is MyShopExploreViewModel.GetSuggestProductsState.Success -> {
					// isForceUpdate is passed through unchanged from the view model's state.
					myShopExploreAdapter.updateItemMyShopExploreProductSuggest(
						products = it.products,
						isForceUpdate = it.isForceUpdate
					)
					updateUI()
				}
				else -> {}
			}
		}

		viewModel.uploadMiddleBannerObs.observe(viewLifecycleOwner) {
			when (it) {
				is MyShopExploreViewModel.UploadMiddleBannerState.Loading -> {
					// A loading indicator covers the upload. Both Success and Error hide it again,
					// so every upload that ends in one of those states removes it.
					showLoading()
				}
				is MyShopExploreViewModel.UploadMiddleBannerState.Success -> {
					hideLoading()
					myShopExploreAdapter.updateItemMyShopExploreBanner(it.banner)
					updateUI()
				}
				is MyShopExploreViewModel.UploadMiddleBannerState.Error -> {
					hideLoading()
					showToastDialog(it.message)
				}
			}
		}
	}

	private fun updateUI(loading: Boolean = false) {
		// Visibility depends only on the loading flag and the adapter's item count. For example,
		// loading true with 0 items shows viewLoading; loading false with 0 items shows
		// viewDescription; any item count above 0 hides both.
		requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
			isVisible = loading && myShopExploreAdapter.itemCount == 0
		)
		requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
			isVisible = !loading && myShopExploreAdapter.itemCount == 0
		)
	}

	private fun setEventListener() {

	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results that were cancelled, or that carry any other request code, are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == FILTER_IMAGE_REQUEST_CODE_RESULT) {
			// An edited image is read from output_path, otherwise from source_path. A missing
			// extra becomes an empty string, which is still passed to the upload.
			val isEdited = data?.getBooleanExtra("is_image_edited", false) == true
			val path = if (isEdited) {
				data?.getStringExtra("output_path") ?: ""
			} else {
				data?.getStringExtra("source_path") ?: ""
			}
			viewModel.uploadMiddleBannerShopExplore(path)
		}
	}

	companion object {
		/**
		 * The same code is passed to filterImage and checked in onActivityResult, so the two must
		 * stay equal.
		 */
		const val FILTER_IMAGE_REQUEST_CODE_RESULT = 1111

		/**
		 * Creates the fragment with an empty arguments bundle; it reads no arguments.
		 */
		fun newInstance(): MyShopExploreFragment {
			val args = Bundle()
			return MyShopExploreFragment().apply {
				arguments = args
			}
		}
	}
}
