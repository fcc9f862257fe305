/*
 * A frame view that inflates its own chip layout when created, then shows a user's avatar and user
 * name when setValue is called.
 */
package com.dalvivo.modules.feed.create

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.modules.shared.widgets.CircleImageView

class ChipViewSuggestUser @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chip_suggest_user, this, true)
    }

    fun setValue(user: User) {
        // A null avatar or name is passed on as an empty string; both views are looked up on each
        // call rather than kept in fields.
        findViewById<CircleImageView>(R.id.ivAvatar).loadImageAvatar(user.avatar ?: "")
        findViewById<TextView>(R.id.tvUserName).text = user.userName ?: ""
    }

}
