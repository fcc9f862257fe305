/*
 * Loads a banner's product collection and its banner detail for a detail screen, on top of the
 * shared product-collection logic of the base class. The screen stores a banner id with
 * onChangeBannerId before calling getListProducts, which passes that id to the inherited
 * getProducts. getBannerDetail runs on its own, takes an id on each call and reports its result
 * through getBannerDetailObs.
 */
package com.dalvivo.modules.main.profile.banner.collection

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseProductCollectionViewModel
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject

open class ProductShopCollectionDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    bookmarkProductUseCase: BookmarkProductUseCase,
    getCartCountUseCase: GetCartCountUseCase,
    getProductBannerAccountUseCase: GetProductBannerAccountUseCase,
    userPref: UserPref,
    appPref: AppPref,
    errorUtils: ErrorUtils,
    paymentManager: PaymentManager,
    appManagerStateChangeObs: AppManagerStateChangeObs,
    addProductToCartUseCase: AddProductToCartUseCase,
    trackingProductUseCase: TrackingProductUseCase,
    private val getHomeBannerDetailUseCase: GetHomeBannerDetailUseCase
): BaseProductCollectionViewModel(
    savedStateHandle,
    bookmarkProductUseCase,
    getCartCountUseCase,
    getProductBannerAccountUseCase,
    userPref,
    appPref,
    errorUtils,
    paymentManager,
    appManagerStateChangeObs,
    addProductToCartUseCase,
    trackingProductUseCase
) {
    /**
     * Written only from the success branch of getBannerDetail, so observers receive nothing when
     * the request fails.
     */
    private val _getBannerDetailObs = SingleLiveEvent<BannerDetail>()
    val getBannerDetailObs: LiveData<BannerDetail> = _getBannerDetailObs

    /**
     * Read by getListProducts; it holds whatever id onChangeBannerId last set, and getBannerDetail
     * never changes it.
     */
    private var bannerId: String = ""
    fun onChangeBannerId(bannerId: String) {
        this.bannerId = bannerId
    }

    /**
     * Wraps the single stored banner id in an array because getProducts takes several ids;
     * forceUpdate is passed through unchanged.
     */
    fun getListProducts(forceUpdate: Boolean = false) {
        getProducts(arrayOf(bannerId), forceUpdate = forceUpdate)
    }

    fun getBannerDetail(bannerId: String) {
        getHomeBannerDetailUseCase.execute(bannerId)
            .applyBackgroundStream()
            .subscribe(
                {
                    // postValue works from any thread, so the detail reaches observers whichever
                    // thread the result arrives on.
                    _getBannerDetailObs.postValue(it)
                }, {
                    // errors are ignored
                }
            ).addTo(this)
    }
}
