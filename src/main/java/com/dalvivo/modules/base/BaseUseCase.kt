/*
 * Contract for use cases that deliver their result as an RxJava Observable.
 */
package com.dalvivo.modules.base

import io.reactivex.rxjava3.core.Observable

abstract class BaseUseCase<T> {

    abstract fun execute(vararg params: Any?): Observable<T>
}
