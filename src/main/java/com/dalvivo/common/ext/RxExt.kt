package com.dalvivo.common.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Subscribes with onNext only; an error is logged instead of crashing the app.
 */
fun <T : Any> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { Timber.e(it) })

/**
 * Delivers the next value to observer once, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}
