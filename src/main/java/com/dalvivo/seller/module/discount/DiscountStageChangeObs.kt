/*
 * Holds three LiveData channels, shared through one injected instance, for posting a Discount that
 * was updated, ended or created.
 */
package com.dalvivo.seller.module.discount

import androidx.lifecycle.MutableLiveData

import com.dalvivo.seller.pojo.model.Discount

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscountStageChangeObs @Inject constructor() {
    val updateDiscountObs = MutableLiveData<Discount>()
    val endDiscountObs = MutableLiveData<Discount>()
    val createDiscountObs = MutableLiveData<Discount>()
}
