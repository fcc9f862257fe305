/*
 * Submits a return request for an order, with params[0] as the order id and params[1] as a
 * CreateReturnOrderParam. The local media of each selected item are uploaded first, and the
 * returned URLs are written back into that item. The param is then flattened by toMapData into the
 * map that OrderRepository.createReturnOrder receives.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReturnOrderParam
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class CreateReturnOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Any>() {

    override fun execute(vararg params: Any): Observable<Any> {
        val orderId = params[0] as String
        val param = params[1] as CreateReturnOrderParam

        // Upload any attached media first, then submit the return request
        return if (param.selectedReturnOrderItems.isEmpty()) {
            // With no selected items there is nothing to upload, so a single true lets the final
            // flatMap still submit the request.
            Observable.just(true)
        } else {
            Observable.just(param.selectedReturnOrderItems)
                .flatMapIterable { order -> order }
                .flatMap { orderItem ->
                    if (orderItem.tempMediaUri.isEmpty()) {
                        Observable.just(true)
                    } else {
                        Observable.just(orderItem.tempMediaUri)
                            .flatMapIterable { list -> list }
                            .flatMap { uri ->
                                uploadMediaUseCase.execute(File(uri))
                            }
                            .map { imageUrl ->
                                if (VideoUtils.isVideo(imageUrl)) {
                                    orderItem.video = imageUrl
                                } else {
                                    orderItem.images.add(imageUrl)
                                }
                            }
                            .toList()
                            .toObservable()
                    }
                }
                .toList()
                .toObservable()
        }.flatMap { orderRepository.createReturnOrder(orderId, param.toMapData()) }
    }

    private fun CreateReturnOrderParam.toMapData(): Map<String, Any> {
        return mapOf(
            "order_items" to selectedReturnOrderItems.toList().map { it.param },
            "address_id" to address?.id.orEmpty(),
            "note" to note.orEmpty(),
            "refund_method" to refundMethod?.nameQuery.orEmpty()
        )
    }

}
