/*
 * Parcelable holder grouping personal, shop and bank details, each defaulting to a no-argument
 * instance, while isHasAddress starts null.
 */
package com.dalvivo.ecommerce.module.shop.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateShopModel (
    var personalInfo: PersonalInfo = PersonalInfo(),
    var shopInfo: ShopInfo = ShopInfo(),
    var isHasAddress: Boolean? = null,
    var bankInfo: BankInfo = BankInfo()
) : Parcelable
