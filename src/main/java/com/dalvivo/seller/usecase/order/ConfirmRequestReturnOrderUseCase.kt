/*
 * Confirms or rejects a return request for an order, based on the isApproved flag of a
 * RejectReasonParam. An approved request goes straight to the repository. A rejected one first
 * uploads each temporary video path and then each temporary image path through UploadMediaUseCase,
 * appending each returned value to the param's video and images lists. Only then does it call the
 * repository with the same param, which the upload steps have filled in.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.OrderRepository
import com.dalvivo.seller.pojo.repository.paramaters.RejectReasonParam
import com.dalvivo.seller.usecase.media.UploadMediaUseCase

import io.reactivex.rxjava3.core.Observable

import java.io.File

import javax.inject.Inject

class ConfirmRequestReturnOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Order>() {

    override fun execute(vararg params: Any?): Observable<Order> {
        val orderId = params[0] as String
        val rejectParam = params[1] as RejectReasonParam
        // Approval skips all uploads, and the param is sent as given.
        if (rejectParam.isApproved)
            return orderRepository.confirmRequestReturnOrder(orderId, rejectParam)
        else {
            // Upload the videos and images first, then submit the rejection with their URLs
            return Observable.just(true)
                .flatMap {
                    // A null or empty path list emits a single true, so the image step still runs
                    // once and the chain is not cut short.
                    if (rejectParam.videoPathTemp.isNullOrEmpty())
                        Observable.just(true)
                    else Observable.just(rejectParam.videoPathTemp)
                        .flatMapIterable {
                            it
                        }
                        .flatMap {
                            uploadMediaUseCase.execute(File(it))
                        }
                        .map {
                            // The emitted value is whatever add returns. toList then waits for
                            // every upload in this group, so three videos produce one list of
                            // three values. Because flatMap merges uploads as they finish, the
                            // appended entries may not follow the path order. Any upload error
                            // ends the chain, and the repository is never called.
                            rejectParam.video.add(it)
                        }
                        .toList()
                        .toObservable()
                }
                .flatMap {
                    // The image uploads start only after the whole video group has completed,
                    // because this flatMap waits for the single list emitted by the step above.
                    if (rejectParam.imagePathTemp.isNullOrEmpty())
                        Observable.just(true)
                    else
                        Observable.just(rejectParam.imagePathTemp)
                            .flatMapIterable {
                                it
                            }
                            .flatMap {
                                uploadMediaUseCase.execute(File(it))
                            }
                            .map {
                                rejectParam.images.add(it)
                            }
                            .toList()
                            .toObservable()
                }
                .flatMap {
                    // Runs only after both upload groups finish; the repository receives
                    // rejectParam with the uploaded entries appended to video and images.
                    orderRepository.confirmRequestReturnOrder(orderId, rejectParam)
                }
        }
    }
}
