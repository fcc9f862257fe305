/*
 * Runs the seller's add-product and edit-product form. It sends each input, image pick and
 * sub-screen result to CreateProductViewModel, then redraws the form from that ViewModel's
 * LiveData streams. onViewCreated sets up the lists, listeners and observers, then picks a mode: a
 * product-id argument loads that product for editing, and no id loads a stored draft for creation.
 * Sub-screens open as IntentActivity intents through registered result launchers. Each launcher
 * passes its extras to a ViewModel setter, and the ViewModel's emission then redraws that part of
 * the form. Back navigation, the sold-out switch and price-edit limits decide which dialogs appear
 * and which controls stay enabled.
 */
package com.dalvivo.seller.module.product.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gowtham.library.utils.TrimVideo
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setWidth
import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.forEachChildView
import com.dalvivo.common.ext.enabledForEachChildView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.DescriptionDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.common.widgets.ValuePickerBottomSheetFragment
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.category.SelectCategoryFragment
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionModel
import com.dalvivo.seller.module.product.create.image.SelectImageAdapter
import com.dalvivo.seller.module.product.create.image.SelectImageVideoAdapter
import com.dalvivo.seller.module.product.create.refund.ConditionRefundFragment
import com.dalvivo.seller.module.product.create.shape.ShapeProductFragment
import com.dalvivo.seller.module.product.create.size.SizeDetailFragment
import com.dalvivo.seller.module.product.create.stock_price.StockAndPriceFragment
import com.dalvivo.seller.module.product.create.variation.AddVariationFragment
import com.dalvivo.seller.module.product.manager.ManagerProductFragment
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import com.dalvivo.seller.module.shared.widget.CategoryItemView
import com.dalvivo.seller.module.shared.widget.NumberEditText
import com.dalvivo.seller.module.shared.widget.RightCurrencyEditText
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.module.sizechart.select.SizeChartSelectFragment
import com.dalvivo.seller.pojo.model.CustomImage
import com.dalvivo.seller.pojo.model.DetailSize
import com.dalvivo.seller.pojo.model.MediaType
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.getTypeMedia
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.UpdatePriceExtra
import com.dalvivo.seller.pojo.model.Variation
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

/**
 * Hilt-injected fragment holding the product form. Its state is the ViewModel, three image
 * adapters and a set of result launchers. Several members are internal so the action classes that
 * receive this fragment can call them.
 */
@AndroidEntryPoint
class CreateProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Holds the stored list of added category ids. After a successful create or update,
     * viewModel.addedCategoryIds is merged into it and saved back.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to this fragment through viewModels(). It is internal so that action helpers given
     * this fragment reach the same instance, including its product snapshot and its price-update
     * state.
     */
    internal val viewModel: CreateProductViewModel by viewModels()

    /**
     * Adapter for the product media row, limited to LIMIT_IMAGE_PRODUCT items. Taps, removals and
     * the add button go to the private handlers further down. It is lazy, so the method references
     * bind only when initRecyclerView first reads it.
     */
    private val imagesAdapter by lazy {
        SelectImageVideoAdapter(
            limit = LIMIT_IMAGE_PRODUCT,
            onItemClickListener = this::imagesAdapterItemSelected,
            onRemoveClickListener = this::imagesAdapterItemRemoved,
            onAddClickListener = this::imagesAdapterAddClicked
        )
    }

    /**
     * Adapter for description images, limited to LIMIT_IMAGE_DESCRIPTION. Items are plain path
     * strings rather than CustomImage, so its callbacks receive a path.
     */
    private val descriptionImagesAdapter by lazy {
        SelectImageAdapter(
            limit = LIMIT_IMAGE_DESCRIPTION,
            onItemClickListener = this::descriptionAdapterItemSelected,
            onRemoveClickListener = this::descriptionAdapterItemRemoved,
            onAddClickListener = this::descriptionAdapterAddClicked
        )
    }

    /**
     * Adapter for authenticity-proof images, limited to LIMIT_IMAGE_AUTHENTIC. The row holding it
     * is visible only while the genuine switch is on; see displayProductAuthenticGuaranteed.
     */
    private val authenticImagesAdapter by lazy {
        SelectImageAdapter(
            limit = LIMIT_IMAGE_AUTHENTIC,
            onItemClickListener = this::authenticAdapterItemSelected,
            onRemoveClickListener = this::authenticAdapterItemRemoved,
            onAddClickListener = this::authenticAdapterAddClicked
        )
    }

    /**
     * Receives the path list from the multi-image picker for the product media row. It is internal
     * so picker actions outside this class can launch it. Results other than RESULT_OK are
     * ignored.
     */
    internal val filterImagesAvatarResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val paths = result.data?.getStringArrayListExtra("extra-multi-image-result")
                // A missing or empty path list ends the callback before the ViewModel is touched,
                // so cancelling a pick adds nothing.
                if (paths.isNullOrEmpty()) return@registerForActivityResult
                // Paths whose files no longer exist are dropped. For example, three paths with one
                // deleted file give two Files. If none survive, the next line returns and nothing
                // is added.
                val selectedImages = paths.map { File(it) }.filter { it.exists() }
                if (selectedImages.isEmpty()) return@registerForActivityResult
                viewModel.onAddImages(selectedImages)
            }
        }

    /**
     * Same filtering as the product-media launcher, but the surviving files go to
     * onAddImagesDescription and appear through imagesDescriptionObs.
     */
    internal val filterImagesDescriptionResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val paths = result.data?.getStringArrayListExtra("extra-multi-image-result")
                if (paths.isNullOrEmpty()) return@registerForActivityResult
                val selectedImages = paths.map { File(it) }.filter { it.exists() }
                if (selectedImages.isEmpty()) return@registerForActivityResult
                viewModel.onAddImagesDescription(selectedImages)
            }
        }

    /**
     * Same filtering again, feeding onAddImagesAuthentic. The ViewModel then reports the change on
     * imagesAuthenticObs.
     */
    internal val filterImagesAuthenticResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val paths = result.data?.getStringArrayListExtra("extra-multi-image-result")
                if (paths.isNullOrEmpty()) return@registerForActivityResult
                val selectedImages = paths.map { File(it) }.filter { it.exists() }
                if (selectedImages.isEmpty()) return@registerForActivityResult
                viewModel.onAddImagesAuthentic(selectedImages)
            }
        }

    /**
     * Handles the category picker result. The added-category ids are merged first, so they are
     * kept even if the categories extra is missing and the callback returns early.
     */
    private val selectCategoryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                @Suppress("UNCHECKED_CAST")
                val addedCategoryIds =
                    result.data?.extras?.get("extra-list-added-category-id") as? ArrayList<String>
                // A missing ids extra, or one of another type, becomes an empty list through the
                // safe cast, which leaves addedCategoryIds unchanged.
                viewModel.addedCategoryIds.addAll(addedCategoryIds ?: emptyList())
                viewModel.setCategoriesSelected(
                    result.data?.getParcelableArrayListExtra("extra-categories-result")
                        ?: return@registerForActivityResult
                )
            }
        }

    /**
     * Stores the option chosen on a category-option screen. A missing option leaves the current
     * selection as it is.
     */
    internal val categoryOptionResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val option =
                    result.data?.getParcelableExtra<CategoryOptionModel>("extra-category-option-result")
                if (option != null) {
                    viewModel.setOptionCategorySelected(option)
                }
            }
        }

    /**
     * Handles the variation editor. Option types are applied before variations. return@run skips
     * only setOptionsTypeSelected when its extra is absent, so the variations are still applied.
     */
    private val addVariationResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val variations = result.data?.getParcelableArrayListExtra<Variation>("extra-variations-result")
                run {
                    viewModel.setOptionsTypeSelected(
                        result.data?.getParcelableArrayListExtra("extra-option-type-result") ?: return@run
                    )
                }
                if (variations != null) {
                    viewModel.setVariationsSelected(variations)
                }
            }
        }

    /**
     * Same as the variation handler, but for the stock-and-price screen, which returns variations
     * under the singular "extra-variation-result" key.
     */
    private val stockAndPriceResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val variations = result.data?.getParcelableArrayListExtra<Variation>("extra-variation-result")
                run {
                    viewModel.setOptionsTypeSelected(
                        result.data?.getParcelableArrayListExtra("extra-option-type-result") ?: return@run
                    )
                }
                if (variations != null) {
                    viewModel.setVariationsSelected(variations)
                }
            }
        }

    /**
     * Reads each dimension as an Int with 0 as the default, then maps 0 to null. For example,
     * weight 500 and width 0 reach setProductSize as 500.0 and null.
     */
    private val shapeProductResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val weight = result.data?.getIntExtra("extra-weight-result", 0).getDefault()
                val width = result.data?.getIntExtra("extra-width", 0).getDefault()
                val length = result.data?.getIntExtra("extra-length", 0).getDefault()
                val height = result.data?.getIntExtra("extra-height", 0).getDefault()
                viewModel.setProductSize(
                    if (weight != 0) weight.toDouble() else null,
                    if (width != 0) width.toDouble() else null,
                    if (length != 0) length.toDouble() else null,
                    if (height != 0) height.toDouble() else null
                )
            }
        }

    /**
     * Passes size details from SizeDetailFragment to the ViewModel. A null list leaves the stored
     * details untouched.
     */
    private val sizeDetailResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val sizeDetails = result.data?.getParcelableArrayListExtra<DetailSize>("extra-size-detail-result")
                if (sizeDetails != null) {
                    viewModel.setSizeDetail(sizeDetails)
                }
            }
        }

    /**
     * Passes the refund reasons chosen on ConditionRefundFragment to onChangeRefundConditions. A
     * missing extra is ignored.
     */
    private val conditionRefundResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val reasons = result.data?.getParcelableArrayListExtra<ReasonReturn>("extra-reason-selected-result")
                if (reasons != null) {
                    viewModel.onChangeRefundConditions(reasons)
                }
            }
        }

    /**
     * Receives an edited CustomImage and logs its percent offsets. onUpdateImage replaces the
     * matching item, and the imagesObs UpdateImage state redraws it.
     */
    internal val customImageAvatarResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val image = result.data?.getParcelableExtra<CustomImage>("extra-image-result")
                Timber.d("/// customImageAvatarResult: x=${image?.xPercentOffset}, y=${image?.yPercentOffset}")
                if (image != null) {
                    viewModel.onUpdateImage(image)
                }
            }
        }

    /**
     * After a chart is picked, the preview is drawn first and the chart is then stored on the
     * ViewModel. Tapping the preview later reads it back as selectedSizeChart.
     */
    private val addSizeChartResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val sizeChart = result.data?.getParcelableExtra<SizeChartModel>("extra-size-chart-result")
                if (sizeChart != null) {
                    displaySizeChart(sizeChart)
                    viewModel.onChangeSizeChart(sizeChart)
                }
            }
        }

    override fun layoutId(): Int = R.layout.fragment_create_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dark status-bar icons on a white status bar match the light screen background.
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)


        // The save label is tinted with the shared pink gradient helper.
        val tvSave = requireView().findViewById<TextView>(R.id.tvSave)
        tvSave.applyGradientColorPink()

        // Lists, listeners and observers are all set up before the product or draft is requested
        // below. This means the observers are already attached when those loads report back.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // The size-chart WebView is configured here. displaySizeChart, which may run from either
        // load path, loads HTML into it.
        initSizeChartPreview()

        // The answer arrives on onCheckDefaultAddressUserObs. Only an explicit false opens the
        // shipping-settings prompt.
        viewModel.onCheckDefaultAddressUser()

        // A product-id argument means edit mode: the edit title is set, isCreateProduct is false,
        // the detail is fetched and the sold-out row is shown. The row stays hidden in create
        // mode.
        val productId = arguments?.getString(EXTRA_PRODUCT_ID)
        if (productId != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.title_edit_product)
            viewModel.isCreateProduct = false
            viewModel.getProductDetail(productId)
            requireView().findViewById<LinearLayout>(R.id.itemSoldOut).show()
            // The id is also given to the ViewModel, separately from the detail request above.
            viewModel.onChangeProductId(productId)
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.title_add_product)
            viewModel.isCreateProduct = true
            // Create mode loads any saved draft. The result arrives on draftProductObs as
            // GetDraftCreate and fills the form only if a draft exists.
            viewModel.getProductDraftCreate()

            requireView().findViewById<LinearLayout>(R.id.itemSoldOut).hide()

        }

        // The root view must be focusable and focused to receive key events. The listener below
        // consumes both the down and up events of BACK but acts only on ACTION_UP, so one press
        // runs onHandleBackAndFinish once.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) onHandleBackAndFinish()
                true // Trả về true để chặn hành vi quay lại mặc định.
            } else false
        }
    }

    /**
     * Leaving the screen clears focus from the form fields, the same cleanup used before submits
     * and switch taps.
     */
    override fun onPause() {
        super.onPause()
        requestClearFocusView()
    }

    /**
     * Binds each of the three adapters to a horizontal RecyclerView with a SpacingItemDecoration
     * built from 0 dp. It is called once from onViewCreated; each addItemDecoration call adds
     * another decoration rather than replacing one.
     */
    private fun initRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.rvImages).apply {
            adapter = imagesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(context),
                    false,
                    false
                )
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rvDescriptionImages).apply {
            adapter = descriptionImagesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(context),
                    false,
                    false
                )
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rvImagesAuthentic).apply {
            adapter = authenticImagesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(context),
                    false,
                    false
                )
            )
        }
    }

    /**
     * Picks the exit path. If validateCreateDraftProduct passes for a draft or a new product, the
     * user is offered to save a draft: OK creates it for a new product or updates an existing
     * draft, and No finishes. With validation passing, the first check fails only for an existing
     * non-draft product; then OK finishes and No stays. Otherwise the activity finishes at once.
     */
    private fun onHandleBackAndFinish() {
        if (viewModel.validateCreateDraftProduct() && (viewModel.isDraftProduct || viewModel.isCreateProduct)) {
            ConfirmDialog(
                context = requireContext(),
                message = getString(R.string.do_you_want_to_save_these_change_as_draft),
                isCancelable = false,
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.no),
                action = {
                    if (viewModel.isCreateProduct) viewModel.onCreateDraftProduct()
                    else viewModel.onUpdateDraftProduct()
                },
                cancel = { activity?.finish() },
            ).show()

        } else if (!viewModel.isDraftProduct && viewModel.validateCreateDraftProduct()) {
            ConfirmDialog(
                context = requireContext(),
                message = getString(R.string.edit_doesnt_save_mes),
                isCancelable = false,
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.no),
                action = { activity?.finish() },
                cancel = {},
            ).show()

        } else {
            activity?.finish()
        }
    }

    private fun setEventListener() {
        // The back arrow follows the same rules as the hardware back key.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            onHandleBackAndFinish()
        }

        // Opens the category picker with the current category id, which may be null when none is
        // chosen yet.
        requireView().findViewById<LinearLayout>(R.id.itemCategory).setOnDelayClickListener {
            selectCategoryResult.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    SelectCategoryFragment::class.java,
                    Bundle().apply {
                        putString("extra-category-id", viewModel.product?.categoryId)
                    }
                )
            )
        }

        // Existing option types and variants are added only when non-empty, so the editor opens
        // blank for a product without them.
        requireView().findViewById<LinearLayout>(R.id.itemVariations).setOnDelayClickListener {
            addVariationResult.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    AddVariationFragment::class.java,
                    Bundle().apply {
                        if (!viewModel.product?.optionTypes.isNullOrEmpty()) {
                            putParcelableArrayList(
                                "extra-options-type",
                                ArrayList(viewModel.product?.optionTypes ?: emptyList())
                            )
                        }
                        if (!viewModel.product?.variants.isNullOrEmpty()) {
                            putParcelableArrayList(
                                "extra-variation",
                                ArrayList(viewModel.product?.variants ?: emptyList())
                            )
                        }
                        // A saved product reuses its stored updatePriceExtra. A product without an
                        // id gets a new UpdatePriceExtra(3, true, true). The same choice is
                        // repeated for the stock-and-price screen below.
                        putParcelable(
                            "extra-update-price",
                            if (viewModel.product?.id != null) {
                                viewModel.product?.updatePriceExtra
                            } else UpdatePriceExtra(3, true, true)
                        )
                    }
                )
            )
        }

        // Each stored dimension is sent as a Double only when it is set. Unset ones are left out
        // of the bundle, along with a missing category id.
        requireView().findViewById<LinearLayout>(R.id.itemShippingFee).setOnDelayClickListener {
            shapeProductResult.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    ShapeProductFragment::class.java,
                    Bundle().apply {
                        viewModel.product?.categoryId?.let { putString("extra-category-id", it) }
                        viewModel.product?.height?.let { putDouble("extra-height", it.toDouble()) }
                        viewModel.product?.weight?.let { putDouble("extra-weight", it.toDouble()) }
                        viewModel.product?.width?.let { putDouble("extra-width", it.toDouble()) }
                        viewModel.product?.length?.let { putDouble("extra-length", it.toDouble()) }
                    }
                )
            )
        }

        // Without option types the price is edited inline. If price updates are allowed, the field
        // gets focus and the keyboard; otherwise the limit popup explains why not. With option
        // types, prices are set per variation on StockAndPriceFragment.
        requireView().findViewById<LinearLayout>(R.id.itemPrice).setOnDelayClickListener {
            if (viewModel.product?.optionTypes.isNullOrEmpty()) {
                if (viewModel.isEnableUpdatePrice) {
                    requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).requestFocus()
                    // The cursor goes to max(0, length - 2). For example, text of length 9 puts it
                    // at index 7, while lengths 0 to 2 clamp to 0. getDefault covers a null text
                    // length.
                    requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct)
                        .setSelection(
                            max(
                                0,
                                (requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).text?.length.getDefault() - 2)
                            )
                        )
                    requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct)
                        .showKeyboard()
                } else {
                    onShowPopupEnableUpdatePrice()
                }
            } else {
                stockAndPriceResult.launch(
                    IntentActivity.getIntent(
                        requireContext(),
                        StockAndPriceFragment::class.java,
                        Bundle().apply {
                            putParcelableArrayList(
                                "extra-options-type",
                                ArrayList(viewModel.product?.optionTypes ?: emptyList())
                            )
                            putParcelableArrayList(
                                "extra-variation",
                                ArrayList(viewModel.product?.variants ?: emptyList())
                            )
                            putParcelable(
                                "extra-update-price",
                                if (viewModel.product?.id != null) {
                                    viewModel.product?.updatePriceExtra
                                } else UpdatePriceExtra(3, true, true)
                            )
                        }
                    )
                )
            }
        }

        // Stock follows the same split as price: inline editing with the cursor at the end when
        // there are no option types, otherwise the stock-and-price screen. There is no permission
        // check here.
        requireView().findViewById<LinearLayout>(R.id.itemStock).setOnDelayClickListener {
            if (viewModel.product?.optionTypes.isNullOrEmpty()) {
                requireView().findViewById<NumberEditText>(R.id.etStockProduct).requestFocus()
                requireView().findViewById<NumberEditText>(R.id.etStockProduct).setSelection(
                    requireView().findViewById<NumberEditText>(R.id.etStockProduct).text?.length.getDefault()
                )
                requireView().findViewById<NumberEditText>(R.id.etStockProduct).showKeyboard()
            } else {
                stockAndPriceResult.launch(
                    IntentActivity.getIntent(
                        requireContext(),
                        StockAndPriceFragment::class.java,
                        Bundle().apply {
                            putParcelableArrayList(
                                "extra-options-type",
                                ArrayList(viewModel.product?.optionTypes ?: emptyList())
                            )
                            putParcelableArrayList(
                                "extra-variation",
                                ArrayList(viewModel.product?.variants ?: emptyList())
                            )
                            putParcelable(
                                "extra-update-price",
                                if (viewModel.product?.id != null) {
                                    viewModel.product?.updatePriceExtra
                                } else UpdatePriceExtra(3, true, true)
                            )
                        }
                    )
                )
            }
        }

        // Focus is cleared before submitCreateProduct is called. The outcome arrives on stateObs
        // as Loading, success or Failed.
        requireView().findViewById<LinearLayout>(R.id.viewSave).setOnDelayClickListener {
            requestClearFocusView()
            viewModel.submitCreateProduct()
        }

        // Each edit sends the name to the ViewModel and updates the counter. For example, 37
        // characters show "37/120". Text set by displayName also passes through here.
        requireView().findViewById<EditText>(R.id.etNameProduct).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeProductName(s.toString())
                    requireView().findViewById<TextView>(R.id.tvCounterNameProduct).text =
                        String.format("%d/%d", s.toString().length, 120)
                }
            }
        )

        // Same as the name watcher, with a limit of 3000. For example, 250 characters show
        // "250/3000". The ViewModel receives plain text, since toString drops any spans set by
        // displayDescription.
        requireView().findViewById<EditText>(R.id.etDescriptionProduct).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeDescription(s.toString())
                    requireView().findViewById<TextView>(R.id.tvCounterDescriptionProduct).text =
                        String.format("%d/%d", s.toString().length, 3000)
                }
            }
        )

        // The link, shipping-info, delivery-instruction and exchange watchers forward the full
        // text after every change, including an empty string when a field is cleared.
        requireView().findViewById<EditText>(R.id.etLinkToProduct).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeLinkProduct(s.toString())
                }
            }
        )

        requireView().findViewById<EditText>(R.id.etShippingInfo).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeShippingInfo(s.toString())
                }
            }
        )

        requireView().findViewById<EditText>(R.id.etDeliveryInstruction).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeDeliveryInstruction(s.toString())
                }
            }
        )

        requireView().findViewById<EditText>(R.id.etExchangeInformation).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeExchangeInformation(s.toString())
                }
            }
        )

        // Stock is read through getValueInteger. If that throws, 0 is reported instead, so the
        // ViewModel always receives a number.
        requireView().findViewById<EditText>(R.id.etStockProduct).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeQuantity(runCatching {
                        requireView().findViewById<NumberEditText>(R.id.etStockProduct).getValueInteger()
                    }.getOrDefault(0))
                }
            }
        )

        // The price is getRawText parsed to Long. Any failure, for example toLong on empty text,
        // reports 0L instead.
        requireView().findViewById<EditText>(R.id.etPriceProduct).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangePrice(runCatching {
                        requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).getRawText().toLong()
                    }.getOrDefault(0L))
                }
            }
        )

        // When the price field gains focus while price updates are disabled, the popup is posted
        // 100 ms later instead of being shown inside the focus callback. The popup path then
        // clears focus again.
        requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).setOnFocusChangeListener { view, hasFocus ->
            if (!viewModel.isEnableUpdatePrice && hasFocus) {
                view.postDelayed(
                    {
                        onShowPopupEnableUpdatePrice()
                    }, 100L
                )


            }
        }

        // The hide-product switch feeds allowToSell inverted; see onHideProductChecked.
        requireView().findViewById<Switch>(R.id.swHideProduct)
            .setOnCheckedChangeListener { compoundButton, b ->
                onHideProductChecked(compoundButton, b)
            }

        requireView().findViewById<Switch>(R.id.swRefund)
            .setOnCheckedChangeListener { compoundButton, b ->
                onRefundChecked(compoundButton, b)
            }

        // Durations offered are days 1 to 15. The current duration becomes its list index, for
        // example 7 days is index 6. A value outside the range gives -1, takeIf turns it into
        // null, and getDefault supplies the starting position.
        requireView().findViewById<LinearLayout>(R.id.itemDurationRefund).setOnDelayClickListener {
            requestClearFocusView()
            val dateRanges = (1..15).toList()
            val selectedDuration = viewModel.refundDuration?.let { duration ->
                dateRanges.indexOfLast { day -> duration == day }.takeIf { index -> index >= 0 }
            }
            // The picked index goes to RefundDurationAction together with the same dateRanges
            // list, so the index can be mapped back to a day count.
            ValuePickerBottomSheetFragment(
                title = getString(R.string.select_time_refund),
                action = getString(R.string.confirm),
                stringValues = dateRanges.map { getString(R.string.d_day, it) },
                positionDefault = selectedDuration.getDefault(),
                onSubmitCallback = { index ->
                    RefundDurationAction(dateRanges, this@CreateProductFragment)(index)
                },
            ).show(
                childFragmentManager,
                ValuePickerBottomSheetFragment::class.simpleName
            )
        }

        // Only the active refund conditions are passed, and only when there are any. Otherwise
        // ConditionRefundFragment opens with no preselection.
        requireView().findViewById<LinearLayout>(R.id.itemSettingRefund).setOnDelayClickListener {
            val reasonSelected = viewModel.getRefundConditionsActive()
            conditionRefundResult.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    ConditionRefundFragment::class.java,
                    Bundle().apply {
                        if (reasonSelected.isNotEmpty()) {
                            putParcelableArrayList("extra-reason-selected", ArrayList(reasonSelected))
                        }
                    }
                )
            )
        }

        requireView().findViewById<Switch>(R.id.swDeliveryInformation)
            .setOnCheckedChangeListener { compoundButton, b ->
                onDeliveryInformationChecked(compoundButton, b)
            }

        // The hint shows the ViewModel's default delivery information whenever the field is empty.
        requireView().findViewById<EditText>(R.id.etDeliveryInformation)
            .setHint(viewModel.deliveryInformationDefault)

        requireView().findViewById<EditText>(R.id.etDeliveryInformation).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeDeliveryInformation(s.toString())
                }
            }
        )

        requireView().findViewById<Switch>(R.id.swProductGuaranteed)
            .setOnCheckedChangeListener { compoundButton, b ->
                onGuaranteedChecked(compoundButton, b)
            }

        requireView().findViewById<Switch>(R.id.swProductGenuine)
            .setOnCheckedChangeListener { compoundButton, b ->
                onGenuineChecked(compoundButton, b)
            }

        // isPressed filters out isChecked changes made by displaySoldOut, so only user taps reach
        // onChangeProductSoldOut.
        requireView().findViewById<Switch>(R.id.swSoldOut).setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                requestClearFocusView()
                viewModel.onChangeProductSoldOut(isSoldOut = b)
            }
        }

        // Adding a chart opens the picker with no chart passed. The result comes back through
        // addSizeChartResult.
        requireView().findViewById<FrameLayout>(R.id.flAddImageSizeChart).setOnDelayClickListener {
            addSizeChartResult.launch(
                IntentActivity.getIntent(requireContext(), SizeChartSelectFragment::class.java)
            )
        }

        // Removing the chart shows the add frame again, hides the remove icon and the preview, and
        // calls onChangeSizeChart without a chart.
        requireView().findViewById<AppCompatImageView>(R.id.ivRemoveSizeChart)
            .setOnDelayClickListener {
                requireView().findViewById<FrameLayout>(R.id.flAddImageSizeChart).show()
                requireView().findViewById<AppCompatImageView>(R.id.ivRemoveSizeChart).hide()
                requireView().findViewById<ConstraintLayout>(R.id.viewSizeChart).hide()
                viewModel.onChangeSizeChart()
            }

        // Tapping the preview reopens the picker with the current selectedSizeChart under
        // "extra-size-chart-edit". The result is handled exactly like a new pick.
        requireView().findViewById<ConstraintLayout>(R.id.viewSizeChart).setOnDelayClickListener {
            addSizeChartResult.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    SizeChartSelectFragment::class.java,
                    Bundle().apply {
                        putParcelable("extra-size-chart-edit", viewModel.selectedSizeChart)
                    }
                )
            )
        }

    }

    /**
     * isPressed is true only during a user touch, so states set by displayAllowToSell do not echo
     * back. The switch means hidden, so allowToSell is the opposite of checked.
     */
    private fun onHideProductChecked(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.isPressed) {
            requestClearFocusView()
            viewModel.onChangeAllowToSell(value = !checked)
        }
    }

    /**
     * A user toggle updates the ViewModel and shows or hides the duration and conditions rows to
     * match. displayAllowRefund does the same for loaded data.
     */
    private fun onRefundChecked(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.isPressed) {
            requestClearFocusView()
            viewModel.onChangeAllowRefund(allowReturnAndRefund = checked)
            requireView().findViewById<LinearLayout>(R.id.itemDurationRefund)
                .setVisible(checked)
            requireView().findViewById<LinearLayout>(R.id.itemSettingRefund).setVisible(checked)
        }
    }

    private fun onRefundDurationPicked(dateRanges: List<Int>, index: Int) {
        viewModel.onChangeRefundDuration(dateRanges[index])
    }

    /**
     * Only the ViewModel is told here. Switch state, field visibility and text come back through
     * deliveryInformationObs.
     */
    private fun onDeliveryInformationChecked(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.isPressed) {
            requestClearFocusView()
            viewModel.onChangeAllowDeliveryInformation(checked)
        }
    }

    /**
     * The ViewModel is updated before the dialog. The explanation appears only when the switch is
     * turned on, and its OK does nothing more.
     */
    private fun onGuaranteedChecked(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.isPressed) {
            viewModel.onChangeProductGuaranteed(checked)
            if (checked) {
                DescriptionDialog(
                    context = requireContext(),
                    content = getString(R.string.guaranteed_goods_description),
                    submitText = getString(R.string.ok),
                    onSubmitCallback = {}
                ).show()
            }
        }
    }

    /**
     * Same pattern as the guaranteed switch. The authentic-images row visibility follows
     * productAuthenticGuaranteedObs, not this handler.
     */
    private fun onGenuineChecked(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.isPressed) {
            viewModel.onChangeProductAuthentic(checked)
            if (checked) {
                DescriptionDialog(
                    context = requireContext(),
                    content = getString(R.string.authentic_goods_description),
                    submitText = getString(R.string.ok),
                    onSubmitCallback = {}
                ).show()
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again when onViewCreated runs for a new view.
     */
    private fun registerViewModelObs() {
        // Null and true are ignored. Only false asks the seller to set up shipping, and Yes runs
        // ShippingSettingsNavigation.
        viewModel.onCheckDefaultAddressUserObs.observe(viewLifecycleOwner) { isDefaultAddressUser ->
            if (isDefaultAddressUser == false) {
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.confirm_setting_shipping_shop),
                    isCancelable = false,
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = { ShippingSettingsNavigation(this@CreateProductFragment).invoke() },
                    cancel = {}
                ).show()
            }
        }

        // Saving a new draft: success closes the activity; failure keeps the screen and shows the
        // message.
        viewModel.createDraftProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.CreateDraftProductState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.CreateDraftProductState.Success -> {
                    hideLoading()
                    activity?.finish()
                }
                is CreateProductViewModel.CreateDraftProductState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
            }
        }

        // Updating an existing draft has the same outcomes as creating one.
        viewModel.updateDraftProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.UpdateDraftProductState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.UpdateDraftProductState.Success -> {
                    hideLoading()
                    activity?.finish()
                }
                is CreateProductViewModel.UpdateDraftProductState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
            }
        }

        // Submit outcome. Create and update success both merge category ids, then show a success
        // dialog whose OK closes the activity. Failure keeps the form so the seller can correct
        // it.
        viewModel.stateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.State.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.State.CreateSuccess -> {
                    hideLoading()

                    // The stored id list is copied to a mutable list, extended with this session's
                    // addedCategoryIds and saved back. The update branch below repeats these
                    // steps.
                    val listAddedCategoryId = userPref.getListAddedCategoryId().toMutableList()
                    listAddedCategoryId.addAll(viewModel.addedCategoryIds)
                    userPref.saveListAddedCategoryId(listAddedCategoryId)

                    SuccessDialog(
                        context = requireContext(),
                        content = getString(R.string.create_product_success),
                        submitText = getString(R.string.ok),
                        onSubmitCallback = { activity?.finish() }).show()
                }
                is CreateProductViewModel.State.UpdateSuccess -> {
                    hideLoading()

                    val listAddedCategoryId = userPref.getListAddedCategoryId().toMutableList()
                    listAddedCategoryId.addAll(viewModel.addedCategoryIds)
                    userPref.saveListAddedCategoryId(listAddedCategoryId)

                    SuccessDialog(
                        context = requireContext(),
                        content = getString(R.string.update_product_success),
                        submitText = getString(R.string.ok),
                        onSubmitCallback = { activity?.finish() }).show()
                }
                is CreateProductViewModel.State.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
                else -> {
                    // Any other state only hides the loading indicator.
                    hideLoading()
                }
            }
        }

        // Product detail. On success the form is filled, the size chart is drawn if present, and
        // old variants and images are given to the ViewModel before onChangeProduct receives the
        // full product. On failure, the message callback closes the activity.
        viewModel.getProductDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.GetProductDetailState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.GetProductDetailState.Success -> {
                    hideLoading()

                    val product = state.product

                    displayUI(product = product)
                    state.product.sizeChart?.let { displaySizeChart(SizeChartModel(it)) }
                    viewModel.onChangeOldVariant(state.product.variants)
                    viewModel.onChangeOldImageAvatar(state.product.images)
                    viewModel.onChangeOldImageDescription(state.product.descriptionImages)
                    viewModel.onChangeProduct(state.product)
                }
                is CreateProductViewModel.GetProductDetailState.Failed -> {
                    hideLoading()
                    showToastDialogCallback(
                        content = state.message,
                        onCallback = {
                            activity?.finish()
                        }
                    )
                }
            }
        }

        // On GetDraftCreate the form is filled only when a draft exists. Saving or removing a
        // draft opens the product manager screen and closes this one.
        viewModel.draftProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.DraftProductState.GetDraftCreate -> {
                    state.product?.also { displayUI(it) }

                    state.product?.sizeChart?.let { displaySizeChart(SizeChartModel(it)) }
                }
                is CreateProductViewModel.DraftProductState.SaveDraftCreate -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerProductFragment::class.java))
                    activity?.finish()
                }
                is CreateProductViewModel.DraftProductState.RemoveDraftCreate -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerProductFragment::class.java))
                    activity?.finish()
                }
            }
        }

        // Product media upload: Loading shows the spinner, Success hides it, and Failed hides it
        // and shows the message. Other states are ignored. The next two observers repeat this for
        // description and authentic uploads.
        viewModel.uploadImageObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.UploadImageState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.UploadImageState.Success -> {
                    hideLoading()
                }
                is CreateProductViewModel.UploadImageState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                else -> Unit
            }
        }

        viewModel.uploadDescriptionImageObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.UploadImageState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.UploadImageState.Success -> {
                    hideLoading()
                }
                is CreateProductViewModel.UploadImageState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                else -> Unit
            }
        }

        viewModel.uploadImageAuthenticObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.UploadImageState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.UploadImageState.Success -> {
                    hideLoading()
                }
                is CreateProductViewModel.UploadImageState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                else -> Unit
            }
        }

        // DisplayImages replaces the whole list. AddImage and AddImages append and scroll to the
        // last index, for example position 3 with 4 items. RemoveImage drops one item. UpdateImage
        // swaps one item without touching the loading indicator.
        viewModel.imagesObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.ImagesState.DisplayImages -> {
                    hideLoading()
                    displayImages(state.images)
                }
                is CreateProductViewModel.ImagesState.AddImage -> {
                    hideLoading()
                    imagesAdapter.addItem(state.image)
                    requireView().findViewById<RecyclerView>(R.id.rvImages)
                        .scrollToPosition(imagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesState.AddImages -> {
                    hideLoading()
                    state.images.forEach {
                        imagesAdapter.addItem(it)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvImages)
                        .scrollToPosition(imagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesState.RemoveImage -> {
                    hideLoading()
                    imagesAdapter.removeItem(state.image)
                }
                is CreateProductViewModel.ImagesState.UpdateImage -> {
                    imagesAdapter.updateItem(state.image)
                }
            }
        }

        // Same states as the product media row, without UpdateImage, applied to the description
        // adapter and its RecyclerView.
        viewModel.imagesDescriptionObs.observe(viewLifecycleOwner) { state ->

            when (state) {
                is CreateProductViewModel.ImagesDescriptionState.DisplayImages -> {
                    hideLoading()
                    displayImageDescription(state.images)
                }
                is CreateProductViewModel.ImagesDescriptionState.AddImage -> {
                    hideLoading()
                    descriptionImagesAdapter.addItem(state.image)
                    requireView().findViewById<RecyclerView>(R.id.rvDescriptionImages)
                        .scrollToPosition(descriptionImagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesDescriptionState.AddImages -> {
                    hideLoading()
                    state.images.forEach {
                        descriptionImagesAdapter.addItem(it)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvDescriptionImages)
                        .scrollToPosition(descriptionImagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesDescriptionState.RemoveImage -> {
                    hideLoading()
                    descriptionImagesAdapter.removeItem(state.image)
                }
            }
        }

        // Same states again for the authentic adapter. Its list is limited to
        // LIMIT_IMAGE_AUTHENTIC items by the adapter.
        viewModel.imagesAuthenticObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.ImagesAuthenticState.DisplayImages -> {
                    hideLoading()
                    displayImageAuthentic(state.images)
                }
                is CreateProductViewModel.ImagesAuthenticState.AddImage -> {
                    hideLoading()
                    authenticImagesAdapter.addItem(state.image)
                    requireView().findViewById<RecyclerView>(R.id.rvImagesAuthentic)
                        .scrollToPosition(authenticImagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesAuthenticState.AddImages -> {
                    hideLoading()
                    state.images.forEach {
                        authenticImagesAdapter.addItem(it)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvImagesAuthentic)
                        .scrollToPosition(authenticImagesAdapter.itemCount.minus(1))
                }
                is CreateProductViewModel.ImagesAuthenticState.RemoveImage -> {
                    hideLoading()
                    authenticImagesAdapter.removeItem(state.image)
                }
            }
        }

        // Category changes either rebuild the option rows or set the category name label.
        viewModel.categoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.CategoryState.DisplayOptionCategory -> {
                    updateViewCategoriesOption(state.options)
                }
                is CreateProductViewModel.CategoryState.SelectedCategory -> {
                    displayCategory(state.category.name)
                }
            }
        }

        // Fetching category options shows the spinner while loading and rebuilds the option rows
        // on success.
        viewModel.getCategoryOptionObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.GetCategoryOptionState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.GetCategoryOptionState.Success -> {
                    updateViewCategoriesOption(state.options)
                    hideLoading()
                }
                is CreateProductViewModel.GetCategoryOptionState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
            }
        }

        // History values rebuild the same option rows. Their Loading state shows no spinner,
        // unlike the fetch above.
        viewModel.getHistoryValueCategoryOptionObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.GetCategoryOptionState.Loading -> {
                }
                is CreateProductViewModel.GetCategoryOptionState.Success -> {
                    updateViewCategoriesOption(state.options)
                    hideLoading()
                }
                is CreateProductViewModel.GetCategoryOptionState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
            }
        }

        // Sets the genuine and guaranteed switches and the authentic-images row from a single
        // emission.
        viewModel.productAuthenticGuaranteedObs.observe(viewLifecycleOwner) {
            displayProductAuthenticGuaranteed(it.isAuthentic, it.isGuaranteed)
        }

        // A null price shows the editable field and leaves its text as it is. A non-null string is
        // shown read-only in tvPriceProduct, and the edit field is cleared.
        viewModel.priceObs.observe(viewLifecycleOwner) {
            displayPrice(it, it == null)
        }

        // Quantity follows the same null-means-editable rule as price.
        viewModel.quantityObs.observe(viewLifecycleOwner) {
            displayQuantity(it, it == null)
        }

        viewModel.variationObs.observe(viewLifecycleOwner) {
            displayVariation(it)
        }

        // For each validation stream, a non-null message shows the error frame with that text, and
        // null hides the frame and blanks the text.
        viewModel.validateImageObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateImagesProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateImagesProduct).text = it ?: ""
        }

        viewModel.validateNameObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateNameProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateNameProduct).text = it ?: ""
        }

        viewModel.validateDescriptionObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateDescriptionProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateDescriptionProduct).text = it ?: ""
        }

        viewModel.validateCategoryObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateCategoryProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateCategoryProduct).text = it ?: ""
        }

        viewModel.validateCategoryOptionObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateCategoryOption)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateCategoryOption).text = it ?: ""
        }

        viewModel.validatePriceObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidatePriceProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidatePriceProduct).text = it ?: ""
        }

        viewModel.validateStockObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateStockProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateStockProduct).text = it ?: ""
        }

        viewModel.validateSizeObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateSizeProduct)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateSizeProduct).text =
                it.toString()
        }

        viewModel.validateReturnTypeObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateRefundType)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateRefundType).text =
                it.toString()
        }

        // The size detail screen opens only when details exist. The fashion type is passed with
        // them, and an empty result just hides the spinner.
        viewModel.getDetailSizeObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateProductViewModel.GetDetailSizeState.Loading -> {
                    showLoading()
                }
                is CreateProductViewModel.GetDetailSizeState.Success -> {
                    hideLoading()

                    if (!state.sizeDetails.isNullOrEmpty()) {
                        sizeDetailResult.launch(
                            IntentActivity.getIntent(
                                requireContext(),
                                SizeDetailFragment::class.java,
                                Bundle().apply {
                                    putInt("extra-fashion_type", state.fashionType)
                                    putParcelableArrayList(
                                        "extra-size-detail",
                                        ArrayList(state.sizeDetails ?: emptyList())
                                    )
                                }
                            )
                        )
                    }
                }
                is CreateProductViewModel.GetDetailSizeState.Error -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
            }
        }

        // The emitted value is split into a default flag, an enabled flag and the text. The
        // confirm dialog appears only when the text is not the default, is enabled and differs
        // from deliveryInformationDefault; Yes calls onChangeDeliveryInformationDefault.
        viewModel.deliveryInformationObs.observe(viewLifecycleOwner) { (isDefault, isEnable, info) ->
            requireView().findViewById<Switch>(R.id.swDeliveryInformation).isChecked = isEnable
            requireView().findViewById<EditText>(R.id.etDeliveryInformation).setVisible(isEnable)
            requireView().findViewById<EditText>(R.id.etDeliveryInformation).setText(info)
            if (!isDefault && isEnable && info != viewModel.deliveryInformationDefault) {
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.txt_confirm_change_delivery_info),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = { viewModel.onChangeDeliveryInformationDefault() },
                    cancel = {}
                ).show()
            }
        }

        viewModel.validateImagesAuthenticObs.observe(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.flValidateImageAuthentic)
                .setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateImageAuthentic).text =
                it.toString()

        }

        // Sold-out emissions set the switch and the enabled state of the whole form.
        viewModel.productSoldOutObs.observe(viewLifecycleOwner) { soldOut ->
            displaySoldOut(soldOut)
        }
    }

    /**
     * Fills the whole form from a Product through CreateProductModel. Both the detail load and the
     * draft load use it. Price and quantity are editable inline only when the product has no
     * variants.
     */
    private fun displayUI(product: Product) {
        val createProduct = CreateProductModel(product)

        displayImages(createProduct.customImages)
        displayImageDescription(createProduct.descriptionImages)
        displayImageAuthentic(createProduct.authenticImages)
        displayName(createProduct.name)
        displayDescription(createProduct.description)
        displayLinkProduct(createProduct.linkProduct)
        displayShippingInfo(createProduct.shippingInformation)
        displayDeliveryInstruction(createProduct.deliveryInstruction)
        displayExchangeInformation(createProduct.exchangeInformation)
        displayCategory(createProduct.categoryName)
        displayVariation(createProduct.variations)
        displayAllowToSell(createProduct.allowToSell)
        displayPrice(
            createProduct.priceBeforeSale,
            createProduct.product.variants.isNullOrEmpty()
        )
        displayQuantity(
            createProduct.quantity,
            createProduct.product.variants.isNullOrEmpty()
        )
        displayAllowRefund(createProduct.allowRefund, createProduct.refundDuration)
        displayProductAuthenticGuaranteed(
            product.isGenuineItem.getDefault(),
            product.isGuaranteedItem.getDefault()
        )
        // The enabled state is set by displaySoldOut before focus is cleared, so a sold-out form
        // is disabled as it appears.
        displaySoldOut(product.isSoldOut)

        requestClearFocusView()

        // For sold-out products the three image lists are disabled again 100 ms later through
        // displayUILater. At that point the step acts on the row views the lists hold, not those
        // present now.
        if (product.isSoldOut) {
            requireView().findViewById<NestedScrollView>(R.id.groupViewCreateProductInfo)
                .postDelayed(
                    {
                        displayUILater()
                    },
                    100L
                )
        }
    }

    /**
     * Disables every child row of the three image lists. This is only reached for sold-out
     * products.
     */
    private fun displayUILater() {
        requireView().findViewById<RecyclerView>(R.id.rvImages)?.also {
            it.enabledForEachChildView(false)
        }

        requireView().findViewById<RecyclerView>(R.id.rvImagesAuthentic)?.also {
            it.enabledForEachChildView(false)
        }

        requireView().findViewById<RecyclerView>(R.id.rvDescriptionImages)?.also {
            it.enabledForEachChildView(false)
        }
    }


    /**
     * A null list becomes empty, so the adapter is cleared instead of keeping earlier items. The
     * two methods below do the same.
     */
    private fun displayImages(images: List<CustomImage>?) {
        imagesAdapter.updateAdapter(images.orEmpty())
    }

    private fun displayImageDescription(images: List<String>?) {
        descriptionImagesAdapter.updateAdapter(images.orEmpty())
    }

    private fun displayImageAuthentic(images: List<String>?) {
        authenticImagesAdapter.updateAdapter(images.orEmpty())
    }

    private fun displayProductAuthenticGuaranteed(isAuthentic: Boolean, isGuaranteed: Boolean) {
        requireView().findViewById<Switch>(R.id.swProductGenuine).isChecked = isAuthentic
        requireView().findViewById<Switch>(R.id.swProductGuaranteed).isChecked = isGuaranteed
        requireView().findViewById<LinearLayout>(R.id.viewImagesAuthentic).setVisible(isAuthentic)
    }

    /**
     * A null name leaves the field as it is. Setting text runs the name watcher, which updates the
     * ViewModel and the counter.
     */
    private fun displayName(name: String? = null) {
        if (name != null) {
            requireView().findViewById<EditText>(R.id.etNameProduct).setText(name)
        }
    }

    /**
     * Html.fromHtml turns stored markup into styled text. For example, "<b>Warm</b> coat" shows
     * "Warm coat" with bold. The description watcher then reports plain text.
     */
    private fun displayDescription(description: String? = null) {
        if (description != null) {
            requireView().findViewById<EditText>(R.id.etDescriptionProduct)
                .setText(Html.fromHtml(description))
        }
    }

    private fun displayLinkProduct(link: String? = null) {
        if (link != null) {
            requireView().findViewById<EditText>(R.id.etLinkToProduct).setText(link)
        }
    }

    private fun displayShippingInfo(shippingInfo: String? = null) {
        if (shippingInfo != null) {
            requireView().findViewById<EditText>(R.id.etShippingInfo).setText(shippingInfo)
        }
    }

    private fun displayDeliveryInstruction(deliveryInstruction: String? = null) {
        if (deliveryInstruction != null) {
            requireView().findViewById<EditText>(R.id.etDeliveryInstruction)
                .setText(deliveryInstruction)
        }
    }

    private fun displayExchangeInformation(exchangeInformation: String? = null) {
        if (exchangeInformation != null) {
            requireView().findViewById<EditText>(R.id.etExchangeInformation)
                .setText(exchangeInformation)
        }
    }

    /**
     * enableEdit chooses between the edit field and the read-only text with its arrow. A null
     * price changes only which views are visible.
     */
    private fun displayPrice(price: String? = null, enableEdit: Boolean = false) {

        requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).setVisible(enableEdit)
        requireView().findViewById<TextView>(R.id.tvPriceProduct).setVisible(!enableEdit)
        requireView().findViewById<ImageView>(R.id.ivArrowPriceProduct).setVisible(!enableEdit)

        if (price != null) {
            if (enableEdit) requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct)
                .setText(price)
            else {
                requireView().findViewById<TextView>(R.id.tvPriceProduct).text = price
                // Clearing the field runs the price watcher, which reports getRawText parsed to
                // Long, or 0L if that throws.
                requireView().findViewById<RightCurrencyEditText>(R.id.etPriceProduct).text?.clear()
            }
        }
    }

    /**
     * Same rules as displayPrice, for the stock field and its read-only text. Clearing runs the
     * stock watcher.
     */
    private fun displayQuantity(quantity: String? = null, enableEdit: Boolean = false) {

        requireView().findViewById<NumberEditText>(R.id.etStockProduct).setVisible(enableEdit)
        requireView().findViewById<TextView>(R.id.tvStockProduct).setVisible(!enableEdit)
        requireView().findViewById<ImageView>(R.id.ivArrowStockProduct).setVisible(!enableEdit)

        if (quantity != null) {
            if (enableEdit) requireView().findViewById<NumberEditText>(R.id.etStockProduct)
                .setText(quantity)
            else {
                requireView().findViewById<TextView>(R.id.tvStockProduct).text = quantity
                requireView().findViewById<NumberEditText>(R.id.etStockProduct).text?.clear()
            }
        }
    }

    /**
     * A null category blanks the label instead of keeping an earlier name.
     */
    private fun displayCategory(category: String? = null) {
        requireView().findViewById<TextView>(R.id.tvNameCategory).text = category ?: ""
    }

    /**
     * A null summary keeps the current text, so only a real value replaces it.
     */
    private fun displayVariation(variations: String? = null) {
        if (variations != null) {
            requireView().findViewById<TextView>(R.id.tvVariations).text = variations
        }
    }

    /**
     * The switch means hidden, so it is checked when selling is not allowed.
     */
    private fun displayAllowToSell(allowToSell: Boolean = false) {
        requireView().findViewById<Switch>(R.id.swHideProduct).isChecked = !allowToSell
    }

    /**
     * Internal so action classes can call it. A null allowRefund leaves the switch and rows alone.
     * The duration label changes only for a positive value: 7 gives d_day with 7, while null or 0
     * keeps the current label.
     */
    internal fun displayAllowRefund(
        allowRefund: Boolean? = null,
        durationRefund: Int? = null
    ) {
        if (allowRefund != null) {
            requireView().findViewById<Switch>(R.id.swRefund).isChecked = allowRefund
            requireView().findViewById<LinearLayout>(R.id.itemDurationRefund)
                .setVisible(allowRefund)
            requireView().findViewById<LinearLayout>(R.id.itemSettingRefund).setVisible(allowRefund)
        }
        if (durationRefund.getDefault() > 0) {
            requireView().findViewById<TextView>(R.id.tvDurationRefund).text =
                getString(R.string.d_day, durationRefund)
        }
    }

    /**
     * Sets the switch, then enables or disables the form to match, with sold-out meaning disabled.
     */
    private fun displaySoldOut(isSoldOut: Boolean) {
        requireView().findViewById<Switch>(R.id.swSoldOut).isChecked = isSoldOut
        requestEnableView(!isSoldOut)
    }

    /**
     * Each child of the form scroll view gets EnableViewAction(isEnable). After that, the sold-out
     * row's children go to EnableViewTrueAction, which takes no flag, so that row is handled apart
     * from isEnable.
     */
    private fun requestEnableView(isEnable: Boolean) {
        requireView().findViewById<NestedScrollView>(R.id.groupViewCreateProductInfo)
            .forEachChildView { child ->
                child.setChildEnabled(isEnable)
            }

        requireView().findViewById<LinearLayout>(R.id.itemSoldOut).forEachChildView { child ->
            child.setChildEnabledSoldOut()
        }
    }

    private fun View.setChildEnabled(isEnable: Boolean) {
        EnableViewAction(isEnable).invoke(this)
    }

    private fun View.setChildEnabledSoldOut() {
        EnableViewTrueAction.invoke(this)
    }

    private fun View.clearChildFocus() {
        ClearEditTextFocusAction.invoke(this)
    }

    /**
     * Runs ClearEditTextFocusAction on each child of the form scroll view. It is used on pause,
     * before submit, on switch taps and by the price popup.
     */
    private fun requestClearFocusView() {
        requireView().findViewById<NestedScrollView>(R.id.groupViewCreateProductInfo)
            .forEachChildView { child ->
                child.clearChildFocus()
            }
    }

    /**
     * Rebuilds the option rows from scratch on each call: hides the container when the list is
     * empty, removes the old rows, then adds one CategoryItemView per option.
     */
    private fun updateViewCategoriesOption(categoriesOption: List<CategoryOptionModel>) {
        requireView().findViewById<LinearLayout>(R.id.categoriesOptionLinearLayout)
            .setVisible(categoriesOption.isNotEmpty())
        requireView().findViewById<LinearLayout>(R.id.categoriesOptionLinearLayout).removeAllViews()
        categoriesOption.forEach { category ->
            val iconId = when (category.typeOptionCategory) {
                CategoryOptionModel.TypeOptionCategory.TYPE_DEFAULT -> {
                    R.drawable.ic_brand
                }
                CategoryOptionModel.TypeOptionCategory.TYPE_DETAIL_SIZE -> R.drawable.ic_size_detail
                else -> R.drawable.ic_brand_other
            }
            val title = category.categoryOption?.name ?: ""
            // The detail-size row shows the ViewModel's option-type sizes. Other rows show the
            // option's own values list, or an empty one.
            val optionTypeSize = viewModel.getOptionTypeSize()
            val value = when (category.typeOptionCategory) {
                CategoryOptionModel.TypeOptionCategory.TYPE_DETAIL_SIZE -> {
                    optionTypeSize.toStringValue()
                }
                else -> (category.values ?: emptyList()).toStringValue()
            }
            // The required marker comes from isRequired, with getDefault covering a missing
            // option.
            val categoryOption = category.categoryOption?.isRequired.getDefault()

            // A detail-size row with no sizes is skipped. Every other option gets a row even when
            // it has no values.
            if (category.typeOptionCategory == CategoryOptionModel.TypeOptionCategory.TYPE_DETAIL_SIZE && optionTypeSize.isEmpty()) return@forEach

            requireView().findViewById<LinearLayout>(R.id.categoriesOptionLinearLayout).apply {
                addView(
                    CategoryItemView(this@CreateProductFragment.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Each row gets a top margin of 1 dp converted to pixels.
                            setMargins(0, 1f.toPx(requireContext()), 0, 0)
                        }
                        setIcon(iconId)
                        setTitle(title, categoryOption)
                        setValue(value)
                        setOnDelayClickListener { updateViewCategoriesOptionClick(category) }
                    }
                )
            }
        }

        // New rows are enabled only while the sold-out switch is unchecked, matching the rest of
        // the form.
        requireView().findViewById<LinearLayout>(R.id.categoriesOptionLinearLayout)
            .enabledForEachChildView(enable = !requireView().findViewById<Switch>(R.id.swSoldOut).isChecked)
    }

    /**
     * Each helper below builds one action class with this fragment, plus any image, flag or count
     * it takes, and invokes it at once.
     */
    private fun takePhoto() {
        AddImageTakePhotoAction(this).invoke()
    }

    private fun recordVideo() {
        RecordVideoAction(this).invoke()
    }

    /**
     * imageSize is the number of images already on the product, passed to ChooseMultiPhotoAction.
     */
    private fun selectImagesFromCameraAvatar(imageSize: Int) {
        ChooseMultiPhotoAction(this, imageSize).invoke()
    }

    private fun selectVideo() {
        ChooseVideoAction(this).invoke()
    }

    private fun viewImage(customImage: CustomImage, isImage: Boolean) {
        ViewImageOrVideoAction(isImage, this, customImage).invoke()
    }

    private fun openImageEditor(customImage: CustomImage, isImage: Boolean) {
        EditImageAvatarAction(isImage, this, customImage).invoke()
    }

    private fun takePhotoDescription() {
        DescriptionTakePhotoAction(this).invoke()
    }

    private fun selectImagesFromCameraDescription(imageSize: Int) {
        DescriptionChooseMultiPhotoAction(this, imageSize).invoke()
    }

    private fun takePhotoAuthentic() {
        AuthenticTakePhotoAction(this).invoke()
    }

    private fun selectImagesFromCameraAuthentic(imageSize: Int) {
        AuthenticChooseMultiPhotoAction(this, imageSize).invoke()
    }

    private fun updateViewCategoriesOptionClick(categoryOptionModel: CategoryOptionModel) {
        UpdateCategoryOptionAction(categoryOptionModel, this).invoke()
    }

    /**
     * These adapter callbacks route taps to the menus, removals to the ViewModel, and add-button
     * presses to the add menus.
     */
    private fun imagesAdapterItemSelected(customImage: CustomImage) {
        showMenuViewImage(customImage)
    }

    private fun imagesAdapterItemRemoved(customImage: CustomImage) {
        viewModel.onRemoveImage(customImage)
    }

    private fun imagesAdapterAddClicked(supportVideo: Boolean) {
        showMenuAddImage(supportVideo)
    }

    private fun descriptionAdapterItemSelected(path: String) {
        showMenuViewImageDescription(path)
    }

    private fun descriptionAdapterItemRemoved(path: String) {
        viewModel.onRemoveImageDescription(path)
    }

    private fun descriptionAdapterAddClicked() {
        showMenuAddImageDescription()
    }

    private fun authenticAdapterItemSelected(path: String) {
        showMenuViewImageAuthentic(path)
    }

    private fun authenticAdapterItemRemoved(path: String) {
        viewModel.onRemoveImageAuthentic(path)
    }

    private fun authenticAdapterAddClicked() {
        showMenuAddImageAuthentic()
    }

    /**
     * Options 2 and 4 are null when video is not supported. Photo and gallery need the image
     * permission; recording and video picking need the video permission. The gallery receives the
     * current image count, with getDefault covering a missing list.
     */
    internal fun showMenuAddImage(supportVideo: Boolean) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = if (supportVideo) getString(R.string.record_video) else null,
            textOption3 = getString(R.string.gallery_image),
            textOption4 = if (supportVideo) getString(R.string.gallery_video) else null,
            onOption1Callback = { requestPermissionForTakeImage { takePhoto() } },
            onOption2Callback = {
                requestPermissionForVideo { recordVideo() }
            },
            onOption3Callback = {
                requestPermissionForTakeImage { selectImagesFromCameraAvatar(viewModel.product?.images?.size.getDefault()) }
            },
            onOption4Callback = {
                requestPermissionForVideo { selectVideo() }
            },
            onCancelCallback = {}
        ).show(childFragmentManager, tag)
    }

    /**
     * The item counts as an image when its url, or an empty string, has media type TYPE_IMAGE.
     * Editing is offered only for images.
     */
    internal fun showMenuViewImage(customImage: CustomImage) {
        val isImage = (customImage.url ?: "").getTypeMedia() == MediaType.TYPE_IMAGE
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.view),
            textOption2 = if (isImage) getString(R.string.edit_) else null,
            textOption3 = null,
            onOption1Callback = { viewImage(customImage, isImage) },
            onOption2Callback = { openImageEditor(customImage, isImage) },
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(
            childFragmentManager, SelectBottomSheetFragment::class.simpleName
        )
    }

    /**
     * Camera or gallery for description images. The gallery receives the current description image
     * count.
     */
    internal fun showMenuAddImageDescription() {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = null,
            textOption3 = getString(R.string.gallery_image),
            textOption4 = null,
            onOption1Callback = { requestPermissionForTakeImage { takePhotoDescription() } },
            onOption2Callback = {},
            onOption3Callback = {
                requestPermissionForTakeImage { selectImagesFromCameraDescription(viewModel.product?.descriptionImages?.size.getDefault()) }
            },
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(
            childFragmentManager, tag
        )
    }

    /**
     * Camera or gallery for authenticity images. The gallery receives the current authentic image
     * count.
     */
    internal fun showMenuAddImageAuthentic() {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = null,
            textOption3 = getString(R.string.gallery_image),
            textOption4 = null,
            onOption1Callback = { requestPermissionForTakeImage { takePhotoAuthentic() } },
            onOption2Callback = {},
            onOption3Callback = {
                requestPermissionForTakeImage { selectImagesFromCameraAuthentic(viewModel.product?.authenticImages?.size.getDefault()) }
            },
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(
            childFragmentManager, tag
        )
    }

    /**
     * View-only menu: its one option opens the image at the given path.
     */
    internal fun showMenuViewImageDescription(path: String) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.view),
            textOption2 = null,
            textOption3 = null,
            onOption1Callback = { ImageViewUtils.openViewImage(requireContext(), path) },
            onOption2Callback = {},
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(
            childFragmentManager, tag
        )
    }

    /**
     * Same view-only menu for authenticity images.
     */
    internal fun showMenuViewImageAuthentic(path: String) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.view),
            textOption2 = null,
            textOption3 = null,
            onOption1Callback = { ImageViewUtils.openViewImage(requireContext(), path) },
            onOption2Callback = {},
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(
            childFragmentManager, tag
        )
    }

    /**
     * Result path for request-code launches such as camera filters and the video trimmer. Only
     * RESULT_OK is handled. For each image code, is_image_edited picks output_path over
     * source_path; if it is true, output_path is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_RESULT_FILTER_IMAGE_AVATAR) {
                val isEdited = data?.getBooleanExtra("is_image_edited", false) == true
                val snapPath = if (isEdited) data?.getStringExtra("output_path") else data?.getStringExtra("source_path")
                // A missing path, or a file that no longer exists, ends here without adding
                // anything.
                if (snapPath.isNullOrEmpty()) return
                val selectedImages = listOf(File(snapPath)).filter { it.exists() }
                if (selectedImages.isEmpty()) return
                viewModel.onAddImages(files = selectedImages)
            } else if (requestCode == REQUEST_CODE_RESULT_FILTER_IMAGE_DESCRIPTION) {
                val isEdited = data?.getBooleanExtra("is_image_edited", false) == true
                // orEmpty and isEmpty give the same outcome as the isNullOrEmpty checks in the
                // other two branches.
                val snapPath = if (isEdited) data?.getStringExtra("output_path").orEmpty() else data?.getStringExtra("source_path").orEmpty()
                if (snapPath.isEmpty()) return
                val selectedImages = listOf(File(snapPath)).filter { it.exists() }
                if (selectedImages.isEmpty()) return
                viewModel.onAddImagesDescription(files = selectedImages)
            } else if (requestCode == REQUEST_CODE_RESULT_FILTER_IMAGE_AUTHENTIC) {
                val isEdited = data?.getBooleanExtra("is_image_edited", false) == true
                val snapPath = if (isEdited) data?.getStringExtra("output_path") else data?.getStringExtra("source_path")
                if (snapPath.isNullOrEmpty()) return
                val selectedImages = listOf(File(snapPath)).filter { it.exists() }
                if (selectedImages.isEmpty()) return
                viewModel.onAddImagesAuthentic(files = selectedImages)
            } else if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE) {
                val filePath = TrimVideo.getTrimmedVideoPath(data)
                val file = File(filePath)
                if (!file.exists()) return
                viewModel.onUploadVideo(file)
            }
        }
    }

    /**
     * Sets the preview WebView to 320 dp wide. Initial scale 1, overview mode and a wide viewport
     * shrink the page to fit, and zoom controls and the vertical scrollbar are off.
     */
    private fun initSizeChartPreview() {
        requireView().findViewById<WebView>(R.id.wvSizeChartPreviewLoad).apply {
            val webSettings: WebSettings = settings
            setWidth(requireContext().convertDpToPixel(320))
            setInitialScale(1)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.setDisplayZoomControls(false)
            isVerticalScrollBarEnabled = false
            webViewClient = object : WebViewClient() {
                // The chart container is shown again once the HTML has finished loading.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    requireView().findViewById<ConstraintLayout>(R.id.viewSizeChart).show()
                }
            }
        }
    }

    /**
     * IMAGE charts load into the image view and hide the selected-preview WebView. SYSTEM charts
     * render their HTML in the load WebView. Other types draw nothing of their own.
     */
    private fun displaySizeChart(sizeChart: SizeChartModel) {
        when (sizeChart.type) {
            SizeChart.Type.IMAGE -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivSelectedSizeChartImage)
                    .loadImageCommon(sizeChart.image)
                requireView().findViewById<AppCompatImageView>(R.id.ivSelectedSizeChartImage).show()
                requireView().findViewById<WebView>(R.id.wvSelectedSizeChartPreview).hide()
            }

            SizeChart.Type.SYSTEM -> {
                requireView().findViewById<WebView>(R.id.wvSizeChartPreviewLoad).apply {
                    // toByteArray encodes the HTML as UTF-8, matching the charset given to
                    // loadData. The load is posted 100 ms later.
                    val htmlBase64 = Base64.encodeToString(
                        sizeChart.previewHtml.toByteArray(),
                        Base64.DEFAULT
                    )
                    this.postDelayed(
                        {
                            displaySizeChartLoad(htmlBase64)
                        },
                        100L
                    )

                }
            }

            else -> {}
        }


        // For every chart type the container and remove icon are shown and the add frame is
        // hidden.
        requireView().findViewById<ConstraintLayout>(R.id.viewSizeChart).show()
        requireView().findViewById<AppCompatImageView>(R.id.ivRemoveSizeChart).show()
        requireView().findViewById<FrameLayout>(R.id.flAddImageSizeChart).hide()
    }

    private fun displaySizeChartLoad(htmlBase64: String) {
        requireView().findViewById<WebView>(R.id.wvSizeChartPreviewLoad)?.apply {
            // The "base64" encoding argument makes the WebView decode the data before rendering it
            // as UTF-8 HTML.
            loadData(htmlBase64, "text/html; charset=UTF-8", "base64")
        }
    }

    private fun onShowPopupEnableUpdatePrice() {
        // Acts only when a price-update state exists and updating is disabled. A remaining count
        // of 0 or less, including null through getDefault, shows the count message. Otherwise the
        // 14-day message shows if the time check fails. Focus is cleared in either case.
        viewModel.updatePriceState?.takeIf { !it.isEnableUpdate }?.also {
            if (it.remainingCount.getDefault() <= 0) {
                showToastDialog(getString(R.string.you_have_changed_the_product_price_more_than_the_specified_number_of_times))
            } else if (!it.isUpdateTimeEnable) {
                showToastDialog(getString(R.string.you_can_not_change_the_product_price_because_it_was_last_changed_less_than_14_days_ago))
            }
            requestClearFocusView()
        }
    }

    companion object {

        /**
         * Argument key read in onViewCreated. Its presence switches the screen into edit mode.
         */
        const val EXTRA_PRODUCT_ID = "extra-product-id"

        /**
         * Item limits passed to the three image adapters.
         */
        private const val LIMIT_IMAGE_PRODUCT = 15
        private const val LIMIT_IMAGE_DESCRIPTION = 15
        private const val LIMIT_IMAGE_AUTHENTIC = 3

        /**
         * Distinct request codes matched in onActivityResult. They are public, so code outside
         * this class can start activities with them.
         */
        const val REQUEST_CODE_RESULT_FILTER_IMAGE_AVATAR = 1111
        const val REQUEST_CODE_RESULT_FILTER_IMAGE_DESCRIPTION = 2222
        const val REQUEST_CODE_RESULT_FILTER_IMAGE_AUTHENTIC = 3333

    }
}
