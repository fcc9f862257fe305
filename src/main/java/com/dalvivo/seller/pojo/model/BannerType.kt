package com.dalvivo.seller.pojo.model

/**
 * The banner's type as a property (see getType): COLLECTION for collections, else BANNER.
 */
val Banner.type: Banner.Type
    get() = getType()
