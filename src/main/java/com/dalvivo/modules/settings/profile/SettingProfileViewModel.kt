/*
 * Backs a profile-editing screen. It loads the stored user from UserPref, tracks edits to five
 * fields (name, gender, birthday, phone and identity number), checks the required ones and saves
 * them. fetchData copies the stored user into userProfile and the edit fields, then posts a
 * UserModel for display. Each onChange method posts an event only when its value differs from the
 * one it keeps. onSaveProfileInfo reads values through the getCurrent getters, sends them to the
 * profile update, reloads local state from the returned user, runs the Redis update and posts the
 * resulting state.
 */
package com.dalvivo.modules.settings.profile

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.usecase.user.UpdateRedisUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.Gender
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.user.UpdateUserProfileUseCase

import java.util.Date

import javax.inject.Inject

class SettingProfileViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val systemUtils: SystemUtils,
    private val userPref: UserPref,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val updateRedisUseCase: UpdateRedisUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Holds the last user loaded by fetchData or returned by a save. The getters use its fields
     * when the matching edit value is null.
     */
    var userProfile: User? = null

    val userInfoState = SingleLiveEvent<UserModel>()
    /**
     * Carries the save's progress: Loading before the request, then Complete or Error. It gets
     * ErrorValidate instead when required fields are blank.
     */
    val updateProfileState = SingleLiveEvent<UpdateProfileState>()
    val onChangeDataState = SingleLiveEvent<ProfileOnChangeState>()

    /**
     * These fields start from the stored user in initValue and are replaced by each onChange call.
     * Null means the getters fall back to userProfile, then to a default.
     */
    private var userNameChange: String? = null
    private var genderChange: Int? = null
    private var birthdayChange: String? = null
    private var phoneNumberChange: String? = null
    private var identityNumberChange: String? = null

    fun fetchData() {
        // With no stored user, nothing is set or posted. The string getters then return "" and
        // getCurrentGender returns Gender.UNKNOWN.value.
        userPref.userInfo?.let {
            initValue(it)
            userInfoState.postValue(UserModel(it))
        }
    }

    /**
     * Overwrites any pending edits, so after a save, later onChange calls compare against the
     * saved values.
     */
    private fun initValue(userInfo: User) {
        userProfile = userInfo
        userNameChange = userInfo.userName
        genderChange = userInfo.gender
        birthdayChange = userInfo.birthday
        phoneNumberChange = userInfo.phoneNumber
        identityNumberChange = userInfo.identityNumber
    }

    fun onSaveProfileInfo() {
        // If validation fails, the use case is not called and only ErrorValidate is posted.
        if (validateData()) {
            updateProfileState.postValue(UpdateProfileState.Loading)
            updateUserProfileUseCase.execute(
                getCurrentUserName(),
                getCurrentGender(),
                getCurrentBirthDay(),
                getCurrentPhoneNumber(),
                getCurrentIdentityNumber(),
            )
                .applyBackgroundStream()
                .flatMap {
                    // Sync local values with the saved profile, then run the Redis update
                    initValue(it)
                    updateRedisUseCase.execute()
                }
                .subscribe({
                    // Posted only when both the profile update and the Redis update succeed. A
                    // failure in either goes to the error branch.
                    updateProfileState.postValue(UpdateProfileState.Complete)
                }, {
                    // Turns the throwable into an AppError through ErrorHandler and posts its
                    // message.
                    val errorMessage =
                        ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            .provideErrorMessage()
                    updateProfileState.postValue(UpdateProfileState.Error(errorMessage))
                })
                .addTo(this)
        } else {
            updateProfileState.postValue(
                UpdateProfileState.ErrorValidate(
                    appResources.getString(R.string.your_have_not_filled_in_the_required_information)
                )
            )
        }
    }

    /**
     * Name, phone number and birthday must each pass isNotEmptySpace. Gender and identity number
     * are not checked.
     */
    private fun validateData(): Boolean {
        return getCurrentUserName().isNotEmptySpace() && getCurrentPhoneNumber().isNotEmptySpace() && getCurrentBirthDay().isNotEmptySpace()
    }

    fun onChangeUserName(value: String) {
        // Equal values are ignored, so repeated callbacks post nothing. For example, with a stored
        // name "An", calling onChangeUserName("An") posts no event.
        if (value != userNameChange) {
            onChangeDataState.postValue(ProfileOnChangeState.ChangeUserName(value))
            userNameChange = value
        }
    }

    fun onChangeBirthday(value: String) {
        if (value != birthdayChange) {
            onChangeDataState.postValue(ProfileOnChangeState.ChangeBirthday(value))
            birthdayChange = value
        }
    }

    fun onChangeGender(gender: Gender) {
        // Compares by Gender.value because genderChange stores the int, not the enum.
        if (gender.value != genderChange) {
            onChangeDataState.postValue(ProfileOnChangeState.ChangeGender(gender))
            genderChange = gender.value
        }
    }

    fun onChangePhoneNumber(value: String) {
        if (value != phoneNumberChange) {
            onChangeDataState.postValue(ProfileOnChangeState.ChangePhoneNumber(value))
            phoneNumberChange = value
        }
    }

    fun onChangeIdentityNumber(value: String) {
        if (value != identityNumberChange) {
            onChangeDataState.postValue(ProfileOnChangeState.ChangeIdentityNumber(value))
            identityNumberChange = value
        }
    }

    fun getCurrentUserName(): String {
        // userNameChange is null only before initValue or when the stored name was null. It then
        // falls back to userProfile, and to "" if there is none.
        return userNameChange ?: userProfile.run { this?.userName ?: "" }
    }

    fun getCurrentBirthDay(): String {
        return birthdayChange ?: userProfile.run { this?.birthday ?: "" }
    }

    fun getCurrentGender(): Int {
        return genderChange ?: userProfile.run { this?.gender ?: Gender.UNKNOWN.value }
    }

    /**
     * Parses birthdayChange as dd/MM/yyyy, so "31/12/1990" gives that date. A null or empty value,
     * an exception or a null result gives the current date, so the result is never null.
     */
    fun getDateTimeBirthday(): Date {
        return runCatching {
            birthdayChange?.let {
                if (it.isNotEmpty()) {
                    DateTimeUtils.getDateTimeFormat(it, "dd/MM/yyyy")
                } else {
                    Date()
                }
            } ?: Date()
        }.getOrNull() ?: Date()
    }

    fun getCurrentPhoneNumber(): String {
        return phoneNumberChange ?: userProfile.run { this?.phoneNumber ?: "" }
    }

    fun getCurrentIdentityNumber(): String {
        return identityNumberChange ?: userProfile.run { this?.identityNumber ?: "" }
    }

    /**
     * States posted on updateProfileState. Error carries a server or handler message, and
     * ErrorValidate carries the required-fields message.
     */
    sealed class UpdateProfileState {
        object Loading : UpdateProfileState()
        object Complete : UpdateProfileState()
        class Error(val message: String) : UpdateProfileState()
        class ErrorValidate(val message: String) : UpdateProfileState()
    }

    /**
     * Events posted by the onChange methods, each carrying the new value of one field.
     */
    sealed class ProfileOnChangeState {
        class ChangeUserName(val userNameChange: String) : ProfileOnChangeState()
        class ChangeGender(val genderChange: Gender) : ProfileOnChangeState()
        class ChangeBirthday(val birthdayChange: String) : ProfileOnChangeState()
        class ChangePhoneNumber(val phoneNumberChange: String) : ProfileOnChangeState()
        class ChangeIdentityNumber(val identityNumberChange: String) : ProfileOnChangeState()
    }
}
