package com.dalvivo.ecommerce.module.base;

import io.reactivex.rxjava3.core.Observable;

/**
 * Base of the commerce use cases. Declared in Java so that subclasses may take their parameters
 * as either {@code vararg params: Any} or {@code vararg params: Any?}: both forms are used.
 */
public abstract class BaseUseCase<T> {
    /**
     * Executes the current use case.
     */
    public abstract Observable<T> execute(Object... params);
}
