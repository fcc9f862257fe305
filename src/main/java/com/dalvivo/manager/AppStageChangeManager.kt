/*
 * Holds two hot event streams: feed like/unlike and user follow/unfollow changes keyed by id, and
 * string events for voucher tracking.
 */
package com.dalvivo.manager

import io.reactivex.rxjava3.subjects.PublishSubject

class AppStageChangeManager {
    sealed class AppStage {
        sealed class FeedStage : AppStage()
        {
            class Liked(val feedId: String):FeedStage()
            class UnLiked(val feedId: String):FeedStage()
        }
        sealed class UserStage : AppStage() {
            class Follow(val userId: String) : UserStage()
            class UnFollow(val userId: String) : UserStage()
        }

    }

    /**
     * PublishSubject replays nothing, so subscribers see only events emitted after they subscribe.
     */
    val appStageObs = PublishSubject.create<AppStage>()

    val onTrackingAppsFlyerVoucherEventObs = PublishSubject.create<String>()
}
