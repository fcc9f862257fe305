/*
 * Settings history screen with a back button and two entries, one for liked feeds and one for
 * shared feeds. Each entry puts a new feed fragment over the whole activity content and adds it to
 * the back stack.
 */
package com.dalvivo.modules.settings.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.modules.settings.history.liked.LikedFeedFragment
import com.dalvivo.modules.settings.history.shared.SharedFeedFragment
import dagger.hilt.android.AndroidEntryPoint
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class HistoryFragment : BaseCommunityFragment() {
    override fun layoutId(): Int = R.layout.fragment_history_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).let {
            it.setOnClickListener {
                // Going through the dispatcher lets registered callbacks, such as popping the back
                // stack, run before the activity finishes.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        requireView().findViewById<TextView>(R.id.itemLike).let {
            it.setOnClickListener {
                // Replacing android.R.id.content covers the whole screen. Using the back stack
                // lets back return to this list.
                replaceFragment(android.R.id.content, LikedFeedFragment(), addToBackStack = true)
            }
        }
        requireView().findViewById<TextView>(R.id.tvShare).let {
            it.setOnClickListener {
                replaceFragment(android.R.id.content, SharedFeedFragment(), addToBackStack = true)
            }
        }
    }
}
