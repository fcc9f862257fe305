/*
 * Loads trending keywords for the home screen and sorts them by priority in ascending order before
 * emitting them.
 */
package com.dalvivo.ecommerce.usecase.trending

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomeTrendingKeywordUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<SuggestKeyword>>() {
    override fun execute(vararg params: Any?): Observable<List<SuggestKeyword>> {
        return homeRepository.getTrendingKeyword()
            .map { list ->
                list.sortedWith { o1, o2 ->
                    o1.priority.getDefault().compareTo(o2.priority.getDefault())
                }
            }
    }
}
