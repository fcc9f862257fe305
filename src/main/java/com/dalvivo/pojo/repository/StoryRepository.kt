/*
 * Wraps StoryService: fetching stories unwraps the response data, deletion emits the success flag,
 * and creation turns local file Uris into multipart parts sent in one request. Each part is built
 * by prepareFilePart, which takes its media type from the file but its upload name from the story
 * type and the current time.
 */
package com.dalvivo.pojo.repository

import android.net.Uri
import com.dalvivo.modules.shared.utils.getMimeType
import com.dalvivo.pojo.models.Story
import com.dalvivo.pojo.models.StoryType
import com.dalvivo.pojo.response.GetFollowingStoryResponse
import com.dalvivo.pojo.services.StoryService
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

class StoryRepository @Inject constructor(private val storyService: StoryService) :
    BaseRepository() {

    fun getFollowingStories(): Observable<GetFollowingStoryResponse> {
        return storyService.getAllFollowingStories().map {
            it.data
        }
    }

    fun getUserStories(userId: String): Observable<Story> {
        return storyService.getUserStories(userId).map {
            it.data
        }
    }

    fun createStory(storyType: StoryType, files: List<Uri>): Observable<String> {
        // Builds one part per file, in the order of files, all under the part name file. An empty
        // files list still calls the service, with an empty part list.
        val listPart = ArrayList<MultipartBody.Part>() as MutableList<MultipartBody.Part>
        files.forEach {
            listPart.add(prepareFilePart(storyType, it))
        }
        return storyService.createStory(listPart).map {
            it.message
        }
    }

    private fun prepareFilePart(
        storyType: StoryType, fileUri: Uri
    ): MultipartBody.Part {
        val file = File(fileUri.path ?: "")
        val mimeType = file.getMimeType()
        // creates RequestBody instance from file
        val requestFile = file.asRequestBody(
            mimeType.toMediaTypeOrNull()
        )
        // The local file name is not sent: VIDEO gives a name like <millis>.mp4, and every other
        // type gives <millis>.jpg.
        val name = if (storyType == StoryType.VIDEO) {
            "${System.currentTimeMillis()}.mp4"
        } else {
            "${System.currentTimeMillis()}.jpg"
        }
        // wrap file in MultipartBody.Part using file's request body, file name and part name
        return MultipartBody.Part.createFormData(
            "file", name, requestFile
        )
    }

    fun deleteStory(fileID: String): Observable<Boolean> {
        return storyService.deleteStory(fileID).map {
            it.success
        }
    }
}
