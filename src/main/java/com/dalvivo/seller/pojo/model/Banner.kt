/*
 * Models a banner or product collection parsed from JSON and makes it Parcelable. The products
 * field is untyped because the payload may hold product objects or plain id strings.
 * getListProduct and getListProductIds each read it lazily and cache what they find. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and nullable Boolean
 * and Long values are preceded by a presence flag.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Banner(@SerializedName("_id")
             var id: String? = null,
             @SerializedName("name")
             var name: String? = null,
             @SerializedName("promo_link")
             var promoLink: String? = null,
             @SerializedName("is_active")
             var isActive: Boolean? = null,
             @SerializedName("image")
             var image: String? = null,
             @SerializedName("shorten_link")
             var shortenLink: String? = null,
             @SerializedName("is_collection")
             var isCollection: Boolean = false,
             @SerializedName("is_publish")
             var isPublish: Boolean = false,
             @SerializedName("start_time")
             var startTime: Long? = null,
             @SerializedName("end_time")
             var endTime: Long? = null,
             @SerializedName("products")
             var products: Any? = null
) : Parcelable {

    /**
     * The kind of banner: getType picks COLLECTION when isCollection is true and BANNER otherwise.
     */
    enum class Type(val typeName: String) {
        COLLECTION("collection"),
        BANNER("banner")
    }

    private var listProductId: List<String>? = null

    var productList : List<Product>? = null

    /**
     * The products of this banner (see getListProduct), read as a property.
     */
    val listProduct: List<Product>?
        @JvmName("listProductValue") get() = getListProduct()

    /**
     * Converts products into Product objects once and caches them in productList. Elements that
     * are already Product are kept, and the rest are round-tripped through Gson. Any element that
     * fails is dropped, for example a plain id string, whose JSON tree is not an object. If
     * products is not a List, the result is null and the conversion runs again on the next call.
     */
    fun getListProduct(): List<Product>? {
        if (productList == null) {
            productList = (products as? List<*>)?.mapNotNull { productMay ->
                return@mapNotNull try {
                    if (productMay is Product) productMay else Gson().run {
                        this.fromJson(this.toJsonTree(productMay).asJsonObject.toString(), Product::class.java)
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
        return productList
    }

    /**
     * Keeps only the String elements of products and caches them, so a list of product objects
     * gives an empty list rather than null.
     */
    fun getListProductIds(): List<String>? {
        if (listProductId == null) {
            listProductId = (products as? List<*>)?.mapNotNull { productMay ->
                (productMay as? String)
            }
        }
        return listProductId
    }

    private constructor(p: Parcel) : this(
            p.readString(),
            p.readString(),
            p.readString(),
            if (p.readInt() == 0) null else p.readInt() != 0,
            p.readString(),
            p.readString(),
            p.readInt() != 0,
            p.readInt() != 0,
            if (p.readInt() == 0) null else p.readLong(),
            if (p.readInt() == 0) null else p.readLong(),
            p.readValue(Banner::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeString(promoLink)
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isActive!!) 1 else 0)
            }
            writeString(image)
            writeString(shortenLink)
            writeInt(if (isCollection) 1 else 0)
            writeInt(if (isPublish) 1 else 0)
            if (startTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(startTime!!)
            }
            if (endTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(endTime!!)
            }
            writeValue(products)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {

            override fun createFromParcel(parcel: Parcel): Banner = Banner(parcel)

            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }
    }
}

fun Banner.getType() = if (isCollection) Banner.Type.COLLECTION else Banner.Type.BANNER
