/*
 * Sends measurements to the repository for a body-shape result and, as each result arrives,
 * records its type name on the user held by userPref.
 */
package com.dalvivo.usecases.bodyshape

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.repository.BodyShapeRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CalculateBodyShapeUseCase @Inject constructor(
    private val bodyShapeRepository: BodyShapeRepository,
    private val userPref: UserPref
) : BaseUseCase<BodyShape>() {
    override fun execute(vararg params: Any?): Observable<BodyShape> {
        val bodyParams = params[0] as BodyParams

        // doOnNext only adds a side effect, so subscribers still get each BodyShape unchanged; if
        // getUserInfo returns null, nothing is saved.
        return bodyShapeRepository.calculateBodyShape(bodyParams)
            .doOnNext { result ->
                userPref.getUserInfo()?.let { user ->
                    user.bodyShapeType = result.bodyTypeName
                    userPref.saveUserInfo(user)
                }
            }
    }
}
