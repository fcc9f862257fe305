/*
 * Supplies the picker's pages: an image page and a video page when the book takes both, otherwise
 * a single page. getTabTypeByPosition uses the same rule as createFragment, so titles match pages.
 */
package com.dalvivo.modules.bbook.template.carousel.medias

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.modules.bbook.BBookModel

class TemplatePickMediaPageAdapter(
    fragment : Fragment,
    val bBookModel : BBookModel?
) : FragmentStateAdapter(fragment) {
    /**
     * Example: imageCount 2 and videoCount 0 give one page.
     */
    override fun getItemCount() : Int = if ((bBookModel?.imageCount.getDefault() != 0) && (bBookModel?.videoCount.getDefault() != 0)) 2 else 1
    override fun createFragment(position : Int) : Fragment {
        return when (position) {
            // When the book takes no images, the only page is the video page.
            0 -> if ((bBookModel?.imageCount.getDefault()) > 0) TemplatePickImageFragment() else TemplatePickVideoFragment()
            else -> TemplatePickVideoFragment()
        }
    }

    enum class TabType(val nameRes : Int) {
        TAB_PICK_IMAGE(R.string.image),
        TAB_PICK_VIDEO(R.string.video);

        companion object {
            /**
             * The position indexes declaration order, so 0 is image and 1 is video. Any other
             * position throws.
             */
            fun getTabByPosition(position : Int) = values().get(position)
        }
    }

    // The first page shows videos when the book takes no images
    fun getTabTypeByPosition(position: Int) : TabType = if (position == 0) TabType.getTabByPosition(if (bBookModel?.imageCount.getDefault() > 0) 0 else 1) else TabType.getTabByPosition(1)

}
