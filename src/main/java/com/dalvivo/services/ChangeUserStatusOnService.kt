/*
 * Marks this device as on. enqueueWork queues the Intent under job ID 100, and onHandleWork later
 * sends the device ID with true to ChangeUserStatusUseCase, logging success or error with Timber.
 */
package com.dalvivo.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt fills changeUserStatusUseCase when the service is created, before onHandleWork runs.
 */
@AndroidEntryPoint
class ChangeUserStatusOnService : JobIntentService() {

    @Inject
    lateinit var changeUserStatusUseCase: ChangeUserStatusUseCase

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(
                context,
                ChangeUserStatusOnService::class.java,
                100, /* jobId */
                work
            )
        }
    }

    /**
     * The Intent itself is never read. Passing true is the only change from the off service's
     * call, apart from the logging.
     */
    override fun onHandleWork(intent: Intent) {
        changeUserStatusUseCase.execute(
            PhoneUtils.getDeviceID(this), true
        ).applyBackgroundStream().subscribe(
            {
                Timber.d("/// changeUserStatus: success=${it}")
            },
            {
                Timber.e("/// changeUserStatus: error=${it}")
            }
        )
    }
}
