/*
 * Exposes the public repository's app version request as a use case, passing its observable
 * through with no mapping.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.AppVersion
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetAppVersionNumberUseCase @Inject constructor(
    private val publicRepository: PublicRepository
) : BaseUseCase<AppVersion>() {

    /**
     * Params are ignored; the request takes no arguments.
     */
    override fun execute(vararg params: Any?): Observable<AppVersion> {
        return publicRepository.getAppVersion()
    }
}
