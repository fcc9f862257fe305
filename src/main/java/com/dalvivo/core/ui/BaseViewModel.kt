package com.dalvivo.core.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subscriptions added to disposable (see addTo) end when the view model is cleared.
 */
abstract class BaseViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val disposable = CompositeDisposable()

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
