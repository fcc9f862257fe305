/*
 * Sends a contact-exchange request for a product through the feedback repository and returns its
 * stream unchanged.
 */
package com.dalvivo.ecommerce.usecase.review

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ExecuteContactExchangeProductUseCase @Inject constructor(private val feedbackRepository: FeedbackRepository) : BaseUseCase<Any>() {
  override fun execute(vararg params: Any): Observable<Any> {
    // A non-String first param becomes an empty string instead of failing the cast. An empty
    // params array still throws on the index.
    return feedbackRepository.executeContactExchangeProduct((params[0] as? String).orEmpty())
  }
}
