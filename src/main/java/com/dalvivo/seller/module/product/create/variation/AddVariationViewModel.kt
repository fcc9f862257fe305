/*
 * Holds the seller's editable list of product variations, each a named group of options, and turns
 * the selected options into OptionType values for submission. Every edit goes through the single
 * mutable list variationsModel. After each change, either the whole list or an error is posted on
 * variationObs as a VariationState. initData must run first to fill the list, with two default
 * groups or from existing option types. Option images are uploaded separately: progress is
 * reported on updateImageVariationObs and the result is written back through updateOption.
 */
package com.dalvivo.seller.module.product.create.variation

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.OptionValue
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import java.io.File
import javax.inject.Inject

class AddVariationViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val appLanguagePref: LanguagePref,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * The same instance is passed inside VariationsModel and UpdateVariationError, so observers
     * see later mutations of it rather than a snapshot.
     */
    private val variationsModel = mutableListOf<VariationModel>()

    private val _variationObs = MutableLiveData<VariationState>()
    val variationObs: LiveData<VariationState>
        get() = _variationObs

    private val _updateImageVariationObs = MutableLiveData<UpdateImageVariationState>()
    val updateImageVariationObs: LiveData<UpdateImageVariationState>
        get() = _updateImageVariationObs

    /**
     * Appends to the list rather than replacing it, so each call adds more groups. With null or
     * empty input two default groups are used. Otherwise each option type's name is localized in
     * place to the current app language, which mutates the caller's objects, before conversion.
     */
    fun initData(optionTypes: List<OptionType>? = null) {
        if (optionTypes.isNullOrEmpty()) {
            //default
            variationsModel.addAll(createVariationsDefault())
        } else {
            //from option type
            optionTypes.forEach {
                it.name =  it.name?.getLocalized(getCurrentAppLanguage(appLanguagePref))
            }
            variationsModel.addAll(getListVariationMode(optionTypes))
        }
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))

    }

    /**
     * Has no name and no options, so validateData rejects it until editState is cleared and at
     * least one option is added and selected.
     */
    private fun createEmptyVariationModel(): VariationModel {
        // a new variation starts in edit mode
        return VariationModel(
            id = "empty_${System.currentTimeMillis()}",
            name = null,
            options = listOf(),
            editState = true,
            enableImages = false
        )
    }

    /**
     * Seeds a color group with white and black and a size group with S and M, all unselected, so
     * validateData fails until at least one option in each is selected. Ids combine a position
     * prefix with the current time in milliseconds, so the four options stay distinct even when
     * created in the same millisecond.
     */
    private fun createVariationsDefault(): List<VariationModel> {
        return listOf(
            VariationModel(
                id = "1_${System.currentTimeMillis()}",
                name = appResources.getString(R.string.color),
                options = listOf(
                    VariationOption(
                        id = "option1_1_${System.currentTimeMillis()}",
                        nameOption = appResources.getString(R.string.white),
                        imageOption = null,
                        isSelected = false
                    ),
                    VariationOption(
                        id = "option1_2_${System.currentTimeMillis()}",
                        nameOption = appResources.getString(R.string.black),
                        imageOption = null,
                        isSelected = false
                    )
                ),
                editState = false,
                enableImages = false
            ),
            VariationModel(
                id = "2_${System.currentTimeMillis()}",
                name = appResources.getString(R.string.size),
                options = listOf(
                    VariationOption(
                        id = "option2_1_${System.currentTimeMillis()}",
                        nameOption = "S",
                        imageOption = null,
                        isSelected = false
                    ),
                    VariationOption(
                        id = "option2_2_${System.currentTimeMillis()}",
                        nameOption = "M",
                        imageOption = null,
                        isSelected = false
                    )
                ),
                editState = false,
                enableImages = false
            )
        )
    }

    /**
     * Names are compared case-insensitively against every other variation, so renaming a group to
     * "color" when another is called "Color" is rejected. On a clash the incoming model's
     * editState is flipped, an UpdateVariationError carrying the unchanged list is posted and
     * nothing is replaced. Otherwise every entry with the same id is swapped for the new object.
     */
    fun updateVariation(variationModel: VariationModel) {
        variationsModel.forEach { variationExist ->
            if (variationExist.id != variationModel.id
                && variationExist.name.equals(other = variationModel.name, ignoreCase = true)
            ) {
                //name already used by another variation
                variationModel.editState = !variationModel.editState
                _variationObs.postValue(
                    VariationState.UpdateVariationError(
                        variationsModel = variationsModel,
                        message = appResources.getString(R.string.variation_already_exist)
                    )
                )
                return
            }
        }


        variationsModel.forEachIndexed { index, model ->
            if (model.id == variationModel.id) {
                variationsModel[index] = variationModel
            }
        }
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    fun addNewVariation() {
        variationsModel.add(createEmptyVariationModel())
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    fun removeVariation(variationModel: VariationModel) {
        variationsModel.remove(variationModel)
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    /**
     * Works on a copy of the model's options, so the list is only swapped in after the duplicate
     * check passes. Names are compared ignoring case: adding "s" to a group holding "S" posts
     * UpdateOptionTypeError and leaves the group unchanged.
     */
    fun addOption(variationModel: VariationModel, option: VariationOption) {
        val options = mutableListOf<VariationOption>()
        options.addAll(variationModel.options.orEmpty())

        options.forEach { variationOption ->
            if (variationOption.nameOption.equals(option.nameOption, true)) {
                //option name already exists
                _variationObs.postValue(
                    VariationState.UpdateOptionTypeError(
                        message = appResources.getString(R.string.variation_already_exist)
                    )
                )
                return
            }
        }

        options.add(option)
        // The new list is assigned to the stored entry with the matching id, not to the passed
        // model.
        variationsModel.forEachIndexed { index, model ->
            if (model.id == variationModel.id) {
                variationsModel[index].options = options
            }
        }
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    /**
     * Unlike addOption, an option may keep its own name; only a clash with an option that has a
     * different id is an error.
     */
    fun updateOption(variationModel: VariationModel, option: VariationOption) {
        val options = mutableListOf<VariationOption>()
        options.addAll(variationModel.options.orEmpty())
        options.forEach { variationOption ->
            if (variationOption.id != option.id && variationOption.nameOption.equals(
                    option.nameOption,
                    true
                )
            ) {
                //name already used by another option
                _variationObs.postValue(
                    VariationState.UpdateOptionTypeError(
                        message = appResources.getString(R.string.variation_already_exist)
                    )
                )
                return
            }
        }
        // The copied list still holds the same option objects, so these assignments change them in
        // place. When option is that same object, they are self-assignments, but the list is still
        // reassigned and reposted.
        options.filter { it.id == option.id }.forEach { c ->
            c.nameOption = option.nameOption
            c.imageOption = option.imageOption
            c.isSelected = option.isSelected
        }
        variationsModel.forEachIndexed { index, model ->
            if (model.id == variationModel.id) {
                variationsModel[index].options = options
            }
        }
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    /**
     * Removal relies on VariationOption equality; if nothing matches, the unchanged options are
     * still reassigned and reposted.
     */
    fun removeOption(variationModel: VariationModel, option: VariationOption) {
        val options = mutableListOf<VariationOption>()
        options.addAll(variationModel.options.orEmpty())
        options.remove(option)
        variationsModel.forEachIndexed { index, model ->
            if (model.id == variationModel.id) {
                variationsModel[index].options = options
            }
        }
        _variationObs.postValue(VariationState.VariationsModel(variationsModel))
    }

    /**
     * On failure validateData has already posted the reason, so nothing more is sent here.
     */
    fun submitAddVariation() {
        if (validateData()) {
            val optionTypes = getListOptionTypeSelected()
            _variationObs.postValue(VariationState.SubmitAddVariation(optionsType = optionTypes))
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, posting one ValidateDataFailed.
     * The list must not be empty; then each group, in list order, must not be in edit mode, must
     * have options and must have at least one selected. Images are required only for the first
     * group, and only when images are enabled for it. For example, with Color first (images on,
     * White selected without an image) and then Size, the image message is posted before Size is
     * examined.
     */
    private fun validateData(): Boolean {
        if (variationsModel.isNullOrEmpty()) {
            _variationObs.postValue(
                VariationState.ValidateDataFailed(
                    appResources.getString(R.string.please_add_variation)
                )
            )
            return false
        }
        variationsModel.forEachIndexed { index, variationModel ->
            if (variationModel.editState) {
                _variationObs.postValue(
                    VariationState.ValidateDataFailed(
                        appResources.getString(R.string.please_complete_edit_variation)
                    )
                )
                return false
            }
            if (variationModel.options.isNullOrEmpty()) {
                _variationObs.postValue(
                    VariationState.ValidateDataFailed(
                        appResources.getString(R.string.please_select_variation)
                    )
                )
                return false
            }
            val optionsSelected =
                variationModel.options?.filter { it.isSelected }.orEmpty()
            if (optionsSelected.isNullOrEmpty()) {
                _variationObs.postValue(
                    VariationState.ValidateDataFailed(
                        appResources.getString(R.string.please_select_variation)
                    )
                )
                return false
            }
            if (index == 0 && variationModel.enableImages) {
                optionsSelected.forEach { option ->
                    if (option.imageOption.isNullOrEmpty()) {
                        _variationObs.postValue(
                            VariationState.ValidateDataFailed(
                                appResources.getString(R.string.please_add_image_variation)
                            )
                        )
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Groups with no selected option are skipped. Images are copied only when enableImages is set,
     * so a group with images off submits null images even if its options hold URLs. For example,
     * Size with S selected and M not yields one OptionType holding only S.
     */
    private fun getListOptionTypeSelected(): List<OptionType> {
        val optionTypes = mutableListOf<OptionType>()
        variationsModel.forEach { variationModel ->
            val selectedOptionsValue = mutableListOf<OptionValue>()
            variationModel.options?.forEach { variationOption ->
                if (variationOption.isSelected) {
                    selectedOptionsValue.add(
                        OptionValue(
                            id = variationOption.id,
                            name = variationOption.nameOption,
                            image = if (variationModel.enableImages) variationOption.imageOption else null
                        )
                    )
                }
            }
            if (selectedOptionsValue.isNotEmpty()) {
                optionTypes.add(
                    OptionType(
                        id = variationModel.id,
                        name = variationModel.name,
                        optionValues = selectedOptionsValue
                    )
                )
            }
        }
        return optionTypes
    }

    /**
     * Loading is posted before the upload starts. On a non-empty result the URL is stored on the
     * option and the list is rebuilt through updateOption, which repeats its duplicate-name check.
     * An empty result leaves the option unchanged but still reports Success. Failures are mapped
     * through ErrorHandler into an AppError message.
     */
    fun updateImageVariation(
        variation: VariationModel,
        option: VariationOption,
        file: File
    ) {
        _updateImageVariationObs.postValue(UpdateImageVariationState.Loading)
        val disposable = uploadMediaUseCase
            .execute(file)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    option.imageOption = it
                    updateOption(variation, option)
                }
                _updateImageVariationObs.postValue(UpdateImageVariationState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _updateImageVariationObs.postValue(UpdateImageVariationState.Error(error.provideErrorMessage()))
            })
        // Registers the subscription with this view model through addTo.
        disposable.addTo(this)
    }

    /**
     * Clears the image locally without any upload call and reposts through updateOption.
     */
    fun removeImageVariation(
        variation: VariationModel,
        option: VariationOption
    ) {
        option.imageOption = null
        updateOption(variation, option)
    }


    /**
     * Each saved value becomes an option already marked selected. A group gets images enabled when
     * at least one value has a non-empty image. For example, Red with an image and Blue without
     * one give enableImages true, so validateData would demand an image for Blue if this is the
     * first group.
     */
    private fun getListVariationMode(optionsType: List<OptionType>): List<VariationModel> {
        val variations = mutableListOf<VariationModel>()
        optionsType.forEach { optionType ->
            val options = mutableListOf<VariationOption>()
            optionType.optionValues?.forEach { optionValue ->
                options.add(
                    VariationOption(
                        id = optionValue.id,
                        nameOption = optionValue.name,
                        imageOption = optionValue.image,
                        isSelected = true
                    )
                )
            }
            var enableImages = false
            optionType.optionValues?.forEach { optionValue ->
                if (!optionValue.image.isNullOrEmpty()) {
                    enableImages = true
                }
            }
            variations.add(
                VariationModel(
                    id = optionType.id,
                    name = optionType.name,
                    options = options,
                    editState = false,
                    enableImages = enableImages
                )
            )
        }
        return variations
    }

    /**
     * Events on variationObs. VariationsModel and UpdateVariationError carry the live list, while
     * the others carry a message or the submission result. Because they are sent with postValue,
     * several events posted before the main thread runs may reach observers as only the last one.
     */
    sealed class VariationState {
        class VariationsModel(val variationsModel: List<VariationModel>) : VariationState()
        class UpdateOptionTypeError(val message: String) : VariationState()
        class UpdateVariationError(
            val variationsModel: List<VariationModel>,
            val message: String
        ) : VariationState()

        class ValidateDataFailed(val message: String) : VariationState()
        class SubmitAddVariation(val optionsType: List<OptionType>) : VariationState()
    }

    /**
     * Progress of one image upload, reported apart from list changes.
     */
    sealed class UpdateImageVariationState {
        object Loading : UpdateImageVariationState()
        object Success : UpdateImageVariationState()
        class Error(val message: String) : UpdateImageVariationState()
    }
}
