/*
 * Pairs a comment model with the type of row it appears as.
 */
package com.dalvivo.modules.feed.comment

class CommentsData(
    var commentModel: CommentModel,
    var type: ItemCommentType
    )
