/*
 * Carries a post comment with its counts, timestamps, like state, author and mentioned users, with
 * the JSON key "_id" read by Gson into id, and passes it between Android components as a
 * Parcelable. Creator.createFromParcel reads fields in exactly the order writeToParcel writes
 * them. Users are written with writeParcelable, and the mentions list has its own 0/1 presence
 * flag followed by a count.
 */
package com.dalvivo.pojo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User
import java.util.ArrayList

data class Comment(
        @SerializedName("_id")
        var id: String? = null,
        var postId: String? = null,
        var content: String = "",
        var replyCount: Int = 0,
        var likeCount: Int = 0,
        var createdAt: String? = null,
        var updatedAt: String? = null,
        var author: User? = null,
        var isLike: Boolean = false,
        var mentions: List<User>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(postId)
        writeString(content)
        writeInt(replyCount)
        writeInt(likeCount)
        writeString(createdAt)
        writeString(updatedAt)
        writeParcelable(author, flags)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        writeInt((if (isLike) 1 else 0))
        // Null marker, then size and each mention in turn
        val list = mentions
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { writeParcelable(it, flags) }
        }
    }

    class Creator : Parcelable.Creator<Comment> {
        override fun createFromParcel(source: Parcel): Comment {
            val id = source.readString()
            val postId = source.readString()
            // content is written from a non-null property, so the string read back is asserted
            // non-null to fit the constructor.
            val content = source.readString()!!
            val replyCount = source.readInt()
            val likeCount = source.readInt()
            val createdAt = source.readString()
            val updatedAt = source.readString()
            // The class loader of Comment is passed so readParcelable can find the User class when
            // rebuilding the author.
            val author = source.readParcelable<User>(Comment::class.java.classLoader)
            val isLike = source.readInt() != 0
            val mentions = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<User?>(size)
                repeat(size) { list.add(source.readParcelable(Comment::class.java.classLoader)) }
                // readParcelable returns a nullable User, so the list is cast to a non-null
                // element type without checking each entry.
                @Suppress("UNCHECKED_CAST")
                list as List<User>
            }
            return Comment(id, postId, content, replyCount, likeCount, createdAt, updatedAt, author, isLike, mentions)
        }

        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = Creator()
    }
}
