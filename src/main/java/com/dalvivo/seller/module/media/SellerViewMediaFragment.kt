/*
 * Full-screen viewer that pages through a list of media strings, which can be images or videos,
 * starting at a chosen entry. startActivity puts the list and the selected string into an intent
 * under the same keys that the lazy fields later read from the arguments. onViewCreated styles the
 * status bar and wires the back button. It then fills a ViewPager2 through BannersPagerAdapter,
 * links a TabLayout as a page indicator, and jumps to the selected item.
 */
package com.dalvivo.seller.module.media

import android.content.Context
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
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity

class SellerViewMediaFragment : BaseBiDuFragment() {

    /**
     * A missing argument yields an empty list, which gives zero pages and a hidden tab strip.
     */
    private val medias: List<String> by lazy {
        arguments?.getStringArrayList(MEDIAS).orEmpty()
    }

    private val mediaSelected: String? by lazy {
        arguments?.getString(MEDIA_SELECTED)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_view_medias_seller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.staticColorBlack)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        requireView().findViewById<ViewPager2>(R.id.viewPagerMedia).apply {
            // This keeps up to 10 pages on each side of the current one alive, so nearby video
            // pages keep their players instead of being recreated on every swipe.
            offscreenPageLimit = 10
            adapter = BannersPagerAdapter(this@SellerViewMediaFragment, medias.toList())
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // The empty configure block leaves every tab without text or icon, so the tabs act only as
        // position dots.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayoutMedia),
            requireView().findViewById<ViewPager2>(R.id.viewPagerMedia)
        ) { _, _ ->

        }.attach()

        // One dot would carry no information, so the strip shows only for two or more media.
        requireView().findViewById<TabLayout>(R.id.tabLayoutMedia)
            .setVisible(medias.size > 1)

        // For example, with medias [a, b, c] and b selected, the index is 1 and the pager opens on
        // the second page. An index of 0 is skipped because the pager already starts there.
        mediaSelected
            ?.let { media ->
                val indexMediaSelected = medias.indexOf(media).getDefault()
                if (indexMediaSelected != 0) {
                    requireView().findViewById<ViewPager2>(R.id.viewPagerMedia)
                        .setCurrentItem(indexMediaSelected)
                }
            }
    }

    companion object {
        const val MEDIAS = "medias"
        const val MEDIA_SELECTED = "media_selected"

        /**
         * Nothing is started when the context is null.
         */
        fun startActivity(context: Context?, selectedMedia: String, medias: List<String>) {
            context?.let {
                val intent = IntentActivity.getIntent(it, SellerViewMediaFragment::class.java)
                // The list is copied into an ArrayList because the extra API accepts only that
                // type.
                intent.putStringArrayListExtra(MEDIAS, ArrayList(medias))
                intent.putExtra(MEDIA_SELECTED, selectedMedia)
                it.startActivity(intent)
            }
        }
    }
}
