/*
 * Shows one group-order room in a list row: up to four member avatars, a joined/capacity count, a
 * countdown and a join button whose state depends on the room status and on the current user. bind
 * fills the row, resets any previous timer and, only for a RUNNING room, starts a one-second
 * CountDownTimer. The timer's onFinish switches the row to TIMEOUT through updateUI and reports
 * the room through onTimeoutListener. An attach-state listener stops the timer while the row is
 * off screen and restarts it for the remaining time when the row returns, using runningRoom and
 * runningEndTime saved by bind.
 */
package com.dalvivo.ecommerce.module.product.detailv2.orderroom

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class ItemRoomOrderVH(
    view: View,
    private val userId: String?,
    private val shopId: String?,
    val onTimeoutListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemJoinRoomClickListener: ((roomCode: OrderRoom) -> Unit),
    private val onItemUserClickListener: ((userId: String?) -> Unit)
) : RecyclerView.ViewHolder(view) {
    /**
     * Kept so a later bind can cancel it; otherwise the old timer would keep
     * writing to this recycled row and report a timeout for a room it no longer shows.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Room whose countdown should resume on re-attach; null when the bound room is not RUNNING or
     * its timer has already finished.
     */
    private var runningRoom: OrderRoom? = null
    /**
     * Absolute end time in epoch milliseconds, so a resumed timer gets only the time still left
     * rather than the full original duration.
     */
    private var runningEndTime = 0L

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The null check avoids a second timer when the row is attached while one is still
                // running. For example, an end time 10 000 ms ahead at detach, reattached 4 000 ms
                // later, restarts with 6 000 ms; a room that ended while detached gets a
                // non-positive duration, which CountDownTimer finishes at once.
                if (countDownTimer == null) runningRoom?.let { startCountDown(it, runningEndTime - System.currentTimeMillis()) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Stopping here keeps an off-screen row from ticking; nulling the field lets the
                // attach handler know it must restart.
                countDownTimer?.cancel()
                countDownTimer = null
            }
        })
    }

    private fun startCountDown(orderRoom: OrderRoom, duration: Long) {
        // Ticks every 1000 ms and replaces countDownTimer, so callers must cancel any earlier
        // timer first or it keeps running unreferenced.
        countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                this@ItemRoomOrderVH.itemView.findViewById<TextView>(R.id.tvTimeCountDown).text = DateTimeUtils.getDurationTimeFormat48H(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared so a later attach does not report the timeout again.
                runningRoom = null
                // Updates the views before notifying the listener, so the row already shows the
                // timeout when the callback runs.
                updateUI(OrderRoom.OrderRoomStatus.TIMEOUT)
                onTimeoutListener(orderRoom)
            }

        }
        countDownTimer?.start()
    }

    fun bind(orderRoom: OrderRoom) {
        val groupOrder = orderRoom.groupOrder
        // The list order decides which members fill the four avatar slots.
        val joinedMember = orderRoom.getJoiningMembers()
        val countJoinedMember = joinedMember.size
        // numberOfMember is nullable and goes through getDefault before it is shown as the room
        // capacity.
        val numberOfMember = groupOrder?.numberOfMember.getDefault()

        val member1 = joinedMember.getOrNull(0)
        val member2 = joinedMember.getOrNull(1)
        val member3 = joinedMember.getOrNull(2)
        val member4 = joinedMember.getOrNull(3)

        // Every slot is either shown and filled or hidden on each bind, because a recycled row can
        // still hold avatars and click handlers from an earlier room.
        with(itemView) {
            member1?.let {
                findViewById<CircleImageView>(R.id.ivAvatarMember1).show()
                findViewById<CircleImageView>(R.id.ivAvatarMember1).loadImageAvatar(it.avatar ?: "")
                findViewById<CircleImageView>(R.id.ivAvatarMember1).setOnDelayClickListener {
                    onItemUserClickListener(member1.id)
                }
            } ?: run {
                findViewById<CircleImageView>(R.id.ivAvatarMember1).hide()
            }

            member2?.let {
                findViewById<CircleImageView>(R.id.ivAvatarMember2).show()
                findViewById<CircleImageView>(R.id.ivAvatarMember2).loadImageAvatar(it.avatar ?: "")
                findViewById<CircleImageView>(R.id.ivAvatarMember2).setOnDelayClickListener {
                    onItemUserClickListener(member2.id)
                }
            } ?: run {
                findViewById<CircleImageView>(R.id.ivAvatarMember2).hide()
            }

            member3?.let {
                findViewById<CircleImageView>(R.id.ivAvatarMember3).show()
                findViewById<CircleImageView>(R.id.ivAvatarMember3).loadImageAvatar(it.avatar ?: "")
                findViewById<CircleImageView>(R.id.ivAvatarMember3).setOnDelayClickListener {
                    onItemUserClickListener(member3.id)
                }
            } ?: run {
                findViewById<CircleImageView>(R.id.ivAvatarMember3).hide()
            }

            member4?.let {
                findViewById<CircleImageView>(R.id.ivAvatarMember4).show()

                // Exactly four members fill the fourth slot with a real avatar. With more, the
                // slot becomes a gray "+N" marker counting the members not shown: seven joined
                // gives "+4".
                if (countJoinedMember == 4) {
                    findViewById<TextView>(R.id.tvRoomMemberMore).hide()
                    findViewById<CircleImageView>(R.id.ivRoomMemberMore).hide()
                    findViewById<CircleImageView>(R.id.ivAvatarMember4).loadImageAvatar(it.avatar ?: "")
                    findViewById<CircleImageView>(R.id.ivAvatarMember4).setOnDelayClickListener {
                        onItemUserClickListener(member4.id)
                    }
                } else {
                    findViewById<TextView>(R.id.tvRoomMemberMore).show()
                    findViewById<CircleImageView>(R.id.ivRoomMemberMore).show()
                    findViewById<TextView>(R.id.tvRoomMemberMore).text = String.format("+%d", countJoinedMember - 3)
                    findViewById<CircleImageView>(R.id.ivAvatarMember4).setImageResource(R.drawable.bg_circle_gray)
                    // Removes the click handler an earlier bind may have set, so the marker does
                    // not open a member's profile.
                    findViewById<CircleImageView>(R.id.ivAvatarMember4).setOnClickListener(null)
                }
            } ?: run {
                findViewById<CircleImageView>(R.id.ivAvatarMember4).hide()
                findViewById<CircleImageView>(R.id.ivRoomMemberMore).hide()
                findViewById<TextView>(R.id.tvRoomMemberMore).hide()
            }

            findViewById<TextView>(R.id.tvRoomMember).text = context.getString(R.string.d_d_people, countJoinedMember, numberOfMember)
        }

        // This must come before the join checks below, because the RUNNING branch re-enables the
        // button and those checks then turn it off again for members and the shop owner.
        updateUI(orderRoom.getOrderRoomStatus())

        if (orderRoom.isJoined(this.userId).not()) {
            if (userId != null && userId == shopId) {
                this.itemView.findViewById<TextView>(R.id.btGroupBuy).isEnabled = false
                this.itemView.findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gray_slive_corner_24)
            }
        } else {
            this.itemView.findViewById<TextView>(R.id.btGroupBuy).isEnabled = false
            this.itemView.findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gray_slive_corner_24)
        }

        val currentTimeMillis = System.currentTimeMillis()
        val endTimeRoom = orderRoom.getEndTimeRoom()
        // With no end time, the end defaults to now. A RUNNING room then gets a zero duration and
        // times out at once.
        val endTimeMillis = endTimeRoom?.time ?: currentTimeMillis

        // Every bind drops the previous timer; only a RUNNING bind starts a new one.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        runningRoom = null

        if (orderRoom.getOrderRoomStatus() == OrderRoom.OrderRoomStatus.RUNNING) {
            // Saved before the timer starts so the attach listener can resume this exact room if
            // the row is detached and reattached.
            runningRoom = orderRoom
            runningEndTime = endTimeMillis
            startCountDown(orderRoom, endTimeMillis - currentTimeMillis)
        }

        // Set again on each bind so the click always reports the room currently shown, not one
        // from an earlier bind of this recycled holder.
        this.itemView.findViewById<TextView>(R.id.btGroupBuy).setOnDelayClickListener {
            onItemJoinRoomClickListener(orderRoom)
        }
    }

    /**
     * Sets the countdown visibility and the button's enabled state, text and background for a
     * status. bind calls it with the room's own status, and the timer's onFinish calls it with
     * TIMEOUT.
     */
    fun updateUI(status: OrderRoom.OrderRoomStatus) {
        // current user is the shop owner => cannot join
        if (userId != null && userId == shopId) {
            // The owner check runs before the status switch, so an owner's row is disabled
            // whatever the status, and the countdown stays hidden.
            with(itemView) {
                findViewById<TextView>(R.id.tvTimeCountDown).setVisible(false)
                findViewById<TextView>(R.id.btGroupBuy).isEnabled = false
                findViewById<TextView>(R.id.btGroupBuy).text = context.getString(R.string.join_group)
                findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gray_slive_corner_24)
            }
            return
        }

        when (status) {
            // Only RUNNING enables the button; FULL and TIMEOUT both disable it and differ only in
            // the label.
            OrderRoom.OrderRoomStatus.RUNNING -> {
                with(itemView) {
                    findViewById<TextView>(R.id.tvTimeCountDown).setVisible(true)
                    findViewById<TextView>(R.id.btGroupBuy).isEnabled = true
                    findViewById<TextView>(R.id.btGroupBuy).text = context.getString(R.string.join_group)
                    findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gradient_0_color_pink_corner_24)
                }
            }

            OrderRoom.OrderRoomStatus.FULL -> {
                with(itemView) {
                    findViewById<TextView>(R.id.tvTimeCountDown).setVisible(false)
                    findViewById<TextView>(R.id.btGroupBuy).isEnabled = false
                    findViewById<TextView>(R.id.btGroupBuy).text = context.getString(R.string.group_full)
                    findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gray_slive_corner_24)
                }
            }

            OrderRoom.OrderRoomStatus.TIMEOUT -> {
                with(itemView) {
                    findViewById<TextView>(R.id.tvTimeCountDown).setVisible(false)
                    findViewById<TextView>(R.id.btGroupBuy).isEnabled = false
                    findViewById<TextView>(R.id.btGroupBuy).text = context.getString(R.string.join_group)
                    findViewById<TextView>(R.id.btGroupBuy).setBackgroundResource(R.drawable.bg_gray_slive_corner_24)
                }
            }

            else -> {

            }
        }
    }
}
