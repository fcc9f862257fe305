package com.dalvivo.ecommerce.module.base

import io.reactivex.rxjava3.core.Observable

abstract class BaseUseCase<T> {
    /**
     * Executes the current use case.
     */
    abstract fun execute(vararg params: Any): Observable<T>
}
