/*
 * Second screen of composing a feed post: it shows the picked photos in a pager or the compressed
 * video in an ExoPlayer view, and handles the caption with # and @ suggestions and product tags on
 * either medium. All shared state lives in an activity-scoped CreateFeedViewModel. onViewCreated
 * subscribes observers to its LiveData and then calls requestMode, whose photo or video answer
 * decides which card is set up. Each text edit is sent to the view model and checked for a #word
 * or @word at the cursor, which drives searches whose results fill two suggestion lists; picking
 * one rewrites the text. Product tagging launches a picker activity whose result is added to the
 * current photo page or to the video's TaggingView. The post button hands the adapter's images to
 * the view model and submits, and the outcome returns through the state observer.
 */
package com.dalvivo.modules.feed.create

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.dalvivo.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.create.bodyshape.SelectionBodyShapeDialog
import com.dalvivo.modules.feed.create.selectproduct.ProductTagFragment
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.search.CornerChipViewPopularKeywordSearch
import com.dalvivo.modules.shared.bottomsheet.inputbottom.MentionUserAdapter
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.widgets.SelectionChangeEditText
import com.dalvivo.modules.shared.widgets.TaggingView
import com.dalvivo.seller.pojo.model.Product
import com.zhpan.indicator.IndicatorView
import timber.log.Timber
import javax.inject.Inject

class Step2ContentFragment : BaseCommunityFragment() {

    /**
     * activityViewModels gives every fragment of the host activity the same instance, so state set
     * here outlives this fragment's view and is seen by the activity's other fragments.
     */
    internal val viewModel by activityViewModels<CreateFeedViewModel>()

    /**
     * Written only by buildMediaSource for http(s) progressive sources; it wraps the HTTP factory
     * in a cache from toroUtils.
     */
    private var mediaDataSourceFactory: DataSource.Factory? = null

    /**
     * Pager index to jump to once photos arrive; -1 means none. It is set by
     * newInstanceForReplacePhoto and reset to -1 by photosStateObs after the first non-empty list,
     * so later emissions do not move the pager again.
     */
    private var positionReplaceImage = -1

    /**
     * Lazy, so it is built on first use inside the fragment. Its tap callback passes the media
     * link and the tap coordinates to chooseProduct, which opens the product picker.
     */
    private val photoAdapter: CreateFeedImageAdapter by lazy {
        CreateFeedImageAdapter(PhotoOptionsHandler(this),
            { mediaLink, x, y -> chooseProduct(mediaLink, x, y) })
    }

    private val shapeAdapter = BodyShapeAdapter()

    /**
     * Result of the product picker for photos. x and y are read from the result's extra-metadata
     * bundle, and a missing or non-Float value becomes 0f. Only the first returned product is
     * used; a cancelled or empty result changes nothing.
     */
    private val chooseProductResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val products = result.data?.getParcelableArrayListExtra<Product>("extra-product-result") ?: emptyList()
            val metadata = result.data?.getBundleExtra("extra-metadata") ?: Bundle()
            val link = metadata["link"] as? String
            val x = metadata["x"] as? Float ?: 0f
            val y = metadata["y"] as? Float ?: 0f

            if (products.isNotEmpty()) {
                // The product goes to the page visible when the result arrives; the link read
                // above plays no part in this choice.
                val currentItem = requireView().findViewById<ViewPager2>(R.id.photoViewPager).currentItem
                photoAdapter.addProductToItem(currentItem, products.first(), x, y)
            }
            Timber.d(">> products $products")
        }
    }

    private var videoPath: String? = null

    /**
     * Same flow as the photo result, but for the video. requestCompressVideoPath makes the view
     * model emit the path again, and compressVideoPathStateObs then rebuilds the player, which
     * onStop may have released while the picker activity was in front.
     */
    private val chooseProductForVideoResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.requestCompressVideoPath()
            val products = result.data?.getParcelableArrayListExtra<Product>("extra-product-result") ?: emptyList()
            val metadata = result.data?.getBundleExtra("extra-metadata") ?: Bundle()
            val link = metadata["link"] as? String
            val x = metadata["x"] as? Float ?: 0f
            val y = metadata["y"] as? Float ?: 0f

            if (products.isNotEmpty()) {
                val product = products.first()
                val tagProduct = TagProduct(
                    product.id.orEmpty(),
                    product.name.orEmpty(),
                    x,
                    y,
                    0,
                    product.salePrice.getDefault(),
                    product.beforeSalePrice.getDefault(), product.images
                )
                // The tag is added to the TaggingView's own list and redrawn. The full list is
                // then handed to the view model, so the view and the view model hold the same
                // tags.
                requireView().findViewById<TaggingView>(R.id.videoTagging).products.add(tagProduct)
                requireView().findViewById<TaggingView>(R.id.videoTagging).notifyProductChange()
                viewModel.updateProductTagForVideo(requireView().findViewById<TaggingView>(R.id.videoTagging).products)
            }
            Timber.d(">> products $products")
        }
    }

    /**
     * Opens ProductTagFragment inside IntentActivity as a single-choice picker with the
     * tag_product title. The nested extra-metadata bundle carries the media link, as a
     * Serializable, and the tap coordinates; both result callbacks read x and y from the bundle
     * under the same key.
     */
    private fun getSelectProductIntent(mediaLink: MediaLink, x: Float, y: Float): Intent {
        return IntentActivity.getIntent(requireContext(), ProductTagFragment::class.java, Bundle().apply {
            putString("extra-title", getString(R.string.tag_product))
            putString("extra-action", "")
            putBoolean("extra-multi-selection", false)
            putBundle("extra-metadata", Bundle().apply {
                putSerializable("link", mediaLink)
                putFloat("x", x)
                putFloat("y", y)
            })
        })
    }

    /**
     * Entry point for photo tags; the photo adapter's tap callback calls it.
     */
    internal fun chooseProduct(mediaLink: MediaLink, x: Float, y: Float) {
        chooseProductResult.launch(getSelectProductIntent(mediaLink, x, y))
    }

    private fun chooseProductForVideo(mediaLink: MediaLink, x: Float, y: Float) {
        chooseProductForVideoResult.launch(getSelectProductIntent(mediaLink, x, y))
    }

    /**
     * A tapped search result is inserted through onTagSelected; a null tag name becomes an empty
     * string.
     */
    private val hashTagAdapter: HashTagAdapter by lazy {
        HashTagAdapter { hashTag -> onTagSelected(hashTag.tagName ?: "") }
    }

    /**
     * If the view model reports the user as already mentioned, only a toast is shown. Otherwise
     * the mention is recorded in the view model first and then written into the text.
     */
    private val mentionAdapter: MentionUserAdapter = MentionUserAdapter { user ->
        if (viewModel.checkUserIsMentioned(user)) {
            showUserMentionedMess()
        } else {
            viewModel.addMention(user)
            appendUserMention(user)
        }
    }

    /**
     * The post button reads "post" for CREATE and "update" for every other mode.
     */
    private val stateModeStateObs = Observer<CreateFeedViewModel.StateMode> { state ->
        if (state == CreateFeedViewModel.StateMode.CREATE) {
            requireView().findViewById<TextView>(R.id.btPost).text = getString(R.string.post)
        } else {
            requireView().findViewById<TextView>(R.id.btPost).text = getString(R.string.update)
        }
    }

    /**
     * Any mode other than PHOTO is set up as video.
     */
    private val postModeStateObs = Observer<CreateFeedViewModel.PostMode> { state ->
        if (state == CreateFeedViewModel.PostMode.PHOTO) {
            initForPhotoMode()
        } else {
            initForVideoMode()
        }
    }

    /**
     * Empty lists and other states are ignored, so the pager keeps its old pages. The indicator
     * gets one slot per photo and shows only from two photos up; for example, 1 photo hides it and
     * 3 photos show three slots.
     */
    private val photosStateObs = Observer<CreateFeedViewModel.PhotosState> { state ->
        when (state) {
            is CreateFeedViewModel.PhotosState.DisplayPhotos -> {
                if (state.items.isNotEmpty()) {
                    photoAdapter.updateData(state.items)
                    requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).setPageSize(state.items.size)
                    requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).notifyDataChanged()
                    requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).setVisible(state.items.size >= 2)
                    if (positionReplaceImage != -1) {
                        requireView().findViewById<ViewPager2>(R.id.photoViewPager).currentItem = positionReplaceImage
                        positionReplaceImage = -1
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The path is stored so onResume can rebuild the player later. A null path clears the stored
     * value but leaves any running player as it is.
     */
    private val compressVideoPathStateObs = Observer<String?> { path ->
        this.videoPath = path
        path?.let { initializePlayer(it) }
    }

    /**
     * Replacing the whole text fires the TextWatcher, which sends the content back through
     * contentChange and runs the # and @ checks again.
     */
    private val contentStateObs = Observer<String> { _content ->
        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setText(_content)
    }

    /**
     * Loading switches the base fragment's progress UI. After a post succeeds, the view model's
     * videos are cleared before the activity finishes; after an edit succeeds, finishing waits for
     * the dialog's button.
     */
    private val createState = Observer<CreateFeedViewModel.State> { state ->
        when (state) {
            is CreateFeedViewModel.State.Loading -> {
                if (state.isLoading)
                    showLoading()
                else
                    hideLoading()
            }
            is CreateFeedViewModel.State.SelectedCategories -> {
                Timber.d("selectedCategories: size=${state.selectedList.size}")
            }
            is CreateFeedViewModel.State.PostFeedSuccessful -> {
                showToast(R.string.success)
                viewModel.removeAllVideo()
                activity?.finish()
            }
            is CreateFeedViewModel.State.PostFeedFailed -> {
                showToast(state.message)
            }
            is CreateFeedViewModel.State.EditFeedSuccessful -> {
                SuccessDialog(requireContext(), null,
                    getString(R.string.edit_posts_succeed),
                    getString(R.string.complete), false,
                    { activity?.finish() }).show()
            }
            is CreateFeedViewModel.State.EditFeedFailed -> {
                showToast(state.message)
            }
            else -> Unit
        }
    }

    /**
     * A non-empty search result shows the hashtag list scrolled to the top, and an empty one hides
     * it. UpdateHashTags redraws the suggestion chips instead of the list.
     */
    private val hashTagStateObs = Observer<CreateFeedViewModel.HashTagState> { state ->
        when (state) {
            is CreateFeedViewModel.HashTagState.Loading -> Unit
            is CreateFeedViewModel.HashTagState.DisplayHashTags -> {
                val hashTags = state.items
                val isHasHasTag = hashTags.isNotEmpty()
                changeRVHashTagState(isHasHasTag)
                hashTagAdapter.updateAdapter(hashTags)
            }
            is CreateFeedViewModel.HashTagState.Error -> {
                showToast(state.message)
            }
            is CreateFeedViewModel.HashTagState.UpdateHashTags -> {
                displayHashtag(state.items)
            }
        }
    }

    /**
     * Same handling as hashtags: a non-empty result shows the mention list, an empty one hides it,
     * and errors become a toast.
     */
    private val mentionStateObs = Observer<CreateFeedViewModel.UserState> { state ->
        when (state) {
            is CreateFeedViewModel.UserState.Loading -> Unit
            is CreateFeedViewModel.UserState.DisplayUser -> {
                val users = state.items
                val isHasUser = users.isNotEmpty()
                changeRVMentionState(isHasUser)
                mentionAdapter.users = users
            }
            is CreateFeedViewModel.UserState.Error -> {
                showToast(state.message)
            }
        }
    }

    /**
     * Used only in the counter label; nothing in this fragment limits input to it. A count of 12
     * fills counter_text_input_s_s with "12" and "300".
     */
    private val maxLength = 300

    private val countContentStateObs = Observer<CreateFeedViewModel.State.CountContentState> { state ->
        when (state) {
            is CreateFeedViewModel.State.CountContentState.Count -> {
                requireView().findViewById<TextView>(R.id.tvCounterText).text =
                    getString(R.string.counter_text_input_s_s, state.count.toString(), maxLength.toString())
            }
        }
    }

    /**
     * Failed and Loading leave the adapter's current shapes in place.
     */
    private val bodyShapeObs = Observer<CreateFeedViewModel.BodyShapeState> { state ->
        when (state) {
            is CreateFeedViewModel.BodyShapeState.Failed -> Unit
            CreateFeedViewModel.BodyShapeState.Loading -> Unit
            is CreateFeedViewModel.BodyShapeState.DisplayListShape -> {
                shapeAdapter.items = state.shapes
            }
        }
    }

    /**
     * Only the first video's products are shown; with no video or no products the view gets an
     * empty list.
     */
    private val videosStateObs = Observer<CreateFeedViewModel.VideosState> { state ->
        if (state is CreateFeedViewModel.VideosState.DisplayVideos) {
            requireView().findViewById<TaggingView>(R.id.videoTagging).products = (state.items.firstOrNull()?.products
                ?: arrayListOf())
        }
    }

    companion object {
        private const val KEY_PHOTO = "key-photo"
        private const val KEY_VIDEO = "key-video"
        private const val KEY_MODE = "key-mode"
        private const val CODE_VIDEO = 1
        private const val CODE_PHOTO = 0
        /**
         * selectionSuggest holds one of these SELECTION values, or 0 when no suggestion tab is
         * open.
         */
        private const val SELECTION_HASHTAG = 1
        private const val SELECTION_TAG_USER = 2
        private const val SELECTION_BODY_SHARE = 3
        private const val SELECTION_TAG_PRODUCT = 4

        /**
         * Builds a fragment that jumps to page position once the photo list arrives; see
         * positionReplaceImage.
         */
        fun newInstanceForReplacePhoto(position: Int) = Step2ContentFragment().apply {
            positionReplaceImage = position
        }

        fun newInstance() = Step2ContentFragment()
    }

    override fun layoutId() = R.layout.fragment_create_feed_step2

    /**
     * Each resume asks the view model again for content, mode and categories, so their observers
     * see fresh values. The player is rebuilt only if it was released (player is null) and a video
     * path is known.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestContent()
        viewModel.requestStateMode()
        viewModel.requestSelectedCategories()
        if (player == null) videoPath?.let { initializePlayer(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        (activity as? IntentActivity)?.setEnableSwipeToBack(false)
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is rebuilt.
        viewModel.state.observe(viewLifecycleOwner, createState)
        viewModel.modeState.observe(viewLifecycleOwner, postModeStateObs)
        viewModel.contentState.observe(viewLifecycleOwner, contentStateObs)
        viewModel.photosState.observe(viewLifecycleOwner, photosStateObs)
        viewModel.stateModeState.observe(viewLifecycleOwner, stateModeStateObs)
        viewModel.compressVideoPathState.observe(viewLifecycleOwner, compressVideoPathStateObs)
        viewModel.searchHashTagState.observe(viewLifecycleOwner, hashTagStateObs)
        viewModel.searchUserState.observe(viewLifecycleOwner, mentionStateObs)
        viewModel.countContentState.observe(viewLifecycleOwner, countContentStateObs)
        viewModel.bodyShapeState.observe(viewLifecycleOwner, bodyShapeObs)
        viewModel.videosState.observe(viewLifecycleOwner, videosStateObs)

        // Back clears the view model's videos before leaving, as the post-success path does.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            viewModel.removeAllVideo()
            activity?.onBackPressed()
        }

        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // On every change the full text goes to the view model first. Then the # and @ checks
            // run at the cursor, and each one either starts a search or hides its list.
            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
                viewModel.contentChange(text.toString())
                handleHashTagInputed(text.toString(), requireView().findViewById<SelectionChangeEditText>(R.id.etContent).selectionStart)
                handleMentionInput(text.toString(), requireView().findViewById<SelectionChangeEditText>(R.id.etContent).selectionStart)
            }
        })

        // Any cursor move hides both suggestion lists; typing shows them again through the
        // TextWatcher.
        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setSelectionChangeListener(object : SelectionChangeEditText.SelectionChangeListener {
            override fun onChange() {
                changeRVHashTagState(false)
                changeRVMentionState(false)
            }
        })

        // The adapter's current images are pushed to the view model before submitting, so the
        // submit uses them.
        requireView().findViewById<TextView>(R.id.btPost).setOnClickListener {
            viewModel.updatePhotoMediaLink(photoAdapter.images)
            viewModel.requestSubmitFeed()
        }

        initRecyclerList()

        // Suggestions are fetched once per view. updateUITagSuggest then draws the tab row for the
        // current selectionSuggest, which is 0 on first creation.
        viewModel.getSuggestUser()
        viewModel.getSuggestHashTag()
        viewModel.getSuggestBodyShape()
        updateUITagSuggest()

        requireView().findViewById<TextView>(R.id.tvSuggestHashTag).setOnDelayClickListener { onSelectionSuggest(SELECTION_HASHTAG) }
        requireView().findViewById<TextView>(R.id.tvTagProduct).setOnDelayClickListener { onSelectionSuggest(SELECTION_TAG_PRODUCT) }
        requireView().findViewById<TextView>(R.id.tvSuggestTagUser).setOnDelayClickListener { onSelectionSuggest(SELECTION_TAG_USER) }
        requireView().findViewById<TextView>(R.id.tvSuggestBodyShape).setOnDelayClickListener { onSelectionSuggest(SELECTION_BODY_SHARE) }

        // Requested after the lists and observers are set up, so the photo or video setup it
        // triggers finds them ready.
        viewModel.requestMode()

        // In tagging mode, a tap on the video opens the picker with the video path and the tap
        // position. The path is an empty string if it has not arrived yet.
        requireView().findViewById<TaggingView>(R.id.videoTagging).listener = (object : TaggingView.Listener {
            override fun onPositionClick(view: TaggingView, x: Float, y: Float) {
                chooseProductForVideo(
                    MediaLink(videoPath ?: ""),
                    x, y
                )
            }
        })
        // Outside tagging mode, a tap on the video toggles playback.
        requireView().findViewById<TaggingView>(R.id.videoTagging).setOffTagModeListener { onVideoClicked() }
    }

    /**
     * Links the indicator to the pager and sizes its slider in dp converted to pixels. The page
     * callback passes scroll and selection events to the indicator, so the slider follows swipes.
     */
    private fun applyIndicatorForImages() {
        requireView().findViewById<IndicatorView>(R.id.indicatorViewImages)
            .setupWithViewPager(requireView().findViewById(R.id.photoViewPager))
        requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).setSliderWidth(20f.toPxFloat(requireContext()))
        requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).setIndicatorGap(4f.toPxFloat(requireContext()))
        requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).setSliderHeight(2f.toPxFloat(requireContext()))
        requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).notifyDataChanged()
        requireView().findViewById<ViewPager2>(R.id.photoViewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                requireView().findViewById<IndicatorView>(R.id.indicatorViewImages).onPageSelected(position)
            }
        })
    }

    /**
     * Scrolling to 0 when shown makes a new result list start at its first entry.
     */
    private fun changeRVHashTagState(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<RecyclerView>(R.id.rvHashTag).show()
            requireView().findViewById<RecyclerView>(R.id.rvHashTag).scrollToPosition(0)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvHashTag).hide()
        }
    }

    private fun changeRVMentionState(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<RecyclerView>(R.id.rvMention).show()
            requireView().findViewById<RecyclerView>(R.id.rvMention).scrollToPosition(0)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvMention).hide()
        }
    }

    /**
     * A search starts only while the cursor sits inside a #word; any other position hides the
     * list.
     */
    private fun handleHashTagInputed(content: String, currentCursorLocation: Int) {
        val searchTag = getHashTagFromText(content, currentCursorLocation)
        if (searchTag != null) {
            viewModel.searchHashTagByName(searchTag)
        } else {
            changeRVHashTagState(false)
        }
    }

    private fun handleMentionInput(content: String, currentCursorLocation: Int) {
        val keyword = getMentionFromText(content, currentCursorLocation)
        if (keyword != null) {
            viewModel.searchUser(keyword)
        } else {
            changeRVMentionState(false)
        }
    }

    private fun getHashTagFromText(content: String, currentCursorLocation: Int): String? {
        return getTriggerText(content, currentCursorLocation, '#')
    }

    private fun getMentionFromText(content: String, currentCursorLocation: Int): String? {
        return getTriggerText(content, currentCursorLocation, '@')
    }

    // Text between the nearest trigger char before the cursor and the cursor; null if a space comes first
    private fun getTriggerText(content: String, currentCursorLocation: Int, char: Char): String? {
        // The pre-decrement starts the scan at the character just before the cursor. With cursor 0
        // the loop never runs and the result is null.
        var lastPositionSHARP = -1
        var _currentCursorLocation = currentCursorLocation
        while (--_currentCursorLocation >= 0) {
            val currentChar = content[_currentCursorLocation]

            if (currentChar == char) {
                lastPositionSHARP = _currentCursorLocation
                break
            } else if (currentChar == ' ') {
                break
            }
        }

        // Example: "hi #su" with cursor 6 finds '#' at 3, so startIndex is 4 and the result is
        // "su". "hi #" with cursor 4 gives startIndex 4 equal to the cursor, so the result is null
        // and a bare trigger starts no search. "a b" gives null.
        val startIndex = lastPositionSHARP + 1

        return if (lastPositionSHARP != -1 && startIndex != currentCursorLocation)
            content.substring(startIndex, currentCursorLocation)
        else null
    }

    /**
     * Precondition: the cursor must sit right after a #word, or the !! throws. Example: "hi #su"
     * with cursor 6 gives hashTagName "su" and beginTagLocation 4; removing 4..6 leaves "hi #",
     * and inserting "summer " at 4 gives "hi #summer ". The existing '#' is kept, so hashTag is
     * passed without one. The cursor then goes to the end of the text, not to the end of the tag.
     */
    internal fun onTagSelected(hashTag: String, showKeyboard: Boolean = true) {
        val oldContent = requireView().findViewById<SelectionChangeEditText>(R.id.etContent).text
        val selectionStart = requireView().findViewById<SelectionChangeEditText>(R.id.etContent).selectionStart
        val hashTagName = getHashTagFromText(oldContent.toString(), selectionStart)!!
        val beginTagLocation = selectionStart - hashTagName.length
        val content = oldContent?.removeRange(beginTagLocation, selectionStart)
        val newContent = SpannableStringBuilder(content)
            .insert(beginTagLocation, "$hashTag ")
        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setText(newContent)

        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setSelection(requireView().findViewById<SelectionChangeEditText>(R.id.etContent).length())
        if (showKeyboard) {
            requireView().findViewById<SelectionChangeEditText>(R.id.etContent).showKeyboard()
        }
        requireView().findViewById<NestedScrollView>(R.id.svParent).smoothScrollTo(0, 0)
    }

    private fun appendUserMention(user: UserModel, showKeyboard: Boolean = true) {
        val oldContent = requireView().findViewById<SelectionChangeEditText>(R.id.etContent).text
        // This works on the last '@' before the cursor, and the text after the cursor is kept.
        // Example: "hi @jo" keeps "hi @" and becomes "hi @jon ". Leading spaces of the kept text
        // are dropped. If there is no '@' before the cursor, beforeLast is -1, and the text before
        // the cursor is replaced by the user name and a space.
        val selectionStart = requireView().findViewById<SelectionChangeEditText>(R.id.etContent).selectionStart.coerceAtLeast(0)
        var content = oldContent.toString()
        val beforeLast = content.lastIndexOf('@', selectionStart - 1)
        val rest = content.substring(selectionStart).trimStart()
        // Clearing and then appending fires the TextWatcher twice, once with empty text and once
        // with the new text.
        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).text?.clear()
        content = content.substring(0, beforeLast + 1)
        requireView().findViewById<SelectionChangeEditText>(R.id.etContent).append(content + "${user.userName} " + rest)

        if (showKeyboard) {
            requireView().findViewById<SelectionChangeEditText>(R.id.etContent).showKeyboard()
        }

        // An empty list here clears the mention suggestions after a pick.
        mentionAdapter.users = listOf()
    }


    /**
     * Both suggestion lists are vertical, with the same item decoration.
     */
    private fun initRecyclerList() {
        requireView().findViewById<RecyclerView>(R.id.rvHashTag).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvHashTag).adapter = hashTagAdapter
        requireView().findViewById<RecyclerView>(R.id.rvHashTag).addItemDecoration(GridSpacingItemDecoration(1, 18, false))

        requireView().findViewById<RecyclerView>(R.id.rvMention).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvMention).adapter = mentionAdapter
        requireView().findViewById<RecyclerView>(R.id.rvMention).addItemDecoration(GridSpacingItemDecoration(1, 18, false))
    }

    /**
     * The adapter is attached before requestPhotos, so the emitted list reaches a pager that
     * already has its adapter.
     */
    private fun initForPhotoMode() {
        requireView().findViewById<MaterialCardView>(R.id.cardContentPhoto).show()
        requireView().findViewById<MaterialCardView>(R.id.cardContentVideo).hide()

        requireView().findViewById<ViewPager2>(R.id.photoViewPager).adapter = photoAdapter
        viewModel.requestPhotos()
        applyIndicatorForImages()
    }

    /**
     * requestCompressVideoPath leads to compressVideoPathStateObs building the player, and
     * requestVideos leads to videosStateObs loading the video's tags.
     */
    private fun initForVideoMode() {
        requireView().findViewById<MaterialCardView>(R.id.cardContentPhoto).hide()
        requireView().findViewById<MaterialCardView>(R.id.cardContentVideo).show()
        viewModel.requestCompressVideoPath()
        viewModel.requestVideos()
    }

    /**
     * 0 means no suggestion tab is selected.
     */
    private var selectionSuggest = 0

    /**
     * Tapping the open tab again closes it to 0, and tapping another tab switches to it. For
     * example, 1 then 1 gives 0, and 1 then 3 gives 3; passing 0 keeps 0.
     */
    fun onSelectionSuggest(isSelection: Int) {
        if (selectionSuggest == isSelection && selectionSuggest != 0) {
            selectionSuggest = 0
        } else selectionSuggest = isSelection
        updateUITagSuggest()
    }

    /**
     * Each tab is highlighted only when it is selected. The title and chips are visible only for
     * the hashtag and user tabs. Tagging mode is reset to false on every call and set true only
     * for the product tab, so leaving that tab turns tagging off on both the photo adapter and the
     * video view.
     */
    private fun updateUITagSuggest() {

        requireView().findViewById<TextView>(R.id.tvSuggestHashTag).setColorText(
            if (selectionSuggest == SELECTION_HASHTAG) R.color.backgroundColorWhite else R.color.colorGrayCod)
        requireView().findViewById<TextView>(R.id.tvSuggestHashTag).setBackgroundResource(
            if (selectionSuggest == SELECTION_HASHTAG) R.drawable.color_background_hastag_create_feed_selection
            else R.drawable.color_background_hastag_create_feed
        )

        requireView().findViewById<TextView>(R.id.tvSuggestTagUser).setColorText(
            if (selectionSuggest == SELECTION_TAG_USER) R.color.backgroundColorWhite else R.color.colorGrayCod)

        requireView().findViewById<TextView>(R.id.tvSuggestTagUser).setBackgroundResource(
            if (selectionSuggest == SELECTION_TAG_USER) R.drawable.color_background_hastag_create_feed_selection
            else R.drawable.color_background_hastag_create_feed
        )


        requireView().findViewById<TextView>(R.id.tvSuggestBodyShape).setColorText(
            if (selectionSuggest == SELECTION_BODY_SHARE) R.color.backgroundColorWhite else R.color.colorGrayCod)

        requireView().findViewById<TextView>(R.id.tvSuggestBodyShape).setBackgroundResource(
            if (selectionSuggest == SELECTION_BODY_SHARE) R.drawable.color_background_hastag_create_feed_selection
            else R.drawable.color_background_hastag_create_feed
        )

        requireView().findViewById<TextView>(R.id.tvTagProduct).setColorText(
            if (selectionSuggest == SELECTION_TAG_PRODUCT) R.color.backgroundColorWhite else R.color.colorGrayCod)

        requireView().findViewById<TextView>(R.id.tvDesProductTag).setVisible(selectionSuggest == SELECTION_TAG_PRODUCT)
        requireView().findViewById<TextView>(R.id.tvTagProduct).setBackgroundResource(
            if (selectionSuggest == SELECTION_TAG_PRODUCT) R.drawable.color_background_hastag_create_feed_selection
            else R.drawable.color_background_hastag_create_feed
        )

        requireView().findViewById<TextView>(R.id.tvTitleSuggest).setVisible(selectionSuggest == SELECTION_HASHTAG || selectionSuggest == SELECTION_TAG_USER)
        requireView().findViewById<ChipGroup>(R.id.cgSuggest).setVisible(selectionSuggest == SELECTION_HASHTAG || selectionSuggest == SELECTION_TAG_USER)

        isTaggingProductMode = false
        when (selectionSuggest) {
            SELECTION_HASHTAG -> {
                displayHashtag(viewModel.hashtags)
            }
            SELECTION_TAG_USER -> {
                displayUserTag(viewModel.userTags)
            }
            SELECTION_BODY_SHARE -> {
                displayBodyShape()
            }
            SELECTION_TAG_PRODUCT -> {
                isTaggingProductMode = true
                requireView().findViewById<TaggingView>(R.id.videoTagging).isTaggingMode = isTaggingProductMode
            }
        }
        photoAdapter.updateTaggingMode(isTaggingProductMode)
        requireView().findViewById<TaggingView>(R.id.videoTagging).isTaggingMode = isTaggingProductMode
    }

    /**
     * Shows the dialog with the view model's current body shapes. Its second callback resets the
     * tab to 0 and redraws the row.
     */
    private fun displayBodyShape() {
        SelectionBodyShapeDialog(viewModel.bodyShapes,
            { }, {
                selectionSuggest = 0
                updateUITagSuggest()
            })
            .show(childFragmentManager, SelectionBodyShapeDialog::class.java.simpleName)
    }

    /**
     * The chips are rebuilt from scratch on every call. A chip tap appends "#name " at the end of
     * the text, not at the cursor; a null name appends "# ".
     */
    private fun displayHashtag(hashTags: List<HashTagModel>) {
        requireView().findViewById<ChipGroup>(R.id.cgSuggest).removeAllViews()
        for (hashTag in hashTags) {
            val chip = CornerChipViewPopularKeywordSearch(requireContext())
            chip.setValue(hashTag.hashtag.categoryName ?: "")
            chip.setSelection(hashTag.isSelection)
            chip.setOnDelayClickListener {
                requireView().findViewById<SelectionChangeEditText>(R.id.etContent).append("#${hashTag.hashtag.categoryName ?: ""} ")
            }
            requireView().findViewById<ChipGroup>(R.id.cgSuggest).addView(chip)
        }
    }

    private fun displayUserTag(userTags: List<UserTagModel>) {
        requireView().findViewById<ChipGroup>(R.id.cgSuggest).removeAllViews()
        for (userTag in userTags) {
            val chip = ChipViewSuggestUser(requireContext())
            chip.setValue(userTag.user)
            chip.setOnDelayClickListener {
                if (!viewModel.onCheckUserSelected(userTag)) {
                    viewModel.addTagUserSelected(userTag)
                    requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setText(requireView().findViewById<SelectionChangeEditText>(R.id.etContent).text.toString() + '@' + (userTag.user.userName ?: "") + ' ')
                    requireView().findViewById<SelectionChangeEditText>(R.id.etContent).setSelection(requireView().findViewById<SelectionChangeEditText>(R.id.etContent).length())
                } else showUserMentionedMess()
            }
            requireView().findViewById<ChipGroup>(R.id.cgSuggest).addView(chip)
        }
    }

    private fun showUserMentionedMess() {
        showToast(requireContext().getString(R.string.you_have_mentioned_this_user))
    }

    /**
     * player is null whenever nothing is playing. isVideoEnded is kept up to date by the listener
     * added in initializePlayer.
     */
    private var player: SimpleExoPlayer? = null
    private var isVideoEnded = false

    /**
     * Any existing player is released before a new one is made, so this fragment holds at most
     * one. Playback starts at the "key-position" argument, or 0 if it is absent. prepare is called
     * with resetPosition false so that seek is kept. The listener marks ended and ready states for
     * onVideoClicked.
     */
    private fun initializePlayer(uri: String) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            player?.release()
            player = null
            player = ExoPlayerFactory.newSimpleInstance(requireContext())
        }

        player?.playWhenReady = true
        player?.seekTo(arguments?.getLong("key-position") ?: 0L)
        val uriStr = Uri.parse(uri)
        val mediaSource = buildMediaSource(uriStr)
        player?.prepare(mediaSource, false, false)

        requireView().findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).setShutterBackgroundColor(Color.BLACK)
        requireView().findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).player = player
        requireView().findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).useController = false
        player?.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        isVideoEnded = false
                    }
                    Player.STATE_ENDED -> {
                        isVideoEnded = true
                    }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Timber.d("/// SimpleExoPlayer Error... ${error?.message} ")
            }
        })
    }

    /**
     * At the end of the video, playback restarts from 0; while playing, it pauses; otherwise, it
     * plays.
     */
    private fun onVideoClicked() {
        try {
            if (isVideoEnded) {
                seekTo(0)
                player?.playWhenReady = true
            } else if (player?.playWhenReady == true) {
                player?.playWhenReady = false
            } else {
                player?.playWhenReady = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * sec is in seconds and is converted to the milliseconds that seekTo expects; for example, 2
     * becomes 2000.
     */
    private fun seekTo(sec: Long) {
        player?.seekTo(sec.times(1000L))
    }

    /**
     * Its simpleCache backs http(s) progressive playback. It must be injected before
     * buildMediaSource runs, or the lateinit access throws.
     */
    @Inject
    lateinit var toroUtils: ToroUtils

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Branch order matters. Any scheme containing "http" (https too) takes the cached
        // progressive path, unless it is an m3u8 playlist, which the HLS branch plays.
        return if ((uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
            uri.lastPathSegment?.contains("m3u8") != true) {
            mediaDataSourceFactory = CacheDataSourceFactory(toroUtils.simpleCache, DefaultHttpDataSourceFactory(Util.getUserAgent(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))))
            ProgressiveMediaSource.Factory(mediaDataSourceFactory!!).createMediaSource(uri)
        } else if (uri.lastPathSegment?.contains("m3u8") == true) {
            // An m3u8 path is played as HLS through a plain HTTP factory, with no cache.
            HlsMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer")).createMediaSource(uri)
        } else {
            // Any other scheme, such as file or content, reads through DefaultDataSourceFactory.
            val factory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))
            ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
        }
    }

    /**
     * Safe to call repeatedly; after the first call, player stays null.
     */
    private fun releasePlayer() {
        if (player != null) {
            player?.release()
            player = null
        }
    }

    /**
     * The player is released on every stop. It is rebuilt in onResume from the last path, or when
     * compressVideoPathState emits again.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Reflects whether the product tab is selected; it is set only by updateUITagSuggest.
     */
    var isTaggingProductMode = false
}
