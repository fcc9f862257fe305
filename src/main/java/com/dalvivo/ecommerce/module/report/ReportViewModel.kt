/*
 * Runs the two report requests behind ReportDialog: loading the reason menu and sending one
 * report. It publishes each request's progress as a sealed state on its own SingleLiveEvent. Each
 * call first posts Loading(true), then subscribes to its use case through applyBackgroundStream
 * and posts Success or Failed. Errors are turned into a message through ErrorHandler with AppError
 * and errorUtils. The subscriptions are passed to addTo with this view model.
 */
package com.dalvivo.ecommerce.module.report

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Report
import com.dalvivo.ecommerce.usecase.report.CreateReportUseCase
import com.dalvivo.ecommerce.usecase.report.GetMenuReportUseCase

import javax.inject.Inject

class ReportViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getMenuReportUseCase: GetMenuReportUseCase,
    private val createReportUseCase: CreateReportUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    val menuReportsState = SingleLiveEvent<MenuReportState>()
    val reportState = SingleLiveEvent<ReportState>()

    /**
     * Each call starts a new request without cancelling an earlier one. A late result from the
     * earlier request may still post after the new Loading.
     */
    fun getMenuReport() {
        menuReportsState.postValue(MenuReportState.Loading(true))
        getMenuReportUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    menuReportsState.postValue(MenuReportState.Success(it))
                },
                {
                    menuReportsState.postValue(
                        MenuReportState.Failed(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * The single reason is wrapped in a one-item list, so reason "r1" is sent as ["r1"]. content,
     * reportTo and type pass through unchanged.
     */
    fun createReport(content: String, reportTo: String, reason: String, type: String) {
        reportState.postValue(ReportState.Loading(true))
        createReportUseCase.execute(content, reportTo, listOf(reason), type)
            .applyBackgroundStream()
            .subscribe(
                {
                    // The use case's result value is not read, so Success carries no data.
                    reportState.postValue(ReportState.Success)
                },
                {
                    reportState.postValue(
                        ReportState.Failed(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Loading carries isLoading, but both calls in this class only ever post true.
     */
    sealed class MenuReportState {
        class Loading(val isLoading: Boolean) : MenuReportState()
        class Failed(val message: String) : MenuReportState()
        class Success(val reports: List<Report>) : MenuReportState()
    }

    /**
     * Mirrors MenuReportState, except that Success is a single object with no payload.
     */
    sealed class ReportState {
        class Loading(val isLoading: Boolean) : ReportState()
        class Failed(val message: String) : ReportState()
        object Success : ReportState()
    }
}
