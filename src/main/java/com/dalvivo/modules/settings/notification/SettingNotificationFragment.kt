/*
 * Shows the notification settings screen, with one row for the system push permission and four
 * switches for like, comment, mention and other notifications. State flows from
 * SettingNotificationViewModel through five observers into the views, and switch taps flow back
 * into the view model's change methods. onViewCreated wires the observers, loads the stored values
 * and sets the listeners. onResume then rechecks the system permission each time the screen
 * returns.
 */
package com.dalvivo.modules.settings.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.common.utils.AppUtils
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class SettingNotificationFragment : BaseCommunityFragment() {
    private val viewModel: SettingNotificationViewModel by viewModels()
    /**
     * Each observer looks up its view on every call through the nullable view, so an update that
     * arrives while no view exists is dropped instead of throwing.
     */
    private val pushNotificationStateObj = Observer<Boolean> { isActive ->
        view?.findViewById<TextView>(R.id.tvStatePushNotification)?.text = getString(if(isActive){R.string.on} else {R.string.off})
    }

    /**
     * Setting isChecked to the value the switch already holds does not fire its change listener,
     * so a tap that comes back through the view model does not loop.
     */
    private val notificationLikeStateObj = Observer<Boolean> { isActive ->
        view?.findViewById<SwitchCompat>(R.id.switchLike)?.isChecked = isActive
    }
    private val notificationCommentStateObj = Observer<Boolean> { isActive ->
        view?.findViewById<SwitchCompat>(R.id.switchComment)?.isChecked = isActive
    }

    private val notificationMentionStateObj = Observer<Boolean> { isActive ->
        view?.findViewById<SwitchCompat>(R.id.switchMention)?.isChecked = isActive
    }
    private val notificationOtherStateObj = Observer<Boolean> { isActive ->
        view?.findViewById<SwitchCompat>(R.id.switchOther)?.isChecked = isActive
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingNotificationFragment {
            return SettingNotificationFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }

        viewModel.pushNotificationState.observe(this, pushNotificationStateObj)
        viewModel.notificationLikeState.observe(this, notificationLikeStateObj)
        viewModel.notificationCommentState.observe(this, notificationCommentStateObj)
        viewModel.notificationMentionState.observe(this, notificationMentionStateObj)
        viewModel.notificationOtherState.observe(this, notificationOtherStateObj)
        // This posts the stored values. onResume runs after this and posts the live permission
        // state, so the push row ends up showing the device setting.
        viewModel.fetchData()

        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // This opens the system notification settings. When the user comes back, onResume reads
        // the permission again and refreshes the row and the switches.
        view.findViewById<ConstraintLayout>(R.id.itemNotificationPush).setOnClickListener {
            AppUtils.openSettingNotification(requireContext())
        }

        // A change here saves the choice in AppPref and echoes it back through
        // notificationLikeState to this same switch.
        view.findViewById<SwitchCompat>(R.id.switchLike).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeStateNotificationLike(isChecked)
        }
        view.findViewById<SwitchCompat>(R.id.switchComment).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeStateNotificationComment(isChecked)
        }
        view.findViewById<SwitchCompat>(R.id.switchMention).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeStateNotificationMention(isChecked)
        }
        view.findViewById<SwitchCompat>(R.id.switchOther).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeStateNotificationOther(isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume because the permission can be changed outside the app while
        // this screen is paused.
        val isNotificationPermission = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        viewModel.changeStatePushNotification(isNotificationPermission)
        // While notifications are off at the system level, the four switches are disabled but keep
        // their checked state.
        view?.findViewById<SwitchCompat>(R.id.switchLike)?.apply {
            this.isEnabled = isNotificationPermission
        }
        view?.findViewById<SwitchCompat>(R.id.switchComment)?.apply {
            this.isEnabled = isNotificationPermission
        }
        view?.findViewById<SwitchCompat>(R.id.switchMention)?.apply {
            this.isEnabled = isNotificationPermission
        }
        view?.findViewById<SwitchCompat>(R.id.switchOther)?.apply {
            this.isEnabled = isNotificationPermission
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_setting_notification
    }
}
