/*
 * Gives ViewPager2 one page per media string. It builds a video fragment when getTypeMedia reports
 * TYPE_VIDEO and an image fragment for every other type.
 */
package com.dalvivo.ecommerce.module.product.detail.banner

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.pojo.model.MediaType
import com.dalvivo.ecommerce.pojo.model.getTypeMedia

class BannersPagerAdapter(
    fragment: Fragment,
    val images: List<String>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = images.size

    override fun createFragment(position: Int): Fragment {
        // Each page receives only its own string; FragmentStateAdapter calls this whenever the
        // pager needs a fragment for that position.
        return if (images[position].getTypeMedia() == MediaType.TYPE_VIDEO) {
            FragmentProductBannerVideo.newInstance(images[position])
        } else {
            FragmentProductBannerImage.newInstance(images[position])
        }
    }

    fun getItems(): List<String> = images
}
