/*
 * Fetches the body-shape list from the repository and returns its Observable directly; any params
 * given to execute are ignored.
 */
package com.dalvivo.usecases.bodyshape

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.repository.BodyShapeRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetListBodyShapeUseCase @Inject constructor(
    private val bodyShapeRepository: BodyShapeRepository
) : BaseUseCase<List<BodyShape>>() {
    override fun execute(vararg params: Any?): Observable<List<BodyShape>> {
        return bodyShapeRepository.getListShape()
    }
}
