/*
 * All fields are nullable but have no defaults, so callers must pass each one, even as null.
 */
package com.dalvivo.seller.pojo.repository.paramaters

data class CreateLiveStreamParameters(
    val name: String?,
    val image: String?,
    val type: String?,
    val typeOfViewer: String?,
    val productIds: List<String>?,
    val timeWillStart: String?
)
