/*
 * Exposes the repository's template category list as an Observable, adding no parameters, mapping
 * or side effects of its own.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BBookCategory
import com.dalvivo.pojo.repository.BbookRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadTemplateListUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<List<BBookCategory>>() {

    /**
     * Ignores any params passed in.
     */
    override fun execute(vararg params: Any?): Observable<List<BBookCategory>> {
        return bbookRepository.getTemplateList()
    }
}
