/*
 * Builds and saves a new BBook from a BBookWrapper (params[0]), image URIs (params[1]) and video
 * URIs (params[2]). The photos are prepared and uploaded first, and the returned paths are written
 * into the image elements. Then the videos are uploaded and their paths fill the video elements.
 * Last, the wrapper's values get its thumbnail and go to BbookRepository.createBBook. concatMap
 * makes each stage start only after the previous one has emitted.
 */
package com.dalvivo.usecases.bbook

import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import com.dalvivo.ecommerce.usecase.media.UploadMediasUseCase
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.ImageUtils
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import java.util.Stack
import javax.inject.Inject
import timber.log.Timber

/**
 * use case khởi tạo BBook:
 * - Upload ảnh
 * - Upload video
 * - Kêt hợp để tạo ra 1 BBook mới
 */
class InitBBookUseCase @Inject constructor(
    private val context: Application,
    private val uploadMediasUseCase: UploadMediasUseCase,
    private val bbookRepository: BbookRepository,
) : BaseUseCase<BBook>() {

    override fun execute(vararg params: Any?): Observable<BBook> {
        val item = params[0] as BBookWrapper
        val imageUris = params[1] as List<Uri>
        val videoUris = params[2] as List<Uri>

        return replacePhotosMedia(item, imageUris).concatMap { bbook ->
            replaceVideosMedia(bbook, videoUris)
        }.concatMap {
            // If getValues() returns null, no create call is made and the lambda yields null,
            // which RxJava reports as an error that the doOnError below logs.
            item.getValues()?.let { values ->
                values.thumbnail = item.getThumbnail()
                bbookRepository.createBBook(values)
            }
        }.doOnError {
            Timber.e(it)
        }
    }

    /**
     * upload ảnh, gắn đường dẫn vào
     */
    private fun replacePhotosMedia(item: BBookWrapper, photos: List<Uri>): Observable<BBookWrapper> {
        // Each URI is replaced by a file URI of ImageUtils.decodeFile(context, uri, 600, 600), or
        // kept when that returns null. Each URI is then turned into a File, and Uri.toFile throws
        // for any scheme other than file.
        return Observable
            .just(photos)
            .map { imageUris ->
                imageUris.mapTo(
                    ArrayList(),
                    { imageUri ->
                        return@mapTo ImageUtils.decodeFile(context, imageUri, 600, 600)?.let { Uri.fromFile(it) }
                            ?: imageUri
                    })
                    .map { it.toFile() }
            }
            .flatMap { imageFiles ->
                return@flatMap applyBackgroundStream(uploadMediasUseCase.execute(imageFiles))
                    .map { mediaPaths ->
                        val medias = Stack<String>()
                        // The paths are pushed in reverse, so pop returns them in upload order:
                        // for [a, b, c], a goes to the first element, b to the second, c to the
                        // third.
                        medias.addAll(mediaPaths.asReversed())
                        val imageElements = BBookModel(item).getImageElements()
                        var index = 0
                        // The loop stops when either side runs out: three paths and two elements
                        // leave c unused, and two paths and three elements leave the third element
                        // unchanged. When an element's item is null, the safe-call assignment
                        // skips the pop, so that path goes to the next element.
                        while (medias.size > 0 && index < imageElements.size) {
                            imageElements[index++].item?.media = medias.pop()
                        }
                        return@map item
                    }
                    .doOnError { Timber.e(it) }
            }
    }

    /**
     * upload video, gắn đường dẫn vào
     */
    private fun replaceVideosMedia(item: BBookWrapper, videos: List<Uri>): Observable<BBookWrapper> {
        // Unlike photos, video URIs go to the upload as files directly, with no decoding step.
        return uploadMediasUseCase.execute(videos.map { it.toFile() })
            .map { videoUrls ->
                val videoMedias = Stack<String>()
                // The same reverse-then-pop order as for photos matches the first uploaded URL
                // with the first video element.
                videoMedias.addAll(videoUrls.asReversed())

                val videoElements = BBookModel(item).getVideoElements()
                var index = 0
                while (videoMedias.size > 0 && index < videoElements.size) {
                    videoElements[index++].item?.media = videoMedias.pop()
                }

                return@map item
            }
            .doOnError { Timber.e(it) }
    }
}
