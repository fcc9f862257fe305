/*
 * Retrieves promotion events as a list of BannerSystem items, adding no processing to the
 * repository's Observable.
 */
package com.dalvivo.ecommerce.usecase.banner

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.repository.BannerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPromotionEventsUseCase @Inject constructor(
    private val repository: BannerRepository
) : BaseUseCase<List<BannerSystem>>() {

    /**
     * Any params passed here are ignored.
     */
    override fun execute(vararg params: Any): Observable<List<BannerSystem>> {
        return repository.getPromotionEvents()
    }

}
