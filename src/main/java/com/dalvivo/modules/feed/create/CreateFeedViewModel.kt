/*
 * Drives a screen for creating a new feed post or editing an existing one, built from either
 * photos or a video plus text, categories, user mentions and body shapes. Assigning a non-null
 * feed loads that post's data into the shared lists and switches to EDIT; otherwise the model
 * stays in CREATE. The UI reads data through the request* methods, which post to LiveData or
 * SingleLiveEvent fields. requestSubmitInputMedia checks the media and sets compressVideoPath,
 * joining several local videos first if needed. requestSubmitFeed then builds a FeedBody in
 * createPost or editPost, adds average photo colors, and calls the post or edit use case.
 */
package com.dalvivo.modules.feed.create

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.ColorUtils
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.ImageUtils
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addMentions
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.replaceMentions
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.models.HashTag
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bodyshape.GetListBodyShapeUseCase
import com.dalvivo.usecases.categories.LoadCategoriesUseCase
import com.dalvivo.usecases.categories.LoadChildrenOfCategoryUseCase
import com.dalvivo.usecases.feed.EditFeedUseCase
import com.dalvivo.usecases.feed.FeedBody
import com.dalvivo.usecases.feed.FeedPhotosBody
import com.dalvivo.usecases.feed.FeedVideoBody
import com.dalvivo.usecases.feed.JoinVideoUseCase
import com.dalvivo.usecases.feed.PostFeedUseCase
import com.dalvivo.usecases.feed.SearchHashTagByNameUseCase
import com.dalvivo.usecases.follow.LoadUserFollowingUseCase
import com.dalvivo.usecases.follow.SearchUserUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Dependencies come through the constructor. Each Rx subscription made here is registered with
 * addTo(this) rather than kept in a field.
 */
class CreateFeedViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val systemUtils: SystemUtils,
        private val deviceUtils: DeviceUtils,
        private val userPref: UserPref,
        private val loadCategoryUseCase: LoadCategoriesUseCase,
        private val getUserFollowingCase: LoadUserFollowingUseCase,
        private val loadChildrenOfCategoryUseCase: LoadChildrenOfCategoryUseCase,
        private val postFeedUseCase: PostFeedUseCase,
        private val joinVideoUseCase: JoinVideoUseCase,
        private val editFeedUseCase: EditFeedUseCase,
        private val searchHashTagByNameUseCase: SearchHashTagByNameUseCase,
        private val searchUserUseCase: SearchUserUseCase,
        private val getListBodyShapeUseCase: GetListBodyShapeUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * States posted on the single state stream: validation failures, mode switches, the move to
     * step 2, video joining, loading, and post or edit results.
     */
    sealed class State {
        sealed class Validator : State() {
            object PhotosEmptyRequired : Validator()

            object VideosEmptyRequired : Validator()
        }

        object DisplayPhotoMode : State()

        object DisplayVideoMode: State()

        object DisplayStep2 : State()

        /**
         * Posted only by requestAppendVideo while several local videos are joined into one file.
         */
        sealed class CompressVideo : State() {
            object Starting : CompressVideo()

            object Successful : CompressVideo()

            class Failed(val message: String) : CompressVideo()
        }

        /**
         * Set to true before a create or edit request starts, and back to false when that request
         * completes or fails.
         */
        class Loading(val isLoading: Boolean) : State()

        object PostFeedSuccessful : State()

        class PostFeedFailed(val message: String) : State()

        /**
         * Sent on countContentState, not on state; it carries the current content length.
         */
        sealed class CountContentState: State() {
            class Count(val count: Int): CountContentState()
        }

        /**
         * Posted by requestSelectCategory when a pick goes over the limit, so the UI can undo that
         * pick.
         */
        sealed class SelectCategoriesState : State() {
            class SelectTooLimit(val category: CategoryModel): SelectCategoriesState()
        }

        object EditFeedSuccessful : State()

        class EditFeedFailed(val message: String) : State()

        class SelectedCategories(val selectedList: List<CategoryModel>) : State()
    }

    /**
     * Starts as CREATE and becomes EDIT only through the feed setter; requestSubmitFeed uses it to
     * choose between createPost and editPost.
     */
    enum class StateMode {
        CREATE, EDIT
    }

    /**
     * Decides which list, photos or videos, is validated and sent in the body.
     */
    enum class PostMode {
        PHOTO, VIDEO
    }

    /**
     * A MutableLiveData, so the last state is kept for new observers. Most other outputs are
     * SingleLiveEvent fields.
     */
    val state = MutableLiveData<State>()

    val modeState = SingleLiveEvent<PostMode>()

    val stateModeState = SingleLiveEvent<StateMode>()

    /**
     * DisplayPhotos holds the whole list. The Add and Remove events hold only the changed items,
     * so the UI can update one cell at a time.
     */
    sealed class PhotosState {
        class DisplayPhotos(val items: List<MediaLink>) : PhotosState()

        class AddPhoto(val item: MediaLink) : PhotosState()

        class AddPhotos(val items: List<MediaLink>) : PhotosState()

        class RemovePhoto(val item: MediaLink) : PhotosState()
    }

    sealed class VideosState {
        class DisplayVideos(val items: List<MediaLink>) : VideosState()

        class AddVideo(val item: MediaLink) : VideosState()

        class RemoveVideo(val item: MediaLink) : VideosState()
    }

    val photosState = SingleLiveEvent<PhotosState>()

    val videosState = SingleLiveEvent<VideosState>()

    val contentState = SingleLiveEvent<String>()

    val categoriesState = SingleLiveEvent<CategoryListState>()

    val categoryDetailState = SingleLiveEvent<CategoryDetailState>()

    val countContentState = SingleLiveEvent<State.CountContentState>()
    val selectCategoriesState = SingleLiveEvent<State.SelectCategoriesState>()

    /**
     * Carries either the prepared local or joined video path, or the first server video link.
     */
    val compressVideoPathState = SingleLiveEvent<String>()

    val searchHashTagState = SingleLiveEvent<HashTagState>()

    /**
     * Holds the path of the one local video, or of the file made by requestAppendVideo. It is null
     * when only server videos are kept. editPost uploads this file whenever it is non-null.
     */
    private var compressVideoPath: String? = null

    private var stateMode = StateMode.CREATE

    private var postMode = PostMode.PHOTO

    /**
     * Mixes PATH entries, which are new local files, with URL entries, which are already on the
     * server. It is a var because updatePhotoMediaLink replaces the list.
     */
    private var photos = mutableListOf<MediaLink>()
    private var videos = mutableListOf<MediaLink>()
    /**
     * Product tags placed on the single video MediaLink in both create and edit bodies.
     */
    private var products = listOf<TagProduct>()

    /**
     * The committed category selection sent as categoryIds. addHasTagSelected also adds and
     * removes entries built from hashtags.
     */
    private val selectedCategories = ArrayList<CategoryModel>()

    /**
     * A working tree used while picking categories. requestCategories fills it with one root whose
     * id is "temp" and whose children are the top-level categories. requestUpdateCategories
     * commits the picked children into selectedCategories.
     */
    private val tempSelectedCategories = ArrayList<CategoryModel>()

    /**
     * Only bodyShapes and selectedCategories are cleared before refilling. mentions,
     * userTagsSelected, photos and videos are appended to, so assigning a feed a second time adds
     * to them again. Assigning null only stores null and changes neither the lists nor the mode.
     */
    var feed: Feed? = null
        set(value) {
            field = value
            if (value != null) {
                val model = FeedModel(field!!)

                mentions.addAll(model.mentions)

                userTagsSelected.addAll(model.mentions.map { UserTagModel(it.user, true) })

                bodyShapes.clear()
                bodyShapes.addAll(model.bodyTypes.map { BodyShapeModel(it) })

                postMode = if (model.type == FeedModel.TYPE_VIDEO){PostMode.VIDEO}else{PostMode.PHOTO}

                // Stores the raw content; requestContent adds mention markup back for display.
                content = model.content

                selectedCategories.clear()
                selectedCategories.addAll(model.categoryModels)

                if (model.images.isNotEmpty()) {
                    // Existing images become URL-typed MediaLinks carrying their server id, which
                    // editPost later reads into mediaIds, the files to keep. A null url or product
                    // id becomes "".
                    photos.addAll(model.images.map { MediaLink(it.url ?: "", MediaLink.MediaType.URL, it.id, ArrayList(it.products.map {p-> TagProduct(p.id ?: "", p.productName ?: "", p.positionX, p.positionY, p.order, p.salePrice, p.beforeSalePrice, p.images) })) })
                }
                // An existing video becomes one URL-typed MediaLink with its videoId. Its product
                // tags are copied, or an empty list is used when the video has no products.
                if (model.video != null) {
                    videos.add(MediaLink(model.videoUrl ?: "", MediaLink.MediaType.URL, model.videoId, ArrayList(model.video?.products?.map {p-> TagProduct(p.id ?: "", p.productName ?: "", p.positionX, p.positionY, p.order, p.salePrice, p.beforeSalePrice, p.images) } ?: emptyList())))
                }

                // From here on, requestSubmitFeed goes to editPost.
                stateMode = StateMode.EDIT
            }
        }

    /**
     * The given list replaces the stored tags. Only the video bodies read it.
     */
    fun updateProductTagForVideo(products: List<TagProduct>){
        this.products = products
    }

    /**
     * Only the mode changes. Neither media list is cleared, so switching back shows the earlier
     * picks again.
     */
    fun switchToPhotoMode() {
        postMode = PostMode.PHOTO
        state.postValue(State.DisplayPhotoMode)
    }

    fun switchToVideoMode() {
        postMode = PostMode.VIDEO
        state.postValue(State.DisplayVideoMode)
    }

    private var content: String? = null

    fun requestStateMode() {
        stateModeState.postValue(stateMode)
    }

    fun requestMode() {
        modeState.postValue(postMode)
    }

    /**
     * Posts nothing while content is null. Mentions are taken from the loaded feed, not from the
     * mentions list, so users added in this session do not go into this call.
     */
    fun requestContent() {
        if (null != content) {
            contentState.postValue(
                    (content ?: return).addMentions(
                            mentions = feed?.mentions?.map { UserModel(it) } ?: emptyList()))
        }
    }

    /**
     * Posts the live list itself, so later changes to photos are seen through the same object.
     */
    fun requestPhotos() {
        photosState.postValue(PhotosState.DisplayPhotos(photos))
    }

    fun requestVideos() {
        videosState.postValue(VideosState.DisplayVideos(videos))
    }

    /**
     * With no prepared path, falls back to the first URL video's link, or "" if there is none. For
     * example, editing a post that has only its server video gives that server link.
     */
    fun requestCompressVideoPath() {
        val compressPath = compressVideoPath ?: run {
            val filters = videos.filter { it.type == MediaLink.MediaType.URL }
            if (filters.isNotEmpty()) filters.first().link else ""
        }
        compressVideoPathState.postValue(compressPath)
    }

    /**
     * The count is String.length, meaning UTF-16 code units.
     */
    fun contentChange(value: String) {
        content = value
        countContentState.postValue(State.CountContentState.Count(value.length))
    }

    /**
     * Replaces the photo in place and posts no event. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun replacePhoto(item: MediaLink, possition: Int){
        photos[possition] = item
    }

    fun addPhoto(item: MediaLink) {
        photos.add(item)
        photosState.postValue(PhotosState.AddPhoto(item))
    }

    fun addPhotos(items: List<MediaLink>) {
        photos.addAll(items)
        photosState.postValue(PhotosState.AddPhotos(items))
    }

    /**
     * The last remaining photo cannot be removed, so at least one photo stays once any was added.
     */
    fun removePhoto(item: MediaLink) {
        if (photos.size == 1 && photos.contains(item)) return
        photos.remove(item)
        photosState.postValue(PhotosState.RemovePhoto(item))
    }

    /**
     * Adding any video drops every URL (server) video, so a new local video replaces the post's
     * existing one. Example: [server] plus local gives [local], and DisplayVideos with the full
     * list is posted. If the added item is itself URL-typed, it is dropped too. With no URL
     * videos, only AddVideo for the item is posted.
     */
    fun addVideo(item: MediaLink) {
        videos.add(item)

        val filters = videos.filter { it.type == MediaLink.MediaType.URL }
        if (filters.isNotEmpty()) {
            videos.removeAll(filters)
            videosState.postValue(VideosState.DisplayVideos(videos))
        } else {
            videosState.postValue(VideosState.AddVideo(item))
        }
    }

    fun removeVideo(item: MediaLink) {
        videos.remove(item)
        videosState.postValue(VideosState.RemoveVideo(item))
    }

    /**
     * Clears the list without posting any event.
     */
    fun removeAllVideo() {
        videos.clear()
    }

    /**
     * Checks only that the list for the current mode is non-empty, and posts the matching
     * Validator state when it is not.
     */
    private fun validateInputMedia(): Boolean {
        if (postMode == PostMode.PHOTO) {
            if (photos.isEmpty()) {
                state.postValue(State.Validator.PhotosEmptyRequired)
                return false
            }
        } else {
            if (videos.isEmpty()) {
                state.postValue(State.Validator.VideosEmptyRequired)
                return false
            }
        }
        return true
    }

    private val photoColors = ArrayList<String>()

    /**
     * Converts each media's localColor to hex and replaces the earlier list.
     */
    fun setImageColors(medias: List<MediaLink>) {
        val data = medias.map { ColorUtils.convertIntToHexColor(it.localColor) }
        photoColors.clear()
        photoColors.addAll(data)
    }

    /**
     * Photo mode goes straight to step 2. In video mode, exactly one local video becomes
     * compressVideoPath. Several local videos are joined first, and in that case step 2 is not
     * posted here. With no local video the path is cleared, so editPost keeps the server videos.
     */
    fun requestSubmitInputMedia() {
        val isValid = validateInputMedia()
        if (isValid) {
            if (postMode == PostMode.PHOTO) {
                val localImages = photos.filter { it.type == MediaLink.MediaType.PATH }
                val imagesPost = photos.filter { it.type == MediaLink.MediaType.URL }
                state.postValue(State.DisplayStep2)
            } else {
                val localVideos = videos.filter { it.type == MediaLink.MediaType.PATH }
                val urlVideos = videos.filter { it.type == MediaLink.MediaType.URL }
                if (localVideos.isNotEmpty()) {
                    if (localVideos.size == 1) {
                        compressVideoPath = localVideos.first().link
                        state.postValue(State.DisplayStep2)
                    } else {
                        requestAppendVideo()
                    }
                } else {
                    compressVideoPath = null
                    state.postValue(State.DisplayStep2)
                }
            }
        }
    }

    /**
     * Copies the list into a new mutable list and posts no event.
     */
    fun updatePhotoMediaLink(photos: List<MediaLink>) {
        this.photos = photos.toMutableList()
    }

    fun requestSubmitFeed() {
        if (stateMode == StateMode.CREATE) {
            createPost()
        } else {
            editPost()
        }
    }

    /**
     * Builds tempContent from content plus one hashtag per picked body shape. Example: "Hi" with
     * shapes Pear and Apple gives "Hi\n#Pear #Apple ", with a trailing space. Null content gives
     * "#Pear #Apple ". With no picks, tempContent equals content. Picks are read from bodyShapes'
     * isPick flags, while the body ids come from bodyShapesSelected.
     */
    private fun executeOptionalData() {
        tempContent = content
        // picked body shapes are appended to the content as hashtags
        val selected = bodyShapes.filter { it.isPick }
        if (selected.isNotEmpty()) {
            tempContent = tempContent?.let {
                "$it\n"
            }

            val hashs = StringBuilder()
            for (bodyshape in selected) {
                hashs.append("#" + bodyshape.name)
                hashs.append(" ")
            }
            val textBodyShape = hashs.toString()
            tempContent = "${tempContent ?: ""}$textBodyShape"
        }
    }

    private var tempContent: String? = null

    /**
     * The photo body sends every photo link as a Uri and the photos list as medias. The video body
     * sends compressVideoPath with the product tags. Null content becomes "". Colors are added
     * before the request is posted.
     */
    private fun createPost() {
        executeOptionalData()

        val feedBody = if (postMode == PostMode.PHOTO) {
            FeedPhotosBody(uris = photos.map { Uri.parse(it.link) }).apply {
                categoryIds = selectedCategories.map { it.id }
                content = tempContent?.let { it.replaceMentions(mentions) } ?: ""
                bodies = bodyShapesSelected.map { it.id }
                medias = this@CreateFeedViewModel.photos

            }
        } else {
            FeedVideoBody(uris = listOf(Uri.parse(compressVideoPath))).apply {
                categoryIds = selectedCategories.map { it.id }
                content = tempContent?.let { it.replaceMentions(mentions) } ?: ""
                bodies = bodyShapesSelected.map { it.id }
                medias = listOf(MediaLink(compressVideoPath ?: "", products = ArrayList(products)))
            }
        }

        state.postValue(State.Loading(true))
        // Colors are computed first, so feedBody.colors is set before postFeedUseCase runs on the
        // same body.
        val disposable = applyImageColorsObservable(feedBody)
                .flatMap { postFeedUseCase.execute(feedBody) }
                .applyBackgroundStream()
                .doOnComplete { state.value = State.Loading(false) }
                .doOnError { state.value = State.Loading(false) }
                .subscribe({
                    state.postValue(State.PostFeedSuccessful)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    state.postValue(State.PostFeedFailed(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Loads the bitmap from a URL or a local path, averages its pixels, and emits the hex color.
     * Any failure, including a null bitmap, emits "FFFFFF" instead, so one unreadable image does
     * not fail the whole post.
     */
    private fun getColorFromImageObservable(imageUrl: String, imageType: MediaLink.MediaType): Observable<String> {

        return Observable.create<String> { emitter ->
            val result = runCatching {
                val bitmap = when (imageType) {
                    MediaLink.MediaType.URL -> ImageUtils.getBitmapFromURL(imageUrl)
                    else -> ImageUtils.getBitmapFromLocalPath(imageUrl)
                }
                val color = ImageUtils.getAverageColor(bitmap!!)
                val hexColor = ColorUtils.convertIntToHexColor(color)
                emitter.onNext(hexColor)
                emitter.onComplete()
            }

            if (result.isFailure) {
                emitter.onNext("FFFFFF")
                emitter.onComplete()
            }
        }
    }

    /**
     * In photo mode, collects one color per photo into a list and stores it as a JSON string in
     * feedBody.colors. For example, two photos where the second fails give [c1, "FFFFFF"]. Video
     * bodies get no colors. It always emits true, and postMode is read when the chain is
     * subscribed.
     */
    private fun applyImageColorsObservable(feedBody: FeedBody): Observable<Boolean> {
        return Observable.just(true)
                .flatMap { _ ->
                    when (postMode) {
                        PostMode.PHOTO -> {
                            Observable.just(photos)
                                    .flatMapIterable { it }
                                    .flatMap { getColorFromImageObservable(it.link, it.type) }
                                    .toList()
                                    .toObservable()
                                    .map { list ->
                                        Timber.e("Image colors: ${Gson().toJson(list)}")
                                        feedBody.colors = Gson().toJson(list)
                                        true
                                    }
                        }
                        else -> {
                            Observable.just(true)
                        }
                    }
                }


    }

    /**
     * Photos with a local PATH are uploaded as new. Every URL photo is listed in photoUrls,
     * with its id in mediaIds, the files the post keeps.
     */
    private fun editPost() {
        // This still sets tempContent, but the body's content is later taken from content, so body
        // shape hashtags are not added when editing.
        executeOptionalData()

        val feedBody = if (postMode == PostMode.PHOTO) {
            val photoPaths = arrayListOf<String>()
            val mediaIds = arrayListOf<String>()

            val photoUrls = arrayListOf<String>()
            // Each URL photo adds its link and its id to two lists in the same step. The id and
            // url lists therefore line up by index, and a null id becomes "".
            photos.map {
                when (it.type) {
                    MediaLink.MediaType.PATH -> photoPaths.add(it.link)
                    else -> {
                        photoUrls.add(it.link)
                        mediaIds.add(it.id ?: "")
                    }
                }
            }

            // New local photos are uploaded as uris; ids and urls name the server photos to keep.
            FeedPhotosBody(ids = mediaIds,
                    uris = photoPaths.map { Uri.parse(it) },
                    urls = photoUrls).apply {
                categoryIds = selectedCategories.map { it.id }
                content = this@CreateFeedViewModel.content
                bodies = bodyShapesSelected.map { it.id }
                medias = this@CreateFeedViewModel.photos
            }

        } else {
            val videoPaths = arrayListOf<String>()
            val urlVideos = arrayListOf<String>()
            val mediaIds = arrayListOf<String>()
            // If a local or joined file exists, only that file is uploaded and nothing is listed
            // to keep. Otherwise every server video link and id goes into the lists to keep and no
            // file is uploaded.
            compressVideoPath?.apply { videoPaths.add(this) } ?: run {
                urlVideos.addAll(videos.filter { it.type == MediaLink.MediaType.URL }.map { it.link })
                mediaIds.addAll(videos.filter { it.type == MediaLink.MediaType.URL }.map { it.id ?: "" })
            }

            FeedVideoBody(ids = mediaIds,
                    uris = videoPaths.map { Uri.parse(it) },
                    urls = urlVideos).apply {
                categoryIds = selectedCategories.map { it.id }
                content = this@CreateFeedViewModel.content
                bodies = bodyShapesSelected.map { it.id }
                // medias always holds one MediaLink: the prepared path, or "" when there is none.
                medias = listOf(MediaLink(compressVideoPath ?: "", products = ArrayList(products)))
            }
        }

        // Null when no feed was assigned.
        feedBody.id = feed?.id
        // Replaces the content set inside apply, with mentions encoded through replaceMentions.
        // Null content stays null here, unlike createPost, which uses "".
        feedBody.content = content?.let { it.replaceMentions(mentions) }
        Timber.d(">> content ${feedBody.content}")
        state.postValue(State.Loading(true))
        val disposable = applyImageColorsObservable(feedBody)
                .flatMap { editFeedUseCase.execute(feedBody) }
                .applyBackgroundStream()
                .doOnComplete { state.value = State.Loading(false) }
                .doOnError { state.value = State.Loading(false) }
                .subscribe({
                    state.postValue(State.EditFeedSuccessful)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    state.postValue(State.EditFeedFailed(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Joins every video link into an mp4 in the app file dir, named with the current time in
     * seconds, so two calls in the same second share a file. On success it sets compressVideoPath
     * and posts Successful; it does not post DisplayStep2. A failure posts its message, or "" when
     * there is none.
     */
    private fun requestAppendVideo() {
        val fileDir = deviceUtils.getFileDir()
        val pathName = "$fileDir/video${System.currentTimeMillis() / 1000}.mp4"
        val customFile = File(pathName)
        if (customFile.exists().not()){
            customFile.createNewFile()
        }
        state.postValue(State.CompressVideo.Starting)
        val disposable = joinVideoUseCase.execute(*arrayOf(videos.map { it.link }, customFile.path))
                .applyBackgroundStream()
                .subscribe({
                    compressVideoPath = customFile.path
                    state.postValue(State.CompressVideo.Successful)
                }, {
                    state.postValue(State.CompressVideo.Failed(it.message ?: ""))
                })
        disposable.addTo(this)
    }

    /**
     * Posts the live committed list.
     */
    fun requestSelectedCategories() {
        state.postValue(State.SelectedCategories(selectedCategories))
    }

    /**
     * Counts the picked children of each root in tempSelectedCategories at the time of the call,
     * one level deep. A pick is refused only when that count exceeds 30; model.isPick is then
     * reset and SelectTooLimit posted. Otherwise the model's pick state is copied to every child
     * with the same id.
     */
    fun requestSelectCategory(model: CategoryModel) {
        var selections = 0
        tempSelectedCategories.forEach { category ->
            category.children?.filter { it.isPick }?.forEach {
                selections++
            }
        }
        if (model.isPick && selections > 30){
            model.isPick = false
            selectCategoriesState.postValue(State.SelectCategoriesState.SelectTooLimit(model))
        }else{
            tempSelectedCategories.forEach {
                it.children?.filter { it.id == model.id }?.forEach{
                    it.isPick  = model.isPick
                }
            }
        }
    }

    /**
     * Replaces the whole committed selection, including entries added from hashtags, with the
     * picked children of the tree, and posts the live list.
     */
    fun requestUpdateCategories() {
        selectedCategories.clear()
        val selected = arrayListOf<CategoryModel>()
        tempSelectedCategories.forEach { category ->
            category.children?.filter { it.isPick }?.apply {
                selected.addAll(this)
            }
        }
        selectedCategories.addAll(selected)
        state.postValue(State.SelectedCategories(selectedCategories))
    }

    /**
     * Wraps the top-level categories under a root with id "temp", so they sit as children like any
     * subcategory list. Picks from the earlier tree are copied over by id before the tree is
     * replaced. On error the request is retried up to twice.
     */
    fun requestCategories() {
        categoriesState.postValue(CategoryListState.Loading(true))
        val disposable = loadCategoryUseCase.execute()
                .applyBackgroundStream()
                .retry(2)
                .subscribe({
                    val temp = Category().apply {
                        id = "temp"
                    }
                    val categoryModel = CategoryModel(temp).apply {
                        children = it.map { CategoryModel(it) }
                    }
                    val newlistCategories = listOf(categoryModel)

                    val oldTemp = tempSelectedCategories.firstOrNull { temp.id == it.id }
                    oldTemp?.children?.forEach { oldTempChild ->
                        categoryModel.children?.forEach { categoryChild ->
                            if (oldTempChild.id == categoryChild.id) {
                                categoryChild.isPick = oldTempChild.isPick
                            }
                        }
                    }

                    tempSelectedCategories.clear()
                    tempSelectedCategories.addAll(newlistCategories)

                    categoriesState.postValue(CategoryListState.DisplayCategories(newlistCategories))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    categoriesState.postValue(CategoryListState.Error(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Loading is set with .value, so this must be called on the main thread. Loaded children are
     * new models. Their picks are copied from the tempSelectedCategories entry whose id equals
     * category.id, if one exists. The loaded list is not put into the tree.
     */
    fun requestChildrenOfCategory(category: CategoryModel) {
        categoryDetailState.value = CategoryDetailState.Loading(true)
        val disposable = loadChildrenOfCategoryUseCase.execute(category.id)
                .applyBackgroundStream()
                .retry(2)
                .subscribe({
                    val changes = it.map { CategoryModel(it) }
                    val oldTemp = tempSelectedCategories.firstOrNull { it.id == category.id }
                    oldTemp?.children?.forEach { oldTempChild ->
                        changes.forEach { categoryChild ->
                            if (oldTempChild.id == categoryChild.id) {
                                categoryChild.isPick = oldTempChild.isPick
                            }
                        }
                    }
                    categoryDetailState.postValue(CategoryDetailState.DisplayCategories(category, changes))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    categoryDetailState.postValue(CategoryDetailState.Error(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Posts no loading state. Each result or error goes to searchHashTagState.
     */
    fun searchHashTagByName(tag: String) {
        val disposable = searchHashTagByNameUseCase.execute(tag)
                .applyBackgroundStream()
                .subscribe({
                    searchHashTagState.postValue(HashTagState.DisplayHashTags(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    searchHashTagState.postValue(HashTagState.Error(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    val searchUserState = SingleLiveEvent<UserState>()

    /**
     * Users are wrapped as UserModel for display; errors become a message.
     */
    fun searchUser(query: String) {
        searchUserState.postValue(UserState.Loading)
        val disposable = searchUserUseCase.execute(query)
                .applyBackgroundStream()
                .subscribe({ users ->
                    val userModels = users.map { UserModel(it) }
                    searchUserState.postValue(UserState.DisplayUser(userModels))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    searchUserState.postValue(UserState.Error(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Users whose mentions are encoded into the content by replaceMentions. It is filled from the
     * loaded feed, from addMention and from addTagUserSelected.
     */
    private val mentions = ArrayList<UserModel>()

    /**
     * Skips users already present by id. A new user is also added to userTagsSelected, marked
     * true, which keeps the two lists in step.
     */
    fun addMention(user: UserModel) {
        val temp = mentions.firstOrNull { it.id == user.id }
        if (temp == null) {
            mentions.add(user)

            userTagsSelected.add(UserTagModel(user.user, true))
        }
    }

    fun checkUserIsMentioned(user: UserModel): Boolean {
        return mentions.find { it.id == user.id } != null
    }

    /**
     * Filled in place by getSuggestHashTag and getSuggestUser, which post no success event.
     */
    val hashtags = mutableListOf<HashTagModel>()
    val userTags = mutableListOf<UserTagModel>()
    /**
     * Replaced by the feed setter and by getSuggestBodyShape. Only its isPick flags are read, by
     * executeOptionalData.
     */
    var bodyShapes = mutableListOf<BodyShapeModel>()

    val userTagsSelected = mutableListOf<UserTagModel>()
    /**
     * Its ids are sent as bodies. It is set through updateBodyShapeSelected and kept apart from
     * the isPick flags in bodyShapes.
     */
    var bodyShapesSelected = mutableListOf<BodyShapeModel>()

    fun onCheckUserSelected(userTagModel: UserTagModel): Boolean {
        return userTagsSelected.any { it.user.id == userTagModel.user.id }
    }

    /**
     * Compares the id against each selected entry's category.id; callers pass "" for a null
     * hashtag id.
     */
    fun checkHashTagIsSelected(hashTagId: String): Boolean {
        return selectedCategories.any { it.category.id == hashTagId }
    }

    /**
     * Posts the current hashtags first, then toggles the hashtag in selectedCategories. The check
     * uses category.id, but removal looks up CategoryModel.id; when no entry matches that id, the
     * method returns and nothing changes.
     */
    fun addHasTagSelected(hashtagModel: HashTagModel) {
        searchHashTagState.postValue(HashTagState.UpdateHashTags(hashtags))
        val isSelected = checkHashTagIsSelected(hashtagModel.hashtag.id ?: "")
        if (isSelected) {
            selectedCategories.remove(selectedCategories.firstOrNull { it.id == hashtagModel.hashtag.id } ?: return)
        } else {
            selectedCategories.add(CategoryModel(hashtagModel.hashtag))
        }
    }

    /**
     * Skips users already in userTagsSelected by id. Otherwise the user is added both there and to
     * mentions.
     */
    fun addTagUserSelected(userTagModel: UserTagModel) {
        val isSelected = onCheckUserSelected(userTagModel)
        if (!isSelected) {
            mentions.add(UserModel(userTagModel.user))
            userTagsSelected.add(userTagModel)
        }
    }

    fun onCheckBodyShapeSelected(bodyShapeModel: BodyShapeModel): Boolean{
        return bodyShapesSelected.any { it.body.id == bodyShapeModel.body.id }
    }

    fun updateBodyShapeSelected(bodyShapeModels: List<BodyShapeModel>){
        bodyShapesSelected.clear()
        bodyShapesSelected.addAll(bodyShapeModels)
    }

    /**
     * Flips isSelection on each suggestion with the same user id. mentions is not changed.
     */
    fun onSelectionUserTag(userTagModel: UserTagModel) {
        userTags.forEach {
            if (it.user.id == userTagModel.user.id) {
                it.isSelection = !it.isSelection
            }
        }
    }

    /**
     * Uses the category use case, marking each entry as selected when it is in selectedCategories.
     * Loading and failure go to categoriesState; success only refills hashtags.
     */
    fun getSuggestHashTag() {
        categoriesState.postValue(CategoryListState.Loading(true))
        val disposable = loadCategoryUseCase.execute()
                .applyBackgroundStream()
                .subscribe({ list ->
                    hashtags.clear()
                    hashtags.addAll(list.map { HashTagModel(it, checkHashTagIsSelected(it.id ?: "")) })
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    categoriesState.postValue(CategoryListState.Error(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    /**
     * Passes the current user's id, or "" when there is none, along with 1. Failures are only
     * logged.
     */
    fun getSuggestUser() {
        val disposable = getUserFollowingCase.execute(*arrayOf(userPref.getUserInfo()?.id ?: "", 1))
                .applyBackgroundStream()
                .subscribe({
                    userTags.clear()
                    userTags.addAll(it.map { UserTagModel(it) })
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    Timber.e(error.provideErrorMessage())
                })
        disposable.addTo(this)
    }

    val bodyShapeState = SingleLiveEvent<BodyShapeState>()

    /**
     * A success replaces bodyShapes, which drops any picks loaded from the feed, and posts no
     * event. A failure posts Failed.
     */
    fun getSuggestBodyShape() {
        bodyShapeState.postValue(BodyShapeState.Loading)
        val disposable = getListBodyShapeUseCase.execute()
                .applyBackgroundStream()
                .subscribe({ list ->
                    bodyShapes.clear()
                    bodyShapes.addAll(list.map { BodyShapeModel(it) })
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    bodyShapeState.postValue(BodyShapeState.Failed(error.provideErrorMessage()))
                })
        disposable.addTo(this)
    }

    sealed class CategoryListState {
        class Loading(val isLoading: Boolean) : CategoryListState()

        class DisplayCategories(val items: List<CategoryModel>) : CategoryListState()

        class Error(val message: String) : CategoryListState()
    }

    sealed class CategoryDetailState {
        class Loading(val isLoading: Boolean) : CategoryDetailState()

        /**
         * Carries the parent whose children were loaded, together with the loaded list.
         */
        class DisplayCategories(val parent: CategoryModel, val items: List<CategoryModel>) : CategoryDetailState()

        class Error(val message: String) : CategoryDetailState()
    }

    sealed class HashTagState {
        class DisplayHashTags(val items: List<HashTag>) : HashTagState()

        class Loading(val isLoading: Boolean) : HashTagState()

        class Error(val message: String) : HashTagState()

        class UpdateHashTags(val items: List<HashTagModel>) : HashTagState()
    }

    sealed class UserState {
        class DisplayUser(val items: List<UserModel>) : UserState()

        object Loading : UserState()

        class Error(val message: String) : UserState()
    }

    sealed class BodyShapeState {
        object Loading : BodyShapeState()

        class DisplayListShape(val shapes: List<BodyShapeModel>) : BodyShapeState()

        class Failed(val message: String) : BodyShapeState()
    }
}
