/*
 * Base use case for banner product lists. execute forwards every argument unchanged to the
 * subclass's getListProductSource, and productCache is kept as a public property.
 */
package com.dalvivo.ecommerce.module.base

import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import io.reactivex.rxjava3.core.Observable

abstract class BaseGetBannerProductUseCase(
	val productCache: ProductCache,
) : BaseUseCase<List<Product>>() {
	protected abstract fun getListProductSource(
		vararg params: Any,
	): Observable<List<Product>>

	override fun execute(vararg params: Any): Observable<List<Product>> {
		return getListProductSource(*params)
	}
}
