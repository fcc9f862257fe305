/*
 * Shows a single vertical list that holds a banner, a hashtag row and a blog list of B-Look
 * entries, all filled from BLookViewModel state. Setup wires the click listeners, subscribes to
 * the view model's LiveData, attaches the adapter and then requests the first B-Look list and the
 * hashtags. Each Success state pushes its data into BLookAdapter. Tapping a hashtag reloads
 * B-Looks for that tag and marks the tag as selected in place. The notification, chat and cart
 * icons forward clicks to the view model, which answers through navigationObs and the badge-count
 * observers.
 */
package com.dalvivo.ecommerce.module.blook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.EcommerceNavigation
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.blook.BLookViewModel.GetBLookState
import com.dalvivo.ecommerce.module.blook.BLookViewModel.GetHashtagState
import com.dalvivo.ecommerce.module.blook.BLookViewModel.NavigationState
import com.dalvivo.ecommerce.module.blook.adapter.BLookAdapter
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemHomeBLookBannerVH
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemHomeHashtagVH
import com.dalvivo.ecommerce.module.blook.detail.BLookDetailFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatFragment
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_b_look.*
import javax.inject.Inject

@AndroidEntryPoint
class BLookFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject lateinit var userPref: UserPref

    /**
     * Created lazily, so viewModel and requireContext are only reached when a click happens. Both
     * detail listeners open BLookDetailFragment inside IntentActivity with the entry id under
     * "B-Look-Id". A hashtag with a null id requests "ALL".
     */
    private val bLookAdapter: BLookAdapter by lazy {
        BLookAdapter(
            onItemBLookClickListener = {
            startActivity(
                IntentActivity.getIntent(requireContext(), BLookDetailFragment::class.java)
                    .putExtra("B-Look-Id", it.id)
            )
        }, onItemHashtagClickListener = {
            viewModel.getBLook(it.id ?: "ALL")
            onUpdateSelectedHashtag(it)
        }, onItemBlogClickListener = {
                startActivity(
                    IntentActivity.getIntent(requireContext(), BLookDetailFragment::class.java)
                        .putExtra("B-Look-Id", it.id)
                )
            }
        )
    }

    /**
     * Stays true until the first non-empty Success arrives. If the first result is empty, the next
     * non-empty result still fills the banner.
     */
    private var isFirstTime = true

    /**
     * findAndUpdateHashtag returns the position of the item that changed and the position of the
     * item that was reset. Views are touched only when both positions are valid. If the changed
     * row is off screen, it is marked for rebinding. If it is bound as ItemHomeHashtagVH, its
     * selection is updated directly, and a null id is passed as "".
     */
    internal fun onUpdateSelectedHashtag(hashtag: HashTagDetail) {
        val indices = bLookAdapter.findAndUpdateHashtag(hashtag)
        val positionOfWhichItemChanged = indices.first
        val positionOfWhichItemReset = indices.second

        if (positionOfWhichItemChanged != RecyclerView.NO_POSITION && positionOfWhichItemReset != RecyclerView.NO_POSITION) {
            val rvManager = rvHomeBLook.findViewHolderForAdapterPosition(positionOfWhichItemChanged)
            if (rvManager == null) {
                bLookAdapter.notifyItemChanged(positionOfWhichItemChanged)
            } else if (rvManager is ItemHomeHashtagVH) {
                // Update selected hash tag
                rvManager.updateSelectedHashtagState(hashtag.id ?: "")
            }
        }
    }

    private val viewModel: BLookViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_b_look
    /**
     * The listeners, observers and adapter are all set up before the first getBLook and getHashtag
     * requests are sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
        viewModel.getBLook()
        viewModel.getHashtag()
    }

    override fun onResume() {
        super.onResume()
        // Badge counts are requested again each time the screen resumes, so they can change while
        // it is in the background.
        viewModel.onRequestBadgeNumber()
    }

    private fun initRecyclerView() {
        rvHomeBLook.adapter = bLookAdapter
        rvHomeBLook.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The 16 dp vertical gap is converted to pixels for the current display density.
        val spaceVertical = 16f.toPx(rvHomeBLook.context)
        rvHomeBLook.addItemDecoration(SpacingItemDecoration(spaceVertical, false, true))
    }

    private fun registerViewModelObs() {
        viewModel.registerUpdateAppManagerChangeObs()

        // Navigation states not listed here are ignored.
        viewModel.navigationObs.observe(viewLifecycleOwner) {
            when (it) {
                is NavigationState.OpenLogin -> openLogin()
                is NavigationState.OpenNotification -> AppNotificationActivity.startActivity(context)
                is NavigationState.OpenChat -> startActivity(
                    IntentActivity.getIntent(requireContext(), RoomChatFragment::class.java)
                )
                is NavigationState.OpenCart -> EcommerceNavigation.openManagerCart(requireContext())
                else -> {}
            }
        }

        viewModel.getBLookObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetBLookState.Loading -> showLoading()
                is GetBLookState.Success -> {
                    hideLoading()
                    val bLooks = it.bLooks
                    // The empty view is shown only for an empty first result. After the banner is
                    // set, later empty results from hashtag filtering leave the screen as it is.
                    if (bLooks.isEmpty() && isFirstTime) {
                        viewEmpty.show()
                    }
                    if (bLooks.isNotEmpty() && isFirstTime) {
                        viewEmpty.hide()
                        // The banner takes at most the first six entries. For example, with 10
                        // results the banner gets indices 0 to 5, while the blog list below still
                        // gets all 10.
                        val bLookBanner = if (bLooks.size > 6) {
                            bLooks.filterIndexed { index, _ ->
                                index < 6
                            }
                        } else {
                            bLooks
                        }
                        bLookAdapter.updateBLookBanner(bLookBanner)
                        isFirstTime = false
                    }
                    // The blog list is replaced on every Success, including filtered and empty
                    // results.
                    bLookAdapter.updateBlog(bLooks)
                }
                is GetBLookState.Failed -> hideLoading()
            }
        }
        viewModel.getHashtagObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetHashtagState.Loading -> showLoading()
                is GetHashtagState.Success -> {
                    hideLoading()
                    val hashtags = it.hashtags
                    // An empty hashtag result keeps whatever hashtags the adapter already holds.
                    if (hashtags.isNotEmpty()) {
                        bLookAdapter.updateHashtag(hashtags)
                    }
                }
                is GetHashtagState.Failed -> hideLoading()
            }
        }

        viewModel.getNotificationNumberObs.observe(viewLifecycleOwner) {
            displayBadgeNotification(it)
        }

        viewModel.getBadgeNumberChatObs.observe(viewLifecycleOwner){
            displayBadgeChat(it)
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayCart(it)
        }
    }

    private fun initEventListener() {
        ivNotification.setOnDelayClickListener {
            viewModel.requestNotification()
        }

        ivChat.setOnDelayClickListener {
            viewModel.requestOpenChat()
        }

        ivCart.setOnDelayClickListener {
            viewModel.requestOpenCart()
        }
    }

    /**
     * The badge is hidden when the count is zero or less. The count is written only when positive,
     * so a hidden badge keeps its last number.
     */
    private fun displayBadgeNotification(count: Int) {
        ivNotification.isShow = count > 0
        if (count > 0) {
            ivNotification.count = count
        }
    }

    private fun displayBadgeChat(count: Int) {
        ivChat.isShow = count > 0
        if (count > 0) {
            ivChat.count = count
        }
    }

    private fun displayCart(count:Int){
        ivCart.isShow = count > 0
        if (count > 0) {
            ivCart.count = count
        }
    }

    override fun onDestroyView() {
        // The banner is stopped before super so the RecyclerView and its holders can still be
        // reached.
        handleMemoryLeak()
        super.onDestroyView()
    }

    private fun handleMemoryLeak() {
        stopAutoCycleSliderView()
    }

    private fun stopAutoCycleSliderView() {
        // The banner is expected at adapter position 0. If that row is not bound or has another
        // holder type, nothing is stopped.
        rvHomeBLook.findViewHolderForAdapterPosition(0)?.let {
            (it as? ItemHomeBLookBannerVH)?.stopAutoCycle()
        }
    }

    companion object {
        fun newInstance() = BLookFragment()
    }
}
