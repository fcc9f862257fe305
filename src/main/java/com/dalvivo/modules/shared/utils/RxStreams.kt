package com.dalvivo.modules.shared.utils

import io.reactivex.rxjava3.core.Observable

/**
 * The same as observable.applyBackgroundStream(): subscribes on the IO pool and delivers results
 * on the Android main thread.
 */
fun <T : Any> applyBackgroundStream(observable: Observable<T>): Observable<T> =
    observable.applyBackgroundStream()
