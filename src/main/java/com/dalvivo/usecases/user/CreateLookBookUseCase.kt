/*
 * Creates a look book from the LookBookConfig in params[0] through UserRepository and emits the
 * created LookBook; unlike the profile update use cases, it saves nothing to UserPref.
 */
package com.dalvivo.usecases.user

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.models.LookBookConfig
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateLookBookUseCase @Inject constructor(
    private val userRepository: UserRepository
) : BaseUseCase<LookBook>() {
    override fun execute(vararg params: Any?): Observable<LookBook> {
        return userRepository.createLookBook(params[0] as LookBookConfig)
    }
}
