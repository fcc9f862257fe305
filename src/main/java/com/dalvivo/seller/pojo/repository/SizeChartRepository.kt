/*
 * Wraps SizeChartService calls for listing, creating, renaming and deleting a shop's size charts
 * and for listing their category types. A missing response payload is replaced with an empty list
 * or an empty SizeChart, so subscribers get a value rather than null.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.pojo.model.size_chart.SizeChartCategoryType
import com.dalvivo.seller.pojo.service.SizeChartService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SizeChartRepository @Inject constructor(
    private val sizeChartService: SizeChartService
) : BaseRepository() {

    fun getShopSizeChart(page: Int, limit: Int): Observable<List<SizeChart>> {
        return sizeChartService.getSizeCharts()
            .map { response -> response.data ?: listOf() }
    }

    fun getSizeChartCategories(): Observable<List<SizeChartCategoryType>> {
        return sizeChartService.getSizeChartCategories()
            .map { response -> response.data ?: listOf() }
    }

    /**
     * A null payload becomes a default-constructed SizeChart, so a non-null result does not by
     * itself show that the server returned a chart.
     */
    fun createShopSizeChart(data: CreateSizeChartModel): Observable<SizeChart> {
        return sizeChartService.createSizeChart(data)
            .map { response -> response.data ?: SizeChart() }
    }

    fun deleteSizeChart(id: String?): Observable<Boolean> {
        return sizeChartService.deleteSizeChart(id)
            .map { response -> response.data.getDefault() }
    }

    /**
     * The new name is sent under the name key; a null payload again yields an empty SizeChart.
     */
    fun editSizeChartName(id: String?, name: String?): Observable<SizeChart> {
        return sizeChartService.editSizeChartName(id = id, json = mapOf("name" to name))
            .map { response -> response.data ?: SizeChart() }
    }
}
