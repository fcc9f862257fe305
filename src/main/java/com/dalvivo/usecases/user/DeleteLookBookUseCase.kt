/*
 * Deletes a look book by id through UserRepository, taking a typed argument instead of
 * BaseUseCase's vararg params.
 */
package com.dalvivo.usecases.user

import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class DeleteLookBookUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun execute(lookBookId: String): Observable<String> {
        return userRepository.deleteLookBook(lookBookId)
    }
}
