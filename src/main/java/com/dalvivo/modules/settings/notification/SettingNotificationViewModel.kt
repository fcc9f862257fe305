/*
 * Holds the notification preferences for the settings screen, reading them from AppPref and
 * writing them back. fetchData copies all five stored flags into observable events. Each change
 * method saves one flag first and then posts the same value, so the preference is already stored
 * when observers see it.
 */
package com.dalvivo.modules.settings.notification

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.shared.AppPref
import javax.inject.Inject

class SettingNotificationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appPref: AppPref
) : BaseCommunityViewModel(savedStateHandle) {
    val pushNotificationState = SingleLiveEvent<Boolean>()
    val notificationLikeState = SingleLiveEvent<Boolean>()
    val notificationCommentState = SingleLiveEvent<Boolean>()
    val notificationMentionState = SingleLiveEvent<Boolean>()
    val notificationOtherState = SingleLiveEvent<Boolean>()

    fun fetchData(){
        pushNotificationState.postValue(appPref.isPushNotification)
        notificationLikeState.postValue(appPref.isNotificationLike)
        notificationCommentState.postValue(appPref.isNotificationComment)
        // The mention event is backed by the tags preference, isNotificationTags, and saved
        // through setNotificationTagsValue.
        notificationMentionState.postValue(appPref.isNotificationTags)
        notificationOtherState.postValue(appPref.isNotificationOther)
    }

    /**
     * The fragment calls this on every resume with the system permission, so the stored push flag
     * is overwritten each time to match the device.
     */
    fun changeStatePushNotification(isPush: Boolean){
        appPref.setPushNotificationValue(isPush)
        pushNotificationState.postValue(isPush)
    }

    fun changeStateNotificationLike(isActive: Boolean){
        appPref.setNotificationLikeValue(isActive)
        notificationLikeState.postValue(isActive)
    }

    fun changeStateNotificationComment(isActive: Boolean){
        appPref.setNotificationCommentValue(isActive)
        notificationCommentState.postValue(isActive)
    }

    fun changeStateNotificationMention(isActive: Boolean){
        appPref.setNotificationTagsValue(isActive)
        notificationMentionState.postValue(isActive)
    }

    fun changeStateNotificationOther(isActive: Boolean){
        appPref.setNotificationOtherValue(isActive)
        notificationOtherState.postValue(isActive)
    }
}
