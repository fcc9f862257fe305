/*
 * Drives a banner list screen: it loads banners for a filter type one page at a time, removes
 * banners, and publishes or unpublishes a banner's collection. Each operation posts Loading and
 * then Success or Failed/Error to its own SingleLiveEvent. Remove and publish results also go to
 * the shared BannerStageChangeObs streams, which the four "Local" LiveData fields expose directly.
 * Requests run through applyBackgroundStream and are registered on this ViewModel with
 * addTo(this). Only fetchBannersByFilterType reads or changes the paging fields page and
 * fetchGeneration.
 */
package com.dalvivo.seller.module.banner.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.secondsToMilliseconds
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import com.dalvivo.seller.usecase.banner.GetBannersByFilterTypeUseCase
import com.dalvivo.seller.usecase.banner.RemoveBannerUseCase
import com.dalvivo.seller.usecase.banner.collection.PublishCollectionUseCase
import com.dalvivo.seller.usecase.banner.collection.UnpublishCollectionUseCase
import javax.inject.Inject

class BannersViewModel @Inject constructor(
    @Assisted
    savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val removeBannerUseCase: RemoveBannerUseCase,
    private val getBannersByFilterTypeUseCase: GetBannersByFilterTypeUseCase,
    private val publishCollectionUseCase: PublishCollectionUseCase,
    private val unpublishCollectionUseCase: UnpublishCollectionUseCase,
    private val bannerStageChangeObs: BannerStageChangeObs
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Next page to request. It starts at 1, is reset on refresh, and moves forward only after a
     * non-empty page arrives, so after an empty page the next call asks for the same page again.
     */
    private var page = 1

    /** Bumped on each forced refresh so responses to earlier requests are dropped. */
    private var fetchGeneration = 0

    private val _getBannersByStatusObs = SingleLiveEvent<GetBannersByStatusState>()
    val getBannersByStatusObs = _getBannersByStatusObs as LiveData<GetBannersByStatusState>

    private val _removeBannerObs = SingleLiveEvent<RemoveBannerState>()
    val removeBannerObs = _removeBannerObs as LiveData<RemoveBannerState>

    private val _publishCollectionObs = SingleLiveEvent<PublishCollectionState>()
    val publishCollectionObs = _publishCollectionObs as LiveData<PublishCollectionState>

    /**
     * These fields are the shared object's own streams, not copies, so posting to them reaches
     * every other observer of bannerStageChangeObs.
     */
    private val _createBannerLocalObs = bannerStageChangeObs.createBannerObs
    val createBannerLocalObs = _createBannerLocalObs as LiveData<Banner>

    private val _updateBannerLocalObs = bannerStageChangeObs.updateBannerObs
    val updateBannerLocalObs = _updateBannerLocalObs as LiveData<Banner>

    private val _removeBannerLocalObs = bannerStageChangeObs.removeBannerObs
    val removeBannerLocalObs = _removeBannerLocalObs as LiveData<Banner>

    private val _publishCollectionLocalObs = bannerStageChangeObs.publishCollectionObs
    val publishCollectionLocalObs = _publishCollectionLocalObs as LiveData<BannerState>

    /**
     * Loads one page of 10 banners. Passing isInit = true restarts at page 1 and starts a new
     * generation, which makes any request already in flight stale.
     */
    fun fetchBannersByFilterType(filterType: String, isInit: Boolean = false) {
        _getBannersByStatusObs.postValue(GetBannersByStatusState.Loading)

        if (isInit) {
            // Refresh page
            page = 1
            fetchGeneration++
        }
        // Worked case: a load-more starts at generation 2, then a refresh raises the generation to
        // 3. When the older response arrives it sees 2 != 3 and returns without changing page or
        // posting anything.
        val generation = fetchGeneration

        getBannersByFilterTypeUseCase
            .execute(filterType, page, 10)
            .applyBackgroundStream()
            .subscribe({
                if (generation != fetchGeneration) return@subscribe
                // An empty list leaves page unchanged, so a later load-more requests the same page
                // again.
                if (it.isNotEmpty()) {
                    page++
                }
                // forceUpdate carries isInit, so observers can tell a refreshed first page from a
                // following page.
                _getBannersByStatusObs.postValue(
                    GetBannersByStatusState.Success(
                        banners = it,
                        forceUpdate = isInit
                    )
                )
            }, {
                if (generation != fetchGeneration) return@subscribe
                // The throwable is mapped to AppError through ErrorHandler, and only its message
                // reaches the UI.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBannersByStatusObs.postValue(GetBannersByStatusState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * On success, the banner instance that was passed in goes to both this screen's event and the
     * shared remove stream. A null id is sent as an empty string.
     */
    fun onRemoveBanner(banner: Banner) {
        _removeBannerObs.postValue(RemoveBannerState.Loading)
        removeBannerUseCase
            .execute(banner.id.orEmpty())
            .applyBackgroundStream()
            .subscribe({
                _removeBannerObs.postValue(RemoveBannerState.Success(banner))
                _removeBannerLocalObs.postValue(banner)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _removeBannerObs.postValue(RemoveBannerState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * isPublished describes the current state: true runs the unpublish request and false runs the
     * publish request. Both paths report on publishCollectionObs.
     */
    fun onUpdatePublishingCollection(
        banner: Banner,
        updatePublishedCollectionInfo: BannersAdapter.UpdatePublishedCollectionInfo
    ) {
        if (updatePublishedCollectionInfo.isPublished) { // UnPublish
            onUnPublishingCollection(banner, updatePublishedCollectionInfo)
        } else { // Publish
            onPublishCollection(banner, updatePublishedCollectionInfo)
        }
    }

    private fun onPublishCollection(
        banner: Banner,
        updatePublishedCollectionInfo: BannersAdapter.UpdatePublishedCollectionInfo
    ) {
        _publishCollectionObs.postValue(PublishCollectionState.Loading)
        // The request parameters are built from the banner before its publish flag is flipped.
        val params = CreateBannerParameters.fromSellerBanner(banner)

        publishCollectionUseCase
            .execute(banner.id.orEmpty(), params)
            .applyBackgroundStream()
            .subscribe({
                // The caller's banner object is changed in place, and only after the server
                // succeeds, so a failed request leaves the flag as it was.
                banner.isPublish = !banner.isPublish
                _publishCollectionObs.postValue(
                    PublishCollectionState.Success(
                        banner,
                        updatePublishedCollectionInfo
                    )
                )
                // The shared stream receives the banner's timing state from onCheckStateBanner,
                // not its publish flag.
                _publishCollectionLocalObs.postValue(onCheckStateBanner(banner))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _publishCollectionObs.postValue(PublishCollectionState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Works the same way as onPublishCollection, except that it calls unpublishCollectionUseCase.
     */
    private fun onUnPublishingCollection(
        banner: Banner,
        updatePublishedCollectionInfo: BannersAdapter.UpdatePublishedCollectionInfo
    ) {
        _publishCollectionObs.postValue(PublishCollectionState.Loading)
        val params = CreateBannerParameters.fromSellerBanner(banner)

        unpublishCollectionUseCase
            .execute(banner.id.orEmpty(), params)
            .applyBackgroundStream()
            .subscribe({
                banner.isPublish = !banner.isPublish
                _publishCollectionObs.postValue(
                    PublishCollectionState.Success(
                        banner,
                        updatePublishedCollectionInfo
                    )
                )
                _publishCollectionLocalObs.postValue(onCheckStateBanner(banner))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _publishCollectionObs.postValue(PublishCollectionState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Classifies a banner by comparing the current time with its start and end times, which are
     * converted with secondsToMilliseconds. A missing bound falls back to the current time.
     * Example: start 100 and end 200 give 100000..200000; a current time of 150000 gives RUNNING
     * and 250000 gives EXPIRED. If both bounds are null, start, finish and current are all equal,
     * so the result is RUNNING.
     */
    fun onCheckStateBanner(banner: Banner): BannerState {
        val current = DateTimeUtils.currentDateTime
        val startTime = banner.startTime?.secondsToMilliseconds() ?: current
        val finishTime = banner.endTime?.secondsToMilliseconds() ?: current

        return when {
            // The checks run in order, so a banner that has not started yet is INCOMING even if
            // its end time is earlier than its start time.
            current < startTime -> {
                BannerState.INCOMING
            }
            current > finishTime -> {
                BannerState.EXPIRED
            }
            current in startTime..finishTime -> {
                BannerState.RUNNING
            }
            else -> {
                BannerState.INCOMING
            }
        }
    }

    sealed class GetBannersByStatusState {
        /**
         * forceUpdate defaults to false, so a Success built without it counts as an appended page.
         */
        class Success(val banners: List<Banner>, val forceUpdate: Boolean = false) :
            GetBannersByStatusState()

        class Failed(val message: String) : GetBannersByStatusState()
        object Loading : GetBannersByStatusState()
    }

    sealed class RemoveBannerState {
        class Success(val banner: Banner) : RemoveBannerState()
        class Failed(val message: String) : RemoveBannerState()
        object Loading : RemoveBannerState()
    }

    /**
     * This type uses Error for failures where the other state classes use Failed. Success passes
     * back the adapter info it was given, so the observer can match the result to the row that
     * started it.
     */
    sealed class PublishCollectionState {
        object Loading : PublishCollectionState()
        class Error(val message: String) : PublishCollectionState()
        class Success(
            val banner: Banner,
            val updatePublishedCollectionInfo: BannersAdapter.UpdatePublishedCollectionInfo
        ) : PublishCollectionState()
    }

    /**
     * Values returned by onCheckStateBanner and posted on publishCollectionLocalObs.
     */
    enum class BannerState {
        INCOMING, //Sắp diễn ra
        RUNNING, //Đang diễn ra
        EXPIRED //Đã hết hạn
    }
}
