/*
 * RxJava helpers. One subscribes an Observable on the IO scheduler and delivers its results on the
 * Android main thread. The other registers a Disposable in a view model's composite container.
 */
package com.dalvivo.modules.shared.utils

import com.dalvivo.modules.base.BaseCommunityViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Observable<T>.applyBackgroundStream(): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


fun Disposable.addTo(vm: BaseCommunityViewModel) {
    vm.disposable.add(this)
}
