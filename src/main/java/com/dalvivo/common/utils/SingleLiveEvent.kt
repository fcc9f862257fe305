package com.dalvivo.common.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events: each value set or posted reaches observers once, and an observer
 * that starts later (e.g. after a rotation) does not get it again. Each observer is notified once
 * per value.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private var sent = 0

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = if (pending.get()) sent - 1 else sent
        super.observe(owner) { value ->
            if (seen < sent) {
                seen = sent
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        sent++
        pending.set(true)
        super.setValue(value)
    }
}
