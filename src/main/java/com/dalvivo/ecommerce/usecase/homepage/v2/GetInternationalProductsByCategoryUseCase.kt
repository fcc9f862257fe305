package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetInternationalProductsByCategoryUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<HomeCategory>() {
    /**
     * Needs three params in order: two Int and a String; none may be null and each must be
     * present.
     */
    override fun execute(vararg params: Any?): Observable<HomeCategory> {
        return homeRepository.getInternationalProductsByCategory(params[0] as Int, params[1] as Int, params[2] as String)
    }
}
