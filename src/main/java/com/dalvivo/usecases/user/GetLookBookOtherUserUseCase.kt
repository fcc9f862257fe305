/*
 * Loads the look books of the user with the given id from UserRepository, using a typed parameter
 * rather than BaseUseCase varargs.
 */
package com.dalvivo.usecases.user

import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetLookBookOtherUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun execute(userId: String): Observable<List<LookBook>> {
        return userRepository.getLookBookOtherUser(userId)
    }
}
