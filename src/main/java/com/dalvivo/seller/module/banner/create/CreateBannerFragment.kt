/*
 * Screen for creating a new banner or editing an existing one, backed by CreateBannerViewModel.
 * onViewCreated reads an optional Banner from the arguments to choose edit or create mode and,
 * when editing, asks the view model to load the banner's detail. User input flows into the view
 * model through its onChange and submit methods, and the view model's observable states flow back
 * to drive the loading indicator, toasts, success dialogs and the rebuilt form. Banner images are
 * captured or picked, run through filterImage, and come back in onActivityResult. Related products
 * are chosen on a separate screen launched for a result, and each product is drawn as a row in
 * productsLinearLayout.
 */
package com.dalvivo.seller.module.banner.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.millisecondToSeconds
import com.dalvivo.common.utils.secondsToDate
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.ConstraintRadioGroup
import com.dalvivo.common.widgets.DatePickerBottomSheetFragment
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductFragment
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.getType
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import timber.log.Timber

@AndroidEntryPoint
class CreateBannerFragment : BaseBiDuFragment() {

    companion object {
        /**
         * Argument key for the Banner to edit; when it is absent the screen runs in create mode.
         */
        const val EXTRA_BANNER = "extra-banner"
        /**
         * One request code is shared by the camera and gallery paths, so onActivityResult handles
         * both image sources the same way.
         */
        const val FILTER_IMAGE_REQUEST_CODE_RESULT = 1111

        /**
         * Passing null (the default) still stores the key, but getParcelable then returns null and
         * the fragment opens in create mode.
         */
        fun newInstance(banner: Banner? = null) = CreateBannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_BANNER, banner)
            }
        }
    }

    private val viewModel: CreateBannerViewModel by viewModels()
    /**
     * Set once in onViewCreated and must be set before setEventListener runs, because that method
     * reads it to lock the banner type and the radio-group listener reads it on every change.
     */
    private var isEditFlag = false

    override fun layoutId(): Int {
        return R.layout.fragment_create_banner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvCreateBanner).applyGradientColorPink()
        // Called with no products, so the list is cleared and only the empty-state add button is
        // shown until real data arrives.
        displayUIProduct()
        isEditFlag = arguments?.getParcelable<Banner>(EXTRA_BANNER)?.let {
            requireView().findViewById<TextView>(R.id.tvTitleCreateBanner).text = getString(R.string.edit_banner)
            requireView().findViewById<TextView>(R.id.tvCreateBanner).text = getString(R.string.save)
            // In edit mode only the id is taken from the argument; the form is filled later from
            // updateUIBannerObs rather than from the passed object, and a null id becomes an empty
            // string.
            viewModel.fetchBannerDetail(it.id.orEmpty())
            true
        } ?: run {
            requireView().findViewById<TextView>(R.id.tvTitleCreateBanner).text = getString(R.string.create_banner)
            requireView().findViewById<TextView>(R.id.tvCreateBanner).text = getString(R.string.create)
            false
        }
        // Listeners are attached after isEditFlag is known, then observers are registered, so the
        // edit-mode lock on the type radios is applied at setup.
        setEventListener()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        viewModel.getBannerDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateBannerViewModel.GetBannerDetailState.Loading -> showLoading()
                is CreateBannerViewModel.GetBannerDetailState.Error -> {
                    hideLoading()
                    // Load failures only show a toast; the form keeps whatever it already shows.
                    showToast(it.message)
                }
                is CreateBannerViewModel.GetBannerDetailState.Success -> hideLoading()
            }
        }

        viewModel.createBannerObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateBannerViewModel.CreateBannerState.Loading -> showLoading()
                is CreateBannerViewModel.CreateBannerState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is CreateBannerViewModel.CreateBannerState.CreateBannerSuccess -> {
                    hideLoading()
                    // Both success dialogs close the hosting activity when confirmed, ending the
                    // flow.
                    SuccessDialog(
                        requireContext(),
                        content = getString(R.string.create_banner_success),
                        submitText = getString(R.string.ok),
                        onSubmitCallback = {
                            activity?.finish()
                        }
                    ).show()
                }
                is CreateBannerViewModel.CreateBannerState.UpdateBannerSuccess -> {
                    hideLoading()
                    SuccessDialog(
                        requireContext(),
                        content = getString(R.string.update_banner_success),
                        submitText = getString(R.string.complete),
                        onSubmitCallback = {
                            activity?.finish()
                        }
                    ).show()
                }
            }
        }

        viewModel.updateUIBannerObs.observe(viewLifecycleOwner) {
            // Fills the whole form from the banner the view model publishes, which in edit mode
            // follows fetchBannerDetail and after image changes may repeat.
            displayBanner(it)
        }

        viewModel.updateImageBannerObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateBannerViewModel.UpdateImageBannerState.Loading -> showLoading()
                is CreateBannerViewModel.UpdateImageBannerState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is CreateBannerViewModel.UpdateImageBannerState.Success -> hideLoading()
            }
        }

        viewModel.productsObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateBannerViewModel.ProductsState.Products -> {
                    displayUIProduct(it.products)
                }
                is CreateBannerViewModel.ProductsState.RemoveProduct -> {
                    // Removes by position, so it relies on the rows in productsLinearLayout being
                    // in the same order as the view model's product list; displayProducts adds
                    // rows in list order, which keeps the two aligned.
                    requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).removeViewAt(it.index)
                    // Refreshes which add button is visible, since removing the last row leaves
                    // the list empty.
                    updateUIButtonAddProduct()
                }
            }
        }

        viewModel.validateObs.observe(viewLifecycleOwner) {
            // Validation messages from submitCreateBanner are shown directly as toasts.
            showToast(it)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<LinearLayout>(R.id.viewCreateBanner).setOnDelayClickListener {
            viewModel.submitCreateBanner()
        }
        // Placeholder tap area shown while the banner has no image; it offers only camera and
        // gallery, with options 3 and 4 left empty.
        requireView().findViewById<FrameLayout>(R.id.viewBackgroundImageBanner).setOnDelayClickListener {
            SelectBottomSheetFragment(
                title = getString(R.string.option),
                textOption1 = getString(R.string.camera),
                textOption2 = getString(R.string.gallery),
                onOption1Callback = {
                    requestPermissionForTakeImage {
                        // After permission is granted the captured photo goes to filterImage,
                        // whose result returns in onActivityResult under
                        // FILTER_IMAGE_REQUEST_CODE_RESULT.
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
                onOption4Callback = {}
            ) {}.show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
        }
        // Shown only when an image exists; here option 1 views the image and option 4 asks the
        // view model to remove it.
        requireView().findViewById<ImageView>(R.id.viewChangeImageBanner).setOnDelayClickListener {
            SelectBottomSheetFragment(
                title = getString(R.string.option),
                textOption1 = getString(R.string.view),
                textOption2 = getString(R.string.camera),
                textOption3 = getString(R.string.gallery),
                textOption4 = getString(R.string.remove_photo),
                onOption1Callback = {
                    if (viewModel.banner?.image.isNullOrEmpty().not()) {
                        ImageViewUtils.openViewImage(requireContext(), viewModel.banner?.image ?: "")
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) {
                            filterImage(it, FILTER_IMAGE_REQUEST_CODE_RESULT)
                        }
                    }
                },
                onOption3Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) {
                            filterImage(it, FILTER_IMAGE_REQUEST_CODE_RESULT)
                        }
                    }
                },
                onOption4Callback = {
                    viewModel.removeImageBanner()
                }
            ) {}.show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
        }
        requireView().findViewById<TextView>(R.id.tvDateStart).setOnDelayClickListener {
            // Banner times are held in seconds but the picker takes milliseconds; a missing or
            // zero start time opens the picker at the current time, while for example 1000 seconds
            // becomes 1,000,000 milliseconds.
            val time = (viewModel.banner?.startTime ?: 0).takeIf { it != 0L }
                ?.let {
                    it * 1000
                } ?: System.currentTimeMillis()
            // The chosen millisecond value is converted back to seconds for the view model, and
            // the label is formatted directly from the milliseconds, so the label changes without
            // waiting for the view model.
            DatePickerBottomSheetFragment(
                title = getString(R.string.deployment_date),
                selectedUnix = time,
                isIncludeDate = true,
                isIncludeTime = true,
                doneAction = {
                    viewModel.onChangeStartDate(it.millisecondToSeconds())
                    requireView().findViewById<TextView>(R.id.tvDateStart).text =
                        DateTimeUtils.getDateTimeFormat(it.millisecondToDate(), "dd/MM/yyyy HH:mm")
                }
            ) {}.show(childFragmentManager, tag)
        }
        requireView().findViewById<TextView>(R.id.tvDateEnd).setOnDelayClickListener {
            // Same seconds-to-milliseconds conversion and current-time fallback as the start date,
            // for the end time.
            val time = (viewModel.banner?.endTime ?: 0).takeIf { it != 0L }
                ?.let {
                    it * 1000
                } ?: System.currentTimeMillis()
            DatePickerBottomSheetFragment(
                title = getString(R.string.end_date),
                selectedUnix = time,
                isIncludeDate = true,
                isIncludeTime = true,
                doneAction = {
                    viewModel.onChangeEndDate(it.millisecondToSeconds())
                    requireView().findViewById<TextView>(R.id.tvDateEnd).text =
                        DateTimeUtils.getDateTimeFormat(it.millisecondToDate(), "dd/MM/yyyy HH:mm")
                }
            ) {}.show(childFragmentManager, tag)
        }
        requireView().findViewById<EditText>(R.id.etTitleBanner).setOnDelayClickListener {

        }
        requireView().findViewById<EditText>(R.id.etPromoLink).setOnDelayClickListener {

        }
        // Each edit pushes the full text to the view model; the counter shows the length against
        // 150, for example "12/150", but this listener itself does not limit the length.
        requireView().findViewById<EditText>(R.id.etTitleBanner).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onChangeName(editable.toString())
                requireView().findViewById<TextView>(R.id.tvCountTitleBanner).text =
                    getString(R.string.d_d, editable.toString().length, 150)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The promo link is forwarded on every change, with no checking here.
        requireView().findViewById<EditText>(R.id.etPromoLink).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onChangePromoLink(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<TextView>(R.id.btAddProducts).setOnDelayClickListener {
            openAddProductScreen()
        }
        // Changes made by displayBanner setting isChecked also reach this listener.
        requireView().findViewById<ConstraintRadioGroup>(R.id.crgBannerType).setOnCheckedChangeListener(
            object : ConstraintRadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: ConstraintRadioGroup, checkedId: Int) {
                    // In edit mode every change is ignored, so filling in the loaded banner's type
                    // does not call onChangeType, and the type stays as loaded.
                    if (isEditFlag) return
                    if (checkedId == R.id.rbTypeCollection) {
                        viewModel.onChangeType(Banner.Type.COLLECTION)
                    } else if (checkedId == R.id.rbTypeBanner) {
                        viewModel.onChangeType(Banner.Type.BANNER)
                    }
                }
            }
        )
        // Editing disables both type radios and hides the type section; in create mode the text
        // labels are made tappable and check their radio, which then reaches the listener above.
        if (isEditFlag) {
            requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeCollection).isEnabled = false
            requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeBanner).isEnabled = false
            requireView().findViewById<ConstraintLayout>(R.id.viewBannerType).hide()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvTypeCollection).setOnDelayClickListener {
                requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeCollection).isChecked = true
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTypeBanner).setOnDelayClickListener {
                requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeBanner).isChecked = true
            }
        }
        requireView().findViewById<TextView>(R.id.tvAddProducts).setOnDelayClickListener {
            openAddProductScreen()
        }
    }

    private fun openAddProductScreen() {
        // The selection screen gets a title, an action label, the mode and the current product
        // list, and its choice comes back in onActivityResult under
        // SelectProductFragment.REQUEST_CODE_RESULT.
        val intent = IntentActivity.getIntent(requireContext(), SelectProductFragment::class.java, Bundle().apply {
            putString("extra-title", getString(R.string.add_products_related))
            putString("extra-action", getString(R.string.add))
            putString(
                "extra-action-from",
                if (viewModel.banner?.isCollection == true) {
                    SelectProductFragment.SelectFrom.COLLECTION
                } else {
                    SelectProductFragment.SelectFrom.OTHER
                }.typeName
            )
            // An empty list is sent when there is no banner or it has no products, so the key is
            // always present.
            putParcelableArrayList("extra-product", ArrayList(viewModel.banner?.listProduct ?: listOf()))
        })
        startActivityForResult(intent, SelectProductFragment.REQUEST_CODE_RESULT)
    }

    private fun displayBanner(banner: Banner) {
        // With no image, only the placeholder is visible; with an image, the placeholder is hidden
        // and the image frame and change button are shown.
        requireView().findViewById<FrameLayout>(R.id.viewBackgroundImageBanner).setVisible(banner.image.isNullOrEmpty())
        requireView().findViewById<ImageView>(R.id.viewChangeImageBanner).setVisible(banner.image.isNullOrEmpty().not())
        requireView().findViewById<FrameLayout>(R.id.viewImageBanner).setVisible(banner.image.isNullOrEmpty().not())
        if (banner.image.isNullOrEmpty().not()) {
            requireView().findViewById<ImageView>(R.id.ivImageBanner).loadImageBanner(
                banner.image ?: ""
            )
        }
        // Null fields leave their inputs untouched; setText also fires the TextWatcher above, so
        // the loaded name is sent back to onChangeName and the counter updates.
        banner.name?.let {
            requireView().findViewById<EditText>(R.id.etTitleBanner).setText(it)
        }
        // Stored times are seconds, so secondsToDate is used here, unlike the pickers, which
        // return milliseconds.
        banner.startTime?.let {
            requireView().findViewById<TextView>(R.id.tvDateStart).text =
                DateTimeUtils.getDateTimeFormat(it.secondsToDate(), "dd/MM/yyyy HH:mm")
        }
        banner.endTime?.let {
            requireView().findViewById<TextView>(R.id.tvDateEnd).text =
                DateTimeUtils.getDateTimeFormat(it.secondsToDate(), "dd/MM/yyyy HH:mm")
        }
        if (banner.promoLink.isNullOrEmpty().not()) {
            requireView().findViewById<EditText>(R.id.etPromoLink).setText(banner.promoLink)
        }
        // Any type other than COLLECTION checks the banner radio.
        if (banner.getType() == Banner.Type.COLLECTION) {
            requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeCollection).isChecked = true
        } else {
            requireView().findViewById<AppCompatRadioButton>(R.id.rbTypeBanner).isChecked = true
        }
        // A banner with no product list clears the rows and shows the empty-state button.
        displayUIProduct(banner.listProduct ?: listOf())
    }

    /**
     * Always rebuilds the rows and then refreshes the add buttons, so the button state matches the
     * new row count.
     */
    private fun displayUIProduct(products: List<Product>? = null) {
        displayProducts(products)
        updateUIButtonAddProduct()
    }

    /**
     * Zero rows shows only btAddProducts; one or more rows shows the list and the smaller
     * tvAddProducts, and both open the same selection screen.
     */
    private fun updateUIButtonAddProduct() {
        requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).let {
            it.setVisible(it.childCount > 0)
            requireView().findViewById<TextView>(R.id.btAddProducts).setVisible(it.childCount == 0)
            requireView().findViewById<TextView>(R.id.tvAddProducts).setVisible(it.childCount > 0)
        }
    }

    private fun displayProducts(products: List<Product>?) {
        // Every call starts from an empty container, so the rows are never duplicated when the
        // view model publishes the list again.
        requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).removeAllViews()
        products?.forEach { product ->
            val item = ProductModel(product)
            val view = requireContext().inflateView(R.layout.item_product_selected).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // All four margins are zero, so rows sit flush against each other.
                    setMargins(0.0f.toPx(requireContext()), 0.0f.toPx(requireContext()), 0.0f.toPx(requireContext()), 0.0f.toPx(requireContext()))
                }
            }
            // Rows without an image leave the layout's default image in place.
            item.image?.let {
                view.findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(it)
            }
            view.findViewById<TextView>(R.id.tvProductName).text = item.name
            view.findViewById<TextView>(R.id.tvProductPrice).text = item.price
            view.findViewById<ImageView>(R.id.ivRemove).setOnDelayClickListener {
                // Confirming only asks the view model to remove the product; the row disappears
                // when the view model answers with RemoveProduct.
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.are_you_sure_you_want_delete_product),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        viewModel.removeProduct(product)
                    }
                ) {}.show()
            }
            // Appended in list order, which the index-based removal above relies on.
            requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).addView(view)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FILTER_IMAGE_REQUEST_CODE_RESULT -> {
                    // The edited output is used only when the editor reports that the image was
                    // changed; otherwise the original source path is taken.
                    val path = if (data?.getBooleanExtra("is_image_edited", false) == true) {
                        data.getStringExtra("output_path")
                    } else {
                        data?.getStringExtra("source_path")
                    }
                    // An empty or missing path, or a file that no longer exists, is dropped
                    // without any message and the banner image stays unchanged.
                    if (path.isNullOrEmpty()) return
                    val file = File(path)
                    if (file.exists().not()) return
                    viewModel.updateImageBanner(file)
                }
                SelectProductFragment.REQUEST_CODE_RESULT -> {
                    // A missing product list in the result is ignored; otherwise the view model
                    // receives the new selection and publishes it through productsObs.
                    data?.getParcelableArrayListExtra<Product>("extra-product-result")?.let {
                        viewModel.setProductSelected(it)
                    }
                }
            }
        }
    }
}
