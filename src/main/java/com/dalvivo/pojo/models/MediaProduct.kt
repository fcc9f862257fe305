package com.dalvivo.pojo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * class sản phẩm của media
 */
data class MediaProduct(
    // Id sản phẩm
    @SerializedName("productId")
    var id: String? = null,

    // Tên sản phẩm
    var productName: String? = null,

    // Vị trí X so với chiều ngang của ảnh/video
    var positionX: Float = -1f,

    // Vị trí Y so với chiều dọc của ảnh/video
    var positionY: Float = -1f,

    // Thứ tự hiển thị trên ảnh/video
    var order: Int = 0,

    // Giá bán sau giảm
    @SerializedName("sale_price")
    var salePrice: Long = 0,

    // Giá bán trước giảm
    @SerializedName("before_sale_price")
    var beforeSalePrice: Long = 0,

    // image sản phẩm media
    var images: List<String>?
) : Parcelable {

    /**
     * Named CREATOR because Android looks up a static field by that name to rebuild instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MediaProduct> {
        override fun createFromParcel(parcel: Parcel): MediaProduct {
            // Values are read by position, so this order must match writeToParcel exactly. Adding
            // a field means changing both places.
            return MediaProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<MediaProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Write order must mirror createFromParcel, since Parcel keeps no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(productName)
        out.writeFloat(positionX)
        out.writeFloat(positionY)
        out.writeInt(order)
        out.writeLong(salePrice)
        out.writeLong(beforeSalePrice)
        // A null list is written as a marker, and createStringArrayList turns it back into null.
        out.writeStringList(images)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0
}
