/*
 * Holds two LiveData streams in one injected singleton, for product status changes and product
 * removals.
 */
package com.dalvivo.seller.module.product.manager

import androidx.lifecycle.MutableLiveData

import com.dalvivo.seller.pojo.model.Product

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductStateChangeObs @Inject constructor() {
    val changeProductStatusObs = MutableLiveData<Product>()
    val removeProductObs = MutableLiveData<Product>()
}
