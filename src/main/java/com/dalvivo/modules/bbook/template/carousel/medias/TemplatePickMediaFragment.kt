/*
 * Shows a screen where the user picks images and videos for the book passed in the arguments, then
 * asks the activity-scoped view model to create it. The argument is wrapped in a BBookModel and
 * handed to the view model in onViewCreated. Its image and video counts set the limit text,
 * whether the tabs show, and which pages the adapter builds. Tapping next turns the view model's
 * chosen images and videos into device-path URIs and calls initBBook. The createBBookState
 * observer then shows loading, shows a toast on failure, or on success opens CreateBBookFragment,
 * whose RESULT_OK closes this activity.
 */
package com.dalvivo.modules.bbook.template.carousel.medias

import com.dalvivo.modules.base.BaseCommunityFragment
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.create.CreateBBookFragment
import com.dalvivo.modules.shared.utils.getRealDevicePath
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.pojo.models.BBookWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TemplatePickMediaFragment : BaseCommunityFragment() {

    /**
     * Read lazily from the arguments set by newInstance; it is null when the key is missing or
     * holds another type.
     */
    private val bBookWrapper : BBookWrapper? by lazy {
        arguments?.get(EXTRA_B_BOOK) as? BBookWrapper
    }

    /**
     * Built once from the wrapper and null whenever the wrapper is null, so every count read below
     * goes through getDefault.
     */
    private val bBookModel : BBookModel? by lazy {
        bBookWrapper?.let(::BBookModel)
    }

    /**
     * Scoped to the hosting activity, so any fragment of that activity asking for this type gets
     * the same instance and the same selections.
     */
    private val viewModel : TemplatePickMediaViewModel by activityViewModels()
    /**
     * Assigned in initTabLayout; the mediator's title callback reads it, so it must be set before
     * attach runs.
     */
    private lateinit var mediaAdapter : TemplatePickMediaPageAdapter

    private val createBBookObs = Observer<TemplatePickMediaViewModel.CreateBBookState> {
        when (it) {
            TemplatePickMediaViewModel.CreateBBookState.Loading -> {
                showLoading()
            }

            is TemplatePickMediaViewModel.CreateBBookState.CreateBBookSuccessful -> {
                hideLoading()
                val context = requireContext()
                val bundle = Bundle().apply {
                    // The created book is passed under "key-bbook" in the bundle given to
                    // CreateBBookFragment.
                    putSerializable("key-bbook", it.item)
                }
                // Launched through createBBookResult so this screen can react to how the creation
                // screen ends.
                createBBookResult.launch(IntentActivity.getIntent(context, CreateBBookFragment::class.java, bundle))
            }

            is TemplatePickMediaViewModel.CreateBBookState.CreateBBookFailed -> {
                hideLoading()
                showToast(it.message)
            }
        }
    }

    /**
     * Registered in a property initializer, which places registration before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val createBBookResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK closes the hosting activity; any other result leaves the user here to
            // change the selection.
            activity?.finish()
        }
    }

    companion object {
        const val EXTRA_B_BOOK = "extra-b-book"
        fun newInstance(bBook : BBookWrapper) = TemplatePickMediaFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_B_BOOK, bBook)
            }
        }
    }

    override fun layoutId() = R.layout.fragment_template_pick_media

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The model must reach the view model before the next button can trigger initBBook.
        viewModel.bBookModel = bBookModel
        setResourceLimit()
        initTabLayout()
        setEventListener()
        // Bound to viewLifecycleOwner, so the observer stops with the view and is added again when
        // the view is recreated.
        registerViewModelObs()
    }

    /**
     * Example: imageCount 3 and videoCount 0 give the image-only text with 3. If neither count is
     * above zero, the video text is shown.
     */
    private fun setResourceLimit() {
        val videoLimit = bBookModel?.videoCount.getDefault()
        val imageLimit = bBookModel?.imageCount.getDefault()

        requireView().findViewById<TextView>(R.id.tvResourceLimit).text = if (imageLimit > 0 && videoLimit > 0) {
            getString(R.string.mess_media_resource_limit, imageLimit.formatToString(), videoLimit.formatToString())
        } else if (imageLimit > 0) {
            getString(R.string.mess_media_resource_limit_image, imageLimit.formatToString())
        } else {
            getString(R.string.mess_media_resource_limit_video, videoLimit.formatToString())
        }
    }

    private fun registerViewModelObs() {
        viewModel.createBBookState.observe(viewLifecycleOwner, createBBookObs)
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.tvNext).setOnDelayClickListener {
            // Paths are resolved at click time, so they match the selection at that moment.
            val images = viewModel.images.map { Uri.parse(it.uri.getRealDevicePath(requireContext())) }
            val videos = viewModel.videos.map { Uri.parse(it.uri.getRealDevicePath(requireContext())) }

            // With nothing chosen, a dialog asks for a selection and initBBook is not called.
            if (images.isEmpty() && videos.isEmpty()) {
                SuccessDialog(context = requireContext(), content = getString(R.string.mess_require_select_image), submitText = getString(R.string.ok), onSubmitCallback = {}).show()
                return@setOnDelayClickListener
            }
            viewModel.initBBook(images, videos)
        }
    }

    private fun initTabLayout() {
        // Tabs are only shown when both images and videos can be picked
        requireView().findViewById<TabLayout>(R.id.tlMedias).setVisible(
            bBookModel?.imageCount.getDefault() > 0 && bBookModel?.videoCount.getDefault() > 0
        )

        // Built from the same model, so the page count and page order follow the same image and
        // video counts as the tab visibility above.
        mediaAdapter = TemplatePickMediaPageAdapter(this, bBookModel)
        requireView().findViewById<ViewPager2>(R.id.vpMedias).adapter = mediaAdapter
        // With at most two pages, a limit of 1 keeps both pages created while the user switches
        // tabs.
        requireView().findViewById<ViewPager2>(R.id.vpMedias).offscreenPageLimit = 1
        requireView().findViewById<TabLayout>(R.id.tlMedias).addOnTabSelectedListener(onTabSelectedListener)

        // The mediator makes one tab per adapter page and takes each title from
        // getTabTypeByPosition, so a title matches the page at that position.
        TabLayoutMediator(requireView().findViewById(R.id.tlMedias), requireView().findViewById(R.id.vpMedias)) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.text = getString(mediaAdapter.getTabTypeByPosition(position).nameRes)
        }.attach()
    }

    /**
     * A selected tab's title is shown bold in colorGrayCod and an unselected one regular in
     * colorSilver. Reselecting a tab changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.let {
                it.findViewById<TextView>(com.bidu.R.id.title)?.let { currentTab ->
                    currentTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                    currentTab.typeface = font
                }
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.let {
                it.findViewById<TextView>(com.bidu.R.id.title)?.let { currentTab ->
                    currentTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                    currentTab.typeface = font
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
