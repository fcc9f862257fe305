/*
 * Loads the BBookWrapper list of the template whose id is params[0] from
 * BbookRepository.getBbooksOfTemplate.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadBbookOfTemplateUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<List<BBookWrapper>>() {

    override fun execute(vararg params: Any?): Observable<List<BBookWrapper>> {
        // Throws if params is empty or its first value is not a String.
        val templateId = params[0] as String

        return bbookRepository.getBbooksOfTemplate(templateId)
    }
}
