package com.dalvivo.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangeUserStatusOffService : JobIntentService() {

    @Inject
    lateinit var changeUserStatusUseCase: ChangeUserStatusUseCase

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            // JobIntentService requires the same job ID for every enqueue of this class, so this
            // value must stay fixed, and apart from ChangeUserStatusOnService's 100.
            enqueueWork(
                context,
                ChangeUserStatusOffService::class.java,
                101, /* jobId */
                work
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // false marks this device's status as off. An error consumer is given so a failed request
        // is dropped instead of raising OnErrorNotImplementedException.
        changeUserStatusUseCase.execute(
            PhoneUtils.getDeviceID(this), false
        ).applyBackgroundStream().subscribe(
            {
                /* do nothing */
            },
            {
                /* do nothing */
            }
        )
    }
}
