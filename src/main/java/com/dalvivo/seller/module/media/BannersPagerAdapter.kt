/*
 * Pager adapter that turns a list of media strings into one page fragment per entry. The adapter
 * keeps no state beyond the list, so each page is built only from its own string. Strings that
 * getTypeMedia classifies as TYPE_VIDEO become video pages, and all others become image pages.
 */
package com.dalvivo.seller.module.media

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.seller.pojo.model.MediaType
import com.dalvivo.seller.pojo.model.getTypeMedia

class BannersPagerAdapter(
    fragment: Fragment,
    val images: List<String>
) : FragmentStateAdapter(fragment) {
    /**
     * Read-only alias of images; both return the same list.
     */
    val items: List<String>
        get() = images

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * The page is built through newInstance, so its string is held in the fragment arguments and
     * survives when the state adapter recreates the fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if (images[position].getTypeMedia() == MediaType.TYPE_VIDEO) {
            FragmentProductBannerVideo.newInstance(images[position])
        } else {
            FragmentProductBannerImage.newInstance(images[position])
        }
    }
}
