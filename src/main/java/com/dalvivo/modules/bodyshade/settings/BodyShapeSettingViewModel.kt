/*
 * Keeps a user's body measurements in memory, checks them and sends them to a body-shape
 * calculation. getUserInfo fills the fields from the stored user and posts DisplayUser. Each
 * update method changes one field and revalidates. requestSubmitData revalidates, calculates the
 * shape in the background, saves the measurements on the stored user and posts the result. Every
 * outcome goes out through userState and overall validity through onValidateObs. The fields start
 * at 0 until getUserInfo or an update sets them, and 0 counts as missing.
 */
package com.dalvivo.modules.bodyshade.settings

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.BodyMeasurement
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.usecases.bodyshape.BodyParams
import com.dalvivo.usecases.bodyshape.CalculateBodyShapeUseCase
import javax.inject.Inject

class BodyShapeSettingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val languagePref: LanguagePref,
    private val systemUtils: SystemUtils,
    private val calculateBodyShapeUseCase: CalculateBodyShapeUseCase,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Every value posted to userState is one of these. Each Validator subtype names one required
     * measurement that is still 0.
     */
    sealed class UserState {
        class DisplayUser(val user: UserModel) : UserState()
        object Loading : UserState()
        class CalculatedSuccessful(val shape: BodyShapeModel) : UserState()
        class CalculatedFailed(val message: String) : UserState()

        sealed class Validator : UserState() {
            object HeightRequired : Validator()
            object WeightRequired : Validator()
            object BustRequired : Validator()
            object WaistRequired : Validator()
            object HighHipRequired : Validator()
            object HipRequired : Validator()
            object ShoulderRequired : Validator()
            object ButtocksRequired : Validator()
        }
    }

    val userState: SingleLiveEvent<UserState> = SingleLiveEvent()
    val onValidateObs: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val appLanguage: AppLanguage
        get() = languagePref.getCurrentAppLanguage()

    /**
     * The eight required measurements. A value of 0 means not entered, and validateData rejects
     * each one left at 0.
     */
    private var height = 0f
    private var weight = 0f
    private var bust = 0f
    private var waist = 0f
    private var highHip = 0f
    private var hip = 0f
    private var shoulder = 0f
    private var buttocks = 0f
    /**
     * Optional values, where null means not given. They reach BodyParams and BodyMeasurement as
     * null.
     */
    private var shirtLength: Float? = null
    private var pantsLength: Float? = null
    private var chestCup: String? = null

    /**
     * BodyParams takes these arguments by position, so changing their order here would pass one
     * measurement in place of another.
     */
    private fun getBodyParams(): BodyParams {
        return BodyParams(
            height,
            weight,
            bust,
            waist,
            highHip,
            hip,
            shoulder,
            buttocks,
            chestCup,
            shirtLength,
            pantsLength
        )
    }

    /**
     * If no user is stored, nothing is set and no state is posted. If the user has no bodyMeasure,
     * the fields keep their current values but DisplayUser is still posted.
     */
    fun getUserInfo() {
        userPref.getUserInfo()?.let {
            val user = UserModel(it)
            user.bodyMeasure?.let { measure ->
                height = measure.height
                weight = measure.weight
                bust = measure.bustSize
                waist = measure.waistSize
                highHip = measure.highHipSize
                hip = measure.hipSize
                shoulder = measure.shoulderSize
                buttocks = measure.buttocksSize
                shirtLength = measure.shirtLength
                pantsLength = measure.pantsLength
                chestCup = measure.chestCupSize
            }
            userState.postValue(UserState.DisplayUser(user))
        }
    }

    /**
     * Each update method stores its value and then revalidates every field. A single edit can
     * therefore post Validator states for other fields that are still 0, as well as an updated
     * onValidateObs.
     */
    fun updateHeight(value: Float) {
        this.height = value
        validateData()
    }

    fun updateWeight(value: Float) {
        this.weight = value
        validateData()
    }

    fun updateBust(value: Float) {
        this.bust = value
        validateData()
    }

    fun updateWaist(value: Float) {
        this.waist = value
        validateData()
    }

    fun updateHighHip(value: Float) {
        this.highHip = value
        validateData()
    }

    fun updateHip(value: Float) {
        this.hip = value
        validateData()
    }

    fun updateShoulder(value: Float) {
        this.shoulder = value
        validateData()
    }

    fun updateButtocks(value: Float) {
        this.buttocks = value
        validateData()
    }

    fun updateShirtLength(value: Float) {
        // Values outside 1 to 999 are stored as null, meaning not given. For example, 0 and 1000
        // both become null, while 1 and 999 are kept.
        this.shirtLength = if (value in 1f..999f) value else null
        validateData()
    }

    fun updatePantsLength(value: Float) {
        this.pantsLength = if (value in 1f..999f) value else null
        validateData()
    }

    fun updateChestCup(value: String) {
        // A blank value such as "  " clears the cup size to null rather than storing whitespace.
        this.chestCup = if (value.isBlank()) null else value
        validateData()
    }

    /**
     * If any required field is 0, only the validation states are posted: no Loading state is sent
     * and no calculation starts.
     */
    fun requestSubmitData() {
        if (validateData()) {
            userState.postValue(UserState.Loading)
            // These fields are read when the request is sent, so the saved measurements match
            // the values the shape is calculated from.
            val measurement = BodyMeasurement().apply {
                height = this@BodyShapeSettingViewModel.height
                weight = this@BodyShapeSettingViewModel.weight
                bustSize = this@BodyShapeSettingViewModel.bust
                waistSize = this@BodyShapeSettingViewModel.waist
                highHipSize = this@BodyShapeSettingViewModel.highHip
                hipSize = this@BodyShapeSettingViewModel.hip
                shoulderSize = this@BodyShapeSettingViewModel.shoulder
                buttocksSize = this@BodyShapeSettingViewModel.buttocks
                shirtLength = this@BodyShapeSettingViewModel.shirtLength
                pantsLength = this@BodyShapeSettingViewModel.pantsLength
                chestCupSize = this@BodyShapeSettingViewModel.chestCup
            }
            // The calculation uses the same field values copied into measurement above. The
            // subscription is registered with this view model through addTo.
            calculateBodyShapeUseCase.execute(getBodyParams())
                .applyBackgroundStream()
                .subscribe({ shape ->
                    userPref.getUserInfo()?.let { user ->
                        user.bodyMeasurement = measurement
                        // The measurements are saved only after a successful calculation and only
                        // while a user is still stored. On failure nothing is saved.
                        userPref.saveUserInfo(user)
                    }
                    userState.postValue(UserState.CalculatedSuccessful(BodyShapeModel((shape))))
                    // Tells observers of appManagerStateChangeObs to reload the size chart
                    // preview. This happens after the success state has been posted.
                    appManagerStateChangeObs.requestReloadSizeChartPreview.onNext(true)
                }, { e ->
                    val error =
                        ErrorHandler.getError(e, AppError::class.java, systemUtils)
                    // The throwable is mapped to an AppError through ErrorHandler, and its message
                    // is posted for display.
                    userState.postValue(UserState.CalculatedFailed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Checks all eight fields without stopping at the first one that is missing, then posts the
     * overall result and returns it. For example, with height 170 and every other field 0, seven
     * Validator states are posted and onValidateObs receives false.
     */
    private fun validateData(): Boolean {
        var allValid = true
        if (height == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.HeightRequired)
        }
        if (weight == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.WeightRequired)
        }
        if (bust == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.BustRequired)
        }
        if (waist == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.WaistRequired)
        }
        if (highHip == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.HighHipRequired)
        }
        if (hip == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.HipRequired)
        }
        if (shoulder == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.ShoulderRequired)
        }
        if (buttocks == 0f) {
            allValid = false
            userState.postValue(UserState.Validator.ButtocksRequired)
        }
        onValidateObs.postValue(allValid)
        return allValid
    }
}
