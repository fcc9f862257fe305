/*
 * Updates a look book from the LookBookConfig in params[0] and emits the repository's LookBook.
 */
package com.dalvivo.usecases.user

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.models.LookBookConfig
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateLookBookUseCase @Inject constructor(
    private val userPref: UserPref,
    private val userRepository: UserRepository
) : BaseUseCase<LookBook>() {
    override fun execute(vararg params: Any?): Observable<LookBook> {
        // The cast throws if params[0] is missing or not a LookBookConfig, and the result is
        // passed through without being stored.
        return userRepository.updateLookBook(params[0] as LookBookConfig)
    }
}
