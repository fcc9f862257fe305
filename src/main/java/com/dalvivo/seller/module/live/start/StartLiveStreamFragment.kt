/*
 * Lets a seller set up a live stream (name, cover image and product list) and then create it. User
 * taps and text edits go to StartLiveStreamViewModel, and the fragment redraws from its LiveData
 * states: loading, success or failure of creation; the product list, removal or a request to pick
 * products; cover upload progress; and validation messages. Image picking and product selection
 * run as separate screens. Their results come back through onActivityResult, which passes the
 * chosen file or products to the view model.
 */
package com.dalvivo.seller.module.live.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.live.start.StartLiveStreamViewModel.CreateStreamState
import com.dalvivo.seller.module.live.start.StartLiveStreamViewModel.ProductsState
import com.dalvivo.seller.module.live.start.StartLiveStreamViewModel.UploadCoverState
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductFragment
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.utils.PermissionUtils

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.kotlin.addTo

import java.io.File

import timber.log.Timber

@AndroidEntryPoint
class StartLiveStreamFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    companion object {
        /**
         * One request code serves both ways: onSelectImage passes it on to filterImage, and
         * onActivityResult matches it to read the chosen image path.
         */
        const val FILTER_IMAGE_REQUEST_CODE_RESULT = 111
    }

    /**
     * The view model is scoped to this fragment, so its state, including the selected products,
     * lasts only as long as the fragment does.
     */
    private val viewModel: StartLiveStreamViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_start_live_stream

    /**
     * Listeners and observers are set up before the initial empty-state render. Passing null to
     * displayProduct and displayBackground shows the "add product" button and the upload prompt,
     * and hides the product list and cover image.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        view.findViewById<TextView>(R.id.tvSubmitCreateLiveStream).applyGradientColorPink()
        setEventListener()
        registerViewModelObs()
        displayProduct()
        displayBackground()
    }

    private fun registerViewModelObs() {
        // Loading and hiding go through showLoading/hideLoading on each state. After a successful
        // creation the host activity is closed, so the user leaves this screen.
        viewModel.createStreamObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateStreamState.Loading -> showLoading()
                is CreateStreamState.Success -> {
                    hideLoading()
                    activity?.finish()
                }
                is CreateStreamState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }
            }
        }

        viewModel.productsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductsState.Products -> {
                    // updateProducts rebuilds the rows first, then displayProduct switches which
                    // add control and list are visible. For an empty list updateProducts returns
                    // early, so old rows stay in the container, but displayProduct hides it.
                    updateProducts(it.products)
                    displayProduct(it.products)
                }
                is ProductsState.RemoveProduct -> {
                    // Removes the row by position. This relies on the rows having been added in
                    // the same order as the view model's list, so indexRemove must point to the
                    // matching child view.
                    requireView().findViewById<LinearLayout>(R.id.productsLiveStreamLinearLayout).removeViewAt(it.indexRemove)
                    displayProduct(it.products)
                }
                is ProductsState.RequestAddProduct -> {
                    // The current selection goes to the product picker so it opens pre-filled. Its
                    // answer comes back in onActivityResult under
                    // SelectProductFragment.REQUEST_CODE_RESULT.
                    startActivityForResult(IntentActivity.getIntent(requireContext(), SelectProductFragment::class.java, Bundle().apply {
                        putParcelableArrayList("extra-product", ArrayList(it.selectedProducts))
                        putString("extra-title", getString(R.string.add_product))
                        putString("extra-action", getString(R.string.save))
                    }), SelectProductFragment.REQUEST_CODE_RESULT)
                }
            }
        }

        viewModel.uploadImageCoverObs.observe(viewLifecycleOwner) {
            when (it) {
                is UploadCoverState.Loading -> showLoading()
                is UploadCoverState.UploadImageSuccess -> {
                    displayBackground(it.path)
                    hideLoading()
                }
                is UploadCoverState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }
            }
        }

        viewModel.validateNameStreamObs.observe(viewLifecycleOwner) {
            // A null message hides the label. Any non-null message, even empty, shows it.
            requireView().findViewById<TextView>(R.id.tvValidateNameStream).setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateNameStream).text = it.orEmpty()
        }

        viewModel.validateImageStreamObs.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tvValidateBackgroundStream).setVisible(it != null)
            requireView().findViewById<TextView>(R.id.tvValidateBackgroundStream).text = it.orEmpty()
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tvAddProductsLiveStream).setOnDelayClickListener {
            viewModel.requestAddProduct()
        }

        requireView().findViewById<TextView>(R.id.btAddProductsLiveStream).setOnDelayClickListener {
            viewModel.requestAddProduct()
        }

        requireView().findViewById<LinearLayout>(R.id.viewSubmitCreateLiveStream).setOnDelayClickListener {
            requestSubmitLiveStream()
        }

        requireView().findViewById<TextView>(R.id.tvUploadBackgroundLiveStream).setOnDelayClickListener {
            onSelectImage(FILTER_IMAGE_REQUEST_CODE_RESULT)
        }

        requireView().findViewById<ImageView>(R.id.ivBackgroundLiveStream).setOnDelayClickListener {
            onSelectImage(FILTER_IMAGE_REQUEST_CODE_RESULT)
        }

        // Every edit sends the full current text to the view model, which runs validation and
        // updates validateNameStreamObs.
        requireView().findViewById<EditText>(R.id.etNameLiveStream).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.onChangeNameStream(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Creation runs only after the video permissions are granted. The filter drops a denied
     * result, so a refusal does nothing and shows no message. The subscription is added to
     * compositeDisposable.
     */
    private fun requestSubmitLiveStream() {
        rxPermissions
            .request(*PermissionUtils.VIDEO_PERMISSIONS.toTypedArray())
            .filter { granted -> granted }
            .subscribeOnNext {
                viewModel.requestCreateStream()
            }
            .addTo(compositeDisposable)
    }

    /**
     * Null and an empty list are handled alike. For example, with 0 products only the large add
     * button shows, and with 2 products the small add link and the list show instead.
     */
    private fun displayProduct (
        products: List<Product>? = null
    ) {
        requireView().findViewById<TextView>(R.id.btAddProductsLiveStream).setVisible(products.isNullOrEmpty())
        requireView().findViewById<TextView>(R.id.tvAddProductsLiveStream).setVisible(products.isNullOrEmpty().not())
        requireView().findViewById<LinearLayout>(R.id.productsLiveStreamLinearLayout).setVisible(products.isNullOrEmpty().not())
    }

    private fun updateProducts(
        products: List<Product>? = null
    ) {
        if (products.isNullOrEmpty()) return
        requireView().findViewById<LinearLayout>(R.id.productsLiveStreamLinearLayout).apply {
            // All rows are cleared and added again in list order, so child index i always matches
            // products[i], which the RemoveProduct handling relies on.
            removeAllViews()

            products.forEach {
                val productModel = ProductModel(it)
                val name = productModel.name
                // oldPrice and price both read productModel.price, so the price label and the
                // struck-through label carry the same text.
                val oldPrice = productModel.price
                val price = productModel.price
                val image = productModel.image.orEmpty()

                val view = requireContext().inflateView(R.layout.item_product_create_live_stream)

                view.findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(image)
                view.findViewById<TextView>(R.id.tvProductName).text = name
                view.findViewById<TextView>(R.id.tvPriceProduct).text = price
                view.findViewById<TextView>(R.id.tvPriceDiscount).text = oldPrice
                view.findViewById<TextView>(R.id.tvPriceDiscount).setVisible(false)
                // The span covers the whole string, from 0 to oldPrice.length, so the full price
                // is struck through. The label stays hidden because of the line above.
                view.findViewById<TextView>(R.id.tvPriceDiscount).text = SpannableString(oldPrice).apply { setSpan(StrikethroughSpan(), 0, oldPrice.length, 0) }
                view.findViewById<ImageView>(R.id.ivRemove).setOnDelayClickListener {
                    viewModel.removeProduct(it)
                }

                addView(view)
            }
        }
    }

    private fun displayBackground (
        path: String? = null
    ) {
        // A null path shows the upload prompt and hides the cover image. A non-null path does the
        // reverse and loads the image.
        requireView().findViewById<TextView>(R.id.tvUploadBackgroundLiveStream).setVisible(path == null)
        requireView().findViewById<ImageView>(R.id.ivBackgroundLiveStream).setVisible(path != null)
        path?.let {
            requireView().findViewById<ImageView>(R.id.ivBackgroundLiveStream).loadImageCommon(it)
        }
    }

    private fun onSelectImage(requestCode: Int) {
        // Only the first two options do anything: take a photo or pick one from the gallery. Both
        // go through requestPermissionForTakeImage and then filterImage with the same request
        // code. Options 3 and 4 and cancel do nothing.
        SelectBottomSheetFragment(
            title = getString(R.string.select_your_photo),
            textOption1 = getString(R.string.take_photo),
            colorOption1 = R.color.colorBlue,
            textOption2 = getString(R.string.gallery_image),
            colorOption2 = R.color.colorBlue,
            onOption1Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.takePhoto(requireContext()) {
                        filterImage(it, requestCode)
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseSinglePhoto(requireContext()) {
                        filterImage(it, requestCode)
                    }
                }
            },
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(childFragmentManager, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=${requestCode}, resultCode=${resultCode}, data=${data}")

        // Any result that is not RESULT_OK is ignored for every request code, so a cancelled
        // picker leaves the cover and products as they were.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            FILTER_IMAGE_REQUEST_CODE_RESULT -> {
                // An edited image uses "output_path" and an unedited one uses "source_path". When
                // no Intent is returned, the method stops before any upload.
                val path = when {
                    data?.getBooleanExtra("is_image_edited", false) == true -> data.getStringExtra("output_path")
                    data != null -> data.getStringExtra("source_path")
                    else -> return
                }

                // A null or empty path, or a file that no longer exists, is dropped silently, and
                // no upload starts.
                if (path.isNullOrEmpty()) return
                val file = File(path)
                if (!file.exists()) return

                viewModel.updateImageCover(file)
            }

            // Result of the product selection screen
            SelectProductFragment.REQUEST_CODE_RESULT -> {
                // A missing product list extra leaves the selection unchanged. Otherwise the view
                // model gets the new list and emits ProductsState.Products.
                data?.getParcelableArrayListExtra<Product>("extra-product-result")?.let {
                    viewModel.setProductSelected(it)
                }
            }
        }
    }

}
