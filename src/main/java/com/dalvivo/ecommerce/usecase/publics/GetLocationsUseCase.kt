/*
 * Provides the public list of locations straight from the public repository, with no mapping or
 * caching in this layer.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetLocationsUseCase @Inject constructor(
    private val publicRepository: PublicRepository
) : BaseUseCase<List<Location>>() {

    /**
     * Params are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Location>> {
        return publicRepository.getLocations()
    }
}
