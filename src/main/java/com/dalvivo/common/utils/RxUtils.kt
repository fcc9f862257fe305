/*
 * Extension helpers for RxJava: one runs an Observable's subscription on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.dalvivo.common.utils

import com.dalvivo.core.ui.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Observable<T>.applyBackgroundStream(): Observable<T> {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Adds the receiver to the view model's disposable container, so it is disposed along with the
 * others held there.
 */
infix fun Disposable.addTo(viewModel: BaseViewModel) {
    viewModel.disposable.add(this)
}
