/*
 * Separates the caller's own stories from other users' stories; either list may be null.
 */
package com.dalvivo.pojo.response

import com.dalvivo.pojo.models.Story

class GetFollowingStoryResponse {
    var myStory : List<Story>? = null
    var ortherStory : List<Story>? = null
}
