/*
 * Screen for the chat room list, opened either through the deep link or through the companion
 * launcher. On creation it sets the status bar colour and icon colour, then puts RoomChatFragment
 * into the container of its layout.
 */
package com.dalvivo.ecommerce.module.chat.rooms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink("bidu-app://messages")
class RoomChatActivity : BaseAppCompatActivity() {
  override fun layoutId(): Int = R.layout.activity_deep_link

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStatusBarIconColor(true)
    setStatusBarColor(R.color.backgroundColorWhite)
    smoothReplaceFragment(R.id.container, RoomChatFragment::class.java)
  }

  companion object {
    /**
     * With a null context nothing is started.
     */
    fun startActivity(context: Context?) {
      context?.startActivity(Intent(context, RoomChatActivity::class.java))
    }
  }
}
