/*
 * Keeps a page cursor and fetches live streams for the viewer one page at a time through a use
 * case. Each request first posts Loading, then either Successful with the page's items and the
 * force flag, or Failed with a message from the error handler. Observers receive these through a
 * single-event LiveData.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.usecase.livestream.GetListStreamByViewerUseCase
import javax.inject.Inject

class BuyerListOfLiveStreamingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getListStreamByViewerUseCase: GetListStreamByViewerUseCase,
) : BaseViewModel(savedStateHandle) {
    /**
     * The next page to request; it starts at 1 and advances only after a non-empty result.
     */
    var page = 1

    sealed class GetLiveStreamsState {
        object Loading : GetLiveStreamsState()

        class Successful(val streams: List<StreamSessions>, val forceUpdate: Boolean = false) :
            GetLiveStreamsState()

        class Failed(val message: String) : GetLiveStreamsState()
    }

    /**
     * Exposed below only as read-only LiveData.
     */
    private val _getLiveStreamsObs = SingleLiveEvent<GetLiveStreamsState>()
    val getLiveStreamsObs: LiveData<GetLiveStreamsState>
        get() = _getLiveStreamsObs

    fun getListStream(forceUpdate: Boolean = false) {
        // postValue delivers the value asynchronously on the main thread.
        _getLiveStreamsObs.postValue(GetLiveStreamsState.Loading)
        if (forceUpdate) page = 1
        // The page is read when the call is made, so overlapping calls before a result arrives
        // request the same page.
        getListStreamByViewerUseCase.execute(page).applyBackgroundStream()
            .subscribe({ result ->
                if (result.isNotEmpty()) {
                    // An empty page leaves the cursor unchanged: after page 2 returns items the
                    // cursor becomes 3, and if page 3 is empty the next call asks for 3 again.
                    page++
                }
                _getLiveStreamsObs.postValue(GetLiveStreamsState.Successful(result, forceUpdate))
            }, {
                // Maps the throwable to an AppError so that a display message can be taken from
                // it.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getLiveStreamsObs.postValue(GetLiveStreamsState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }
}
