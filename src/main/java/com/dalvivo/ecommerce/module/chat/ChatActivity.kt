/*
 * Opens a chat room by hosting ChatFragment, with launch values read either from deep-link path
 * parameters or from named intent extras. The lazy fields pick their source from the
 * "is_deep_link_flag" extra, so the EXTRA_ keys must stay in step with the factory methods and
 * with ChatFragment. onCreate needs a room id: without one it shows a toast and finishes. When
 * launched as a contact exchange, pressing back returns RESULT_OK with a result flag to the
 * caller.
 */
package com.dalvivo.ecommerce.module.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import dagger.hilt.android.AndroidEntryPoint

/**
 * The second template adds orderId; the placeholder names {roomId}, {roleUser} and {orderId} are
 * the keys the lazy fields read when the deep-link flag is set.
 */
@DeepLink("bidu-app://chat/{roomId}/{roleUser}", "bidu-app://chat/{roomId}/{roleUser}/{orderId}")
@AndroidEntryPoint
class ChatActivity : com.dalvivo.ecommerce.module.base.BaseActivity() {

    /**
     * Deep-link launches carry the id under "roomId", in-app launches under EXTRA_CHAT_ROOM_ID. It
     * is null if neither is present, which makes onCreate finish.
     */
    private val chatRoomId by lazy {
        if(intent.getBooleanExtra("is_deep_link_flag", false)){
            intent.extras?.getString("roomId")
        } else {
            intent.getStringExtra(EXTRA_CHAT_ROOM_ID)
        }
    }
    /**
     * Uses the same source switch as chatRoomId; a null here becomes TYPE_UNKNOWN's value when
     * handed to the fragment.
     */
    private val roleUser by lazy {
        if(intent.getBooleanExtra("is_deep_link_flag", false))
            intent.extras?.getString("roleUser")else
        intent.getStringExtra(EXTRA_ROLE_USER)
    }

    /**
     * Only getIntent sets this; startActivity and deep links leave it false.
     */
    private val isContactExchangeProduct by lazy { intent.getBooleanExtra(EXTRA_IS_CONTACT_EXCHANGE_PRODUCT, false) }

    /**
     * Defaults to true, the same default as the factories, so deep links show suggestions.
     */
    private val shouldShowSuggestion by lazy { intent.getBooleanExtra(EXTRA_SHOULD_SHOW_SUGGESTION, true) }

    /**
     * Has no deep-link source, so it is null unless a factory passed it.
     */
    private val productMetaData by lazy { intent?.getParcelableExtra<MessageProductMetaData?>(EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA)}
    /**
     * Only the three-segment deep-link template supplies "orderId"; the two-segment one leaves
     * this null.
     */
    private val orderId by lazy { if(intent.getBooleanExtra("is_deep_link_flag", false)) {
        intent.extras?.getString("orderId")}else{
        intent.getStringExtra(EXTRA_SUGGEST_ORDER_ID)
    } }

    override fun layoutId() = R.layout.activity_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        // The fragment bundle reuses this activity's EXTRA_ keys, so ChatFragment reads its
        // arguments under the same constants.
        this@ChatActivity.chatRoomId?.run {
            smoothReplaceFragment(R.id.container, ChatFragment::class.java,
                Bundle().apply {
                    putString(EXTRA_CHAT_ROOM_ID, this@run)
                    putBoolean(EXTRA_SHOULD_SHOW_SUGGESTION, shouldShowSuggestion)
                    putString(EXTRA_ROLE_USER, roleUser ?: RoleUserType.TYPE_UNKNOWN.value)
                    putParcelable(EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA, productMetaData)
                    putString(EXTRA_SUGGEST_ORDER_ID, orderId)
                }
            )
        } ?: run {
            showToast(getString(R.string.message_not_found_please_again))
            finish()
        }


        // Replaces default back handling so a caller that used getIntent for a result gets
        // RESULT_OK and the "extra-contact-exchange-product-result" flag. Passing this as owner
        // ties the callback to the activity's lifecycle.
        if (isContactExchangeProduct){
            onBackPressedDispatcher.addCallback(this) {
                val intent = Intent().apply { putExtra("extra-contact-exchange-product-result", true) }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    companion object {
        const val EXTRA_CHAT_ROOM_ID = "extra-chat-room-id"
        const val EXTRA_ROLE_USER = "extra-role-user"
        const val EXTRA_SHOULD_SHOW_SUGGESTION = "extra-should-show-suggestion"
        const val EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA = "extra-suggest-message-meta-data"
        const val EXTRA_IS_CONTACT_EXCHANGE_PRODUCT = "extra-is-contact-exchange-product"
        const val EXTRA_SUGGEST_ORDER_ID = "extra-suggest-order-id"
        /**
         * Does nothing when context is null. Unlike getIntent it never sets the contact-exchange
         * flag, so back returns no result.
         */
        fun startActivity(context: Context?, chatRoomId: String?, roleUser:String? = RoleUserType.TYPE_UNKNOWN.value, productMetaData: MessageProductMetaData? = null, orderId: String? = null, shouldShowSuggestion: Boolean = true) {
            context?.run {
                val intent = Intent(this, ChatActivity::class.java).apply {
                    putExtra(EXTRA_CHAT_ROOM_ID, chatRoomId)
                    putExtra(EXTRA_ROLE_USER, roleUser)
                    putExtra(EXTRA_SUGGEST_ORDER_ID, orderId)
                    putExtra(EXTRA_SHOULD_SHOW_SUGGESTION, shouldShowSuggestion)
                    putExtra(EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA, productMetaData)
                }
                startActivity(intent)
            }
        }

        /**
         * Builds the same extras as startActivity plus the contact-exchange flag, for callers that
         * start the activity themselves, e.g. for a result.
         */
        fun getIntent(context: Context, chatRoomId: String?, roleUser:String? =  RoleUserType.TYPE_UNKNOWN.value, productMetaData: MessageProductMetaData? = null, orderId: String? = null, shouldShowSuggestion: Boolean = true, isContactExchangeProduct: Boolean = false): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                putExtra(EXTRA_CHAT_ROOM_ID, chatRoomId)
                putExtra(EXTRA_ROLE_USER, roleUser)
                putExtra(EXTRA_SUGGEST_ORDER_ID, orderId)
                putExtra(EXTRA_SHOULD_SHOW_SUGGESTION, shouldShowSuggestion)
                putExtra(EXTRA_SUGGEST_MESSAGE_PRODUCT_META_DATA, productMetaData)
                putExtra(EXTRA_IS_CONTACT_EXCHANGE_PRODUCT, isContactExchangeProduct)
            }
        }
    }
}
