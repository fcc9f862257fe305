/*
 * Creates a shop, then fetches the user's profile and stores it in the user preferences, so the
 * saved user info is refreshed after creation. Profile values are emitted downstream typed as Any.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateShopUseCase @Inject constructor(
    private val userPref: UserPref,
    private val shopRepository: ShopRepository,
    private val userRepository: UserRepository
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any): Observable<Any> {
        // Starting from just(true) defers createShop until subscription, so building the
        // Observable sends no request.
        return Observable.just(true)
            .flatMap {
                // The createShop result is not used; it only gates the profile fetch, and an error
                // or an empty result means no profile is fetched.
                shopRepository.createShop()
            }.flatMap {
                // Each profile is saved to userPref before it is passed on, so subscribers receive
                // it only after it has been stored.
                userRepository.getProfile().doOnNext { user ->
                    userPref.saveUserInfo(user)
                }
            }
    }
}
