/*
 * Converts a Product to and from JSON with a new Gson instance on each call, and logs any failure
 * and returns null instead of throwing.
 */
package com.dalvivo.seller.module.product

import com.google.gson.Gson
import com.dalvivo.seller.pojo.model.Product

import timber.log.Timber

fun Product.toStringJson(): String? {
    return try {
        Gson().toJson(this)
    } catch (exp: Exception) {
        Timber.e("fail to pass json product: ${exp.message}")
        exp.printStackTrace()
        null
    }
}

fun String?.toObjectProduct(): Product? {
    return try {
        if (this != null) {
            Gson().fromJson(this, Product::class.java)
        } else {
            // A null input goes through the catch block, so it is logged like a parse failure and
            // yields null.
            throw Exception("pref: no product data")
        }
    } catch (exp: Exception) {
        Timber.e("fail to get product from json: ${exp.message}")
        exp.printStackTrace()
        null
    }
}
