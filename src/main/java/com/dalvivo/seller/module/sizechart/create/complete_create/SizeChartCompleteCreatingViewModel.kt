/*
 * Runs a screen that either creates an image size chart or renames an existing one. Image and name
 * changes update private state and post a validity flag to onValidateObs. onSubmit branches on the
 * mode set by onChangeMode. In create mode it uploads the selected file first, stores the returned
 * URL in the model, and then calls the create use case. In edit mode it sends the stored name to
 * the rename use case. Results go out as single-shot events plus UI state changes, and every
 * subscription is tied to the view model through addTo(this).
 */
package com.dalvivo.seller.module.sizechart.create.complete_create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseStateSellerViewModel
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.share.SellerManagerStateChangeObs
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import com.dalvivo.seller.usecase.sizechart.CreateShopSizeChartUseCase
import com.dalvivo.seller.usecase.sizechart.EditSizeChartNameUseCase
import java.io.File
import javax.inject.Inject

class SizeChartCompleteCreatingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val sellerManagerStateChangeObs: SellerManagerStateChangeObs,
    private val createShopSizeChartUseCase: CreateShopSizeChartUseCase,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val editSizeChartNameUseCase: EditSizeChartNameUseCase
) : BaseStateSellerViewModel(savedStateHandle) {

    sealed class ModeState {
        object CreateSizeChart : ModeState()
        data class EditSizeChart(val sizeChartID: String) : ModeState()
    }

    data class CreateSizeChartState(
        val success: Boolean
    )

    /**
     * The name is written on each onChangeName, while imageUrl is set only after an upload
     * succeeds, so the model sent to the create call holds the URL from that upload.
     */
    private val createSizeChartImageModel = CreateSizeChartModel(
        type = SizeChart.Type.IMAGE.typeName
    )

    /**
     * Read as a local file path, which onSubmitSizeChartImage wraps in a File for upload.
     */
    private var selectedImagePath: String? = null
    /**
     * Kept apart from the model's name and read only by the validation and rename paths.
     */
    private var editSizeChartName: String? = null

    /**
     * Defaults to creation. Changing it does not re-run validation, so it should be set before
     * image or name input arrives.
     */
    private var mode: ModeState = ModeState.CreateSizeChart

    private val _createShopSizeChartImageObs = SingleLiveEvent<CreateSizeChartState>()
    val createShopSizeChartImageObs: LiveData<CreateSizeChartState> = _createShopSizeChartImageObs

    private val _editSizeChartNameObs = SingleLiveEvent<SizeChart>()
    val editSizeChartNameObs: LiveData<SizeChart> = _editSizeChartNameObs

    /**
     * Posts a fresh true or false after every image or name change.
     */
    val onValidateObs = SingleLiveEvent<Boolean>()

    /**
     * Pushes true to a shared subject so observers of the size chart manager refetch their data.
     */
    fun onRequestReloadSizeChartManager() {
        sellerManagerStateChangeObs.requestFetchDataSizeChartManagerObs.onNext(true)
    }

    fun onChangeMode(mode: ModeState) {
        this.mode = mode
    }

    fun onChangeImage(imageUrl: String) {
        selectedImagePath = imageUrl
        onValidate()
    }

    fun onChangeName(name: String) {
        createSizeChartImageModel.name = name
        editSizeChartName = name
        onValidate()
    }

    // Valid when both image and name are set, or when only renaming an existing chart
    private fun onValidate() {
        // Example: edit mode with name "A" and no image gives true, while create mode with name
        // "A" but no image gives false.
        onValidateObs.postValue(
            ((selectedImagePath.isNullOrBlank().not())  && createSizeChartImageModel.name.isNullOrBlank().not())
                    || (mode is ModeState.EditSizeChart && (editSizeChartName.isNullOrBlank().not()))
        )
    }

    /**
     * Runs only after a successful upload. The Loading state set there stays until this call
     * succeeds or fails.
     */
    private fun createSizeChart() {
        createShopSizeChartUseCase.execute(createSizeChartImageModel)
            .applyBackgroundStream()
            .subscribe({
                _createShopSizeChartImageObs.postValue(CreateSizeChartState(true))
                onChangeState(UIState.StopLoading)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils = errorUtils)
                onChangeState(UIState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    private fun onSubmitSizeChartImage() {
        onChangeState(UIState.Loading)
        // On success, the emitted remote URL is chained into the create call. If the upload fails,
        // no chart is created and only the error state is shown.
        uploadMediaUseCase.execute(File(selectedImagePath.orEmpty()))
            .applyBackgroundStream()
            .subscribe({ imageUrl->
                createSizeChartImageModel.imageUrl = imageUrl
                createSizeChart()
            },{ throwable->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils = errorUtils)
                onChangeState(UIState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    private fun onEditSizeChartName(id: String) {
        // Only the id and the name are sent, so an image chosen in edit mode is ignored.
        onChangeState(UIState.Loading)
        // The id goes first and the new name second.
        editSizeChartNameUseCase.execute(*arrayOf(id, editSizeChartName.orEmpty()))
            .applyBackgroundStream()
            .subscribe({
                // Emits the updated SizeChart returned by the use case.
                _editSizeChartNameObs.postValue(it)
                onChangeState(UIState.StopLoading)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils = errorUtils)
                onChangeState(UIState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun onSubmit() {
        // Copying mode into a local val lets the smart cast reach sizeChartID.
        when(val mode = mode) {
            is ModeState.EditSizeChart -> {
                onEditSizeChartName(mode.sizeChartID)
            }
            is ModeState.CreateSizeChart -> {
                onSubmitSizeChartImage()
            }
        }
    }

}
