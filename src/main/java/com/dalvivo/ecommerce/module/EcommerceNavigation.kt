/*
 * Static entry points that launch ecommerce screens from a Context. The cart, chat room and
 * product search screens are fragments, which IntentActivity.getIntent wraps into an intent for a
 * host activity. Notifications instead go through AppNotificationActivity's own starter.
 */
package com.dalvivo.ecommerce.module

import android.content.Context

import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.notification.modules.notification.AppNotificationActivity

class EcommerceNavigation {
    companion object {
        fun openManagerCart(context: Context) {
            // Only the fragment class is handed over, so the opened screen receives no arguments
            // from this call.
            context.startActivity(
                IntentActivity.getIntent(context, ManagerCartFragment::class.java)
            )
        }

        fun openChat(context: Context) {
            context.startActivity(
                IntentActivity.getIntent(context, RoomChatFragment::class.java)
            )
        }

        fun openCreateReview() {

        }

        fun openSearch(context: Context) {
            context.startActivity(
                IntentActivity.getIntent(context, InputSearchProductV2Fragment::class.java)
            )
        }

        fun openNotification(context: Context) {
            AppNotificationActivity.startActivity(context)
        }
    }
}
