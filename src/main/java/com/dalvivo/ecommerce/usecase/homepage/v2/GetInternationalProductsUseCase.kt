package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetInternationalProductsUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<HomeCategory>() {
    override fun execute(vararg params: Any?): Observable<HomeCategory> {
        // Both params must be non-null Ints (page, limit); null or fewer than two entries throws.
        return homeRepository.getInternationalProducts(params[0] as Int, params[1] as Int)
    }
}
