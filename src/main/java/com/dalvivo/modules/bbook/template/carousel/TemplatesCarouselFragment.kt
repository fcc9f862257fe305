/*
 * Shows templates as a horizontal ViewPager2 carousel in which neighbouring pages peek in and are
 * scaled down, with a position counter, name and image/video counts for the selected page. Setup
 * in onViewCreated attaches the adapter and page callback, wires the clicks, starts two LiveData
 * observers and then requests the templates. A successful template load passes the first
 * template's id to a second request, and that request's items fill the adapter. The adapter's item
 * list is the state shared by the page callback, the second observer and the create button, which
 * opens the media picker for the current page. Either failed load shows a dialog that finishes the
 * activity.
 */
package com.dalvivo.modules.bbook.template.carousel

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.template.carousel.medias.TemplatePickMediaFragment
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class TemplatesCarouselFragment : BaseCommunityFragment() {

    private val viewModel: TemplateCarouselViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_bbook_template_carousel

    /**
     * The single adapter instance is given to the pager in initTabLayout and receives its items in
     * the bbook observer.
     */
    internal val templateAdapter by lazy {
        TemplateCarouselAdapter()
    }

    /**
     * Registered on the pager in initTabLayout, so each page change refreshes the labels through
     * onChangePageSelected.
     */
    private val templatePageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onChangePageSelected(position)
        }
    }

    private fun onChangePageSelected(position: Int) {

        // The counter is one-based: index 2 of 5 items gives the arguments 3 and 5.
        requireView().findViewById<TextView>(R.id.tvTemplatePosition).text =
            getString(R.string.d_d, position + 1, templateAdapter.itemCount)

        // With no items only the two counts are reset to 0, and the name keeps its last text; the
        // guard also stops the index lookup from throwing on an empty list.
        if(templateAdapter.items.isNotEmpty()) {
            val itemModel = templateAdapter.items[position]

            val mediaItems = itemModel.mediaItems

            requireView().findViewById<TextView>(R.id.tvTemplateName).text = itemModel.name
            // The mediaItems pair holds the image count first and the video count second, each
            // shown as a whole number.
            requireView().findViewById<TextView>(R.id.tvImages).text = mediaItems.first.toInt().toString()
            requireView().findViewById<TextView>(R.id.tvVideos).text = mediaItems.second.toInt().toString()
        } else {
            requireView().findViewById<TextView>(R.id.tvImages).text = 0.toString()
            requireView().findViewById<TextView>(R.id.tvVideos).text = 0.toString()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The pager is attached before the observers start and before the request, so any loaded
        // items go into an adapter that is already on screen.
        initTabLayout()
        setEventListener()
        registerViewModelObs()
        viewModel.getTemplates()
    }

    private fun registerViewModelObs() {
        val view = requireView()
        viewModel.getListTemplateBBookObs.observe(viewLifecycleOwner) {
            if (it is TemplateCarouselViewModel.TemplateListState.Loading) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).show()
            } else if (it is TemplateCarouselViewModel.TemplateListState.Success) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                view.findViewById<ConstraintLayout>(R.id.viewEmpty).setVisible(it.templates.isEmpty())
                // Only the first template's id is used to load items; an empty list shows the
                // empty view and makes no further request.
                it.templates.firstOrNull()?.also { item ->
                    viewModel.getListBBooks(item.id)
                }
            } else if (it is TemplateCarouselViewModel.TemplateListState.Error) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                showToastDialogCallback(it.message) {
                    activity?.finish()
                }
            }
        }
        viewModel.getListBBookObs.observe(viewLifecycleOwner) {
            if (it is TemplateCarouselViewModel.GetBBookState.Loading) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).show()
            } else if (it is TemplateCarouselViewModel.GetBBookState.Success) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                view.findViewById<ConstraintLayout>(R.id.viewEmpty).setVisible(it.items.isEmpty())
                templateAdapter.items = it.items
                // This refreshes the labels for index 0 by hand after the items are replaced, and
                // it treats the pager as being on the first page.
                onChangePageSelected(0)
            } else if (it is TemplateCarouselViewModel.GetBBookState.Error) {
                view.findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                showToastDialogCallback(it.message) {
                    activity?.finish()
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.btCreateBBook).setOnDelayClickListener {
            // The navigation runs inside the block passed to askPermissionsThen with the media
            // permissions, and nothing happens when the list is empty.
            askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
                if (templateAdapter.items.isNotEmpty()) {
                    // The pager's current index is used directly as an index into the adapter's
                    // list, so both must hold the same items.
                    val currPos = requireView().findViewById<ViewPager2>(R.id.vpTemplates).currentItem
                    val item = templateAdapter.items[currPos]
                    val bundle = Bundle().apply {
                        // The selected entry's item field is passed to the picker under the key
                        // extra-b-book.
                        this.putSerializable("extra-b-book", item.item)
                    }
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(), TemplatePickMediaFragment::class.java, bundle
                        )
                    )
                }
            }
        }
    }

    private fun initTabLayout() {
        // offsetPx is the margin between pages, and sidePaddingPx sets how much of each
        // neighbouring page shows.
        val offsetPx = 10f.toPx(requireContext())
        val sidePaddingPx = 24f.toPx(requireContext())

        requireView().findViewById<ViewPager2>(R.id.vpTemplates).apply {
            adapter = templateAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(templatePageChangeListener)
        }

        requireView().findViewById<ViewPager2>(R.id.vpTemplates).apply {
            val pageTransformer = CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(offsetPx))
                // Pages shrink vertically towards 90% as they move away from the centre
                addTransformer(ViewPager2.PageTransformer { page, position ->
                    val minScale = 0.9f
                    // Position is the page's offset from the centre: 0 keeps full height, ±0.5
                    // gives 0.95 and ±1 gives 0.9.
                    page.scaleY = 1 - (1 - minScale) * abs(position)
                })
            }
            setPageTransformer(pageTransformer)
        }

        // Side padding lets the neighbouring pages peek in at the edges
        with(requireView().findViewById<ViewPager2>(R.id.vpTemplates).getChildAt(0) as RecyclerView) {
            // The pager's first child is cast to RecyclerView to pad it, and turning off
            // clipToPadding lets the side pages draw inside that padding.
            setPadding(sidePaddingPx, 0, sidePaddingPx, 0)
            clipToPadding = false
        }
    }

}
