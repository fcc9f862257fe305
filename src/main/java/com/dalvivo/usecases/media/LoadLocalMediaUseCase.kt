/*
 * Emits one constant string and then completes. Execute reads no arguments and uses no repository
 * or injected dependency.
 */
package com.dalvivo.usecases.media

import com.dalvivo.modules.base.BaseUseCase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadLocalMediaUseCase @Inject constructor() : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return Observable.just("")
    }
}
