/*
 * Supplies one page fragment per media string to ViewPager2 and picks a video or image fragment by
 * the type that getTypeMedia reports for that string. FragmentStateAdapter hosts these fragments
 * under the fragment passed in.
 */
package com.dalvivo.ecommerce.module.media

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.pojo.model.MediaType
import com.dalvivo.ecommerce.pojo.model.getTypeMedia

class ViewMediaPageAdapter(
    fragment: Fragment,
    val images: List<String>
) : FragmentStateAdapter(fragment) {

    fun getItems(): List<String> {
        return images
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment, and any type other than TYPE_VIDEO falls through to the
        // image viewer.
        return if (images[position].getTypeMedia() == MediaType.TYPE_VIDEO)
            ViewMediaVideoFragment.newInstance(images[position])
        else
            ViewMediaImageFragment.newInstance(images[position])
    }
}
