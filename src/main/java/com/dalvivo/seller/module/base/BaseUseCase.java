package com.dalvivo.seller.module.base;

import io.reactivex.rxjava3.core.Observable;

/**
 * Params are untyped varargs; each subclass decides their count, order and types. Declared in
 * Java so that subclasses may take them as Any or Any?.
 */
public abstract class BaseUseCase<T> {

    public abstract Observable<T> execute(Object... params);
}
