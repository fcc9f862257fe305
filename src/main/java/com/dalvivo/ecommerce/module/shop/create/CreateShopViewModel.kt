/*
 * Holds the shop-registration form, checks it after every edit and sends it as a seller
 * registration. Each onChange method writes one field into createShopModel or socialBusiness and
 * then reruns onValidate, which posts true or false on onValidateObs. onRegisterSeller builds the
 * request with preCreateShopModel and posts Loading. On success it refreshes the profile before
 * posting Success, and on failure it posts Error. The form object is changed in place, so the form
 * and the submitted request are the same instance.
 */
package com.dalvivo.ecommerce.module.shop.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.isEmail
import com.dalvivo.common.ext.isPhone
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.usecase.publics.RegisterSellerUseCase
import javax.inject.Inject
import timber.log.Timber

class CreateShopViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val registerSellerUseCase: RegisterSellerUseCase,
    private val getMyProfileUseCase: GetMyProfileUseCase,
) : BaseEcommerceViewModel(savedStateHandle = savedStateHandle, userPref = userPref) {

    /**
     * What the view sees of a registration attempt: Loading when it starts, then either Success or
     * Error carrying a displayable message.
     */
    sealed class RegisterSellerState {
        object Loading : RegisterSellerState()
        object Success : RegisterSellerState()
        class Error(val message: String) : RegisterSellerState()
    }

    /**
     * One mutable form object shared by every onChange method, onValidate and the submit path.
     */
    val createShopModel = CreateShopModel()
    /**
     * The chosen social options, kept as SocialShop values and turned into their string resource
     * text only when preCreateShopModel runs.
     */
    val socialBusiness = mutableListOf<SocialShop>()

    private val _onRegisterSellerObs = MutableLiveData<RegisterSellerState>()
    val onRegisterSellerObs: LiveData<RegisterSellerState> get() = _onRegisterSellerObs

    private val _onGetUserInfoObs = MutableLiveData<User?>()
    val onGetUserInfoObs: LiveData<User?> get() = _onGetUserInfoObs

    private val _onValidateObs = MutableLiveData<Boolean>()
    val onValidateObs: LiveData<Boolean> get() = _onValidateObs

    fun getUserInfo() {
        // Posts the user cached in userPref, which may be null, without making any request.
        _onGetUserInfoObs.postValue(userPref.userInfo)
    }

    fun onRegisterSeller() {
        _onRegisterSellerObs.postValue(RegisterSellerState.Loading)
        registerSellerUseCase.execute(preCreateShopModel())
            .applyBackgroundStream()
            .subscribe({
                // Success is not posted here; it waits for the profile refresh in
                // updateUserProfileLocal.
                updateUserProfileLocal()
            }, {
                // ErrorHandler maps the throwable to an AppError, so the view gets a message
                // string rather than an exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _onRegisterSellerObs.postValue(RegisterSellerState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * shopModel is the same reference as createShopModel, so these edits also change the form
     * state. Calling it again with unchanged input gives the same result.
     */
    fun preCreateShopModel(): CreateShopModel {
        val shopModel = createShopModel
        // Cosmetics shops have a single fixed category
        if (shopModel.shopInfo.shopIndustryType.equalValue(ShopIndustryType.COSMETICS.typeName)) {
            shopModel.shopInfo.categories.clear()
            shopModel.shopInfo.categories.add(ShopIndustryType.COSMETICS.typeName)
        }
        // Clearing first stops repeated submits from appending the names again. For example, two
        // options submitted twice still send two strings.
        shopModel.shopInfo.socialBusiness.clear()
        shopModel.shopInfo.socialBusiness.addAll(socialBusiness.map { appResources.getString(it.nameRes) })
        return shopModel
    }

    private fun updateUserProfileLocal() {
        getMyProfileUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // Success is posted even if the profile fetch fails, because the registration has
                // already succeeded; the failure is only logged.
                _onRegisterSellerObs.postValue(RegisterSellerState.Success)
            }, { error ->
                Timber.e("onRegisterSeller.updateUserProfileLocal: error=${ErrorHandler.getError(error, AppError::class.java, errorUtils).provideErrorMessage()}")
                _onRegisterSellerObs.postValue(RegisterSellerState.Success)
            })
            .addTo(this)
    }

    fun onChangeUserName(userName: String) {
        // Every onChange method follows this pattern: write one field, then revalidate the whole
        // form so onValidateObs matches the latest input.
        createShopModel.personalInfo.fullName = userName
        onValidate()
    }

    fun onChangePhoneNumber(phoneNumber: String) {
        createShopModel.personalInfo.phoneNumber = phoneNumber
        onValidate()
    }

    fun onChangeEmail(email: String) {
        createShopModel.personalInfo.email = email
        onValidate()
    }

    fun onChangeCardNumber(cardNumber: String) {
        createShopModel.personalInfo.cardNumber = cardNumber
        onValidate()
    }

    fun onChangeTaxCode(taxCode: String) {
        createShopModel.personalInfo.taxCode = taxCode
        onValidate()
    }

    fun onChangeCountry(country: String) {
        createShopModel.personalInfo.country = country
        onValidate()
    }

    fun onChangeShopName(shopName: String) {
        createShopModel.shopInfo.shopName = shopName
        onValidate()
    }

    fun onChangeShopDescription(shopDescription: String) {
        createShopModel.shopInfo.description = shopDescription
        onValidate()
    }

    fun onChangeHasBusiness(isHasBusiness: Boolean) {
        createShopModel.shopInfo.isHasBusiness = isHasBusiness
        onValidate()
    }

    fun onChangeCategories(categories: List<String>) {
        createShopModel.shopInfo.categories.clear()
        createShopModel.shopInfo.categories.addAll(categories)
        onValidate()
    }

    fun onChangeCategoryType(categories: ShopIndustryType) {
        // Only the enum's typeName string is stored, and onValidate and preCreateShopModel compare
        // against that string.
        createShopModel.shopInfo.shopIndustryType = categories.typeName
        onValidate()
    }

    fun onChangeHasAddress(isHasAddress: Boolean) {
        // Null means the user has not answered yet, and onValidate treats that as invalid; false
        // is a valid answer.
        createShopModel.isHasAddress = isHasAddress
        onValidate()
    }

    fun onChangeStreet(street: String) {
        createShopModel.shopInfo.address?.street = street
        onValidate()
    }

    fun onChangeWard(wardId: String) {
        createShopModel.shopInfo.address?.wardId = wardId
        onValidate()
    }

    fun onChangeDistrict(districtId: String) {
        createShopModel.shopInfo.address?.districtId = districtId
        // A new district makes the chosen ward stale, so the ward is cleared and validation fails
        // until a ward is picked again.
        createShopModel.shopInfo.address?.wardId = null
        onValidate()
    }

    fun onChangeState(stateId: String) {
        createShopModel.shopInfo.address?.stateId = stateId
        // For example, state A, district B and ward C, then state D, leaves only D and the street
        // set.
        createShopModel.shopInfo.address?.districtId = null
        createShopModel.shopInfo.address?.wardId = null
        onValidate()
    }

    fun onChangeBank(bankName: String) {
        createShopModel.bankInfo.bankName = bankName
        onValidate()
    }

    fun onChangeBankNumber(bankNumber: String) {
        createShopModel.bankInfo.bankNumber = bankNumber
        onValidate()
    }

    fun onChangeSocialBusiness(socialShops: List<SocialShop>) {
        socialBusiness.clear()
        socialBusiness.addAll(socialShops)
        onValidate()
    }

    fun onChangeSocialLinkInfo(socialLinkInfo: String) {
        createShopModel.shopInfo.socialLinkInfo = socialLinkInfo
        onValidate()
    }

    /**
     * The checks run in a fixed order, and the first one that fails posts false and returns. True
     * is posted only by the NOT_HAVE shortcut or after every check passes.
     */
    private fun onValidate() {
        if (createShopModel.personalInfo.fullName.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.personalInfo.phoneNumber.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        // The elvis default is needed because a mutable property of another object can't be
        // smart-cast after the null check. Since the check above already passed, it never changes
        // the result.
        if (!(createShopModel.personalInfo.phoneNumber ?: "").isPhone()) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.personalInfo.email.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        if (!(createShopModel.personalInfo.email ?: "").isEmail()) {
            _onValidateObs.postValue(false)
            return
        }

        if (createShopModel.personalInfo.cardNumber.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.personalInfo.country.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }

        if (createShopModel.shopInfo.shopName.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.shopInfo.description.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.shopInfo.isHasBusiness == null) {
            _onValidateObs.postValue(false)
            return
        }
        if (createShopModel.shopInfo.shopIndustryType.isNullOrBlank()) {
            _onValidateObs.postValue(false)
            return
        }

        // Only fashion shops must pick categories. Cosmetics shops pass with none because
        // preCreateShopModel fills in their category on submit.
        if (createShopModel.shopInfo.shopIndustryType == ShopIndustryType.FASHION.typeName &&
            createShopModel.shopInfo.categories.isEmpty()
        ) {
            _onValidateObs.postValue(false)
            return
        }

        // The bank fields use isNullOrBlank, so whitespace-only input fails here. Most text fields
        // above reject only empty input.
        if (createShopModel.bankInfo.bankName.isNullOrBlank()) {
            _onValidateObs.postValue(false)
            return
        }

        if (createShopModel.bankInfo.bankNumber.isNullOrBlank()) {
            _onValidateObs.postValue(false)
            return
        }

        if (createShopModel.isHasAddress == null) {
            _onValidateObs.postValue(false)
            return
        }

        if (createShopModel.isHasAddress == true) {
            // When the shop has an address, all four parts must be set. A null address object
            // fails every check, and false skips this block.
            if (createShopModel.shopInfo.address?.stateId.isNullOrEmpty() ||
                createShopModel.shopInfo.address?.districtId.isNullOrEmpty() ||
                createShopModel.shopInfo.address?.wardId.isNullOrEmpty() ||
                createShopModel.shopInfo.address?.street.isNullOrEmpty()
            ) {
                _onValidateObs.postValue(false)
                return
            }
        }

        // At least one social option must be chosen; a link is needed unless NOT_HAVE is among them
        if (socialBusiness.isEmpty()) {
            _onValidateObs.postValue(false)
            return
        }

        // NOT_HAVE makes the form valid even if other options are also selected, so the link check
        // is skipped. For example, [NOT_HAVE] with an empty link posts true.
        if (socialBusiness.any { it == SocialShop.NOT_HAVE }) {
            _onValidateObs.postValue(true)
            return
        }

        if (createShopModel.shopInfo.socialLinkInfo.isNullOrEmpty()) {
            _onValidateObs.postValue(false)
            return
        }

        _onValidateObs.postValue(true)
    }

}
