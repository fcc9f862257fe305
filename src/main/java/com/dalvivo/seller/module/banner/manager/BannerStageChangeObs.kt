/*
 * A singleton set of LiveData channels that carries banner create, update and remove events, and
 * the collection publish state, to everyone who injects this same instance.
 */
package com.dalvivo.seller.module.banner.manager

import androidx.lifecycle.MutableLiveData
import com.dalvivo.seller.pojo.model.Banner
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BannerStageChangeObs @Inject constructor() {
    val createBannerObs = MutableLiveData<Banner?>()
    val updateBannerObs = MutableLiveData<Banner?>()
    val removeBannerObs = MutableLiveData<Banner?>()
    val publishCollectionObs = MutableLiveData<BannersViewModel.BannerState>()
}
