/*
 * Saves a shop's settings by sending a ShopSetting object to the shop repository and returning the
 * Shop stream it yields.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ShopSetting
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateShopSettingUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<Shop>() {
    /**
     * The first argument must be a ShopSetting; anything else throws ClassCastException
     * synchronously from execute.
     */
    override fun execute(vararg params: Any): Observable<Shop> {
        //param: shopSetting
        return shopRepository.updateShopSetting(params[0] as ShopSetting)
    }
}
