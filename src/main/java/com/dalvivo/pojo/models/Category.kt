/*
 * Holds a category and its nested subcategories, with the JSON key "_id" read by Gson into id, and
 * passes the tree between Android components as a Parcelable. Creator.createFromParcel must read
 * fields in exactly the order writeToParcel writes them: four strings, a 0/1 flag for whether
 * children exist, then the count and each child.
 */
package com.dalvivo.pojo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Category(
    @SerializedName("_id")
    var id: String? = null,
    var categoryName: String? = null,
    var description: String? = null,
    var image: String? = null,
    var children: List<Category>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(categoryName)
        writeString(description)
        writeString(image)
        // Null marker, then size and each child in turn
        val list = children
        if (list == null) {
            // A null children list and an empty one are kept apart: null writes only 0, empty
            // writes 1 then a size of 0.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category {
            val id = source.readString()
            val categoryName = source.readString()
            val description = source.readString()
            val image = source.readString()
            val children = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Category>(size)
                // Each child is read back through CREATOR with this same layout, so a category
                // with two children is read as flag 1, count 2, then two full records.
                repeat(size) { list.add(CREATOR.createFromParcel(source)) }
                list
            }
            return Category(id, categoryName, description, image, children)
        }

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
