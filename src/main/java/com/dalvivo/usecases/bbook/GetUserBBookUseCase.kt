/*
 * Loads the BBooks of the user whose id is params[0] from BbookRepository.getBBookOfUser.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUserBBookUseCase @Inject constructor(
    private val bBookRepository: BbookRepository
) : BaseUseCase<List<BBook>>() {

    override fun execute(vararg params: Any?): Observable<List<BBook>> {
        // Throws if params is empty or its first value is not a String.
        val userId = params[0] as String

        return bBookRepository.getBBookOfUser(userId)
    }
}
