/*
 * Holds one non-null follow flag; unlike its neighbours, it is not Parcelable.
 */
package com.dalvivo.ecommerce.pojo.response

class FollowResponse(
    val isFollow: Boolean
)
