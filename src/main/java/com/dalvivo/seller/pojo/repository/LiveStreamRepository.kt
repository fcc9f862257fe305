/*
 * Wraps two stream services in Rx calls that hand back the live-stream session: each method
 * forwards its arguments to one service call and maps the response envelope's data field to
 * StreamSessions. Creation and product updates send a key-value body built here, while detail,
 * start and stop pass only the id.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.repository.paramaters.CreateLiveStreamParameters
import com.dalvivo.seller.pojo.service.LiveStreamService
import com.dalvivo.seller.pojo.service.StreamService

import javax.inject.Inject

class LiveStreamRepository @Inject constructor(
        private val liveStreamService: LiveStreamService,
        private val streamService: StreamService
) : BaseRepository() {
    /**
     * The map keys are the field names the service receives; productIds goes under
     * list_id_product, the same key updateProductsStream uses.
     */
    fun createStream(token: String, createLiveStreamParameters: CreateLiveStreamParameters) =
            liveStreamService
                    .createStream(
                            mapOf(
                                    "name" to createLiveStreamParameters.name,
                                    "image" to createLiveStreamParameters.image,
                                    "type" to createLiveStreamParameters.type,
                                    "type_of_viewer" to createLiveStreamParameters.typeOfViewer,
                                    "list_id_product" to createLiveStreamParameters.productIds,
                                    "time_will_start" to createLiveStreamParameters.timeWillStart,
                            )
                    )
                    .map { it.data as StreamSessions }

    fun getStreamDetail(token: String, id: String) =
        liveStreamService.getStreamDetail(id).map { it.data as StreamSessions }

    /**
     * Start and stop go through streamService rather than liveStreamService. As elsewhere, a null
     * or differently typed data field makes the cast throw inside map, so the Observable emits an
     * error instead of a session.
     */
    fun startStream(token: String, id: String) =
        streamService.startStream(id).map { it.data as StreamSessions }

    fun stopStream(token: String, id: String) =
        streamService.stopStream(id).map { it.data as StreamSessions }

    fun updateProductsStream(token: String, id: String, products: List<String>) =
        liveStreamService
            .updateProductsStream(id, mapOf("list_id_product" to products))
            .map { it.data as StreamSessions }

}
