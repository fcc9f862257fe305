/*
 * View model behind the report menu: it fetches the list of report reasons and sends a report for
 * one feed, each through a use case run with applyBackgroundStream. Every call first posts a
 * Loading state, then posts Success or a Failed state carrying a user-facing error message, so
 * observers see each outcome as a sealed state.
 */
package com.dalvivo.modules.report.menu

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.Report
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.CreateReportUseCase
import com.dalvivo.usecases.feed.GetMenuReportUseCase

import javax.inject.Inject

class MenuReportViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getMenuReportUseCase: GetMenuReportUseCase,
    private val createReportUseCase: CreateReportUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    val menuReportsState = SingleLiveEvent<MenuReportState>()
    val reportState = SingleLiveEvent<ReportState>()

    fun getMenuReport() {
        menuReportsState.postValue(MenuReportState.Loading(true))
        getMenuReportUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                menuReportsState.postValue(MenuReportState.Success(it))
            }, {
                // Any throwable is turned into an AppError by ErrorHandler, and only its message
                // text reaches the view.
                val appError = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                menuReportsState.postValue(MenuReportState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    fun createReport(content: String, feedId: String, reason: String) {
        reportState.postValue(ReportState.Loading(true))
        createReportUseCase.execute(
            content,
            feedId,
            listOf(reason)
        ).applyBackgroundStream()
            .subscribe({
                reportState.postValue(ReportState.Success)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                reportState.postValue(ReportState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class MenuReportState {
        /**
         * isLoading is always posted as true here; the bottom sheet reacts to the state type, not
         * this value.
         */
        class Loading(val isLoading: Boolean) : MenuReportState()
        class Failed(val message: String) : MenuReportState()
        class Success(val reports: List<Report>) : MenuReportState()
    }

    sealed class ReportState {
        class Loading(val isLoading: Boolean) : ReportState()
        class Failed(val message: String) : ReportState()
        /**
         * An object, since a successful send carries no data.
         */
        object Success : ReportState()
    }
}
