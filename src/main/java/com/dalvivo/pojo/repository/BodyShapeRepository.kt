/*
 * Fetches the list of body shapes and asks the server to calculate one from measurements,
 * unwrapping each response to its data field.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.services.BodyService
import com.dalvivo.usecases.bodyshape.BodyParams
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BodyShapeRepository @Inject constructor(
    private val bodyService: BodyService
) : BaseRepository() {

    fun getListShape(): Observable<List<BodyShape>> {
        return bodyService
            .getListBodyShape()
            .map { it.data }
    }

    /**
     * Builds a map of the measurements, whose keys are the field names sent to the server.
     * chestCupSize goes under the shorter key "chestCup". Values are passed through without
     * conversion or checks.
     */
    fun calculateBodyShape(body: BodyParams): Observable<BodyShape> {
        return bodyService
            .calculateBodyMeasure(
                mapOf(
                    "height" to body.height,
                    "weight" to body.weight,
                    "bustSize" to body.bustSize,
                    "waistSize" to body.waistSize,
                    "highHipSize" to body.highHipSize,
                    "hipSize" to body.hipSize,
                    "shoulderSize" to body.shoulderSize,
                    "buttocksSize" to body.buttocksSize,
                    "shirtLength" to body.shirtLength,
                    "pantsLength" to body.pantsLength,
                    "chestCup" to body.chestCupSize,
                )
            )
            .map { it.data }
    }
}
