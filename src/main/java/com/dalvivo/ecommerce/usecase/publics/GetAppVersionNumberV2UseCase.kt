/*
 * Exposes the public repository's second app version request, typed as AppVersionV2, and returns
 * its observable without mapping.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.AppVersionV2
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetAppVersionNumberV2UseCase @Inject constructor(
    private val publicRepository: PublicRepository
) : BaseUseCase<AppVersionV2>() {

    /**
     * Params are ignored; nothing is read from them.
     */
    override fun execute(vararg params: Any?): Observable<AppVersionV2> {
        return publicRepository.getAppVersionV2()
    }
}
