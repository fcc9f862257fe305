/*
 * Shows users as RecyclerView rows with avatar, name, follow count, verified badge and a follow
 * button. Rows come in through updateAdapter, which replaces the list or appends to it, and
 * through updateItem, which patches one row's follow state. Each ItemUserFollowVH binds a
 * UserModel and passes row taps and button taps to the callbacks given to the adapter.
 */
package com.dalvivo.modules.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.triadOperator
import com.dalvivo.modules.shared.utils.setVisible

class ProfileFollowAdapter(
    private val userPref: UserPref,
    private val onTapItem: ((UserModel) -> Any?)? = null,
    private val onTapFollow: ((UserModel) -> Any?)? = null,
    private val onLoadMore: (() -> Any?)? = null,
): RecyclerView.Adapter<ProfileFollowAdapter.ItemUserFollowVH>() {

    private val items = mutableListOf<UserModel>()

    /**
     * If forceUpdate is true, the list is replaced and fully redrawn. If it is false, the users
     * are appended. For example, 20 stored rows plus 10 new ones reports an insertion of 10 items
     * starting at position 20.
     */
    fun updateAdapter(users: List<UserModel>, forceUpdate: Boolean) {
        if(forceUpdate) {
            items.clear()
            items.addAll(users)
            notifyDataSetChanged()
        } else {
            val index = items.size
            items.addAll(users)
            notifyItemRangeInserted(index, users.size)
        }
    }

    /**
     * The row is found with indexOf, so matching follows UserModel's equals, and nothing happens
     * if no row matches. Only the request flag and the nested user's isFollow are copied onto the
     * stored item before that row is rebound.
     */
    fun updateItem(userModel: UserModel) {
        val indexOfFirst = items.indexOf(userModel)
        if(indexOfFirst != -1) {
            items[indexOfFirst].isRequestingFollow = userModel.isRequestingFollow
            items[indexOfFirst].user.isFollow = userModel.isFollow
            notifyItemChanged(indexOfFirst)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemUserFollowVH {
        return ItemUserFollowVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_follow, parent, false),
            userPref, onTapItem, onTapFollow
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemUserFollowVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemUserFollowVH(
        itemView: View,
        private val userPref: UserPref,
        private val onTapItem: ((UserModel) -> Any?)? = null,
        private val onTapFollow: ((UserModel) -> Any?)? = null,
    ) : RecyclerView.ViewHolder(itemView) {

        private val avatar = itemView.findViewById<ImageView>(com.bidu.R.id.ivAvatar)
        private val userName = itemView.findViewById<TextView>(com.bidu.R.id.tvUserName)
        private val totalFollow = itemView.findViewById<TextView>(R.id.tvTotalFollow)
        private val btFollow = itemView.findViewById<TextView>(R.id.btFollow)
        private val progress = itemView.findViewById<ProgressBar>(com.bidu.R.id.progress)

        /**
         * Every view is set on each bind because holders are reused. The listeners are also
         * reattached, so a tap reports the user now bound, not one from an earlier position.
         */
        fun bind(user: UserModel) {
            itemView.context.run {
                avatar.centerInside().loadImagePlaceHolderGray(user.avatarUrl)
                userName.text = user.userName
                totalFollow.text = getString(R.string.s_follow, user.totalFollow)
                // While a follow request is pending, the progress bar takes the button's place.
                progress.setVisible(user.isRequestingFollow)
                btFollow.setVisible(!user.isRequestingFollow)
                // The label and icon change only when no request is pending. isFollow chooses
                // between the followed and follow drawables and between the following and follow
                // strings.
                if(!user.isRequestingFollow) {
                    val isFollow = user.isFollow
                    val drawable = AppCompatResources.getDrawable(itemView.context, isFollow.triadOperator(
                        R.drawable.ic_label_followed,
                        R.drawable.ic_label_follow
                    ))
                    val text = isFollow.triadOperator(
                        R.string.following,
                        R.string.follow
                    )
                    btFollow.text = itemView.context.getString(text)
                    btFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
                // Hides the button while a follow request runs, on the signed-in user's own row and
                // on isBiDuAccount rows. If no user info is stored, the ids are compared against null.
                btFollow.setVisible(!user.isRequestingFollow && user.id != userPref.getUserInfo()?.id && !user.isBiDuAccount)
                // Verified accounts get a badge after the name. Other rows pass null, which clears
                // a badge left over from a reused holder.
                userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    if(user.isVerifiedAccount) AppCompatResources.getDrawable(itemView.context, R.drawable.ic_verify_account) else null,
                    null)

                btFollow.setOnClickListener {
                    onTapFollow?.invoke(user)
                }
                itemView.setOnClickListener {
                    onTapItem?.invoke(user)
                }
            }
        }
    }
}
