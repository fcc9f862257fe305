/*
 * Requests the home page from the repository, ignores any arguments passed to execute, and emits
 * whatever the repository emits.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<HomePage>() {
    override fun execute(vararg params: Any): Observable<HomePage> {
        return homeRepository.getHomePage()
    }

}
