/*
 * Use case contract: execute takes untyped varargs and returns an Observable of T.
 */
package com.dalvivo.authentication.base

import io.reactivex.rxjava3.core.Observable

abstract class BaseUseCase<T> {
    abstract fun execute(vararg params: Any?): Observable<T>
}
