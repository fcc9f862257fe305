/*
 * Loads one page of entries from the repository's getListFeedBacked call and wraps each entry in a
 * RatingModel.
 */
package com.dalvivo.ecommerce.usecase.review

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.review_manager.model.RatingModel
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetFeedBackedUseCase @Inject constructor(private val feedbackRepository: FeedbackRepository) : BaseUseCase<List<RatingModel>>() {
  override fun execute(vararg params: Any): Observable<List<RatingModel>> {
    // The paging values are read from positions 1 and 2. params[0] is unused here but must be
    // present, and both values must be Int, or the call throws.
    val limit = params[1] as Int
    val offset = params[2] as Int
    return feedbackRepository.getListFeedBacked(limit, offset).map { it.map { RatingModel(it) } }
  }
}
