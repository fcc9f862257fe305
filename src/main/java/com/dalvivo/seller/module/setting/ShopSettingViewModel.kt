/*
 * Backs a shop settings screen. It loads the current shop, changes the shop's type and pause mode,
 * and changes its country, each through an Rx use case whose result is posted as a one-shot
 * LiveData state. Every successful response replaces the cached shop. The two setting updates read
 * that cache to fill in the field they leave unchanged, so getShopSetting should succeed before
 * updateShopState or updateShopType is called. Failures are turned into AppError messages and
 * posted as Failed states, and a country change also writes the new country into the stored user
 * info.
 */
package com.dalvivo.seller.module.setting

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.ShopSetting
import com.dalvivo.seller.usecase.setting.GetShopDetailUseCase
import com.dalvivo.seller.usecase.setting.UpdateShopCountryUseCase
import com.dalvivo.seller.usecase.setting.UpdateShopSettingUseCase

import javax.inject.Inject

class ShopSettingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getShopDetailUseCase: GetShopDetailUseCase,
    private val updateShopSettingUseCase: UpdateShopSettingUseCase,
    private val updateShopCountryUseCase: UpdateShopCountryUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Last shop returned by any successful call. It stays null until one completes; until then the
     * getters below return defaults and the setting updates send null for the field they do not
     * change.
     */
    private var shop: Shop? = null

    /**
     * postValue lets the subscribe callbacks publish from whatever thread they run on.
     */
    private val _getShopSettingObs = SingleLiveEvent<GetShopDetailState>()
    val getShopSettingObs: LiveData<GetShopDetailState>
        get() = _getShopSettingObs

    private val _updateShopSettingObs = SingleLiveEvent<UpdateShopSettingState>()
    val updateShopSettingObs: LiveData<UpdateShopSettingState>
        get() = _updateShopSettingObs

    private val _updateCountryShopSettingObs = SingleLiveEvent<UpdateCountryShopSettingState>()
    val updateCountryShopSettingObs: LiveData<UpdateCountryShopSettingState>
        get() = _updateCountryShopSettingObs

    fun getShopSetting() {
        // With no stored user or no shop in it, an empty id is sent to the use case; the request
        // is not skipped.
        getShopDetailUseCase.execute(userPref.getUserInfo()?.shop?.id ?: "")
            .applyBackgroundStream()
            .subscribe(
                {
                    shop = it
                    _getShopSettingObs.postValue(GetShopDetailState.Successful(it))
                },
                {
                    // Maps any throwable to an AppError so the observer always gets a message
                    // string rather than the raw exception.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getShopSettingObs.postValue(
                        GetShopDetailState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Shared by both setting changes. The server reply replaces the cached shop, so a later change
     * carries the latest value of the other field.
     */
    private fun updateShopSetting(shopSetting: ShopSetting) {
        updateShopSettingUseCase.execute(shopSetting)
            .applyBackgroundStream()
            .subscribe(
                {
                    shop = it
                    _updateShopSettingObs.postValue(UpdateShopSettingState.Successful(it))
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _updateShopSettingObs.postValue(
                        UpdateShopSettingState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    fun updateShopState(isPauseMode: Boolean) {
        // Takes the shop type from the cache so that only the pause mode changes.
        updateShopSetting(
            ShopSetting(
                shopType = shop?.shopType,
                pauseMode = isPauseMode
            )
        )
    }

    fun updateShopType(shopType: Shop.ShopInfoType) {
        // Takes the pause mode from the cache so that switching the type does not clear an active
        // pause.
        updateShopSetting(
            ShopSetting(
                shopType = shopType.value,
                pauseMode = shop?.pauseMode
            )
        )
    }

    fun updateShopLocation(shopLocationType: Shop.ShopLocationType) {
        // Loading is posted here before the request starts.
        _updateCountryShopSettingObs.postValue(
            UpdateCountryShopSettingState.Loading
        )
        updateShopCountryUseCase.execute(shopLocationType.value)
            .applyBackgroundStream()
            .subscribe(
                {
                    shop = it
                    // The stored user info is updated before observers receive Successful, so a
                    // screen that reads it on success sees the new country.
                    saveCountryLocal(it.country)
                    _updateCountryShopSettingObs.postValue(
                        UpdateCountryShopSettingState.Successful(it)
                    )
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _updateCountryShopSettingObs.postValue(
                        UpdateCountryShopSettingState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    fun getShopInfoType(): Shop.ShopInfoType {
        // PERSONAL is returned when no shop has been loaded yet.
        return shop?.shopInfoType ?: Shop.ShopInfoType.PERSONAL
    }

    fun getShopLocation(): Shop.ShopLocationType {
        // TYPE_VIETNAM is returned when no shop has been loaded yet.
        return shop?.shopLocationType ?: Shop.ShopLocationType.TYPE_VIETNAM
    }

    private fun saveCountryLocal(country: String?) {
        // With no stored user info nothing is saved. If the info has no shop, it is saved back
        // without a country change.
        userPref.getUserInfo()?.let {
            it.shop?.country = country
            userPref.saveUserInfo(it)
        }
    }

    /**
     * Loading here carries a flag, whereas the country state uses a plain object.
     */
    sealed class GetShopDetailState {
        data class Successful(val shop: Shop) : GetShopDetailState()
        data class Failed(val message: String) : GetShopDetailState()
        data class Loading(val isLoading: Boolean) : GetShopDetailState()
    }

    sealed class UpdateShopSettingState {
        data class Successful(val shop: Shop) : UpdateShopSettingState()
        data class Failed(val message: String) : UpdateShopSettingState()
        data class Loading(val isLoading: Boolean) : UpdateShopSettingState()
    }

    sealed class UpdateCountryShopSettingState {
        data class Successful(val shop: Shop) : UpdateCountryShopSettingState()
        data class Failed(val message: String) : UpdateCountryShopSettingState()
        object Loading : UpdateCountryShopSettingState()
    }
}
