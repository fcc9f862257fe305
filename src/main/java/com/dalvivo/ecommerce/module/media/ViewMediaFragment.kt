/*
 * Shows a full-screen pager over a list of media strings read from the fragment arguments, opening
 * on the selected one. onViewCreated turns the status bar black and wires the back icon to finish
 * the host activity. It then builds a ViewMediaPageAdapter on a copy of the list and attaches a
 * TabLayout that is visible only when there is more than one item. Last, it jumps the pager to the
 * selected item.
 */
package com.dalvivo.ecommerce.module.media

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment

class ViewMediaFragment : BaseEcommerceFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_view_media
    }

    /**
     * If the arguments or the key are missing, this is an empty list, so the pager has no pages
     * and the tab strip stays hidden.
     */
    private val medias: List<String> by lazy {
        arguments?.getStringArrayList(MEDIAS) ?: emptyList()
    }

    private val mediaSelected: String? by lazy {
        arguments?.getString(MEDIA_SELECTED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(false)
        activity?.let {
            it.setStatusBarColor(R.color.staticColorBlack)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        with(requireView().findViewById<ViewPager2>(R.id.viewPagerMedia)) {
            // Up to 10 pages on each side of the current one stay created, so nearby image and
            // video pages are not rebuilt while swiping.
            this.offscreenPageLimit = 10
            this.adapter = ViewMediaPageAdapter(this@ViewMediaFragment, medias.toList())
            (this.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            this.requestDisallowInterceptTouchEvent(true)
        }

        // The empty tab callback gives tabs no text or icon, so the strip acts only as a position
        // indicator.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayoutMedia),
            requireView().findViewById(R.id.viewPagerMedia)
        ) { _, _ -> }.attach()

        requireView().findViewById<TabLayout>(R.id.tabLayoutMedia)
            .setVisible(medias.size > 1)

        mediaSelected?.let {
            val index = medias.indexOf(it).getDefault()
            // The pager already starts on page 0, so only other indices need a jump, and
            // smoothScroll false skips animating through the pages in between.
            if (index != 0) {
                requireView().findViewById<ViewPager2>(R.id.viewPagerMedia)
                    .setCurrentItem(index, false)
            }
        }
    }

    companion object {
        const val MEDIAS = "medias"
        const val MEDIA_SELECTED = "media_selected"
    }
}
