/*
 * Loads look books from UserRepository.getLookBook with no argument, unlike
 * GetLookBookOtherUserUseCase, which passes a user id.
 */
package com.dalvivo.usecases.user

import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetLookBookUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun execute(): Observable<List<LookBook>> {
        return userRepository.getLookBook()
    }
}
